package qf;

import android.graphics.drawable.Drawable;

/** A floating action button that shows progress around its icon. */
public interface ProgressFab {
    void setProgress(float progress);

    void setMax(float max);

    void setIndeterminateRequest(boolean indeterminateRequested);

    void setIcon(Drawable drawable);

    void setBackgroundTint(int color);

    void setIconTint(int colorId);
}
