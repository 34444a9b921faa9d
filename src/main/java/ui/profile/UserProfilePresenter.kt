/*
 * Fills UserProfileView from userProfile and handles the actions the view forwards. Each setActive
 * call, unless the presenter is disposed, rebinds the contact, user type, creche, location and
 * children sections in that order. bindLocation can override the location visibility set by
 * bindCreche, so that order matters. Module changes, whether from a child's radio button or from
 * the module group, go through changeModule. It writes currentModule inside a Realm transaction,
 * resyncs the child check states and shows a toast. moduleRepository supplies module ids and
 * labels and is filled by injection in init.
 */
package ui.profile

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import app.di.InjectorProvider
import app.content3.IdValueMap
import app.content3.ProfileChildren
import app.content3.Provinces
import app.resources2.R
import app.ui.base.BasePresenter
import app.util2.DateFormatter
import io.realm.Realm
import javax.inject.Inject
import timber.log.Timber

class UserProfilePresenter(context: Context, mvpView: UserProfileView) :
    BasePresenter(context, mvpView) {

    /**
     * Filled by the injector in init. Every later use dereferences it with !!.
     */
    @Inject
    @JvmField
    var moduleRepository: IdValueMap? = null

    /**
     * Holds the same object as mvpView, typed as UserProfileView so the profile-specific setters
     * can be called. Assigned in init.
     */
    private val profileView: UserProfileView

    companion object {
        /**
         * Runs inside the transaction opened by changeModule, so the currentModule write happens
         * within the Realm write block.
         */
        private fun onModuleSwitchTransaction(presenter: UserProfilePresenter,
                                              moduleId: Int,
                                              realm: Realm) {
            presenter.userProfile.currentModule = moduleId
        }
    }

    /**
     * Called when a child is checked.
     *
     * @param childId the child's ID
     * @param checked `true` if the child is checked
     */
    fun onChildChecked(childId: Int, checked: Boolean) {
        // Unchecking is ignored, so only a selection can switch the module.
        if (!checked) return
        val child = ProfileChildren.findChildById(userProfile.children, childId)
        // An unknown child, or one whose first module is already current, causes no transaction
        // and no toast.
        if (child != null && userProfile.currentModule
                != child.firstModule) {
            changeModule(child.firstModule)
        }
    }

    fun updateCrecheActions() {
        // Users without a creche get the phone number dialog here, while everyone else gets the
        // creche dialog.
        if (userProfile.isNoCrecheUser) {
            profileView.showPhoneNumberDialog()
        } else {
            profileView.showCrecheDialog()
        }
    }

    fun showCrecheDialog() {
        profileView.showCrecheDialog()
    }

    fun onPhoneNumberClicked() {
        profileView.showPhoneNumberDialog()
    }

    fun switchModule(moduleId: Int) {
        changeModule(moduleId)
    }

    private fun bindUserType() {
        val userProfile = userProfile
        // Type codes 1 to 5 and 99 each choose a description. Any other value leaves the type and
        // children views as they were. Only type 1 shows the children section.
        if (userProfile.type == 1) {
            profileView.setUserTypeDescription(getFormattedString(R.string.profile_user_type_parent,
                ""))
            profileView.setUserTypeVisible(true)
            profileView.setChildrenVisible(true)
            val children = userProfile.children
            // The empty-state text is shown exactly when there are no children.
            profileView.setChildrenEmptyVisible(children.isEmpty())
            val dateFormatter = DateFormatter()
            if (!children.isEmpty()) {
                // The rows are cleared first, so repeated setActive calls do not duplicate them.
                profileView.clearChildren()
                for (child in children) {
                    // The module label appears only when more than one module exists. With a
                    // single module, null is passed and the row's radio button is hidden.
                    val str = if ((moduleRepository!!.ids.size) > 1) getFormattedString(
                        R.string.profile_module_select,
                        moduleRepository!!.getLabel(child.firstModule)) else null
                    profileView.addChild(child.id,
                        child.displayName,
                        dateFormatter.formatFullDate(child.birthdate),
                        child.gender == 1,
                        str)
                    // A child is checked when its first module is the current one. For example,
                    // with current module 2, children with first modules 1 and 2 become unchecked
                    // and checked.
                    profileView.setChildChecked(child.id,
                        child.firstModule == this.userProfile.currentModule)
                }
            } else {
                // With no children, the section is hidden if children registration is disabled.
                // Otherwise it stays visible with its rows cleared and the empty text shown.
                if (!context2.resources.getBoolean(R.bool.config_register_children_enabled)) {
                    profileView.setChildrenVisible(false)
                } else {
                    profileView.clearChildren()
                }
            }
        } else if (userProfile.type == 2) {
            profileView.setUserTypeDescription(getFormattedString(R.string.profile_user_type_teacher,
                getString2(R.string.creche_institution_capital)))
            profileView.setUserTypeVisible(true)
            profileView.setChildrenVisible(false)
        } else if (userProfile.type == 3) {
            profileView.setUserTypeDescription(getFormattedString(R.string.profile_user_type_caregiver,
                ""))
            profileView.setUserTypeVisible(true)
            profileView.setChildrenVisible(false)
        } else if (userProfile.type == 4) {
            profileView.setUserTypeDescription(getFormattedString(R.string.profile_user_type_therapist,
                ""))
            profileView.setUserTypeVisible(true)
            profileView.setChildrenVisible(false)
        } else if (userProfile.type == 5) {
            profileView.setUserTypeDescription(getFormattedString(R.string.profile_user_type_health_care_worker,
                ""))
            profileView.setUserTypeVisible(true)
            profileView.setChildrenVisible(false)
        } else if (userProfile.type == 99) {
            // Type 99 shows the free-text otherType instead of a resource string.
            profileView.setUserTypeDescription(userProfile.otherType)
            profileView.setUserTypeVisible(true)
            profileView.setChildrenVisible(false)
            val otherType = userProfile.otherType
            if (otherType != null && (otherType).isNotEmpty()) {
                profileView.setUserTypeDescription(otherType)
            }
        }
    }

    private fun bindCreche() {
        val userProfile = userProfile
        val creche = userProfile.creche
        val crecheName: String
        // The name comes from one of three cases: a no-creche message, a generic creche label when
        // creche is null, or the creche's own name.
        if (userProfile.isNoCrecheUser) {
            crecheName = getFormattedString(R.string.profile_no_creche,
                getString2(R.string.creche_institution_with_adjective))
            profileView.setCrecheVisible(false)
        } else {
            if (creche == null) {
                crecheName = getFormattedString(R.string.profile_creche,
                    getString2(R.string.creche_institution_with_adjective))
                profileView.setCrecheVisible(true)
            } else {
                crecheName = creche.name
                profileView.setCrecheVisible(true)
            }
        }
        profileView.setCrecheName(crecheName)
        val location = userProfile.location
        // Area and province come from the user's location and are shown only when the
        // creche-details flag is on. A null area or an unknown province code leaves the earlier
        // text in place.
        if (location != null && context2.resources.getBoolean(R.bool.config_show_creche_details)) {
            if (location.areaName != null) {
                profileView.setCrecheArea(location.areaName)
            }
            val province = Provinces.findByCode(location.provinceCode)
            if (province != null) {
                profileView.setCrecheProvince(getString2(province.nameResId))
            }
        }
        // bindLocation runs next and may override this when the creche-details flag is on.
        profileView.setLocationVisible(true)
    }

    private fun bindLocation() {
        val userProfile = userProfile
        Timber.tag("saveLocation").e("presenterType::refreshViewsLocation::called")
        // With creche details shown, the location container is visible only for no-creche users.
        // Otherwise it keeps the visibility bindCreche set.
        if (context2.resources.getBoolean(R.bool.config_show_creche_details)) {
            val noCrecheUser = userProfile.isNoCrecheUser
            profileView.setLocationVisible(noCrecheUser)
        }
        val location = userProfile.location
        if (location != null) {
            Timber.tag("saveLocation").e("presenterType::userLocation::notNull")
            Timber.tag("saveLocation")
                .e("presenterType::userLocation::areaName::${location.areaName}")
            Timber.tag("saveLocation")
                .e("presenterType::userLocation::provinceCode::${location.provinceCode}")
            Timber.tag("saveLocation")
                .e("presenterType::userLocation::latitude::${location.latitude}")
            Timber.tag("saveLocation")
                .e("presenterType::userLocation::longitude::${location.longitude}")
            // As in bindCreche, a null area or an unknown province code leaves the earlier text
            // unchanged.
            if (location.areaName != null) {
                profileView.setUserArea(location.areaName)
            }
            val province = Provinces.findByCode(location.provinceCode)
            if (province != null) {
                profileView.setUserProvince(getString2(province.nameResId))
            }
        } else {
            Timber.tag("saveLocation").e("presenterType::userLocation::notNull")
        }
    }

    private fun bindChildren() {
        val userProfile = userProfile
        // show modules only if there are no children (they have specific modules)
        if (userProfile.children.size > 0) {
            profileView.setModuleSectionVisible(false)
        } else {
            profileView.setModuleSectionVisible(false)
            if (moduleRepository!!.ids.size > 1) {
                profileView.setModuleSectionVisible(true)
                val moduleIds = moduleRepository!!.ids
                val moduleNames = moduleRepository!!.labels
                profileView.setModules(moduleIds, moduleNames, userProfile.currentModule)
            }
        }
    }

    private fun bindContact() {
        val userProfile = userProfile
        profileView.setUserFullName(userProfile.displayName)
        // TextUtils.isEmpty treats both null and "" as missing. Either case shows the no-number
        // text in the primary colour.
        val hasPhoneNumber = !TextUtils.isEmpty(userProfile.phoneNumber)
        profileView.setPhoneColor(hasPhoneNumber)
        profileView.setPhoneNumber(if (hasPhoneNumber) getFormattedString(R.string.profile_phone_number,
            userProfile.phoneNumber) else getString2(R.string.profile_no_mobile_number))
        profileView.setCountryName(userProfile.countryName)
    }

    /**
     * Called when the module should change.
     *
     * @param moduleId module ID to change to
     */
    private fun changeModule(moduleId: Int) {
        // The write completes before the check states are synced. Every child whose first module
        // equals moduleId becomes checked, and the rest are unchecked.
        realm3.executeTransaction { realm: Realm -> onModuleSwitchTransaction(this, moduleId, realm) }
        // update children checked state
        if (userProfile.children.size > 0) {
            for (child in userProfile.children) {
                val checked = child.firstModule == moduleId
                profileView.setChildChecked(child.id, checked)
            }
        }
        // The toast names the new module using its label from moduleRepository.
        Toast.makeText(context2,
            getFormattedString(R.string.message_module_switched,
                moduleRepository!!.getLabel(moduleId)),
            Toast.LENGTH_SHORT).show()
    }

    override fun setActive(active: Boolean) {
        // The active value itself is not used. Any call on a presenter that is not disposed
        // rebinds every section.
        if (isDisposed) return
        bindContact()
        bindUserType()
        bindCreche()
        bindLocation()
        bindChildren()
    }

    init {
        (context.applicationContext as InjectorProvider).injector().inject(this)
        profileView = mvpView
    }
}
