/*
 * Drives the creche and location step of registration for a presenter that keeps the pending
 * choice in a view model and the saved choice in the user profile. A creche is picked from a
 * search dialog, a separate registration dialog, or a sticky bus event, and each path writes the
 * choice into the view model. Continuing runs a chain: check the form is complete, warn if the
 * creche changes, save locally and to the server, then set the next registration phase. Companion
 * helpers receive the fragment as an argument and carry out the dialog callbacks.
 */
package app.register.creche

import app.dialog.AlertDialogBuilder
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.cancel.ImageCallback
import app.content3.ContentStartDateSync
import app.dialog2.ListDialogPresenter
import app.dialog2.OnItemSelectedListener
import app.dialog2.SearchDialogBuilder
import app.model.CrecheLocation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.meldafen.ecdc.data.connect.response.CrecheResponse
import org.meldafen.ecdc.data.connect.sender.UserProfileSender
import org.meldafen.ecdc.data.model.creche.ContentProviderType
import app.prefs.AppPreferences
import resources.R
import app.tasks.CrecheSearchConfig
import timber.log.Timber
import app.register.model.Callbacks as RegisterCrecheViewModel

class RegisterCrecheFragment2(context: Context?,
                              view: CrecheRegistrationView?,
                              usesCreche: Boolean,
                              viewModel: RegisterCrecheViewModel?) : CrecheLocationPresenter(context!!,view!!,usesCreche,viewModel) {

    init {
        setUpViews()
    }
    fun showCrecheDialog() {
        showRegistrationDialog()
    }

    override fun showCrecheResultsDialog(presenter2: ListDialogPresenter?, config: CrecheSearchConfig?,
                                         crecheName: String?, initialQuery:String?, emptyText:String?) {
        // The selected id is resolved back to its list item inside onCrecheSelected, because only
        // the item's tag holds the creche data.
        val onItemSelectedListener = OnItemSelectedListener { id -> onCrecheSelected(presenter2!!, this,id) }
        SearchDialogBuilder(context, presenter2!!, config!!, onItemSelectedListener)
            .setQuery(getFormattedString(R.string.register_creche_name_question,
                viewModel!!.getAreaName(),
                crecheName,
                getString2(R.string.creche_institution_capital)))
            .setInitialQuery(initialQuery)
            .setEmptyText(emptyText)
            .setSuffix(getString2(R.string.error_fetching_items_default))
            .setCallback { crecheName -> onCrecheNameEntered(this, crecheName) }
            .setCloseText(getFormattedString(R.string.register_creche_new, getString2(R.string.creche_institution)))
            .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_add_circle_outline_white_24dp))
            .setShowProgress(true)
            .buildAndShow()
    }

    /**
     * Id 0 and a null name make isFormComplete fail in creche mode, so the user must pick a creche
     * again before continuing.
     */
    fun resetViewModel() {
        viewModel!!.setCrecheId(0)
        viewModel!!.setCrecheName(null)
        viewModel!!.setCrecheProvider(ContentProviderType.DEFAULT.id)
    }

    // True when, in creche mode, the selected creche or its location differs from the saved profile
    fun hasChangedCreche():Boolean{
        // Outside creche mode the result is always false, whatever the profile holds.
        var hasChanged = viewModel!!.isCrecheMode()
        if(hasChanged){
            val location = userProfile.location
            // Because && binds tighter than ||, the location is compared only when the profile has
            // one. For example, a profile with no location and the same creche name and id gives
            // false.
            hasChanged = userProfile.creche == null ||
                    !TextUtils.equals(userProfile.creche!!.name,viewModel!!.getCrecheName()) ||
                    userProfile.creche!!.id != viewModel!!.getCrecheId() ||
                    location != null && (!TextUtils.equals(location.provinceCode, viewModel!!.getProvinceCode()) ||
                    !TextUtils.equals(location.areaName, viewModel!!.getAreaName()))
            return hasChanged
        }
        return false
    }

    override fun canProceed(checkForChanges: Boolean): Boolean {
        // Returns true only when it has shown the discard prompt; choosing yes dismisses the view,
        // and choosing no does nothing.
        if(checkForChanges && (hasChangedCreche() || isNoCrecheMismatch())){
            val builder = AlertDialogBuilder(context,R.string.discard_changes)
            builder
                .setPositiveText(R.string.yes)
                .setNegativeText(R.string.no)
                .setOnPositive { cancelDiscard(this) }
                .show()
            return true

        }else{
            return false
        }
    }

    // Asks for confirmation before the creche selection changes, then reports whether to continue
    fun checkCrecheChange(onCompleteListener: ImageCallback){
        if(isFormComplete()) {
            val creche = userProfile.creche
            // A profile that uses a creche but has none saved goes on at once, with no warning.
            if(userProfile.isUsingCreche && creche == null) {
                onCompleteListener.onResult(true)
                return
            }
            // Passed means leaving creche mode while a creche is saved; failed means entering
            // creche mode with none saved.
            val passed = !viewModel!!.isCrecheMode() && creche != null
            val failed = viewModel!!.isCrecheMode() && creche == null
            // The warning also appears when both sides have a creche but the ids differ. If the
            // config flag is off, every complete form goes on.
            if(context.resources.getBoolean(R.bool.config_show_change_creche_warning) && (failed || passed || (creche != null && creche.id != viewModel!!.getCrecheId()))) {
                val builder = AlertDialogBuilder(context,getFormattedString(R.string.register_creche_change_warning,
                    getString2(R.string.creche_institution)))
                builder
                    .setPositiveText(R.string.yes)
                    .setNegativeText(R.string.no)
                    .setOnPositive { confirmChange(onCompleteListener) }
                    .setOnNegative { declineChange(onCompleteListener) }
                    .show()
            }else{
                onCompleteListener.onResult(true)
            }
        }else{
            // The listener receives false after the missing-fields dialog is shown, so the caller
            // stops.
            showAlmostDoneMessage()
            onCompleteListener.onResult(false)
        }
    }

    fun showAlmostDoneMessage(){
        AlertDialogBuilder(context,buildMissingFieldsWarning()).setTitle(R.string.almost).show()
    }

    fun showHelpMessage() {
        val message: String?
        if (isFormComplete()) {
                // A non-empty first name selects the message variant that greets the user by name.
                val isInApp = !TextUtils.isEmpty(userProfile.firstName)
                message = if (isInApp) getFormattedString(
                    R.string.register_creche_help_msg_done_name,
                    userProfile.firstName,
                    viewModel!!.getCrecheDisplayName()
                ) else {
                    getFormattedString(
                        R.string.register_creche_help_msg_done,
                        viewModel!!.getCrecheDisplayName()
                    )
                }
        } else {
            message = buildMissingFieldsWarning()
        }

        AlertDialogBuilder(context, message).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewCrecheSelectedEvent(event: CrecheLocation) {
        // The sticky event is removed first so that it is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event)
        applyCrecheAndLocation(event.creche,event.location)
    }

    fun setUpViews(){
    }
    fun showRegistrationDialog(){
        val manager = (context as AppCompatActivity).supportFragmentManager
        val transaction = manager.beginTransaction()
        // The dialog works on a clone with the creche name cleared, so edits made in it do not
        // touch this view model directly.
        val registerCrecheViewModel = viewModel!!.clone() as RegisterCrecheViewModel
        registerCrecheViewModel.setCrecheName(null)
        val fragment = RegisterCrecheFragment.newInstance(2, true, registerCrecheViewModel)
        fragment.show(transaction, "dialog")
    }

    fun applyCrecheResponse(id:Int, response: CrecheResponse){
        // Selecting the creche that is already chosen changes nothing, so the province and
        // location stay as they are.
        if(id != viewModel!!.getCrecheId()) {
            applyCreche(id,response.name,response.provider)
            applyProvinceCode(response.location.provinceCode)
            applyLocation(response.location)
        }
    }

    override fun showCrecheList() {
    }

    override fun hideCrecheList() {
        Timber.tag("saveLocation").e("onContinueButtonClicked::called")
        // Continuing starts the change check; the save happens only if the check reports true.
        checkCrecheChange { isSaved -> onLocationSaved(this, isSaved) }
    }

    fun isFormComplete():Boolean {
        // Province and area are always required. In creche mode, a positive id and a non-empty
        // name are also required.
        var isComplete = !TextUtils.isEmpty(viewModel!!.getProvinceCode()) && !TextUtils.isEmpty(viewModel!!.getAreaName())
        if(viewModel!!.isCrecheMode()){
            isComplete = isComplete &&  viewModel!!.getCrecheId() > 0 && !TextUtils.isEmpty(viewModel!!.getCrecheName())
        }
        return isComplete
    }
    fun saveChangesAndContinue(){
        Timber.tag("saveLocation").e("saveChangesAndContinue::called")
        // The local save comes first; the server upload then runs with a listener and does not
        // block the steps below.
        saveLocation()
        val userProfileSender = UserProfileSender(context)
        userProfileSender.saveUserProfileAtServer(realm3, context,  object : UserProfileSender.SaveUserProfileListener {
            override fun onSaveUserProfileAtServerFinished(wasSuccessful: Boolean) {
                // The start date is fetched whether or not the server save succeeded.
                ContentStartDateSync(context).fetchContentStartDate(context)
            }
        })
        // In edit mode the view closes and registration is marked finished; otherwise the next
        // phase is adding a child and a progress indicator is shown.
        if(editMode){
            view5.dismiss()
            AppPreferences.RegistrationPrefs.setRegistrationPhase(context,"REGISTRATION_FINISHED")
        }else {
            AppPreferences.RegistrationPrefs.setRegistrationPhase(context,"ADD_CHILD")
            view5.showProgress()
        }
    }

    override fun openCrecheSearch() {
        // Starting a new search clears both the location and the creche choice.
        clearLocation()
        resetViewModel()
    }

    companion object{
        private fun onLocationSaved(fragment: RegisterCrecheFragment2, isSaved: Boolean) {
            if (isSaved) {
                Timber.tag("saveLocation").e("onContinueButtonClicked::success")
                fragment.saveChangesAndContinue()
            }
            else {
                Timber.tag("saveLocation").e("onContinueButtonClicked::failed")
            }
        }

        fun declineChange(onCompleteListener: ImageCallback){
            onCompleteListener.onResult(false)
        }
        fun confirmChange(onCompleteListener: ImageCallback){
            onCompleteListener.onResult(true)
        }

        /**
         * If no item matches the id, the selection is ignored. The tag is cast without a check, so
         * each item must carry a CrecheResponse.
         */
        private fun onCrecheSelected(presenter: ListDialogPresenter, fragment: RegisterCrecheFragment2, selectedId:Int) {
            val item = presenter.findItemById(selectedId)
            if (item != null) {
                val response = item.tag as CrecheResponse
                fragment.applyCrecheResponse(selectedId,response)
            }
        }
        private fun onCrecheNameEntered(fragment: RegisterCrecheFragment2, creche_name: String?) {
            fragment.showCrecheDialog()
        }
        private fun cancelDiscard(fragment: RegisterCrecheFragment2){
            fragment.view5.dismiss()
        }

    }
    fun buildMissingFieldsWarning():String{
        // Every warning starts from this base text, with one clause added for the missing fields.
        var message = getString2(R.string.warning_fields_missing_continue_existing_creche)
        if(TextUtils.isEmpty(viewModel!!.getProvinceCode())) {
            // When both province and area are empty, a single combined clause is used and the
            // method returns early. It names the creche too only in creche mode with no creche
            // name.
            if(TextUtils.isEmpty(viewModel!!.getAreaName())){
                message += if(viewModel!!.isCrecheMode() && TextUtils.isEmpty(viewModel!!.getCrecheName())) " " + getFormattedString(R.string.warning_fields_missing_province_area_creche, getString2(R.string.creche_institution)) else " " + getString2(R.string.warning_fields_missing_province_area)
                return message
            }
        }
        // When the area is empty, the clause mentions the creche in creche mode. When the area is
        // filled, a creche clause is added in creche mode.
        if(TextUtils.isEmpty(viewModel!!.getAreaName())) {
            message += if(!viewModel!!.isCrecheMode()) " " + getString2(R.string.warning_fields_missing_area) else " " + getFormattedString(R.string.warning_fields_missing_area_creche, getString2(R.string.creche_institution_capital))
        }
        else if(viewModel!!.isCrecheMode()){
            message += " " + getFormattedString(R.string.warning_fields_missing_creche, getString2(R.string.creche_institution_capital))
        }
        return message
    }

    override fun onAreaChanged() {
        // A new area clears the creche picked for the earlier area.
        resetViewModel()
    }

    fun isNoCrecheMismatch():Boolean{
        // Compares the no-creche flag with creche mode directly. For example, a profile flagged as
        // not a no-creche user (false) while creche mode is off (false) gives true.
        return (userProfile.isNoCrecheUser == viewModel!!.isCrecheMode())
    }
    override fun onPrepared() {
        // The help dialog opens as soon as the presenter is prepared, showing either the done
        // message or the missing-fields warning.
        showHelpMessage()
    }
}
