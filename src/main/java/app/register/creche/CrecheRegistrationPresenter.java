/*
 * Drives registration of a new creche. The user enters a province, area and name; the presenter
 * validates them, asks for confirmation and sends the view model to the server through
 * CrecheSender. On success it applies the returned id, posts a sticky CrecheLocation event and
 * turns the same progress dialog into a success message whose dismissal closes the screen. A
 * search dialog also lets the user pick an existing creche, which is applied and posted the same
 * way and closes the screen at once. The base-class hooks route here: hideCrecheList starts
 * validation, showCrecheList asks to cancel, and openCrecheSearch clears the location.
 */
package app.register.creche;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import app.radio.RadioItem;

import app.dialog2.ListDialogPresenter;
import app.dialog2.SearchDialogBuilder;

import app.content3.Provinces;

import app.model.CrecheLocation;

import app.resources2.StringResources2;

import app.register.model.Callbacks;

import app.tasks.CrecheSearchConfig;

import org.greenrobot.eventbus.EventBus;

import app.dialog.AlertDialogBuilder;
import app.alert.MessageDialog;

import org.meldafen.ecdc.data.connect.response.CrecheResponse;
import org.meldafen.ecdc.data.connect.sender.CrecheSender;
import org.meldafen.ecdc.data.model.Province;
import org.meldafen.ecdc.data.model.creche.ContentProviderType;

/**
 * Controller for screen that allows a user to register a new creche
 */
public class CrecheRegistrationPresenter extends CrecheLocationPresenter {

	public CrecheRegistrationPresenter(Context context, CrecheRegistrationView view, boolean isNewLocation,
			Callbacks resultListener) {
		super(context, view, isNewLocation, resultListener);
		initViewModel();
	}

	// Close this screen
	private void closeScreen() {
		view5.dismiss();
	}

	/**
	 * Always refuses, whatever force is.
	 */
	@Override
	public boolean canProceed(boolean force) {
		return false;
	}

	/**
	 * Only the Yes button closes the screen; because the dialog is cancelable, backing out of it
	 * keeps the screen open.
	 */
	public void confirmCancel() {
		CrecheRegistrationPresenter self = this;
		new AlertDialogBuilder(getContext2(), this.getFormattedString(StringResources2.register_new_creche_cancel,
				getString2(StringResources2.creche_institution))).setTitle(this.getFormattedString(
						StringResources2.register_new_creche_cancel_title, getString2(StringResources2.creche_institution_capital)))
				.setCancelable(true).setNegativeText(StringResources2.no).setPositiveText(StringResources2.yes)
				.setOnPositive(() -> self.closeScreen()).show();

	}

	/**
	 * Reuses the progress dialog rather than opening a new one: it hides the spinner, shows the
	 * button and closes the screen only when the user dismisses the dialog.
	 */
	private void showSuccessDialog(MessageDialog progressDialog) {
		progressDialog.setProgressVisible(false);
		progressDialog.setTitle(this.getString2(StringResources2.success));
		String message = this.getFormattedString(StringResources2.register_new_creche_success,
				getString2(StringResources2.creche_institution));
		progressDialog.setMessage(message);
		progressDialog.setButtonVisible(true);
		CrecheRegistrationPresenter self = this;
		progressDialog.setOnDismissListener(dialogInterface -> self.onDialogDismissed(dialogInterface));
	}

	private void onDialogDismissed(DialogInterface dialogInterface) {
		view5.dismiss();
	}

	@Override
	public void openCrecheSearch() {
		clearLocation();
	}

	@Override
	public void hideCrecheList() {
		// Logs at error level, then runs the same validation and save prompt as the continue path.
		timber.log.Timber.tag("saveLocation").e("onContinueButtonClicked::called");
		validateAndConfirm();
	}

	@Override
	public void showCrecheList() {
		confirmCancel();
	}

	// Check that has data for fields
	public boolean hasRequiredFields() {
		// The name is trimmed, so a name of only spaces such as "   " fails, while province code
		// and area need only be non-empty.
		String name = viewModel.getCrecheName();
		return !TextUtils.isEmpty(viewModel.getProvinceCode()) && !TextUtils.isEmpty(viewModel.getArea()) && name != null
				&& !TextUtils.isEmpty(name.trim());
	}

	/**
	 * Intentionally does nothing when the area changes in this mode.
	 */
	@Override
	public void onAreaChanged() {
	}

	@Override
	public void showCrecheResultsDialog(final ListDialogPresenter dialogPresenter, CrecheSearchConfig config,
			String defaultText, String location, String province) {
		// Selecting a result goes to handleCrecheResult, and the save button passes the typed name
		// to saveNewCrecheName. With close and back disabled, the user must take one of those two
		// paths. The search box is pre-filled with the current name unless a known creche is
		// selected: crecheId 12 with name "Sunrise" gives an empty box, while crecheId 0 with
		// "Sunrise" gives "Sunrise".
		CrecheRegistrationPresenter self = this;
		SearchDialogBuilder builder = new SearchDialogBuilder(getContext2(),
				dialogPresenter, config, (int id) -> handleCrecheResult(dialogPresenter, id)).setQuery(
						this.getFormattedString(StringResources2.register_new_creche_name_question,
								getString2(StringResources2.creche_institution_capital))).setSearchHint(this.getFormattedString(StringResources2.register_new_creche_name_hint, 
									getString2(StringResources2.creche_institution)))
				.setSearchText((viewModel.getCrecheId() > 0 && !TextUtils.isEmpty(viewModel.getCrecheName())) ? null : viewModel.getCrecheName())
				.setHelperText(getString2(StringResources2.did_you_mean)).disableClose().disableBackButton()
				.setMaxResults(3).setShowProgress(true)
				.setCloseText(getString2(StringResources2.register_button_save))
				.setCallback(name -> self.saveNewCrecheName(name)).setDismissOnSelect(true).setScrollToTop(true);
		builder.buildAndShow();
	}

	private void handleCrecheResult(ListDialogPresenter dialogPresenter, int resultCode) {
		applyCrecheResponse(resultCode, dialogPresenter);
	}

	/**
	 * Id 0 with the default provider records a name that has no server id yet.
	 */
	private void saveNewCrecheName(String name) {
		applyCreche(0, name, ContentProviderType.DEFAULT.getId());
	}

	@Override
	public boolean isCrecheMode() {
		return true;
	}

	/**
	 * Creche, province and location are applied before notifyCrecheChanged, because it builds the
	 * event from them; the screen closes afterwards.
	 */
	public final void applySelectedCreche(CrecheResponse creche) {

		applyCreche(creche.getId(), creche.getName(), creche.getProvider());
		applyProvinceCode(creche.getLocation().getProvinceCode());
		applyLocation(creche.getLocation());
		notifyCrecheChanged();
		view5.dismiss();
	}

	/**
	 * A sticky post keeps the latest CrecheLocation available to subscribers that register later.
	 * The modified flag is cleared because the state now matches what was published.
	 */
	public final void notifyCrecheChanged() {
		viewModel.setModified(false);
		EventBus.getDefault().postSticky(new CrecheLocation(buildCreche(), buildLocation()));

	}

	/**
	 * An id with no matching item is ignored; the item's tag is cast to CrecheResponse.
	 */
	public final void applyCrecheResponse(int id, ListDialogPresenter dialogPresenter) {
		RadioItem item = dialogPresenter.findItemById(id);
		if (item != null) {
			applySelectedCreche((CrecheResponse) item.getTag());
		}
	}

	/**
	 * Pairs the server-assigned id with the name from the view model. The 1000 ms delay keeps the
	 * saving message visible for a moment before the dialog switches to success.
	 */
	public final void saveNewCreche(int id, MessageDialog progressDialog) {
		// app added creche
		applyCreche(id, viewModel.getCrecheName(), ContentProviderType.DEFAULT.getId());

		notifyCrecheChanged();
		// Show the success dialog after a short delay
		CrecheRegistrationPresenter self = this;
		new Handler().postDelayed(() -> self.showSuccessDialog(progressDialog), 1000);
	}

	/**
	 * When the required fields are present, looks up the province by code to show its name in a
	 * non-cancelable prompt together with the area and creche name. Only Save sends the data to
	 * the server; otherwise it explains which fields are missing.
	 */
	public final void validateAndConfirm() {
		timber.log.Timber.tag("saveLocation").e("validateDetailsAndCloseScreen::called");
		if (hasRequiredFields()) {
			Province pv = Provinces.findByCode(viewModel.getProvinceCode());
			String provinceName = getString2(pv.getNameResId());
			String message = this.getFormattedString(StringResources2.register_new_creche_save_prompt, provinceName,
					viewModel.getArea(), viewModel.getCrecheName(), getString2(StringResources2.creche_institution),
					getString2(StringResources2.creche_institution_capital));
			AlertDialogBuilder builder = new AlertDialogBuilder(getContext2(), message);
			CrecheRegistrationPresenter self = this;
			int saveResId = StringResources2.register_button_save;
			builder.setTitle(saveResId).setCancelable(false).setPositiveText(saveResId).setNegativeText(StringResources2.cancel)
					.setOnPositive(() -> self.saveCrecheOnServer()).show();
		} else {
			showMissingFieldsWarning();
		}
	}

	/**
	 * Adds exactly one suffix to the base message. Area and name both empty selects the
	 * area-and-creche text, and area empty alone selects the area text. Every other case,
	 * including a missing province or a name of only spaces, selects the creche text.
	 */
	public final void showMissingFieldsWarning() {
		String message = getString2(StringResources2.warning_fields_missing_continue_existing_creche);
		if (TextUtils.isEmpty(viewModel.getArea()) && TextUtils.isEmpty(viewModel.getCrecheName())) {
			message += " " + getString2(StringResources2.warning_fields_missing_area_creche);
		} else if (TextUtils.isEmpty(viewModel.getArea()) && !TextUtils.isEmpty(viewModel.getCrecheName())) {
			message += " " + getString2(StringResources2.warning_fields_missing_area);
		} else {
			message += " " + this.getFormattedString(StringResources2.warning_fields_missing_creche, getString2(StringResources2.creche_institution_capital));
		}

		new AlertDialogBuilder(getContext2(), message).setTitle(StringResources2.almost).show();

	}

	/**
	 * Shows a cancelable, indeterminate progress dialog with no buttons, then hands the view model
	 * and a listener to CrecheSender. Both outcomes update that same dialog: success goes through
	 * saveNewCreche, and failure waits 1000 ms before showing its message.
	 */
	public final void saveCrecheOnServer() {
		String message = this.getFormattedString(StringResources2.register_new_creche_saving_at_server_pending,
				getString2(StringResources2.creche_institution));
		MessageDialog progressDialog = new AlertDialogBuilder(getContext2(), message).setCancelable(true)
				.setProgressVisible(true).setIndeterminate(true).setShowButtons(false)
				.setTitle(StringResources2.sync_dialog_title).show();
		CrecheSender.SaveCrecheResponseListener listener = new CrecheSender.SaveCrecheResponseListener() {
			@Override
			public void onFailure(boolean error) {
				new Handler().postDelayed(() -> showFailure(progressDialog, error), 1000);
			}

			@Override
			public void onSuccess(int id) {
				// Results arriving after disposal are dropped so no dialog or event is touched.
				if (isDisposed()) {
					return;
				}
				finishCrecheSave(CrecheRegistrationPresenter.this, id, progressDialog);
			}
			
			// The flag from onFailure selects the rejected-name message when true and the generic
			// failure message when false.
			private void showFailure(MessageDialog progressDialog, boolean inactiveCreche) {
				if (isDisposed()) {
					return;
				}
				String message;
				if (inactiveCreche) {
					message = getFormattedString(StringResources2.warning_new_creche_name_not_accepted, getString2(StringResources2.creche_institution));
				} else {
					message = CrecheRegistrationPresenter.this.getFormattedString(StringResources2.register_new_creche_failure,
							getString2(StringResources2.creche_institution));
				}

				progressDialog.setMessage(message);
				progressDialog.setTitle(CrecheRegistrationPresenter.this.getString2(StringResources2.failure));
				progressDialog.setButtonVisible(true);
				progressDialog.setProgressVisible(false);
			}
		};
		CrecheSender sender = new CrecheSender(getContext2());
		sender.saveNewCrecheAtServer(viewModel, listener);
}

	/**
	 * Static entry that forwards the server id and dialog to saveNewCreche on the given presenter.
	 */
	public static void finishCrecheSave(CrecheRegistrationPresenter presenter, int id, MessageDialog progressDialog) {
		presenter.saveNewCreche(id, progressDialog);
	}
}
