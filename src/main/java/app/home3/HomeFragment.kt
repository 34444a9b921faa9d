/*
 * Shows a list of themes in a RecyclerView backed by ThemeListAdapter, with a header whose
 * background follows the current module. onCreateView inflates one of two layouts depending on
 * isIxriZaModule, copies its views into shared fields through bindViews, then builds the list.
 * Only the isIxriZaModule layout gets the module dropdown, title and drawer button. Taps on list
 * entries go to UnitsPresenter, which restoreViewState creates, or straight to navigation and
 * fragment transactions. While resumed, the fragment listens on the default EventBus for profile
 * changes and recolours the header, using the header view's tag to remember which module it last
 * drew.
 */
package app.home3

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.database.UserProfileDao
import app.home4.ThemeItem
import app.home4.ThemeListItem
import app.main.binding.ItemCounter
import app.model.ProfileChangedEvent
import app.module.ModuleItem
import app.navigation.MainNavigator
import app.navigation.PageState
import app.navigation.PageType
import app.resources2.R
import app.status.StatusInfo
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.ContentListBinding
import app.ui.binding.HomeContentListBinding
import app.ui.week.WeeklyGlanceFragment
import app.util2.HomeGroupFactory
import app.util2.ModuleType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.meldafen.ecdc.data.model.user.UserProfile
import org.meldafen.ecdc.ui.main.MainActivity

/**
 * Only one of homeBinding and ixriZaBinding is set for an instance, chosen by isIxriZaModule,
 * and all views are read from that one.
 */
class HomeFragment : BaseMediaFragment(), UnitsView, ThemeListAdapter.OnThemeItemClickListener,
    ItemCounter {

    /**
     * Set in onCreateView before setupDropdown runs, because selectModule and the drawer button
     * both call into it.
     */
    private lateinit var mainActivity: MainActivity
    /**
     * Built once per view in onCreateView; each entry's id is reused as its popup menu item id,
     * which onDropdownItemSelected reads back.
     */
    private lateinit var dropdownItems: List<ModuleItem>
    private var adapter: ThemeListAdapter? = null
    /**
     * Read in onCreateView; setupDropdown needs it non-null to pick the initial module.
     */
    private var userProfile: UserProfile? = null
    /**
     * Created in restoreViewState; getPlayer and onSubItemClick throw until it exists.
     */
    private var presenter: UnitsPresenter? = null
    /**
     * Only assigned for the isIxriZaModule layout and stays null otherwise.
     */
    private var contentLayout: RelativeLayout? = null

    private var homeBinding: HomeContentListBinding? = null
    private var ixriZaBinding: ContentListBinding? = null

    /**
     * These fields are filled by bindViews from whichever binding is active, so the rest of the
     * class need not know which layout was inflated.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Its tag holds the module id the header was last drawn for; onResume sets it and
     * onProfileChangedEvent compares against it.
     */
    private var headerView: View? = null
    private var progressBar: ProgressBar? = null
    private var warningView: TextView? = null


    override fun getItemCount3(): Int {
        return R.color.colorAppThemeBlueDark
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is not used; this method returns its own binding root.
        super.onCreateView(inflater, container, savedInstanceState)


        val binding = inflateBinding(inflater, container);

        rootContainer = binding.root as ViewGroup

        // Must follow inflateBinding, which sets the binding fields bindViews reads;
        // setupRecyclerView then relies on recyclerView being filled here.
        bindViews()

        userProfile = UserProfileDao.getCurrentProfile(realm2)
        mainActivity = (requireActivity() as MainActivity)
        // The dropdown items must exist before setupDropdown in the block below.
        dropdownItems = HomeGroupFactory.createHomeGroups(requireContext())

        setupRecyclerView()




        // Only this layout has the module menu button, header title and drawer button, so the home
        // layout skips all three.
        if (isIxriZaModule) {
            setupDropdown()
            setTitle()

            bindNavigationListener()
        }



        return binding.root

    }

    /**
     * Inflates without attaching to container, since the fragment manager attaches the returned
     * view. It stores the binding in the matching typed field so later code can reach
     * layout-specific views.
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding : ViewBinding;
        if (isIxriZaModule) {
            binding = ContentListBinding.inflate(inflater, container, false)
            ixriZaBinding = binding as ContentListBinding;


        } else {
            binding = HomeContentListBinding.inflate(inflater, container, false)
            homeBinding = binding as HomeContentListBinding;
        }
        return binding
    }

    private fun setupDropdown() {
        // Throws if the header or its button is missing, so this is only called for the
        // isIxriZaModule layout.
        val dropdownButton = ixriZaBinding?.includeHeader?.moduleMenuButton!!

        dropdownButton.visibility = View.VISIBLE


        // Example: if the profile's currentModule matches no entry in dropdownItems,
        // findDropdownItem returns a blue-group item. The header then turns blue and switchModule
        // receives the blue id.
        val initialSelection = findDropdownItem(userProfile!!.currentModule, dropdownItems)

        // Sets the background and tells MainActivity to switch module on first display as well,
        // not only when the user picks an item.
        selectModule(initialSelection)

        dropdownButton.text = initialSelection.name

        val popupMenu = PopupMenu(requireContext(), dropdownButton)
        // Each item's id is the module id, so the id seen in the click listener maps straight back
        // to a module.
        dropdownItems.forEach { moduleItem ->
            popupMenu.menu.add(Menu.NONE, moduleItem.id, 0, moduleItem.name).apply {
                this.icon = null
            }
        }



        popupMenu.setOnMenuItemClickListener {
            onDropdownItemSelected(
                dropdownButton,
                this,
                it
            )
        }

        dropdownButton.setOnClickListener {
            onDropdownClicked(popupMenu, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the module shown on resume, so onProfileChangedEvent skips redrawing when an
        // event carries the same module.
        headerView!!.setTag(player.userProfile.currentModule);


        // Registering here and unregistering in onPause keeps the subscription active only while
        // resumed. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)


    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }


    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)

        layoutManager.reverseLayout = false


        recyclerView!!.setLayoutManager(layoutManager)
        // restoreViewState passes this adapter to UnitsPresenter, so if that call comes first the
        // presenter receives null.
        adapter = ThemeListAdapter(requireContext(), this)
        recyclerView!!.setAdapter(adapter)
    }

    override fun onSubItemClick(unitId: Int, dayId: Int) {
        presenter!!.onItemClicked(unitId, dayId)
    }

    /**
     * Copies the arguments into a CONTENT_OVERVIEW page state. Example: offset 2, priority 1 and
     * pair (5, 7) give level 2, index 1, offset 5 and priority 7.
     */
    override fun onDisplayPeriodSelected(offset: Int, priority: Int, displayPeriod: Pair<Int, Int>) {
        val pageState = PageState(PageType.CONTENT_OVERVIEW, true)
        pageState.level = offset
        pageState.index = priority
        pageState.offset = displayPeriod.first as Int
        pageState.priority = displayPeriod.second as Int
        MainNavigator.navigate(pageState)
    }

    /**
     * Ignores restoredState and creates a fresh presenter on each call. The item id is null only
     * when arguments is null; when arguments exist but lack the key, getInt yields 0.
     */
    override fun restoreViewState(restoredState: Bundle?) {
        presenter = UnitsPresenter(
            requireContext(),
            this,
            adapter,
            arguments?.getInt("PARAM_ITEM_ID")
        )
    }

    /**
     * Throws if called before restoreViewState has created the presenter.
     */
    override fun getPlayer(): Player {
        return presenter!!
    }

    override fun setRefreshing(refreshing: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
        progressBar!!.visibility = if (refreshing) View.VISIBLE else View.INVISIBLE
    }

    /**
     * While the warning shows, tapping it posts a StatusInfo with the download title and
     * first-start message to the default EventBus. When hidden, the listener is cleared so taps do
     * nothing.
     */
    override fun setFullScreen(warning: Boolean) {
        warningView!!.visibility = if (warning) View.VISIBLE else View.GONE
        if (warning)
            warningView!!.setOnClickListener {
                EventBus.getDefault().post(
                    StatusInfo(
                        false, false, getString(
                            R.string.push_message_download_content_title_default,
                            getString(R.string.app_long_name)
                        ), getString(
                            R.string.sync_dialog_warning_first_app_start_message,
                            player.userProfile.firstNameOrDisplayName, getString(
                                R.string.app_long_name
                            )
                        )
                    )
                )
            }
        else
            warningView!!.setOnClickListener(null)
    }

    /**
     * Every access uses ?., so nothing happens for the home layout, where ixriZaBinding is null,
     * or before onCreateView has set the binding.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            val dropdownButton = ixriZaBinding?.includeHeader?.moduleMenuButton
            dropdownButton?.visibility = View.VISIBLE
            val title = ixriZaBinding?.includeHeader?.headerTitle
            title?.visibility = View.VISIBLE

        } else {
            val dropdownButton = ixriZaBinding?.includeHeader?.moduleMenuButton
            dropdownButton?.visibility = View.GONE
            val title = ixriZaBinding?.includeHeader?.headerTitle
            title?.visibility = View.GONE
        }
    }

    /**
     * The home layout has no header module menu, so contentLayout stays null there.
     */
    private fun bindViews() {
        if (isIxriZaModule) {
            headerView = ixriZaBinding?.container
            recyclerView = ixriZaBinding?.recyclerView
            progressBar = ixriZaBinding?.includeBottomProgress?.progressBar
            contentLayout = ixriZaBinding?.includeHeader?.menuModule
            warningView = ixriZaBinding?.contentPlaceHolder

        } else {
            headerView = homeBinding?.container
            recyclerView = homeBinding?.recyclerView
            progressBar = homeBinding?.includeBottomProgress?.progressBar
            warningView = homeBinding?.contentPlaceHolder
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileChangedEvent(event: ProfileChangedEvent) {

        // Only the isIxriZaModule layout recolours on profile changes. A module id outside the
        // five listed still updates the tag but leaves the background unchanged.
        if (isIxriZaModule) {
            if (headerView!!.tag != event.moduleId) {
                headerView!!.tag = event.moduleId
                if (event.moduleId == ModuleType.BLUE_HOME.id) {
                    setBackgroundRes(R.drawable.bg_blue_home)
                } else if (event.moduleId == ModuleType.GREEN_HOME.id) {
                    setBackgroundRes(R.drawable.bg_green_home)
                } else if (event.moduleId == ModuleType.YELLOW_HOME.id) {
                    setBackgroundRes(R.drawable.bg_yellow_home)
                } else if (event.moduleId == ModuleType.RED_HOME.id) {
                    setBackgroundRes(R.drawable.bg_red_home)
                } else if (event.moduleId == ModuleType.ORANGE_HOME.id) {
                    setBackgroundRes(R.drawable.bg_orange_home)
                }
            }
        }

    }


    /**
     * Unlike onProfileChangedEvent, this leaves headerView's tag unchanged. It calls switchModule
     * even for an id that matches none of the colours.
     */
    private fun selectModule(item: ModuleItem) {

        if (item.id == ModuleType.BLUE_HOME.id) {
            setBackgroundRes(R.drawable.bg_blue_home)
        } else if (item.id == ModuleType.GREEN_HOME.id) {
            setBackgroundRes(R.drawable.bg_green_home)
        } else if (item.id == ModuleType.YELLOW_HOME.id) {
            setBackgroundRes(R.drawable.bg_yellow_home)
        } else if (item.id == ModuleType.RED_HOME.id) {
            setBackgroundRes(R.drawable.bg_red_home)
        } else if (item.id == ModuleType.ORANGE_HOME.id) {
            setBackgroundRes(R.drawable.bg_orange_home)
        }
        mainActivity.switchModule(item.id)
    }

    override fun getCurrentIndex(): Int {
        // Picks the colour resource from config: transparent when
        // config_home_screen_transparent_toolbar is true, otherwise the blue theme colour.
        return if (resources.getBoolean(R.bool.config_home_screen_transparent_toolbar)) {
            R.color.transparent
        } else {
            R.color.colorAppThemeBlue
        }
    }

    /**
     * find returns the first entry with the id, so duplicate ids resolve to the earlier one.
     */
    private fun findDropdownItem(moduleId: Int, dropdownItems: List<ModuleItem>): ModuleItem {

        // Falls back to the blue group when the module is not in the list
        var item = dropdownItems.find { it.id == moduleId }
        if (item == null) item =
            ModuleItem(requireContext().getString(R.string.blue_group), ModuleType.BLUE_HOME.id)
        return item

    }

    private fun setBackgroundRes(resId: Int) {
        // Replaces the header's whole background; headerView must already be bound.
        headerView!!.background = ContextCompat.getDrawable(requireContext(), resId)
    }


    override fun getPageType(): PageType {
        return if (isIxriZaModule) PageType.BIRD_SEED_HOME else PageType.HOME
    }


    private fun bindNavigationListener() {
        // Does nothing for the home layout, since ixriZaBinding is null there.
        ixriZaBinding?.includeHeader?.menuButton?.setOnClickListener {
            mainActivity.openDrawer()
        }
    }


    override fun onThemeClick(theme: ThemeListItem) {
        // A theme that is not a ThemeItem throws here.
        theme as ThemeItem
        // The weekly view gets the theme id as unitId. It is added on top of the theme list
        // container rather than replacing it, and addToBackStack lets Back remove it.
        val newFragment: Fragment = WeeklyGlanceFragment()
        val args = Bundle()
        args.putInt("unitId", theme.id)
        newFragment.arguments = args
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_home_theme_list_container, newFragment, "weeklyGlance")
            .addToBackStack(null)
            .commit()
    }

    private fun setTitle() {
        ixriZaBinding?.includeHeader?.headerTitle?.text =
            getString(R.string.blocks_units)
    }

    private fun onDropdownClicked(popupMenu: PopupMenu, it: View) {
        popupMenu.show()
    }

    /**
     * Rebuilds a ModuleItem from the tapped menu item's title and id, so the id set in
     * setupDropdown decides the module. The button label changes before selectModule switches
     * module.
     */
    private fun onDropdownItemSelected(
        dropdownButton: Button,
        homeFragment: HomeFragment,
        menuItem: MenuItem
    ): Boolean {

        val newText = menuItem.title.toString()
        val itemId = menuItem.itemId

        dropdownButton.text = newText
        homeFragment.selectModule(ModuleItem(newText, itemId))
        return true

    }


}
