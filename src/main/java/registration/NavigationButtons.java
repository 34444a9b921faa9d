package registration;

import android.content.Context;

import app.content3.Provinces;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.Province;
import org.meldafen.ecdc.data.model.creche.Creche;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.register.model.Callbacks;

/**
 * Builds the view model of the location/crèche page: a given one keeps its values, otherwise it is
 * filled from the stored profile.
 */
public class NavigationButtons {
    public final Context context;
    public final UserProfile profile;

    public NavigationButtons(Context context, UserProfile profile) {
        this.context = context;
        this.profile = profile;
    }

    /**
     * @param newCreche  true for the "register a new crèche" form
     * @param buttonText the label of the page's button
     * @param viewModel  the current view model, or null to start from the profile
     */
    public Callbacks buildButtons(boolean newCreche, String buttonText, Callbacks viewModel) {
        if (viewModel == null) {
            viewModel = new Callbacks();
            viewModel.setUsesCreche(profile.isUsingCreche());
            Location location = profile.getLocation();
            if (location != null) {
                viewModel.setProvinceCode(location.getProvinceCode());
                Province province = Provinces.findByCode(location.getProvinceCode());
                if (province != null) {
                    viewModel.setProvinceName(context.getString(province.getNameResId()));
                }
                viewModel.setAreaName(location.getAreaName());
                viewModel.setLatitude(location.getLatitude());
                viewModel.setLongitude(location.getLongitude());
            }
            Creche creche = profile.getCreche();
            if (creche != null) {
                viewModel.setCrecheId(creche.getId());
                viewModel.setCrecheName(creche.getName());
                viewModel.setCrecheProvider(creche.getProvider());
            }
            viewModel.setModified(false);
        }
        if (newCreche) {
            viewModel.setUsesCreche(true);
        }
        viewModel.setNewCreche(newCreche);
        viewModel.setButtonText(buttonText);
        return viewModel;
    }
}
