/*
 * View binding for the module header inside the theme list. bind finds the title text, the menu
 * button and the module menu button under the given root. It throws if any of them is missing, and
 * otherwise uses the root itself as the RelativeLayout container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

/** The module header included in the theme list: its title, the module menu and the menu button. */
public final class ContentListHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout menuModule;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final Button menuButton;
    @NonNull
    public final Button moduleMenuButton;

    private ContentListHeaderBinding(RelativeLayout menuModule, TextView headerTitle, Button menuButton,
            Button moduleMenuButton) {
        this.menuModule = menuModule;
        this.headerTitle = headerTitle;
        this.menuButton = menuButton;
        this.moduleMenuButton = moduleMenuButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return menuModule;
    }

    @NonNull
    public static ContentListHeaderBinding bind(@NonNull View rootView) {
        TextView headerTitle = ViewBindings.findChildViewById(rootView, ResourceIds.ixrizaHeaderTitle);
        Button menuButton = ViewBindings.findChildViewById(rootView, ResourceIds.btn_menu);
        Button moduleMenuButton = ViewBindings.findChildViewById(rootView, ResourceIds.module_menu_button);
        if (headerTitle == null || menuButton == null || moduleMenuButton == null) {
            // The message names the root by its resource name. If the root has no id,
            // getResourceName throws Resources.NotFoundException in place of this
            // NullPointerException.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The root must be a RelativeLayout, or this cast throws a ClassCastException.
        return new ContentListHeaderBinding((RelativeLayout) rootView, headerTitle, menuButton, moduleMenuButton);
    }
}
