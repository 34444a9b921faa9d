/*
 * Lists content pages in a RecyclerView and, from a tapped row, opens either a detail fragment or
 * an info popup. onCreateView gets the current profile from the activity's realm and builds the
 * repository from it. It then reads the "pageId" and PARAM_ITEM_TYPE arguments and runs bindViews,
 * loadActivities, updateTitle, the button setup and the module background, in that order. The list
 * comes from the selected page's theme when one is found, and otherwise from the item type. While
 * this view exists, the fragment tagged "weeklyGlance" has its menu hidden, and onDestroyView
 * shows it again.
 */
package app.ixriza

import app.navigation.PageType
import app.activities.ActivitiesFragment
import app.content.mapping.ContentResourceMapper
import app.resources2.R
import app.ui.base.BaseFragment
import app.ui.week.WeeklyGlanceFragment
import app.database.UserProfileDao
import app.util2.HomeGroupFactory
import app.util2.ModuleType
import app.util2.StringUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.logging.AppLogger
import org.meldafen.ecdc.data.model.content.ContentPage
import org.meldafen.ecdc.data.model.user.UserProfile
import org.meldafen.ecdc.ui.main.MainActivity
import unnamed.InfoPopupDialog

class ActivitySelectionFragment: BaseFragment() {

    private var rootView: ViewGroup? = null
    private var selectedPage: ContentPage? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments
     * at all. A value of 0 falls to the empty-list branch and leaves a blank title.
     */
    private var itemType: Int? = null
    private var activityRepository: ContentPageRepository? = null
    private var allPages: List<*>? = null
    private var recyclerView: RecyclerView? = null
    private var mEmptyView: TextView? = null
    private var adapter: ActivityListAdapter? = null
    private lateinit var mainActivity: MainActivity
    private var userProfile: UserProfile? = null
    private lateinit var infoPopUpDialog: InfoPopupDialog

    companion object{
        const val PARAM_ITEM_TYPE = "PARAM_ITEM_TYPE"
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated without attaching to the container. Every later findViewById
        // searches inside rootView, so this must run first.
        rootView = inflater.inflate(R.layout.ixriza_activity_selection_list, container, false) as ViewGroup
        setWeeklyGlanceVisible(false)
        mainActivity = requireActivity() as MainActivity
        userProfile = UserProfileDao.getCurrentProfile(mainActivity.realm)
        allPages = HomeGroupFactory.createHomeGroups(requireContext())
        // The profile must exist: the !! throws before any view is set up if there is no current
        // profile.
        activityRepository = ContentPageRepository(mainActivity.realm, userProfile!!, mainActivity)
        infoPopUpDialog = InfoPopupDialog(requireContext())
        val pageId  = arguments?.getInt("pageId")
        itemType = arguments?.getInt(PARAM_ITEM_TYPE)
        if(pageId != null){
            selectedPage = activityRepository?.getPageById(pageId)
        }
        // bindViews must come before loadActivities, which dereferences recyclerView and
        // mEmptyView.
        bindViews()
        loadActivities()
        updateTitle()
        setupHomeButton()
        setupMenuButton()
        applyModuleBackground(userProfile!!.currentModule)
        return rootView
    }

    // Page types 21, 22 and 20 are the creative, movement and sensory activities
    private fun buildTitleSuffix(integer: Int?): String {
       // Any other type, including null, adds no suffix. For example, type 22 appends " > "
       // followed by the movement title string.
       return when (integer) {
            21 -> " > ${getString(R.string.creative_title)}"
            22 -> " > ${getString(R.string.movement_title)}"
            20 -> " > ${getString(R.string.sensory_title)}"
            else -> ""
        }
    }

    private fun setWeeklyGlanceVisible(visible: Boolean) {
        // If no fragment carries that tag, nothing is changed.
        val fragment = requireActivity().supportFragmentManager
            .findFragmentByTag("weeklyGlance") as WeeklyGlanceFragment?

        fragment?.setMenuVisibility(visible)
    }

    private fun loadActivities() {
        try {
            val list: List<*>
            val page = selectedPage
            if (page != null) {

                AppLogger.logger.forTag("activity").e(
                    "selectedDayPage::pageId::${page.id}::${page.title}" +
                            "::day::${page.dayNumber}" +
                            "::type::${page.type}" +
                            "::children::${page.childPageIdsAsList}"
                )

                // Pages are selected by the chosen page's day number, type and theme id together.
                list = activityRepository!!.loadThemePages(page.dayNumber, page.type, page.theme.id)

            } else {
                // Item type 2000 lists the activity selection, 1000 the bookmarks
                when (itemType) {

                    2000 -> {
                        list = activityRepository!!.loadPagesWithChildren()
                    }

                    1000 -> {
                        // A null result becomes an empty list, so it shows the empty-state text
                        // instead of a list.
                        list = activityRepository!!.loadCurrentModulePages() ?: emptyList<Any>()
                    }

                    else -> {
                        list = emptyList<Any>()
                    }
                }
            }

            when {
                // A fresh adapter is created on each call. Listeners are attached only after it is
                // stored, because setupAdapterListeners reads the adapter field.
                list.isNotEmpty() -> {
                    adapter = ActivityListAdapter(requireContext(), list)
                    recyclerView!!.adapter = adapter
                    setupAdapterListeners()
                }
                else -> {
                    mEmptyView?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any exception from loading or binding is only logged with its message. The views
            // keep the visibility set in the layout.
            AppLogger.logger.forTag("activity").e("error::${e.message}")
        }
    }

    private fun setupHomeButton() {

        // Both lookups use !!, so the layout must contain these ids or the call throws.
        val navContainer = rootView?.findViewById<LinearLayout>(R.id.ixriza_nav_container)!!
        val homeButton = rootView?.findViewById<Button>(R.id.btn_home)!!

        navContainer.visibility = View.VISIBLE

        homeButton.setOnClickListener {

            val activity = requireActivity() as MainActivity

            activity.refreshNavigation()
        }
    }

    override fun onDestroyView() {
        // Restores the weekly glance menu before the base class tears the view down.
        setWeeklyGlanceVisible(true)
        super.onDestroyView()
    }

    private fun bindViews() {
        rootView?.findViewById<RelativeLayout>(R.id.btnNext)
            ?.apply { visibility = View.GONE }
        rootView?.findViewById<RelativeLayout>(R.id.btnPrevious)
            ?.apply { visibility = View.GONE  }
        recyclerView = rootView?.findViewById(R.id.activity_selection_recycler_view)
        mEmptyView = rootView?.findViewById(R.id.empty_list_tv)
    }

    private fun applyModuleBackground(moduleId: Int) {
        // A module id that matches none of the five keeps the layout's background, but
        // switchModule is still called with it.
        when(moduleId){
            ModuleType.BLUE_HOME.id -> setBackground(R.drawable.bg_blue_home)
            ModuleType.GREEN_HOME.id -> setBackground(R.drawable.bg_green_home)
            ModuleType.YELLOW_HOME.id -> setBackground(R.drawable.bg_yellow_home)
            ModuleType.RED_HOME.id -> setBackground(R.drawable.bg_red_home)
            ModuleType.ORANGE_HOME.id -> setBackground(R.drawable.bg_orange_home)
        }
        mainActivity.switchModule(moduleId)
    }

    private fun showActivityFragment(page: ContentPage) {
        val fragment = ActivitiesFragment(page)
        // The header is the activity string, then " > ", the theme title with parentheses removed,
        // a space and the type suffix, all in upper case.
        val s = ("${getString(R.string.activity)} > " +
                "${StringUtils.removeParentheses(page.theme.title)} ${buildTitleSuffix(page.type)}").uppercase()

        val args = Bundle().apply{
            putString("header", s)
        }

        fragment.arguments = args

        // add rather than replace keeps this list under the new fragment. The back-stack entry
        // lets Back remove the new fragment and reveal the list again.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.ixriza_activity_container,
                fragment,
                "ixriza_activities"
            )
            .addToBackStack(null)
            .commit()
    }

    private fun setupAdapterListeners() {

        // Taps that deliver a null page are ignored.
        adapter?.setPageListener { page ->
            page?.let { showActivityFragment(page) }
        }

        // Every action tap reloads all child pages. It picks the first one whose id is in the
        // tapped page's child id list and whose type equals actionType. With no match, the popup
        // shows the no-content strings.
        adapter?.setActionListener { actionType, page ->
            val childContentPages = activityRepository?.loadChildPages() as List<ContentPage>?
            val selectedChildPage = childContentPages?.find { childContentPage ->
                page?.childPageIdsAsList!!.contains(childContentPage.id) &&
                        childContentPage.type == actionType
            }
            populateInfoPopUp(selectedChildPage)
        }
    }

    private fun setBackground(drawableId: Int) {
        // The same container id is used as the target of the fragment transaction in
        // showActivityFragment. The !! throws if it is missing.
        rootView?.findViewById<RelativeLayout>(R.id.ixriza_activity_container)!!.background =
            ContextCompat.getDrawable(requireContext(), drawableId)
    }

    private fun setupMenuButton() {
        // If the layout has no btn_menu, no listener is attached.
        rootView?.findViewById<Button>(R.id.btn_menu)?.apply{
            setOnClickListener {
                mainActivity.openDrawer()
            }
        }
    }

    private fun updateTitle() {
        var title = ""

        // A selected page takes precedence over the item type. Its title is "activity selection",
        // then an optional " > unitName", then the type suffix, all uppercased. Item types other
        // than 2000 and 1000 leave the title empty.
        when {
            selectedPage != null -> {
                title = ("${getString(R.string.activity_selection)} " +
                        (arguments?.getString("unitName")?.let { " > $it" } ?: "") +
                        buildTitleSuffix(selectedPage?.type)).uppercase()
            }

            itemType == 2000 -> {
                title = getString(R.string.activity_selection).uppercase()
            }

            itemType == 1000 -> {
                title = getString(R.string.main_title_bookmarks).uppercase()
            }
        }
        rootView?.findViewById<TextView>(R.id.ixrizaHeaderTitle)
            ?.apply { text = title }
    }

    override fun getPageType() = PageType.ACTIVITY_SELECTION

    private fun populateInfoPopUp(activityPage: ContentPage?) {
        // The dialog is created once and reused. When a page is found, its title and HTML text are
        // required non-null by the !! operators, and the icon comes from its type. In the
        // no-content branch showIcon is not called, so the dialog's icon state is left as it was.
        activityPage?.let {
            val icon = ContentResourceMapper.getFundamentalsIcon(activityPage.type)
            infoPopUpDialog.setTitle(activityPage.title!!)
            infoPopUpDialog.setHtmlContent(activityPage.text!!)
            infoPopUpDialog.showIcon(icon)

        }?: run {
            infoPopUpDialog.setTitle(requireContext().getString(R.string.no_content_title))
            infoPopUpDialog.setHtmlContent(requireContext().getString(R.string.no_content_message))
        }
        infoPopUpDialog.show()
    }
}
