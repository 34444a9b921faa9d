/*
 * Shows the home screen: it inflates HomeFragmentBinding, wires three buttons to MainNavigator and
 * supplies toolbar settings read from boolean resources. Clicking the content, resources or
 * messages button navigates with a PageState of CONTENT_PAGE_MULTI, RESOURCES or MESSAGES.
 * onCreateView sets things up in a fixed order: the binding is inflated first, then bindViews
 * copies its views into fields, and then setClickListeners attaches handlers to those fields. The
 * messages button is wired separately from the root container.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.main.binding.ItemCounter
import app.navigation.MainNavigator
import app.navigation.PageState
import app.navigation.PageType
import app.resources2.R
import app.ui.base.BaseFragment
import app.ui.binding.HomeFragmentBinding

internal class HomeFragment() : BaseFragment(), ItemCounter {
    private var binding: HomeFragmentBinding? = null

    private var headerLayout: RelativeLayout? = null
    private var contentPageButton: RelativeLayout? = null
    private var resourcesButton: RelativeLayout? = null
    private var messagesButton: RelativeLayout? = null
    private var logoImage: ImageView? = null
    private var badgeImage: ImageView? = null

    override val pageType: PageType = PageType.HOME

    /**
     * Returns a color resource id rather than a color: transparent when
     * config_home_screen_transparent_toolbar is true, otherwise colorPrimary.
     */
    override fun getCurrentIndex(): Int =
        if (resources.getBoolean(R.bool.config_home_screen_transparent_toolbar)) {
            R.color.transparent
        } else {
            R.color.colorPrimary
        }

    /**
     * A fixed color resource id that does not depend on any config flag.
     */
    override val itemCount3: Int = R.color.colorPrimaryDark

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true)

        this.binding = HomeFragmentBinding.inflate(inflater, container, false)

        // The messages button is looked up from the root container; the other views come from the binding
        this.messagesButton = rootContainer.findViewById<View>(R.id.button_messages) as RelativeLayout
        // Wired here directly, so setClickListeners attaches nothing to this button.
        this.messagesButton?.setOnClickListener { view -> onMessagesClick(view) }

        // Has to run before setClickListeners, which only attaches to fields that bindViews has
        // filled.
        bindViews()
        setClickListeners()
        return binding?.root
    }

    private fun onContentPageClick(view: View?) = openContentPages()
    private fun onResourcesClick(view: View?) = openResources()
    private fun onMessagesClick(view: View?) = openMessages()

    private fun openContentPages() {
        val pageState = PageState(PageType.CONTENT_PAGE_MULTI)
        MainNavigator.navigate(pageState)
    }
    private fun openResources() {
        val pageState = PageState(PageType.RESOURCES)
        MainNavigator.navigate(pageState)
    }
    private fun openMessages() {
        val pageState = PageState(PageType.MESSAGES)
        MainNavigator.navigate(pageState)
    }

    private fun bindViews() {
        // The binding field is read once into a local, so every assignment below uses the same
        // binding.
        val binding = binding
        headerLayout = binding?.buttonInstructions
        resourcesButton = binding?.buttonResourceLink
        logoImage = binding?.testAnimationCaterpillar
        badgeImage = binding?.testAnimationFlower
        contentPageButton = binding?.buttonActivities
    }

    private fun setClickListeners() {
        // With null fields these safe calls attach nothing and raise no error, so the button just
        // stays inactive.
        contentPageButton?.setOnClickListener { onContentPageClick(it) }
        resourcesButton?.setOnClickListener { onResourcesClick(it) }
    }

    override fun getSubtitle(): String? {
        val showTitle = resources.getBoolean(R.bool.config_show_app_title_on_home_screen_toolbar)

        // The subtitle is shown only when config_show_app_title_on_home_screen_toolbar is true;
        // otherwise null is returned.
        return if (showTitle) {
            getString(R.string.app_long_name)
        } else {
            null
        }
    }

}
