/*
 * Shows a creche location form in a full-screen dialog and passes every user action to a presenter
 * chosen from the fragment arguments. newInstance packs the registration type, display flag and
 * optional prefill model into arguments, and onAttach reads them back. restoreViewState builds the
 * presenter, preferring saved state over the prefill. onCreateView inflates the data-bound layout
 * and wires the click listeners. The presenter must exist before onViewCreated and before any
 * click, because those paths dereference it with !!. The presenter calls back through
 * CrecheRegistrationView to toggle the edit group, the busy dialog and location permission
 * requests.
 */
package app.register.creche

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.navigation.PageType
import app.register.RegisterCallbacks
import app.register.model.Callbacks
import app.resources2.R
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.ButtonRowBinding
import app.dialog.AlertDialogBuilder
import timber.log.Timber

class RegisterCrecheFragment : BaseMediaFragment(), CrecheRegistrationView {
    private var provinceView: View? = null
    private var areaView: View? = null
    private var crecheView: View? = null
    var saveButton: Button? = null

    /**
     * Stays null until restoreViewState assigns it, and only for registration types 1 and 2; every
     * !! use before then throws NullPointerException.
     */
    private var presenter: CrecheLocationPresenter? = null
    private var callbacks: RegisterCallbacks? = null
    private var binding: ButtonRowBinding? = null
    private var busyDialog: Dialog? = null
    /**
     * Read in onAttach; getInt yields 0 when the key is absent, which leaves presenter null.
     */
    private var registrationType = 0
    private var displayType = false
    /**
     * Fallback model used by restoreViewState when no saved state holds one; it is null when
     * newInstance was given null.
     */
    private var prefillViewModel: Callbacks? = null
    private var progressBar: ProgressBar? = null
    private var crecheEditGroup: ViewGroup? = null
    private var locationIconView: View? = null

    override fun setFullScreen(fullScreen: Boolean) {

    }

    override fun getPageType(): PageType? {
        return null
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // Relies on bindViews having run, so it only works after onCreateView.
        progressBar!!.visibility = if (isRefreshing) View.VISIBLE else View.GONE
    }

    override fun showProgress() {
        callbacks!!.showProgress()
    }

    override fun hideProgress() {
        callbacks!!.hideProgress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws when no bundle is set; newInstance always sets one.
        registrationType = requireArguments().getInt("PARAM_REGISTRATION_TYPE")
        displayType = requireArguments().getBoolean("PARAM_DISPLAY_TYPE")
        prefillViewModel = requireArguments().getParcelable("CRECHE_PREFILL_VIEWMODEL") as Callbacks?

        try {
            // A host activity that does not implement RegisterCallbacks fails here, with the cast
            // error rethrown under a descriptive message.
            callbacks = context as RegisterCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${RegisterCrecheFragment::class.java.simpleName}.CallBacks")
        }

    }

    override fun getPlayer(): Player {
        return presenter!!
    }

    fun closeDialog() {
        dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's current model under the key that restoreViewState reads first, so
        // a recreated fragment resumes the edited state instead of the original prefill.
        presenter?.run {
            viewModel?.apply {
                outState.putParcelable("PARAM_VIEW_MODEL", viewModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate so the frameless style is set before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.register_page_creche, container, false)

        // rootContainer is the same view as binding.root; bindViews looks up children through
        // both.
        rootContainer = binding?.root as ViewGroup

        requireActivity().invalidateOptionsMenu()

        bindViews()
        bindClickListeners()
        return this.rootContainer
    }

    private fun bindClickListeners() {
        provinceView?.run {
            setOnClickListener(::onProvinceClicked)
        }

        areaView?.apply {
            setOnClickListener(::onAreaClicked)
        }

        crecheView?.run {
            setOnClickListener(::onCrecheClicked)
        }

        locationIconView?.run {
            setOnClickListener(::onLocationIconClicked)
        }

        saveButton?.run {
            setOnClickListener(::onSaveClicked)
        }
    }

    private fun onProvinceClicked(view: View) {
        presenter!!.onNextClicked()
    }

    private fun onAreaClicked(view: View) {
        presenter!!.validateLocation()
    }

    private fun onCrecheClicked(view: View) {
        presenter!!.showCrecheSearchEmpty()
    }

    private fun onLocationIconClicked(v: View) {
        pickLocation()
    }

    private fun onSaveClicked(view: View) {
        // Logging only; both branches fall through to the same hideCrecheList call.
        Timber.tag("saveLocation").e("onContinueButtonClicked::called")

        if (this.presenter is RegisterCrecheFragment2) {
            Timber.tag("saveLocation").e("presenterType::RegisterExistingCrechePresenter::called")
        } else {
            Timber.tag("saveLocation").e("presenterType::RegisterNewCrechePresenter::called")
        }

        presenter!!.hideCrecheList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter!!.checkLocationSetting()
    }

    /**
     * For example, enabling while the group is GONE fades alpha from 0 to 1 and makes it VISIBLE
     * at once. Disabling while VISIBLE fades from 1 to 0 and sets GONE only when the fade ends, so
     * the fade stays visible.
     */
    override fun setButtonsEnabled(enabled: Boolean, animated: Boolean) {
        // Nothing to do when the group already has the requested visibility
        if (if (enabled) (crecheEditGroup!!.visibility == View.VISIBLE) else (crecheEditGroup!!.visibility == View.GONE)) {
            return
        }

        if (animated) {
            val fromAlpha = if (enabled) 0.0f else 1.0f
            val toAlpha = if (enabled) 1.0f else 0.0f

            val modalSlide: Animation = AlphaAnimation(fromAlpha, toAlpha)
            // Uses the platform's medium animation time, so the speed follows the system setting.
            modalSlide.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

            crecheEditGroup!!.startAnimation(modalSlide)

            // The group must be visible before a fade-in, or nothing is drawn during the
            // animation.
            if (enabled) {
                crecheEditGroup!!.visibility = View.VISIBLE
            }
            modalSlide.setAnimationListener(if (enabled) NoOpAnimationListener() else object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    crecheEditGroup?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationStart(animation: Animation) {

                }
            })
        } else {
            crecheEditGroup!!.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    override fun setResultListener(viewModel: Callbacks) {
        // Both layout variables are set together so the layout's bindings can reach the model and
        // the presenter.
        binding!!.setCallbacks(viewModel)
        binding!!.setPresenter(presenter)
    }

    override fun showBusyDialog() {
        // Reuses the dialog built earlier and only shows it again if it is hidden; a new one is
        // built only on the first call.
        busyDialog?.run {
            if (!isShowing) {
                show()
            }
            return
        }

        // Back press, outside touches and cancel are all disabled, so the dialog closes only
        // through hideKeyboard.
        busyDialog = AlertDialogBuilder(requireContext(), R.string.register_creche_area_prefill_busy).setCancelable(false)
            .setBackButtonEnabled(false)
            .setCanceledOnTouchOutside(false)
            .setProgressVisible(true)
            .show()
    }

    override fun interceptBackPress(): Boolean {
        // Returns false while no presenter exists.
        return presenter?.canProceed(displayType) ?: false
    }

    override fun isNameValid(): Boolean {
        return visibleToUser
    }

    override fun restoreViewState(savedInstanceState: Bundle?) {
        // A saved model wins over the prefill; with neither, the presenter receives null.
        val viewModel = savedInstanceState?.getParcelable<Callbacks>("PARAM_VIEW_MODEL") ?: prefillViewModel

        when (registrationType) {
            1 -> {
                presenter = RegisterCrecheFragment2(context, this, displayType, viewModel)
            }
            2 -> {
                presenter = CrecheRegistrationPresenter(context, this, displayType, viewModel)
            }
        }
    }

    class NoOpAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {

        }

        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationStart(animation: Animation) {

        }
    }

    override fun hasNetwork(): Boolean {
        // True only while the busy dialog exists and is showing; this method checks no network
        // state.
        busyDialog?.run {
            if (isShowing) {
                return true
            }
        }

        return false
    }

    override fun hideKeyboard() {
        // Dismisses without clearing the field, so the next showBusyDialog reuses the same dialog.
        busyDialog?.run {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)!!

        dialog.window?.run {
            // Applies the slide-in animation to the dialog window created by the base class.
            attributes.windowAnimations = R.style.slideInRightDialogAnimation
        }

        return dialog
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Location permission request
            1031 -> {
                // An empty result, as when the request is interrupted, counts as a denial and
                // falls back to choosing a province by hand.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    presenter!!.showProvinceDialog()
                } else {
                    presenter!!.fetchDeviceLocation()
                }
            }
        }
    }

    fun pickLocation() {
        // Spins the icon as feedback before the presenter starts the location flow.
        spinView(locationIconView)

        presenter!!.onPrepared()
    }

    override fun showSaving() {
        // Asks for fine location only when it is not yet granted; the answer arrives in
        // onRequestPermissionsResult with code 1031.
        if ((ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1031)
        } else {
            presenter!!.fetchDeviceLocation()
        }
    }

    private fun bindViews() {
        progressBar = binding?.root?.findViewById(R.id.progress_bar)
        // crecheEditGroup and crecheView resolve the same id, so the view that opens the search is
        // also the group faded by setButtonsEnabled.
        crecheEditGroup = binding?.root?.findViewById(R.id.edit_creche)
        locationIconView = binding?.root?.findViewById(R.id.image_icon)
        provinceView = rootContainer.findViewById(R.id.edit_creche_province)
        areaView = rootContainer.findViewById(R.id.edit_creche_area)
        crecheView = rootContainer.findViewById(R.id.edit_creche)
        saveButton = rootContainer.findViewById(R.id.btn_save_location)
    }

    companion object {
        @JvmStatic
        fun newInstance(registerMode: Int, displayType: Boolean, prefillViewModel: Callbacks?): RegisterCrecheFragment {

            val fragment = RegisterCrecheFragment()

            val args = Bundle()

            args.putInt("PARAM_REGISTRATION_TYPE", registerMode)
            // The prefill is stored only when present; onAttach then reads null for a missing key.
            prefillViewModel?.run {
                args.putParcelable("CRECHE_PREFILL_VIEWMODEL", prefillViewModel)
            }
            args.putBoolean("PARAM_DISPLAY_TYPE", displayType)

            fragment.arguments = args

            return fragment
        }

    }


}
