package app.bookmark;

import android.view.View;

/**
 * Resets a view's rotation and shows it either fully opaque or fully transparent.
 */
public abstract class ViewFader {

    /**
     * Sets the rotation and alpha of the given view.
     * @param viewToFadeIn the view to update.
     * @param fadingIn true if the view is transparent while {@code updatingMessage} is set;
     *                 false if it is transparent while {@code updatingMessage} is not set.
     * @param updatingMessage selects between the transparent and the opaque state.
     */
    public static void applyFade(View viewToFadeIn, boolean fadingIn, boolean updatingMessage) {
        // Both branches reset the Y rotation to 0. fadingIn only flips which value of
        // updatingMessage gives alpha 0 and which gives alpha 1.
        if (fadingIn) {
            viewToFadeIn.setRotationY(0.0f);
            viewToFadeIn.setAlpha(updatingMessage ? 0 : 1);
        } else {
            viewToFadeIn.setRotationY(0.0f);
            viewToFadeIn.setAlpha(updatingMessage ? 1 : 0);
        }
    }
}
