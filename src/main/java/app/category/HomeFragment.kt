/*
 * Shows a home screen with a header, a two-column category grid and a module dropdown whose choice
 * recolours the container background and tells MainActivity to switch module. onCreateView builds
 * everything in a fixed order: it inflates the binding, caches the host activity and dropdown
 * items, then sets up the grid, dropdown, header and adapter listener. A ProfileChangedEvent also
 * recolours the background, using the container's tag to skip repeats. The fragment is registered
 * on EventBus only between onResume and onPause.
 */
package app.category

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation.MainNavigator
import app.navigation.PageState
import app.navigation.PageType
import app.database.UserProfileDao
import app.main.binding.ItemCounter
import app.model.ProfileChangedEvent
import app.module.ModuleItem
import app.resources2.R
import app.status.StatusInfo
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.IxrizaHomeListBinding
import app.util2.HomeGroupFactory
import app.util2.ModuleType
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.ThreadMode
import org.meldafen.ecdc.data.model.user.UserProfile
import org.meldafen.ecdc.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseMediaFragment(), ItemCounter {
    /**
     * Stays null until restoreViewState runs, so getPlayer and the sync warning see null before
     * then.
     */
    private var presenter: ActivityRepository? = null
    private var adapter: CategoryAdapter? = null
    private var binding: IxrizaHomeListBinding? = null
    /**
     * Assigned in onCreateView before setupModuleDropdown reads it; reading it earlier throws.
     */
    private lateinit var dropdownItems: List<ModuleItem>
    /**
     * The cast in onCreateView throws if the host activity is not a MainActivity.
     */
    private lateinit var mainActivity: MainActivity
    private var userProfile: UserProfile? = null

    override fun getPlayer(): Player? {
        return presenter
    }

    /**
     * Returns a colour resource id, not a count.
     */
    override fun getItemCount3(): Int {
        return R.color.colorAppThemeBlueDark
    }

    override fun getPageType(): PageType {
        return PageType.HOME
    }

    override fun getCurrentIndex(): Int {
        // Picks the colour resource from a boolean config flag, giving transparent or theme blue.
        return if (resources.getBoolean(R.bool.config_home_screen_transparent_toolbar)) {
            R.color.transparent
        } else {
            R.color.colorAppThemeBlue
        }
    }

    private fun setupHeaderClick() {
        binding?.header?.btnMenu?.setOnClickListener { view: View ->
            openDrawer(
                view
            )
        }
    }

    private fun openDrawer(view: View) {
        mainActivity.openDrawer()
    }

    override fun setFullScreen(show: Boolean) {
        // Throws if the view is not created, because of the non-null assertions.
        val emptyView = binding!!.emptyListText
        emptyView.setVisibility(if (show) View.VISIBLE else View.GONE)
        if (show) {
            binding!!.emptyListText
                .setOnClickListener { view: View ->
                    showSyncWarningDialog(view)
                }
        } else {
            // Clears the listener when hidden, so the hidden view no longer posts the warning.
            binding!!.emptyListText.setOnClickListener(null as View.OnClickListener?)
        }
    }

    private fun showSyncWarningDialog(view: View) {
        // Formats both title and message with the app name; if getPlayer or its profile is null,
        // the first-name argument is null.
        EventBus.getDefault().post(
            StatusInfo(
                false, false, this@HomeFragment.getString(
                    R.string.push_message_download_content_title_default,
                    this@HomeFragment.getString(R.string.app_long_name)
                ), this@HomeFragment
                    .getString(
                        R.string.sync_dialog_warning_first_app_start_message,
                        this@HomeFragment.getPlayer()?.userProfile?.firstNameOrDisplayName,
                        this@HomeFragment.getString(R.string.app_long_name)
                    )
            )
        )
    }

    override fun setRefreshing(show: Boolean) {
        val progressView = binding?.progressBar?.progressBar
        // INVISIBLE keeps the progress bar's layout space, unlike GONE.
        progressView?.setVisibility(if (show) View.VISIBLE else View.INVISIBLE)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Tags the container with the current module before registering, so onProfileChangedEvent
        // compares against it.
        binding?.container
            ?.setTag(this@HomeFragment.getPlayer()?.userProfile?.currentModule)
        EventBus.getDefault().register(this)
    }

    private fun setupRecyclerView() {
        binding!!.recyclerView
            .layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = CategoryAdapter(requireContext())
        binding!!.recyclerView.adapter = adapter
    }

    override fun restoreViewState(bundle: Bundle?) {
        // Receives whatever adapter is set when called; before setupRecyclerView that is null.
        presenter = ActivityRepository(requireContext(), this, adapter)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        binding = IxrizaHomeListBinding.inflate(layoutInflater, viewGroup, false)
        userProfile = UserProfileDao.getCurrentProfile(getRealm2())
        mainActivity = requireActivity() as MainActivity
        dropdownItems = HomeGroupFactory.createHomeGroups(requireContext())
        // setupRecyclerView must run before refreshAdapter, which does nothing if adapter is null.
        showBlocksTitle()
        setupRecyclerView()
        setupModuleDropdown()
        setupHeaderClick()
        refreshAdapter()

        return binding!!.root
    }

    /**
     * Linear search that returns the first item with a matching id.
     */
    private fun findItemById(i: Int, list: List<ModuleItem>): ModuleItem {
        var found: ModuleItem? = null
        var index = 0
        while (index < list.size) {
            if (list.get(index).id == i) {
                found = list.get(index)
                break
            }
            index++
        }
        // If no item has id i, it falls back to a blue_group item with BLUE_HOME's id. For
        // example, a profile module id missing from the list shows the blue entry.
        if (found == null) {
            val string = requireContext().getString(R.string.blue_group)
            val blueHomeId = ModuleType.BLUE_HOME.id
            found = ModuleItem(string, blueHomeId)
        }
        return found!!
    }

    private fun setupModuleDropdown() {
        val moduleMenuButton = binding?.header?.moduleMenuButton
        moduleMenuButton?.setVisibility(View.VISIBLE)
        // getProfile()!! throws if the activity has no profile.
        val found = findItemById(
            mainActivity.getProfile()!!.currentModule,
            dropdownItems
        )
        // Runs on every view creation, so mainActivity.switchModule is called even when the user
        // has chosen nothing.
        applyModuleSelection(found)
        moduleMenuButton?.text = found.title
        val popupMenu = PopupMenu(requireContext(), moduleMenuButton)
        val iterator: Iterator<*> = dropdownItems.iterator()
        while (iterator.hasNext()) {
            val moduleItem = iterator.next() as ModuleItem
            // Each module's id becomes the menu item id, which onMenuItemSelected reads back as
            // the module id.
            popupMenu.menu.add(0, moduleItem.id, 0, moduleItem.title).setIcon(null as Drawable?)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            onMenuItemSelected(
                moduleMenuButton,
                item
            )
        }
        moduleMenuButton?.setOnClickListener { view ->
            showPopupMenu(
                popupMenu,
                view
            )
        }
    }

    private fun showPopupMenu(popupMenu: PopupMenu, view: View) {
        popupMenu.show()
    }

    /**
     * Rebuilds a ModuleItem from the clicked title and id; returning true marks the click as
     * handled.
     */
    private fun onMenuItemSelected(moduleMenuButton: Button?, item: MenuItem): Boolean {
        val string = item.title.toString()
        val itemId = item.itemId
        moduleMenuButton?.text = string
        applyModuleSelection(ModuleItem(string, itemId))
        return true
    }

    /**
     * The container tag is not updated here, so a later ProfileChangedEvent for this module still
     * passes the tag check.
     */
    private fun applyModuleSelection(moduleItem: ModuleItem) {
        val moduleId = moduleItem.id
        if (moduleId == ModuleType.BLUE_HOME.id) {
            setBackgroundRes(R.drawable.bg_blue_home)
        } else if (moduleId == ModuleType.GREEN_HOME.id) {
            setBackgroundRes(R.drawable.bg_green_home)
        } else if (moduleId == ModuleType.YELLOW_HOME.id) {
            setBackgroundRes(R.drawable.bg_yellow_home)
        } else if (moduleId == ModuleType.RED_HOME.id) {
            setBackgroundRes(R.drawable.bg_red_home)
        } else if (moduleId == ModuleType.ORANGE_HOME.id) {
            // An unknown id leaves the background unchanged, but the module is still switched
            // below.
            setBackgroundRes(R.drawable.bg_orange_home)
        }
        mainActivity.switchModule(moduleItem.id)
    }


    private fun refreshAdapter() {
        adapter
            ?.setListener(
                object : Function1<Any?, Unit> {
                    // Throws if the adapter passes a null or non-Number slot id.
                    public override fun invoke(objSlotId: Any?) {
                        applyTheme((objSlotId as Number).toInt())
                    }

                    private fun applyTheme(i: Int) {
                        // Opens the THEME_HOME page with the tapped slot id as its selected id.
                        val pageState = PageState(PageType.THEME_HOME, true)
                        pageState.setSelectedId(i)
                        MainNavigator.navigate(pageState)
                    }
                }
            )
    }

    /**
     * Delivery on the main thread lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileChangedEvent(profileChangedEvent: ProfileChangedEvent) {
        // The container's tag holds the module whose background is currently shown
        if (binding!!.container.tag != profileChangedEvent.moduleId) {
            // Stores the new id first, so repeated events for the same module do nothing.
            binding!!.container.tag = profileChangedEvent.moduleId
            val moduleId = profileChangedEvent.moduleId
            if (moduleId == ModuleType.BLUE_HOME.id) {
                setBackgroundRes(R.drawable.bg_blue_home)
            } else if (moduleId == ModuleType.GREEN_HOME.id) {
                setBackgroundRes(R.drawable.bg_green_home)
            } else if (moduleId == ModuleType.YELLOW_HOME.id) {
                setBackgroundRes(R.drawable.bg_yellow_home)
            } else if (moduleId == ModuleType.RED_HOME.id) {
                setBackgroundRes(R.drawable.bg_red_home)
            } else if (moduleId == ModuleType.ORANGE_HOME.id) {
                setBackgroundRes(R.drawable.bg_orange_home)
            }
        }
    }

    private fun setBackgroundRes(i: Int) {
        // Does nothing when the binding or container is null.
        binding?.container?.background = ContextCompat.getDrawable(this.requireContext(), i)
    }

    private fun showBlocksTitle() {
        binding?.header?.ixrizaHeaderTitle?.text = this.getString(R.string.blocks)
    }
}
