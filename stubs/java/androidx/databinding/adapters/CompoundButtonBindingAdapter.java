// Stand-in for the androidx.databinding adapters (not served by Maven Central): the CompoundButton setter bindings call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Checks or unchecks the button unless it already is (so no listener fires for nothing). */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }
}
