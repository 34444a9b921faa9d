/*
 * Shows the user's profile screen and acts as the passive view for UserProfilePresenter, which is
 * created in onCreate and pushes contact, user type, creche, location, module and children data in
 * through the setter methods. Taps on the detail containers, on the child radio buttons and on the
 * module group are sent back to the presenter, which chooses a dialog or switches the current
 * module. Child rows are inflated at run time and tagged by child id, so later check-state updates
 * can find them. Two boolean resource flags, read in onCreateView, can hide the creche and
 * location containers. The binding is lateinit, so every setter depends on onCreateView having run
 * first.
 */
package ui.profile

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.obvodor.RegisterFragment
import app.main.binding.ItemCounter
import app.navigation.PageType
import app.player.view.PhoneNumberDialog
import app.register.creche.RegisterCrecheFragment
import app.resources2.R
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.UserProfileBinding

class UserProfileFragment : BaseMediaFragment(), UserProfileView, ItemCounter {

    /**
     * Assigned in onCreateView. Any setter called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UserProfileBinding
    /**
     * Created in onCreate. getPlayer and every click handler dereference it with !!, so they throw
     * if it is still null.
     */
    var presenter: UserProfilePresenter? = null

    /**
     * When false, setLocationVisible keeps the location container gone whatever the presenter
     * asks, and setClickListeners attaches no listener to it.
     */
    var locationEnabled = false
    /**
     * For example, child id 7 gives "CC7". addChild stores this tag and setChildChecked searches
     * for it, so both must build it here.
     */
    private fun childTag(childId: Int): String {
        return "CC$childId"
    }

    override fun getPageType(): PageType =
        PageType.USER_PROFILE

    override fun getSubtitle(): String? =
        getString(R.string.main_title_user_registration)


    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun getItemCount3(): Int =
        R.color.colorAppThemeProfileAccent

    override fun getCurrentIndex(): Int =
        R.color.colorAppThemeProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this fragment as the view. The presenter injects its dependencies in its own init
        // block.
        presenter = UserProfilePresenter(requireActivity(), this)
    }

    override fun restoreViewState(savedInstanceState: Bundle?) {
        // Nothing to restore: the presenter refills every field when it is activated.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through this wrapper applies the AppThemeBordeaux style to the profile layout,
        // whatever theme the activity uses.
        val contextThemeWrapper: Context =
            ContextThemeWrapper(requireActivity(), R.style.AppThemeBordeaux)
        // Must be read before setClickListeners below, which checks it.
        locationEnabled = requireContext().resources
            .getBoolean(R.bool.config_show_location_on_profile)
        binding = UserProfileBinding.inflate(inflater.cloneInContext(contextThemeWrapper),
            container,
            false)
        val showCrecheDetails = requireContext().resources
            .getBoolean(R.bool.config_show_creche_details)
        if (!showCrecheDetails) {
            binding.containerCreche.visibility = View.GONE
        }
        // Runs only after binding is assigned, because every listener is attached to a binding
        // view.
        setClickListeners()
        return binding.root
    }

    override fun setUserFullName(userFullName: String) {
        binding.textUserFullName.text = userFullName
    }

    override fun setUserArea(crecheArea: String) {
        binding.textUserArea.text = crecheArea
    }

    override fun setCrecheArea(crecheArea: String) {
        binding.textCrecheArea.text = crecheArea
    }

    /**
     * The presenter itself is returned as the Player, so this throws if it is called before
     * onCreate.
     */
    override fun getPlayer(): Player =
        presenter!!

    override fun setFullScreen(fullScreen: Boolean) {
    }

    override fun showPhoneNumberDialog() {
        showDialog(PhoneNumberDialog.newInstance(true, resources.getBoolean(R.bool.config_register_ask_phone_number_via_profile_page)))
    }

    /**
     * Uses the activity's fragment manager under the fixed tag "dialog". DialogFragment.show
     * commits the transaction itself.
     */
    private fun showDialog(dialog: DialogFragment) {
        val trx = requireActivity().supportFragmentManager.beginTransaction()
        dialog.show(trx, "dialog")
    }

    override fun setCrecheName(crecheName: String) {
        binding.textCrecheName.text = crecheName
    }

    override fun setModuleSectionVisible(visible: Boolean) {
        binding.containerModuleSection.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setChildrenVisible(visible: Boolean) {
        binding.containerChildren.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun clearChildren() {
        // Walks backwards so that removing a view does not shift the indices still to visit.
        // Direct TextView children stay, while non-TextView children such as the ViewGroup rows
        // from addChild are removed.
        for (i in binding.containerChildrenItems.childCount - 1 downTo 0) {
            if (binding.containerChildrenItems.getChildAt(i) !is TextView) {
                binding.containerChildrenItems.removeViewAt(i)
            }
        }
    }

    override fun showCrecheDialog() {
        showDialog(RegisterCrecheFragment.newInstance(1, true, null))
    }

    override fun setCrecheProvince(crecheProvince: String) {
        binding.textCrecheProvince.text = crecheProvince
    }

    override fun setUserProvince(crecheProvince: String) {
        binding.textUserProvince.text = crecheProvince
    }

    /**
     * A child id with no matching row is silently ignored.
     */
    override fun setChildChecked(childId: Int, checked: Boolean) {
        val view = binding.containerChildren
            .findViewWithTag<View>(childTag(childId))
        if (view != null) {
            val radioButton = view.findViewById<RadioButton>(R.id.radio_module)!!
            // The listener is detached while the state is set programmatically, so this update
            // does not call back into the presenter's onChildChecked. The new listener then
            // replaces the one set in addChild.
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = checked
            radioButton.setOnCheckedChangeListener { v: CompoundButton?, isChecked: Boolean ->
                onChildCheckedChanged(v, childId, isChecked)
            }
        }
    }

    override fun setUserTypeVisible(visible: Boolean) {
        binding.textParentOrTeacher.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setUserTypeDescription(userTypeDescription: String) {
        binding.textParentOrTeacher.text = userTypeDescription
    }

    override fun setLocationVisible(visible: Boolean) {

        // The config flag read in onCreateView overrides the presenter. With it off, the container
        // stays gone even for visible == true.
        if (!locationEnabled) {
            binding.containerUserLocation.visibility = View.GONE
        } else {
            binding.containerUserLocation.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setChildrenEmptyVisible(visible: Boolean) {
        binding.textChildrenEmpty.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Builds one child row. A null details hides the details line, and a null moduleName hides the
     * radio button. Toggling the radio button reports the child id to the presenter.
     */
    override fun addChild(childId: Int,
                          childFullName: String,
                          details: String?,
                          male: Boolean,
                          moduleName: String?) {
        val item = layoutInflater.inflate(R.layout.user_profile_child,
            binding.containerChildrenItems, false) as ViewGroup
        item.tag = childTag(childId)
        val nameTextView = item.findViewById<TextView>(R.id.text_child_name)!!
        val detailsTextView = item.findViewById<TextView>(R.id.text_child_details)!!
        val moduleRadioButton = item.findViewById<RadioButton>(R.id.radio_module)!!
        if (details == null) {
            detailsTextView.visibility = View.GONE
        } else {
            detailsTextView.visibility = View.VISIBLE
            // For example, male == true picks profile_child_boy, with details as its format
            // argument. The presenter passes the formatted birthdate here.
            detailsTextView.text = getString(if (male) R.string.profile_child_boy else R.string.profile_child_girl,
                details)
        }
        detailsTextView.setPadding(0,
            0,
            0,
            resources.getDimensionPixelOffset(R.dimen.user_profile_child_bottom_margin))
        nameTextView.text = childFullName
        moduleRadioButton.visibility = if (moduleName == null) View.GONE else View.VISIBLE
        moduleRadioButton.text = moduleName
        moduleRadioButton.setOnCheckedChangeListener { v: CompoundButton?, isChecked: Boolean ->
            onChildModuleChecked(v, childId, isChecked)
        }
        // Rows accumulate in containerChildrenItems until clearChildren removes them, so callers
        // clear the list before re-adding.
        binding.containerChildrenItems.addView(item)
    }

    private fun onChildModuleChecked(v: CompoundButton?, childId: Int, isChecked: Boolean) {
        onChildModuleToggled(childId, isChecked)
    }

    private fun onChildCheckedChanged(v: CompoundButton?, childId: Int, isChecked: Boolean) {
        onChildModuleToggled(childId, isChecked)
    }

    /**
     * Both radio listeners funnel into this method. The presenter acts only when checked is true.
     */
    fun onChildModuleToggled(childId: Int, checked: Boolean) {
        presenter!!.onChildChecked(childId, checked)
    }

    /**
     * Only the area and province texts are toggled. The creche name and its container keep their
     * visibility.
     */
    override fun setCrecheVisible(visible: Boolean) {
        binding.textCrecheArea.visibility = if (visible) View.VISIBLE else View.GONE
        binding.textCrecheProvince.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setClickListeners() {

        // Your-details opens the phone dialog through the presenter. The location container opens
        // the creche dialog, the creche container lets the presenter pick between the phone and
        // creche dialogs, and the children container opens RegisterFragment directly.
        binding.containerYourDetails.setOnClickListener { onPhoneNumberClicked() }

        if (locationEnabled) {
            binding.containerUserLocation.setOnClickListener { onCrecheClicked() }
        }

        binding.containerCreche.setOnClickListener { onCrecheActionClicked() }
        binding.containerChildren.setOnClickListener { onChildrenClicked() }

    }

    private fun onChildrenClicked() {
        showDialog(RegisterFragment.create(true))
    }

    private fun onCrecheActionClicked() {
        presenter!!.updateCrecheActions()
    }

    private fun onCrecheClicked() {
        presenter!!.showCrecheDialog()
    }

    private fun onPhoneNumberClicked() {
        presenter!!.onPhoneNumberClicked()
    }

    override fun setPhoneNumber(phoneNumberString: String) {
        binding.textUserMobileNumber.text = phoneNumberString
    }

    override fun setCountryName(countryName: String?) {
        // A null country is shown as empty text, clearing any earlier value.
        binding.textUserCountry.text = countryName ?: ""
    }

    override fun setModules(moduleIds: List<Number>,
                            moduleNames: List<String>,
                            selectedId: Int) {
        // The group is rebuilt from scratch on each call. Its listener is detached first, so
        // adding pre-checked buttons does not trigger switchModule.
        binding.inputModuleContainer.removeAllViews()
        binding.inputModuleContainer.setOnCheckedChangeListener(null)
        for (moduleId in moduleIds) {
            val radioButton = RadioButton(context)
            // Each button's id is the module id, so the checkedId the group reports later is
            // passed straight to switchModule.
            radioButton.id = moduleId.toInt()
            // Names are matched to ids by position, so moduleNames must be in the same order as
            // moduleIds.
            radioButton.text = moduleNames[moduleIds.indexOf(moduleId.toInt())]
            radioButton.setTextColor(resources.getColor(R.color.textColorDarkGrey))
            // For example, with ids [1, 2] and selectedId 2, only the second button starts
            // checked.
            radioButton.isChecked = selectedId == moduleId.toInt()
            binding.inputModuleContainer.addView(radioButton)
        }
        // Reattached only after all buttons exist, so only user selections reach the presenter.
        binding.inputModuleContainer
            .setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                onModuleGroupChecked(group, checkedId)
            }
    }

    private fun onModuleGroupChecked(group: RadioGroup, checkedId: Int) {
        presenter!!.switchModule(checkedId)
    }

    override fun setPhoneColor(filled: Boolean) {
        // A filled number is shown in dark grey, while a missing one is shown in the primary
        // colour.
        binding.textUserMobileNumber.setTextColor(ContextCompat.getColor(requireActivity(),
            if (filled) R.color.textColorDarkGrey else R.color.colorPrimary))
    }

}
