/*
 * View binding for the user profile screen: it keeps the scroll view root and seventeen named
 * child views for the user's details, location, crèche, module choice and children. inflate builds
 * the layout without attaching it, adds it to the parent if asked, then hands the root to bind.
 * bind finds each child by id and throws as soon as one is absent. The constructor is private, so
 * bindings come only from these two factories.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/** Binding of user_profile: the user's details, place, crèche, modules and children. */
public final class UserProfileBinding implements ViewBinding {
    /**
     * The layout's root, reachable from outside only through getRoot.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final LinearLayout containerYourDetails;
    @NonNull
    public final TextView textUserFullName;
    @NonNull
    public final TextView textUserMobileNumber;
    @NonNull
    public final TextView textUserCountry;
    @NonNull
    public final LinearLayout containerUserLocation;
    @NonNull
    public final TextView textUserArea;
    @NonNull
    public final TextView textUserProvince;
    @NonNull
    public final TextView textParentOrTeacher;
    @NonNull
    public final LinearLayout containerCreche;
    @NonNull
    public final TextView textCrecheName;
    @NonNull
    public final TextView textCrecheArea;
    @NonNull
    public final TextView textCrecheProvince;
    @NonNull
    public final LinearLayout containerModuleSection;
    /**
     * A RadioGroup, so at most one radio button inside it is checked at a time.
     */
    @NonNull
    public final RadioGroup inputModuleContainer;
    @NonNull
    public final LinearLayout containerChildren;
    @NonNull
    public final LinearLayout containerChildrenItems;
    @NonNull
    public final TextView textChildrenEmpty;

    private UserProfileBinding(ScrollView rootView, LinearLayout containerYourDetails, TextView textUserFullName, TextView textUserMobileNumber, TextView textUserCountry, LinearLayout containerUserLocation, TextView textUserArea, TextView textUserProvince, TextView textParentOrTeacher, LinearLayout containerCreche, TextView textCrecheName, TextView textCrecheArea, TextView textCrecheProvince, LinearLayout containerModuleSection, RadioGroup inputModuleContainer, LinearLayout containerChildren, LinearLayout containerChildrenItems, TextView textChildrenEmpty) {
        this.rootView = rootView;
        this.containerYourDetails = containerYourDetails;
        this.textUserFullName = textUserFullName;
        this.textUserMobileNumber = textUserMobileNumber;
        this.textUserCountry = textUserCountry;
        this.containerUserLocation = containerUserLocation;
        this.textUserArea = textUserArea;
        this.textUserProvince = textUserProvince;
        this.textParentOrTeacher = textParentOrTeacher;
        this.containerCreche = containerCreche;
        this.textCrecheName = textCrecheName;
        this.textCrecheArea = textCrecheArea;
        this.textCrecheProvince = textCrecheProvince;
        this.containerModuleSection = containerModuleSection;
        this.inputModuleContainer = inputModuleContainer;
        this.containerChildren = containerChildren;
        this.containerChildrenItems = containerChildrenItems;
        this.textChildrenEmpty = textChildrenEmpty;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root layout params from
        // that parent when one is passed.
        View root = inflater.inflate(LayoutIds.user_profile, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        // The position of each id fixes its index in views and must match the casts in the
        // constructor call below. A new view has to be added at the same position in both places.
        int[] ids = {ResourceIds.container_your_details, ResourceIds.text_user_full_name, ResourceIds.text_user_mobile_number, ResourceIds.text_user_country, ResourceIds.container_user_location, ResourceIds.text_user_area, ResourceIds.text_user_province, ResourceIds.text_parent_or_teacher, ResourceIds.container_creche, ResourceIds.text_creche_name, ResourceIds.text_creche_area, ResourceIds.text_creche_province, ResourceIds.container_module_section, ResourceIds.input_module_container, ResourceIds.container_children, ResourceIds.container_children_items, ResourceIds.text_children_empty};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // One missing id aborts the whole bind with the resource's name in the message,
            // instead of leaving a null field.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // rootView must itself be a ScrollView, or the cast throws ClassCastException. Each child
        // is cast by its index; for example, index 13 is cast to RadioGroup.
        return new UserProfileBinding((ScrollView) rootView, (LinearLayout) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (LinearLayout) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (LinearLayout) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (LinearLayout) views[12], (RadioGroup) views[13], (LinearLayout) views[14], (LinearLayout) views[15], (TextView) views[16]);
    }
}
