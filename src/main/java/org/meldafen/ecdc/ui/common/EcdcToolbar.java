/*
 * Toolbar that shows either a plain title or a two-line title, and tints itself and the status bar
 * to match the fragment tagged CU_NAV_FRAGMENT. findViews must run first, because the title
 * methods work on the child views it looks up. updateForFragment is the entry point: it chooses
 * the title mode from the fragment's interfaces, then calls applyColors. applyColors remembers the
 * last color, so a change to transparent goes through DimensionUtils.restoreBackground.
 */
package org.meldafen.ecdc.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import app.ui.base.BaseFragment;

import app.main.binding.ItemCounter;
import app.main.binding.TitleProvider;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.ViewCompat;

import app.navigation.PageType;

import app.resources2.BooleanResources;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources2;

import app.util2.DimensionUtils;

public class EcdcToolbar extends Toolbar {
    public ViewGroup fancyContainer;
    public TextView fancySubtitleView;
    public TextView fancyTitleView;
    /**
     * True until the first applyColors call, so the first color is set directly.
     */
    public boolean initialColorPending;
    /**
     * Resolved color from the last applyColors call; -1 before any call.
     */
    public int lastColor;
    public TextView titleView;

    public EcdcToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lastColor = -1;
        this.initialColorPending = true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Does nothing until findViews has found the fancy container; otherwise it hides the plain
     * title and fills both fancy views from the provider.
     */
    public final void showFancyTitle(TitleProvider titleProvider) {
        ViewGroup viewGroup = this.fancyContainer;
        if (viewGroup == null) {
            return;
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.titleView.setVisibility(8);
        this.fancyContainer.setVisibility(0);
        this.fancyTitleView.setText(titleProvider.getSubtitle());
        this.fancySubtitleView.setText(titleProvider.getTitle2());
    }

    public final void updateTitleForFragment(Fragment fragment, PageType pageType) {
        if (this.titleView == null) {
            return;
        }
        this.fancyContainer.setVisibility(8);
        this.titleView.setVisibility(0);
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            // The subtitle is shown only when the fragment has the requested page type and a
            // subtitle; otherwise the title is cleared so no text is left from a previous page.
            if (baseFragment.getPageType() != pageType || baseFragment.getSubtitle() == null) {
                this.titleView.setText((CharSequence) null);
            } else {
                this.titleView.setText(baseFragment.getSubtitle());
            }
        } else if (fragment instanceof PreferenceFragmentCompat) {
            this.titleView.setText(StringResources2.main_title_settings);
        } else {
            this.titleView.setText((CharSequence) null);
        }
    }

    /**
     * Call after inflation and before the other methods here; the 4 dp elevation is added only
     * when the boolean resource enables it.
     */
    public void findViews() {
        this.titleView = (TextView) findViewById(ResourceIds.toolbar_title);
        this.fancyContainer = (ViewGroup) findViewById(ResourceIds.toolbar_title_fancy);
        this.fancyTitleView = (TextView) findViewById(ResourceIds.text_toolbar_title_fancy);
        this.fancySubtitleView = (TextView) findViewById(ResourceIds.text_toolbar_subtitle_fancy);
        if (getResources().getBoolean(BooleanResources.config_show_toolbar_elevation)) {
            ViewCompat.setElevation(this, DimensionUtils.dpToPx(4));
        }
    }

    public void updateForFragment(AppCompatActivity hostActivity, PageType pageType, int defaultColorRes) {
        // Without a fragment under this tag, neither the title nor the colors change.
        Fragment fragment = hostActivity.getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
        if (fragment == null) {
            return;
        }
        if (fragment instanceof TitleProvider) {
            showFancyTitle((TitleProvider) fragment);
        } else {
            updateTitleForFragment(fragment, pageType);
        }
        if (fragment instanceof ItemCounter) {
            ItemCounter itemCounter = (ItemCounter) fragment;
            // ItemCounter values are passed as color resource ids: the current index unless it is
            // -1, else defaultColorRes, with getItemCount3 for the status bar. Any other fragment
            // gets the primary colors.
            applyColors(hostActivity, itemCounter.getCurrentIndex() != -1 ? itemCounter.getCurrentIndex() : defaultColorRes, itemCounter.getItemCount3());
            return;
        }
        applyColors(hostActivity, ColorIds.colorPrimary, ColorIds.colorPrimaryDark);
    }

    public final void applyColors(Activity activity, int colorRes, int statusBarColorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        int previousColor = this.lastColor;
        // Example: with lastColor red, a change to transparent after the first call hands red to
        // restoreBackground. Every other case, the first call included, sets the background color
        // directly.
        if (previousColor != color && colorRes == ColorIds.transparent && !this.initialColorPending) {
            DimensionUtils.restoreBackground(this, previousColor);
        } else {
            setBackgroundColor(color);
        }
        this.lastColor = color;
        this.initialColorPending = false;
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs for
            // setStatusBarColor to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so it falls through to the parent.
        return false;
    }
}
