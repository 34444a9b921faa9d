/*
 * Binds the language choice page: a continue button, a form container, an icon, four language
 * radio buttons and a title under a ScrollView root. bind checks the seven children one after
 * another in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException that names the first missing one. inflate creates the layout
 * unattached, adds it to the parent when requested, and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class RegisterLanguageBinding implements ViewBinding {

    // Members
    public final ScrollView rootView;
    public final Button continueButton;
    public final LinearLayout formContainer;
    public final ImageView iconImage;
    public final AppCompatRadioButton afrikaansRadio;
    public final AppCompatRadioButton englishRadio;
    public final AppCompatRadioButton xhosaRadio;
    public final AppCompatRadioButton zuluRadio;
    public final TextView titleText;

    /**
     * Stores the views as given, without checks. bind is the path that ensures none of them are
     * null.
     */
    public RegisterLanguageBinding(ScrollView rootView, Button continueButton, LinearLayout formContainer, ImageView iconImage, AppCompatRadioButton afrikaansRadio, AppCompatRadioButton englishRadio, AppCompatRadioButton xhosaRadio, AppCompatRadioButton zuluRadio, TextView titleText) {

        this.rootView = rootView;
        this.continueButton = continueButton;
        this.formContainer = formContainer;
        this.iconImage = iconImage;
        this.afrikaansRadio = afrikaansRadio;
        this.englishRadio = englishRadio;
        this.xhosaRadio = xhosaRadio;
        this.zuluRadio = zuluRadio;
        this.titleText = titleText;
    }

    public static RegisterLanguageBinding bind(View resourceId) {
        // id is reassigned before each lookup, so it always names the view being sought. If the
        // English radio is absent, for example, the lookups from button_continue through
        // radio_afrikaans have succeeded and id is radio_english when the chain breaks.
        int id = ResourceIds.button_continue;
        View v;
        if ((v = ViewBindings.findChildViewById(resourceId, ResourceIds.button_continue)) != null) {

            Button continueButton = (Button)v;

            id = ResourceIds.form_container;
            LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(resourceId, ResourceIds.form_container);
            if (formContainer != null) {

                id = ResourceIds.image_icon;
                ImageView iconImage = (ImageView)ViewBindings.findChildViewById(resourceId, ResourceIds.image_icon);
                if (iconImage != null) {

                    id = ResourceIds.radio_afrikaans;
                    AppCompatRadioButton afrikaansRadio = (AppCompatRadioButton)ViewBindings.findChildViewById(resourceId, ResourceIds.radio_afrikaans);
                    if (afrikaansRadio != null) {

                        id = ResourceIds.radio_english;
                        AppCompatRadioButton englishRadio = (AppCompatRadioButton)ViewBindings.findChildViewById(resourceId, ResourceIds.radio_english);
                        if (englishRadio != null) {

                            id = ResourceIds.radio_xhosa;
                            AppCompatRadioButton xhosaRadio = (AppCompatRadioButton)ViewBindings.findChildViewById(resourceId, ResourceIds.radio_xhosa);
                            if (xhosaRadio != null) {

                                id = ResourceIds.radio_zulu;
                                AppCompatRadioButton zuluRadio = (AppCompatRadioButton)ViewBindings.findChildViewById(resourceId, ResourceIds.radio_zulu);
                                if (zuluRadio != null) {

                                    id = ResourceIds.text_title;
                                    TextView titleText = (TextView)ViewBindings.findChildViewById(resourceId, ResourceIds.text_title);
                                    if (titleText != null) {
                                        // Reached only when all seven lookups succeed. The cast
                                        // requires the layout root to be a ScrollView and throws
                                        // ClassCastException otherwise.
                                        return new RegisterLanguageBinding((ScrollView)resourceId, continueButton, formContainer, iconImage, afrikaansRadio, englishRadio, xhosaRadio, zuluRadio, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any break in the chain falls through to here, where getResourceName turns the remembered
        // id into its resource name for the message.
        String resMissing = resourceId.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resMissing));
    }

    public static RegisterLanguageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean viewAttachToRoot) {

        // The view is inflated with attachToRoot false, so inflate returns the layout root itself.
        // Attaching to the parent, when asked, is done with addView before binding.
        View view = layoutInflater.inflate(LayoutIds.register_page_language, viewGroup, false);
        if (viewAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public final ScrollView getRoot() {
        return this.rootView;
    }
}
