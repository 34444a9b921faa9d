package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.resources2.ColorIds;

/** Colours of the registration form's fields. */
public final class Callbacks {
    private Callbacks() {
    }

    /** A value's colour: disabled grey, the set-value colour once chosen, else the colour of a hint. */
    public static int getValueTextColor(Context context, boolean enabled, boolean titleSet) {
        if (!enabled) return ContextCompat.getColor(context, ColorIds.registrationDisabled);
        return ContextCompat.getColor(context, titleSet ? ColorIds.registerInputSet : ColorIds.md_grey_600);
    }
}
