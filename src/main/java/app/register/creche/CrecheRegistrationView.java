/*
 * Screen contract for creche registration, covering progress and busy indicators, button enabling,
 * keyboard hiding, network and name checks, and dismissal.
 */
package app.register.creche;

import app.register.model.Callbacks;

import app.ui.base.ScreenView;

public interface CrecheRegistrationView extends ScreenView {

	public void showProgress();

	public void hideProgress();

	public void setResultListener(Callbacks callbacks);

	public boolean hasNetwork();

	public boolean isNameValid();

	public void dismiss();

	public void setButtonsEnabled(boolean saveEnabled, boolean closeEnabled);

	public void showSaving();

	public void hideKeyboard();

	public void showBusyDialog();
}
