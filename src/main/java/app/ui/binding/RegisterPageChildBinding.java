/*
 * Gives typed access to the register page child layout, whose root is a ScrollView. inflate builds
 * the tree and hands it to bind. bind looks up six child views in a fixed order and returns the
 * binding only when all six are present. The first absent view stops the search, and its resource
 * name goes into the NullPointerException message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class RegisterPageChildBinding implements ViewBinding {

    public final ScrollView rootView;

    public final LinearLayout buttonAddChild;

    public final Button continueButton;

    public final LinearLayout formChildren;

    public final LinearLayout formConfirm;

    public final TextView textAddChild;

    public final TextView textTitle;

    public RegisterPageChildBinding(ScrollView rootView,
            LinearLayout buttonAddChild,
            Button continueButton, LinearLayout formChildren,
            LinearLayout formConfirm, TextView textAddChild,
            TextView textTitle) {
        this.rootView = rootView;
        this.buttonAddChild = buttonAddChild;
        this.continueButton = continueButton;
        this.formChildren = formChildren;
        this.formConfirm = formConfirm;
        this.textAddChild = textAddChild;
        this.textTitle = textTitle;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static RegisterPageChildBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.register_page_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegisterPageChildBinding bind(View rootView) {
        int id;
        // Each lookup first writes its ID into id, and a null result breaks out with that ID still
        // set. For example, if text_add_child is missing, the four earlier lookups succeed and the
        // message names text_add_child.
        missingId: {
            id = ResourceIds.button_add_child;
            LinearLayout buttonAddChild = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddChild == null) {
                break missingId;
            }

            // Field names differ from the IDs: button_continue fills continueButton,
            // children_container fills formChildren, and form_container fills formConfirm.
            id = ResourceIds.button_continue;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = ResourceIds.children_container;
            LinearLayout formChildren = ViewBindings.findChildViewById(rootView, id);
            if (formChildren == null) {
                break missingId;
            }

            id = ResourceIds.form_container;
            LinearLayout formConfirm = ViewBindings.findChildViewById(rootView, id);
            if (formConfirm == null) {
                break missingId;
            }

            id = ResourceIds.text_add_child;
            TextView textAddChild = ViewBindings.findChildViewById(rootView, id);
            if (textAddChild == null) {
                break missingId;
            }

            id = ResourceIds.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so a layout with any other root type throws
            // ClassCastException here.
            return new RegisterPageChildBinding((ScrollView) rootView, buttonAddChild,
                    continueButton, formChildren, formConfirm, textAddChild, textTitle);
        }
        // Reached only after a break. getResourceName turns the numeric id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
