/*
 * Extends the app-compat drawer toggle so callers can play the drawer's closed-to-open slide on
 * demand. animateSlide runs a decelerating ValueAnimator over the platform's long animation time.
 * Each frame's value goes through applyOffset into onDrawerSlide, so the toggle's indicator moves
 * as if the drawer were being dragged open.
 */
package app.navigation;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Drawer toggle that can animate the drawer slide offset from 0 to 1.
 */
public class DrawerAnimToggle extends ActionBarDrawerToggle {
    public final int animationDuration;
    public final DrawerLayout drawerLayout;

    public DrawerAnimToggle(
            Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

        // Milliseconds taken from the system's config_longAnimTime resource, read once when the
        // toggle is built.
        animationDuration = activity.getResources().getInteger(android.R.integer.config_longAnimTime);
        this.drawerLayout = drawerLayout;
    }

    /**
     * Hands each animated value from 0 to 1 to onDrawerSlide on the drawer.
     */
    private void applyOffset(ValueAnimator valueAnimator) {
        float slideOffset = (float) valueAnimator.getAnimatedValue();
        onDrawerSlide(drawerLayout, slideOffset);
    }

    public void animateSlide() {
        // Each call makes a new animator from 0 (closed) to 1 (fully open); the decelerate
        // interpolator makes the offset change quickly at first and slowly near 1.
        ValueAnimator value = ValueAnimator.ofFloat(0f, 1f);
        value.addUpdateListener(updated -> applyOffset(updated));
        value.setInterpolator(new DecelerateInterpolator());
        value.setDuration(animationDuration);
        value.start();
    }
}
