/*
 * Shows a variable-length list of child entry forms, inflating one ChildItemBinding per
 * ChildFormData, and forwards every click to an ObvoDorPresenter. The presenter drives the view
 * back through the RegisterChildView callbacks such as onChildAdded, onChildRemoved, showChildren
 * and setAddButtonText. The display flag is read from the arguments in onAttach, before onCreate
 * and onCreateView use it to switch the style, the submit label and the background. The presenter
 * is built in restoreViewState from any children list that onSaveInstanceState stored under the
 * same bundle key.
 */
package app.obvodor

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.child.ChildFormData
import app.host.HostActivity
import app.navigation.PageType
import app.register.RegisterCallbacks
import app.resources2.R
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.ChildItemBinding
import app.ui.binding.RegisterPageChildBinding

/*  This view works as a container for a variable number of children.
    A configuration can state which inputs to display in the view.
    Each child is shown through its own child item binding.
    */
class RegisterFragment : BaseMediaFragment(),
        RegisterChildView {

    // views
    private var binding: RegisterPageChildBinding? = null
    private var submitButton: Button? = null
    private var childContainer: ViewGroup? = null
    private var cancelView: ViewGroup? = null
    private var messageView: TextView? = null

    private var presenter: ObvoDorPresenter? = null
    private var callbacks: RegisterCallbacks? = null

    /**
     * Position i holds the binding for the view at index i of childContainer, and every lookup
     * indexes by moduleId, so moduleIds must match those positions.
     */
    private val childItems = ArrayList<ChildItemBinding>()

    /**
     * Read from the arguments in onAttach. When true, it selects a frameless style, the save label
     * and the background, and it is passed on to the presenter.
     */
    private var displayType: Boolean = false

    // config settings
    private var showBirthDate: Boolean = true
    /**
     * Both flags are overwritten from resource booleans on every onChildAdded, so these defaults
     * hold only until the first child is added.
     */
    private var showName: Boolean = true

    private fun bindViews() {
        with(binding) {
            childContainer = this?.formChildren
            cancelView = this?.buttonAddChild
            messageView = this?.textAddChild
            submitButton = this?.continueButton
            // With a null binding, every field here becomes null, and later calls with !! on them
            // would throw.
            rootContainer = this?.root
        }
    }

    //EVENTS
    private fun onSubmitAction() {
        // Passes the host callbacks captured in onAttach, so the presenter can report back once
        // the checks are done.
        presenter!!.checkChildrenBeforeContinue(callbacks)
    }

    private fun onCancelAction() {
        // The add button is held in cancelView. The new form appears only when the presenter calls
        // onChildAdded.
        presenter!!.addChild()
    }

    /**
     * Uses moduleId as the index into both the container and childItems. On the animated path, the
     * view stays in the container until its fade ends, while the binding leaves childItems at
     * once.
     */
    override fun onChildRemoved(viewModel: ChildFormData, animated: Boolean) {
        val c: View? = childContainer!!.getChildAt(viewModel.moduleId)
        if (animated) {
            fadeOutAndRemove(c!!)
        } else {
            childContainer!!.removeViewAt(viewModel.moduleId)
        }
        childItems.removeAt(viewModel.moduleId)
    }

    override fun onChildAdded(viewModel: ChildFormData, animated: Boolean) {
        // attachToRoot is false, so the container's layout params are applied while addView below
        // controls when the view joins.
        val childBinding = DataBindingUtil.inflate<ChildItemBinding>(requireActivity().layoutInflater, R.layout.register_page_child_one, childContainer, false)
        bindChildItem(childBinding, viewModel)
        childItems.add(childBinding)
        val childView = childBinding.root as ViewGroup
        childContainer!!.addView(childView)
        bindChildListeners(childView, viewModel)

        showBirthDate = requireContext()
                .resources
                .getBoolean(R.bool.config_get_child_birth_date)
        showName = requireContext()
                .resources
                .getBoolean(R.bool.config_get_child_name)

        val birthdateContainer = childView.findViewById<View>(R.id.input_birthdate_container)!!
        val firstName = childView.findViewById<View>(R.id.input_firstname_container)!!
        val lastName = childView.findViewById<View>(R.id.input_lastname_container)!!
        // The birth date container is only switched on here. When the flag is false, it keeps
        // whatever visibility the layout gives it, while the name fields are hidden with GONE.
        if (showBirthDate) {
            birthdateContainer.visibility = View.VISIBLE
        }
        if (!showName) {
            firstName.visibility = View.GONE
            lastName.visibility = View.GONE
        }
        if (animated) fadeInView(childView)
    }

    override fun setAddButtonText(messsage: String, enableFirst: Boolean) {
        messageView!!.text = messsage
        // enableFirst decides whether the add button is shown or removed from layout.
        cancelView!!.visibility = if (enableFirst) View.VISIBLE else View.GONE
    }

    override fun interceptBackPress(): Boolean {
        // The presenter decides whether the back press is consumed, taking the display flag into
        // account.
        return presenter!!.confirmDiscardChanges(displayType)
    }

    override fun restoreViewState(savedInstanceState: Bundle?) {
        // A null bundle or a missing key gives a null list, which the presenter receives as is.
        val children: ArrayList<ChildFormData>? = savedInstanceState?.getParcelableArrayList<ChildFormData>("PARAM_VIEW_MODEL")
        presenter = ObvoDorPresenter(activity as HostActivity?, this, children,
                displayType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws when no arguments were set, so instances should come from
        // Factory.create. A missing key reads as false.
        displayType = requireArguments().getBoolean("PARAM_DISPLAY_TYPE")
        // The host context must implement RegisterCallbacks. Otherwise attaching fails with a
        // message naming the context.
        callbacks = try {
            context as RegisterCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + RegisterFragment::class.java.simpleName + ".CallBacks")
        }

    }

    override fun getPageType(): PageType? {
        return null
    }

    override fun getPlayer(): Player {

        // Throws if restoreViewState has not yet created the presenter.
        return presenter!!
    }

    override fun close() {
        dismiss()
    }

    override fun setRefreshing(refresh: Boolean) {}

    override fun setFullScreen(fullscreen: Boolean) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val saveState: ArrayList<ChildFormData>?
        if (presenter != null) {
            if (presenter!!.children2 != null) {
                // A copy of the presenter's list is written. Nothing is stored when the presenter
                // or its list is null, so a restore then yields null.
                saveState = ArrayList(presenter!!.children2!!)
                outState.putParcelableArrayList("PARAM_VIEW_MODEL", saveState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach has already run at this point, so displayType holds the argument value.
        if (displayType) {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
        }
    }

    /**
     * Example: with two bindings and children with moduleIds 0, 1 and 2, items 0 and 1 are
     * rebound, and 2 is appended without animation. Any id at or past the size is appended at the
     * end, whatever its value.
     */
    override fun showChildren(children: List<ChildFormData>) {
        for (child in children) {
            if (childItems.size > child.moduleId) {
                bindChildItem(childItems[child.moduleId], child)
            } else {
                onChildAdded(child, false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = RegisterPageChildBinding.inflate(inflater, container, false)
        bindViews()
        setupClickListeners()

        // The new layout replaces all old views, so bindings to them are dropped before the
        // presenter refills the list.
        childItems.clear()
        if (displayType) {
            submitButton!!.text = getString(R.string.register_button_save)
            rootContainer!!.setBackgroundResource(R.drawable.bg_register)
        }

        requireActivity().invalidateOptionsMenu()
        return binding?.root
    }

    // Fades in the add-child button together with the new child view
    private fun fadeInView(childView: View) {
        // alphaBy is relative to the alpha at start, so resetting to 0 first makes both fades end
        // at 1.
        cancelView!!.alpha = 0.0f
        cancelView!!.animate().alphaBy(1f).start()
        childView.alpha = 0f
        val expansionAnimation = childView.animate()
                .alphaBy(1f)
        expansionAnimation.start()
    }

    private fun fadeOutAndRemove(c: View) {
        cancelView!!.alpha = 0.0f
        // The add button reappears 200 ms after the child view starts fading out.
        cancelView!!.animate().setStartDelay(200).alphaBy(1f).start()
        val collapseAnimation = c.animate()
                .alphaBy(-1f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        // Skips the removal once the fragment is no longer added to its activity.
                        if (isAdded) {
                            c.alpha = 0.0f
                            getChildContainer()!!.removeView(c)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
        collapseAnimation.start()
    }

    private fun bindChildItem(binding: ChildItemBinding,
                              viewModel: ChildFormData) {
        binding.viewModel = viewModel
        // Applies the bindings immediately, so the view shows the model's data before onChildAdded
        // adjusts visibility.
        binding.executePendingBindings()
    }

    /**
     * The lambdas capture this model and its moduleId. showChildren later rebinds data but not
     * these listeners.
     */
    private fun bindChildListeners(child: ViewGroup,
                                   viewModel: ChildFormData) {
        child.findViewById<View>(R.id.input_firstname_container)!!
                .setOnClickListener { presenter!!.editFirstName(viewModel) }
        child.findViewById<View>(R.id.input_lastname_container)!!
                .setOnClickListener { presenter!!.editLastName(viewModel) }
        // Male passes false and female passes true to setChildSelectedAt.
        child.findViewById<View>(R.id.radio_gender_male)!!
                .setOnClickListener { presenter!!.setChildSelectedAt(viewModel.moduleId, false) }
        child.findViewById<View>(R.id.radio_gender_female)!!
                .setOnClickListener { presenter!!.setChildSelectedAt(viewModel.moduleId, true) }
        // The first module passes true and the second passes false to setChildEnabledAt.
        child.findViewById<View>(R.id.input_module_first)!!
                .setOnClickListener { presenter!!.setChildEnabledAt(viewModel.moduleId, true) }
        child.findViewById<View>(R.id.input_module_second)!!
                .setOnClickListener { presenter!!.setChildEnabledAt(viewModel.moduleId, false) }
        child.findViewById<View>(R.id.input_birthdate_container)!!
                .setOnClickListener { presenter!!.showBirthDatePicker(viewModel.moduleId) }
        child.findViewById<View>(R.id.image_delete)!!
                .setOnClickListener { presenter!!.confirmDeleteChild(viewModel) }
    }

    fun getChildContainer(): ViewGroup? {
        return childContainer
    }

    private fun setupClickListeners() {
        if (submitButton != null) {
            submitButton!!.setOnClickListener { v: View? -> onSubmitAction() }
        }
        if (cancelView != null) {
            cancelView!!.setOnClickListener { view: View? -> onCancelAction() }
        }
    }

    companion object Factory {
        /**
         * Lets Java callers use RegisterFragment.create directly. The flag ends up in displayType
         * when the fragment attaches.
         */
        @JvmStatic
        fun create(isDisplayMode: Boolean): RegisterFragment {
            val args = Bundle()
            args.putBoolean("PARAM_DISPLAY_TYPE", isDisplayMode)
            val fragment = RegisterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
