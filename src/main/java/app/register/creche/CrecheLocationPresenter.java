/*
 * Drives a registration step where the user picks a province and an area, and optionally a creche,
 * then stores them on the user profile in Realm. setActive builds or reuses the Callbacks view
 * model and binds it to the view. Province, area and coordinates reach that model in three ways: a
 * two-stage device lookup, a province dialog, or a searchable area picker. saveLocation later
 * copies the model into Realm, taking one of two paths depending on whether the user uses a
 * creche. Subclasses supply the creche list and search screens, and the view model must be built
 * before the other methods run because most of them dereference it.
 */
package app.register.creche;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import analytics2.EventAnalytics;

import app.content3.Provinces;
import app.database.CrecheQueries;
import app.database.LocationQueries;
import app.dialog2.ListDialogPresenter;
import app.dialog2.MessageDialogBuilder;
import app.dialog2.SearchDialogBuilder;
import app.resources2.R;
import app.ui.base.BasePresenter;

import app.register.model.Callbacks;
import registration.NavigationButtons;

import io.realm.Realm;

import java.util.Locale;

import location.UserLocationUpdater;

import app.tasks.AreaDataLoader;
import app.tasks.CrecheSearchConfig;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.Province;
import org.meldafen.ecdc.data.model.creche.Creche;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.logging.AppLogger;

import app.dialog.AlertDialogBuilder;

public abstract class CrecheLocationPresenter extends BasePresenter {
  /**
   * Builds the Callbacks view model in initViewModel, from the profile as it was when the
   * presenter was constructed.
   */
  public final NavigationButtons footerButtons;
  public final Context appContext;
  public CrecheRegistrationView view5;
  /**
   * Holds the province, area, coordinates and creche fields being edited. It is null until
   * initViewModel runs, and setActive sets it back to null when the profile's creche flag changes.
   */
  public Callbacks viewModel;
  /**
   * Cached copy of the profile's creche flag; setActive compares it with the live profile to
   * detect a switch.
   */
  public boolean usesCreche;
  public boolean editMode;
  /**
   * True while a device lookup is in flight. fetchDeviceLocation uses it to refuse a second
   * lookup, and both result handlers clear it.
   */
  public boolean locating;
  /**
   * Set once a device lookup has finished, whether it succeeded or failed. This lets onNextClicked
   * move on to the province dialog even when no province was found.
   */
  public boolean locationFetched;

  public CrecheLocationPresenter(Context context, CrecheRegistrationView view, boolean editMode,
                                 Callbacks viewModel) {
    super(context, view);
    this.appContext = context;
    this.view5 = view;
    this.viewModel = viewModel;
    this.editMode = editMode;

    this.footerButtons = new NavigationButtons(appContext, getUserProfile());
    this.usesCreche = getUserProfile().isUsingCreche();
  }

  //*********************************************************************************************
  //CALLBACKS

  private void onProvinceSelected(int id) {
    Province province = Provinces.all.get(id);
    if (isProvinceChanged(province.getCode())) {
      openCrecheSearch();
    }
    applyProvinceCode(Provinces.all.get(id).getCode());
  }

  private void onLocationFailure() {
    handleLocationFailure();
  }

  private void onGeoSuccess(Location location) {
    handleLocationSuccess(location);
  }

  /**
   * Runs inside the transaction that saveCrecheAndLocation opens. It deletes the profile's old
   * creche and location rows by id, saves fresh ones built from the view model, and links them to
   * the profile.
   */
  private static void saveProfileInRealm(
      UserProfile profile, CrecheLocationPresenter instance, Realm realm
  ) {
    if (profile.getCreche() != null) {
      CrecheQueries.deleteCrecheById(realm, profile.getCreche().getId());
    }
    if (profile.getLocation() != null) {
      LocationQueries.deleteLocationById(realm, profile.getLocation().getId());
    }

    Location location =
        LocationQueries.saveLocation(realm, instance.buildLocation());
    Creche creche =
        CrecheQueries.saveCreche(realm, instance.buildCreche());

    profile.setLocation(location);
    profile.setCreche(creche);
  }

  /**
   * Used when the user has no creche. It deletes any stored creche, creates an empty Location if
   * the profile has none, and then overwrites that location's four fields from the view model.
   * Every query goes through the realm argument.
   */
  private static void saveLocationInRealm(
      UserProfile user, Realm realm, CrecheLocationPresenter instance, Realm transactionRealm
  ) {
    if (user.getCreche() != null) {
      CrecheQueries.deleteCrecheById(realm, user.getCreche().getId());
    }

    if (user.getLocation() == null) {
      user.setLocation(LocationQueries.saveLocation(realm, new Location()));
    }
    Location location = user.getLocation();

    // Logs which branch was taken, so a profile that still lacks a location after the save can be
    // seen in the log.
    if (location != null) {
      AppLogger.logger.tag("saveLocation").log("saveViewModelInDb::location");
      Callbacks viewModel = instance.viewModel;
      location.setProvinceCode(viewModel.getProvinceCode());
      location.setAreaName(viewModel.getAreaName());
      location.setLatitude(viewModel.getLatitude());
      location.setLongitude(viewModel.getLongitude());
    } else {
      AppLogger.logger.tag("saveLocation").log("saveViewModelInDb::location::null");
    }
  }

  private void onAreaSelected(int which, AreaDataLoader loader) {
    onAreaItemSelected(which, loader);
  }

  public void onPrepared() {
  }

  /**
   * Does nothing after disposal. If the profile's creche flag has changed since the last run, the
   * old model is dropped so initViewModel rebuilds it for the new mode, and buttons are then
   * re-enabled in the not-busy state.
   */
  @Override
  public void setActive(boolean isActive) {
    if (isDisposed()) return;
    if (usesCreche != getUserProfile().isUsingCreche()) {
      usesCreche = getUserProfile().isUsingCreche();
      this.viewModel = null;
    }

    if (viewModel == null) {
      initViewModel();
    }
    showViewModel(viewModel);
    updateButtons(false);
    setNoCrecheTexts();
  }

  //*********************************************************************************************
  //ACTIONS


  public final void onNextClicked() {
    // Outside creche mode, with no province chosen and no device lookup finished yet, the view
    // shows its saving state and the province dialog is held back.
    if (!isCrecheMode() && !viewModel.hasProvince() && !locationFetched) {
      view5.showSaving();
      return;
    }
    showProvinceDialog();
  }

  public final boolean getEditMode() {
    return editMode;
  }

  public boolean isCrecheMode() {
    return false;
  }

  public abstract void onAreaChanged();

  /**
   * On API 22 (Lollipop MR1) and below, a profile without a location or province code makes the
   * view show its saving state.
   */
  public final void checkLocationSetting() {
    if (isCrecheMode()) return;

    UserProfile user = getUserProfile();
    Location userLoc = user.getLocation();
    boolean needLocation = userLoc == null || TextUtils.isEmpty(userLoc.getProvinceCode());

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && needLocation) {
      view5.showSaving();
    }
  }

  public final void fetchDeviceLocation() {
    AppLogger.logger.tag("UserGeoLocation").log("getUserGeoLocationFromDevice::called");

    // Shows the busy dialog when offline with a valid name. This check comes before the locating
    // guard, so it can run while a lookup is already in flight.
    if (!view5.hasNetwork() && view5.isNameValid()) {
      view5.showBusyDialog();
    }

    if (locating) return;
    locating = true;

    final UserLocationUpdater userLocationUpdater = new UserLocationUpdater();
    // First stage: get latitude and longitude from the device. Only on success does the second
    // stage resolve them to a Location. A failure at either stage ends in handleLocationFailure.
    userLocationUpdater.saveUserLatLong(getContext2(), getRealm3(),
        new UserLocationUpdater.LocationCallback() {
          @Override public void onFailure() {
            AppLogger.logger.tag("UserGeoLocation")
                .log("getUserGeoLocationFromDevice::onFailure");
            onLocationFailure();
          }

          @Override public void onSuccess(final double latitudeValue, final double longitudeValue) {
            AppLogger.logger.tag("UserGeoLocation")
                .log("getUserGeoLocationFromDevice::onSuccess");

            userLocationUpdater.resolveAddress(getContext2(), getRealm3(),
                latitudeValue, longitudeValue,
                new UserLocationUpdater.AddressCallback() {
                  @Override public void onSuccess(final Location l) {
                    AppLogger.logger.tag("UserGeoLocation")
                        .log("LocationForLonLatFromServerListener"
                            + "::getUserGeoLocationFromDevice"
                            + "::success");
                    onGeoSuccess(l);
                  }

                  @Override public void onFailure() {
                    AppLogger.logger.tag("UserGeoLocation")
                        .log("LocationForLonLatFromServerListener"
                            + "::getUserGeoLocationFromDevice"
                            + "::onFailure");
                    onLocationFailure();
                  }
                });
          }
        });
  }

  /**
   * The area picker needs a province, because its loader and titles come from the current province
   * code.
   */
  public final void validateLocation() {
    if (!viewModel.hasProvince()) {
      showMissingProvinceWarning();
      return;
    }
    showAreaPicker();
  }

  /**
   * A null location from the loader is ignored. onAreaChanged runs before applyLocation, so the
   * subclass still sees the old area name. TextUtils.equals treats two nulls as equal, so no
   * change is reported in that case.
   */
  public final void onAreaItemSelected(int which, AreaDataLoader loader) {
    final Location location = loader.getLocation(which);
    if (location != null) {
      String locationName = location.getAreaName();
      String currentLocation = viewModel.getAreaName();
      if (!TextUtils.equals(locationName, currentLocation)) {
        onAreaChanged();
      }
      applyLocation(location);
    }
  }

  /**
   * Requires an area first. The empty-result and error texts use the same four arguments: area
   * name, province name, and the plural and singular institution words.
   */
  public final void showCrecheSearchEmpty() {
    if (!viewModel.hasArea()) {
      showMissingAreaWarning();
      return;
    }

    ListDialogPresenter listPresenter = new ListDialogPresenter();
    CrecheSearchConfig config = new CrecheSearchConfig(appContext, currentLocation());
    final Province province =
        Provinces.findByCode(viewModel.getProvinceCode());
    String empty = getFormattedString(
        R.string.warning_creche_search_empty,
        viewModel.getAreaName(),
        getString2(province.getNameResId()),
        getString2(R.string.creche_institution_plural),
        getString2(R.string.creche_institution)
    );
    String error = getFormattedString(
        R.string.warning_creche_results_empty,
        viewModel.getAreaName(),
        getString2(province.getNameResId()),
        getString2(R.string.creche_institution_plural),
        getString2(R.string.creche_institution)
    );

    String title = getString2(province.getNameResId());
    showCrecheResultsDialog(listPresenter, config, title, empty, error);
  }

  public abstract void showCrecheResultsDialog(
      ListDialogPresenter listPresenter, CrecheSearchConfig config, String title,
      String empty, String error
  );

  public abstract boolean canProceed(boolean validate);

  public abstract void showCrecheList();

  public abstract void hideCrecheList();

  public abstract void openCrecheSearch();

  /**
   * Marks the lookup as finished even though it failed, so that onNextClicked no longer holds back
   * the province dialog. When online, the user is asked for the province by hand.
   */
  public final void handleLocationFailure() {
    locating = false;
    locationFetched = true;
    if (view5.hasNetwork()) {
      showProvinceDialog();
      view5.hideKeyboard();
    }
    if (view5.isNameValid()) {
      showPrefillResult(false);
    }
  }

  /**
   * The province is applied before the area. applyProvinceCode throws for an unknown code, and in
   * that case the area and coordinates stay unchanged.
   */
  public final void handleLocationSuccess(Location location) {
    locating = false;
    locationFetched = true;

    applyProvinceCode(location.getProvinceCode());
    applyLocation(location);

    if (view5.hasNetwork()) {
      view5.hideKeyboard();
    }

    if (view5.isNameValid()) {
      showPrefillResult(true);
    }
  }

  public final void showProvinceDialog() {
    // A choice in this dialog goes to onProvinceSelected with the option's index, which must match
    // the order of Provinces.all.
    MessageDialogBuilder dialog = new MessageDialogBuilder(getContext2(), Provinces.buildOptions(
        getContext2()), this::onProvinceSelected);

    String message;
    if (viewModel.usesCreche()) {
      message = getFormattedString(
          R.string.register_creche_province_question,
          getString2(R.string.creche_institution_capital)
      );
    } else {
      message = getString2(R.string.register_no_creche_province_question);
    }

    dialog
        .setTitle(message)
        .setSelected(Provinces.indexOfCode(viewModel.getProvinceCode()))
        .buildAndShow();
  }

  /**
   * Null-safe comparison. With no province stored yet, any code such as "X" counts as a change and
   * triggers the creche search.
   */
  public final boolean isProvinceChanged(String id) {
    return !TextUtils.equals(id, viewModel.getProvinceCode());
  }

  /**
   * Picks one of four messages, from success or failure and from whether the user uses a creche.
   * Only the creche variants insert the institution word.
   */
  public final void showPrefillResult(boolean success) {
    String message;
    if (success) {
      message = viewModel.usesCreche()
          ? getFormattedString(
          R.string.register_creche_area_prefill_success,
          getString2(R.string.creche_institution))
          : getString2(R.string.register_user_area_prefill_success);
    } else {
      message = viewModel.usesCreche()
          ? getFormattedString(
          R.string.warning_creche_area_prefill_failed,
          getString2(R.string.creche_institution))
          : getString2(R.string.warning_user_area_prefill_failed);
    }
    Toast.makeText(getContext2(), message, Toast.LENGTH_LONG).show();
  }

  public final void updateButtons(boolean isBusy) {
    // Passes true as the enable flag when the user uses a creche or the subclass is in creche
    // mode.
    view5.setButtonsEnabled(viewModel.usesCreche() || isCrecheMode(), isBusy);
  }

  public final void showMissingProvinceWarning() {
    String message = getString2(R.string.warning_fields_missing_province);
    // Upper-cases the first character of the resource text, so "please…" becomes "Please…".
    String titleString =
        message.substring(0, 1).toUpperCase(Locale.getDefault()) + message.substring(1);
    new AlertDialogBuilder(appContext, titleString)
        .setTitle(R.string.almost)
        .show();
  }

  public final void showMissingAreaWarning() {
    String message = getString2(R.string.warning_fields_missing_area);
    // Swaps in the combined province-and-area message when the province is missing as well. Only
    // that combined message is capitalised.
    if (!viewModel.hasProvince()) {
      message = getString2(R.string.warning_fields_missing_province_area);
      message =
          message.substring(0, 1).toUpperCase(Locale.getDefault()) + message.substring(1);
    }
    new AlertDialogBuilder(appContext, message)
        .setTitle(R.string.almost)
        .show();
  }

  public final void setNoCrecheTexts() {
    // The no-creche texts are set only when the build resource config_show_creche_details is
    // false.
    if (!getContext2().getResources().getBoolean(R.bool.config_show_creche_details)) {
      viewModel.setNoCrecheSubtitle(appContext.getString(R.string.register_no_creche_subtitle));
      viewModel.setNoCrecheTitle(appContext.getString(R.string.register_no_creche_title));
    }
  }

  //*********************************************************************************************
  //MODEL

  public final Location buildLocation() {
    // Returns a new Location that has not been saved, and saveProfileInRealm saves it. It carries
    // only the four fields held in the view model.
    Location location = new Location();
    location.setProvinceCode(viewModel.getProvinceCode());
    location.setAreaName(viewModel.getAreaName());
    location.setLatitude(viewModel.getLatitude());
    location.setLongitude(viewModel.getLongitude());
    return location;
  }

  public final Creche buildCreche() {
    return new Creche(viewModel.getCrecheId(), viewModel.getCrecheName(),
        viewModel.getCrecheProvider());
  }

  public final void initViewModel() {

    // The button reads "save" in creche mode or edit mode, and "continue" in all other cases.
    int buttonTextRes = isCrecheMode() || editMode
        ? R.string.register_button_save : R.string.do_continue;
    String buttonText = appContext.getString(buttonTextRes);

    // Passes in the current model, which is null after setActive has reset it.
    this.viewModel = footerButtons.buildButtons(isCrecheMode(), buttonText, this.viewModel);
  }

  public final void saveLocation() {
    AppLogger.logger.tag("saveLocation").log("saveViewModelInDb::called");
    // Users with a creche get new creche and location rows; users without one keep their location
    // row updated in place and lose any stored creche.
    if (viewModel.usesCreche()) {
      AppLogger.logger.tag("saveLocation").log("saveViewModelInDb::isUsesCreche");
      saveCrecheAndLocation();
    } else {
      AppLogger.logger.tag("saveLocation").log("saveViewModelInDb::noCreche");
      saveLocationToRealm();
    }
  }

  public final void saveCrecheAndLocation() {
    UserProfile user = getUserProfile();
    // Counts as changed when there was no creche and the new id is not 0, or when the stored id
    // differs. For example, stored 5 against 7 is tracked, while no creche against id 0 is not.
    boolean changed =
        (user.getCreche() == null && viewModel.getCrecheId() != 0)
            || ((user.getCreche() != null) && user.getCreche().getId() != viewModel.getCrecheId());

    if (changed) {
      // The analytics event is sent before the transaction, so it fires even if the save then
      // fails.
      EventAnalytics.trackSelectedItem(viewModel.getCrecheId(), appContext);
    }

    getRealm3().executeTransaction(realm -> saveProfileInRealm(user, this, realm));
  }

  public final void saveLocationToRealm() {
    UserProfile user = getUserProfile();
    // Opens its own default Realm and closes it after the synchronous transaction, instead of
    // using getRealm3.
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransaction(
        transactionRealm -> saveLocationInRealm(user, realm, this, transactionRealm));
    realm.close();
  }

  //*********************************************************************************************
  //MVP

  public final void applyCreche(int id, String name, int provider) {
    viewModel.setCrecheId(id);
    viewModel.setCrecheName(name);
    viewModel.setCrecheProvider(provider);
  }

  /**
   * Creche first, then province, then area. A province code that fails to resolve throws after the
   * creche fields are already set.
   */
  public final void applyCrecheAndLocation(Creche creche, Location location) {
    applyCreche(creche.getId(), creche.getName(), creche.getProvider());
    applyProvinceCode(location.getProvinceCode());
    applyLocation(location);
  }

  public final void applyLocation(Location location) {
    viewModel.setLatitude(location.getLatitude());
    viewModel.setLongitude(location.getLongitude());
    viewModel.setAreaName(location.getAreaName());
  }

  public final void applyProvinceCode(String provinceCode) {
    // The code is written before the lookup, so if it throws the model keeps the unknown code and
    // the old province name.
    viewModel.setProvinceCode(provinceCode);
    final Province p = Provinces.findByCode(provinceCode);
    if (p == null) {
      throw new IllegalStateException("Looking for province with code "
          + provinceCode
          + " in ProvinceController but it does not exist.");
    }
    String province = getString2(p.getNameResId());
    viewModel.setProvinceName(province);
  }

  public final void clearLocation() {
    // Uses 0 for both coordinates as the "no coordinates" value and leaves the province untouched.
    viewModel.setLatitude(0);
    viewModel.setLongitude(0);
    viewModel.setAreaName(null);
  }

  public final void showViewModel(Callbacks viewModel) {
    // The view reports its results to the given model.
    this.view5.setResultListener(viewModel);
  }

  public final Location currentLocation() {
    final String provinceCode = viewModel.getProvinceCode();
    // The area name fills the Location constructor's second argument.
    final String areaCode = viewModel.getAreaName();
    final double lat = viewModel.getLatitude();
    final double lon = viewModel.getLongitude();
    return new Location(provinceCode, areaCode, lat, lon);
  }

  public final void showAreaPicker() {
    // The loader searches around the current province, area and coordinates and maps a picked
    // index back to a Location.
    AreaDataLoader areaDataLoader = new AreaDataLoader(appContext, currentLocation());
    final Province province =
        Provinces.findByCode(viewModel.getProvinceCode());
    String empty = getFormattedString(
        R.string.warning_creche_area_search_empty,
        getString2(province.getNameResId())
    );
    String titleString = getString2(province.getNameResId());
    String error = getFormattedString(R.string.warning_creche_area_results_empty,
        titleString);

    String hint;
    if (!viewModel.usesCreche()) {
      hint = getFormattedString(
          R.string.register_no_creche_area_dialog_question,
          titleString
      );
    } else {
      hint = getFormattedString(
          R.string.register_creche_area_dialog_question,
          titleString,
          getString2(R.string.creche_institution_capital)
      );
    }
    Context context = getContext2();
    // A picked index goes back through onAreaSelected together with this same loader, so the index
    // is resolved against the list that was shown.
    SearchDialogBuilder builder = new SearchDialogBuilder(context,
        new ListDialogPresenter(), areaDataLoader,
        which -> onAreaSelected(which, areaDataLoader));

    // The dialog closes on selection. The question hint depends on creche use, and only the creche
    // version names the institution.
    builder.setQuery(hint)
        .setDismissOnSelect(true)
        .setInitialQuery(empty)
        .setSuffix(getString2(R.string.error_fetching_items_default))
        .setEmptyText(error)
        .buildAndShow();
  }
}
