/*
 * Shows a table of contents for the content pages of one item type, read from the fragment
 * arguments. The list is either expandable text (TocAdapter) when the type is listed in
 * resource_tocs_expandable_page_types, or a two-column grid (ResourcesTocAdapter) otherwise.
 * onCreateView picks the theme, inflates one of two layouts and creates the adapter. onStart
 * attaches listeners and runs the Realm query; each result set passes through updateContent into
 * the adapter. onStop detaches those listeners again. Tapping an entry posts a PageState to
 * MainNavigator.
 */
package resources2

import analytics2.TrackingHelper
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import androidx.core.content.ContextCompat
import app.content.mapping.ContentResourceMapper
import app.database.ContentPageQueries
import app.database.UserProfileDao
import app.ui.binding.IxrizaContentHeaderBinding
import app.ui.binding.IxrizaResourcesTocBinding
import app.ui.binding.ResourcesTocBinding
import app.showcase.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.ArrayList
import java.util.Locale
import app.listener.StatusListener
import app.model.IntHolder
import app.module.ModuleItem
import app.navigation.MainNavigator
import app.navigation.PageState
import app.navigation.PageType
import org.greenrobot.eventbus.ThreadMode
import org.meldafen.ecdc.data.model.content.ContentPage
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType
import org.meldafen.ecdc.data.model.user.UserProfile
import org.meldafen.ecdc.ui.main.MainActivity
import app.resources2.ArrayRes
import app.resources2.BooleanResources
import app.resources2.ColorIds
import app.resources2.DimenRes
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.StringResources2
import app.main.binding.ItemCounter
import app.showcase2.ShowcaseBuilder
import content.Page
import content.Settings
import app.status.SyncFinishedEvent
import toc.TocAdapter
import app.util2.CollectionUtils
import app.util2.DimensionUtils
import app.util2.HomeGroupFactory
import app.util2.ModuleType
import app.util2.StringUtils
import androidx.viewbinding.ViewBinding

class ResourcesTocFragment : BaseFragment(), ResourcesTocAdapter.OnTocItemClickListener, StatusListener,
    ItemCounter {
    /**
     * Created in setupPadding from displayMode, so it is null until onCreateView has run;
     * updateContent and the submit methods dereference it with !!.
     */
    private var adapter: ResourcesTocContract? = null

    /**
     * Read from PARAM_ITEM_TYPE and left at 0 when there are no arguments; it selects the theme,
     * the query, the header text and the navigation display type.
     */
    private var itemType = 0

    /**
     * The live query currently feeding the adapter; loadResults strips its listeners before
     * replacing it.
     */
    private var results: RealmResults<ContentPage>? = null

    private var userProfile: UserProfile? = null

    private var mainActivity: MainActivity? = null

    /**
     * Assigned only in onStart when is_current_module_bird_seed is true, and setupModuleMenu reads
     * it, so the menu can only be set up after that assignment.
     */
    private lateinit var dropdownItems: List<ModuleItem>

    /**
     * 0 means grid; it becomes MODE_TEXT only in onCreateView, when itemType is in the expandable
     * types array.
     */
    var displayMode = 0
        private set

    /**
     * Created by onMessages and dismissed by onStatusChanged.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Reacts to edits of the current profile by requerying with that profile's language and
     * module.
     */
    private val profileListener = RealmChangeListener<UserProfile> { profile -> this.setUserProfile(profile) }

    private var fragmentBinding: ResourcesTocBinding? = null
    private var ixrizaBinding: IxrizaResourcesTocBinding? = null

    /**
     * These three views come from whichever binding bindLayout inflated, so the rest of the class
     * does not need to know which layout is in use.
     */
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var backgroundLayout: LinearLayout? = null

    private var toolbarBinding: IxrizaContentHeaderBinding? = null

    /**
     * The profile has to be loaded before loadResults, because the sorted query reads its
     * currentLanguage and currentModule; the !! throws if there is no current profile.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        userProfile = UserProfileDao.getCurrentProfile(realm2)
        userProfile!!.addChangeListener(profileListener)
        this.loadResults()

        // setupModuleMenu dereferences ixrizaBinding, so this branch needs the ixriza layout to
        // have been inflated.
        if (requireActivity().resources.getBoolean(BooleanResources.is_current_module_bird_seed)) {
            dropdownItems = HomeGroupFactory.createHomeGroups(requireContext())
            setupModuleMenu()
        }
    }

    /**
     * Runs once per inflated view and adds getBottomPadding to the padding the layout already has,
     * for example 16 + 48 = 64 px. It then creates the adapter that matches displayMode.
     */
    fun setupPadding() {
        if (getBottomPadding() != 0) {
            recyclerView!!.setPadding(
                recyclerView!!.paddingLeft,
                recyclerView!!.paddingTop,
                recyclerView!!.paddingRight,
                recyclerView!!.paddingBottom + getBottomPadding()
            )
        }
        adapter = if (displayMode == MODE_TEXT)
            this.createListAdapter()
        else
            this.createGridAdapter()
    }

    /**
     * Mirrors onStart. Removing the results listeners stops updateContent from running while the
     * fragment is stopped; results must already have been loaded by onStart.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

        results!!.removeAllChangeListeners()
        if (profileListener != null) userProfile!!.removeChangeListener(profileListener)
    }

    override fun onStatusChanged() {
        if (loadingDialog != null) loadingDialog!!.dismiss()
    }

    /**
     * Builds the tips showcase from the current profile's first or display name and the
     * content-type label for itemType. The help action calls it with no arguments.
     */
    override fun onMessages(vararg replacementStrings: String) {
        loadingDialog = ShowcaseBuilder.buildShowcase(
            this, UserProfileDao.getCurrentProfile(
                realm2
            ).firstNameOrDisplayName, getString(ContentResourceMapper.getContentTypeString(itemType))
        )
        loadingDialog!!.show()
    }

    override fun getPageId(): Int = itemType

    /**
     * Dismisses any open tips dialog first, then opens the chosen page as a single content page.
     * The priority becomes the span, and type 1000 always opens as WEB whatever displayType was
     * passed in.
     */
    override fun onTocItemClick(
        id: Int, priority: Int, view: View?,
        type: Int, displayType: ContentPageDisplayType
    ) {
        onStatusChanged()

        val state = PageState(PageType.CONTENT_PAGE_SINGLE, true, itemType, id, type)
        state.span = priority
        if (itemType == 1000)
            state.displayType = ContentPageDisplayType.WEB
        else
            state.displayType = displayType
        MainNavigator.post(state)
    }

    /**
     * Tracking runs only in text mode and uses the profile's current language, so it needs onStart
     * to have loaded the profile.
     */
    override fun markNotVisible() {
        super.markNotVisible()
        if (displayMode == MODE_TEXT) {
            TrackingHelper.trackHidden(
                context,
                itemType,
                userProfile!!.getCurrentLanguage()
            )
        }
    }

    override fun markVisible() {
        super.markVisible()
        if (displayMode == MODE_TEXT) {
            TrackingHelper.trackVisible(
                context,
                itemType,
                userProfile!!.getCurrentLanguage()
            )
        }
    }

    /**
     * Despite its name, this returns the accent colour that ContentResourceMapper gives for
     * itemType.
     */
    override fun getItemCount3(): Int = ContentResourceMapper.getAccentColor(itemType)

    /**
     * Resolves the header string resource that ContentResourceMapper maps to itemType.
     */
    override fun getSubtitle(): String {
        val resId = ContentResourceMapper.getHeaderString(itemType)
        return getString(resId)
    }

    /**
     * Starts with an empty list in a vertical linear layout; pages arrive later through setItems.
     */
    fun createListAdapter(): TocAdapter {
        val adapter = TocAdapter(context, ArrayList<Settings>())
        recyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView!!.adapter = adapter
        return adapter
    }

    /**
     * The card background comes from itemType unless the config flag forces transparent. The
     * adapter's third argument is true only for an opaque background. The center-crop flag is
     * passed as false when there is no context.
     */
    fun createGridAdapter(): ResourcesTocAdapter {
        var backgroundId = ContentResourceMapper.getCardTextBackground(itemType)
        if (resources.getBoolean(BooleanResources.config_resource_toc_show_no_item_background)) {
            backgroundId = ColorIds.transparent
        }
        val isTransparent = backgroundId == ColorIds.transparent

        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.layoutManager = layoutManager

        val adapter = ResourcesTocAdapter(this, backgroundId, !isTransparent,
            context != null && requireContext().resources.getBoolean(BooleanResources.config_resources_list_center_crop_images))

        recyclerView!!.adapter = adapter
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // itemType and displayMode are set before inflation, because the theme and the adapter
        // choice both depend on them.
        super.onCreateView(inflater, container, savedInstanceState)
        this.mainActivity = requireActivity() as MainActivity

        val args = arguments
        if (args != null) {
            itemType = args.getInt(PARAM_ITEM_TYPE)
        }
        // Types not in this array keep whatever displayMode already holds, which is 0 on a new
        // instance.
        if (CollectionUtils.toIntegerList(resources.getIntArray(ArrayRes.resource_tocs_expandable_page_types)).contains(itemType)) {
            displayMode = MODE_TEXT
        }

        // Needed for onOptionsItemSelected to receive the help-tips action.
        setHasOptionsMenu(true)

        // The cloned inflater carries the type's theme, so theme attributes in the inflated layout
        // resolve against that theme rather than the activity's.
        val inflater1 = inflater.cloneInContext(
            ContextThemeWrapper(
                activity,
                ContentResourceMapper.getThemeForType(itemType)
            )
        )

        // Must run first: rootContainer and the three setup calls read the bindings and recyclerView it
        // assigns.
        val binding = bindLayout(inflater1!!, container)

        // rootContainer is the view setHeaderTitle searches for the ixriza title.
        rootContainer = binding?.root as ViewGroup
        setHeaderTitle()
        setupPadding()
        setupNavigationButton()

        return binding!!.root
    }

    /**
     * ixriZaModule selects the layout. Only the matching binding field is assigned; the other
     * stays null.
     */
    fun bindLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val bind: ViewBinding?
        if (ixriZaModule) {
            ixrizaBinding = IxrizaResourcesTocBinding.inflate(inflater, container, false)
            toolbarBinding = IxrizaContentHeaderBinding.inflate(inflater, container, false)
            bind = ixrizaBinding

            recyclerView = ixrizaBinding?.recyclerView
            emptyView = ixrizaBinding?.emptyListTv
            backgroundLayout = ixrizaBinding?.container
        } else {
            fragmentBinding = ResourcesTocBinding.inflate(inflater, container, false)
            bind = fragmentBinding

            recyclerView = fragmentBinding?.recyclerView
            emptyView = fragmentBinding?.emptyListTv
            backgroundLayout = fragmentBinding?.container
        }
        return bind
    }

    /**
     * In the ixriza layout the title is upper-cased with Locale.ROOT, so the casing does not
     * depend on the device language. In the other layout, type 3 gets the stories header and every
     * other type gets the wordworks header.
     */
    fun setHeaderTitle() {
        if (ixriZaModule) {
            val titleTextView = rootContainer?.findViewById<TextView>(ResourceIds.ixrizaHeaderTitle)
            if (titleTextView != null) {
                titleTextView.setText(getHeaderText().uppercase(Locale.ROOT))
            }
        } else {
            fragmentBinding!!.header.setText(if (itemType == 3) StringResources2.header_stories else StringResources2.header_wordworks)
        }
    }

    /**
     * Applies the theme of the profile's current module (falling back to the blue group), labels
     * the button, then fills a popup with one entry per module. Each entry uses the module id as
     * its menu item id.
     */
    fun setupModuleMenu() {
        val moduleMenuButton = ixrizaBinding!!.ixrizaHeader.moduleMenuButton
        moduleMenuButton.visibility = View.VISIBLE

        val currentModule = userProfile!!.currentModule
        val currentItem =
            findModuleItem(currentModule, dropdownItems)
        setModuleTheme(currentItem.id)

        moduleMenuButton.text = currentItem.title

        val popupMenu = PopupMenu(requireContext(), moduleMenuButton)

        for (item in dropdownItems) {
            val menuItem = popupMenu.menu.add(Menu.NONE, item.id, 0, item.title)
            menuItem.setIcon(null)
        }

        // Picking an entry relabels the button and applies that module's theme, and setModuleTheme
        // also switches the activity's module.
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            val itemTitle = item.title.toString()
            val itemId = item.itemId
            moduleMenuButton.text = itemTitle
            setModuleTheme(ModuleItem(itemTitle, itemId).id)

            true
        }

        moduleMenuButton.setOnClickListener { v: View? ->
            popupMenu.show()
        }
    }

    /**
     * Only the ixriza header has the menu button; it opens the activity drawer.
     */
    fun setupNavigationButton() {
        if (ixriZaModule) {
            val activityButton = ixrizaBinding?.ixrizaHeader?.btnMenu
            activityButton?.setOnClickListener { v: View? -> mainActivity!!.openDrawer() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.action_help_tips -> {
                onMessages()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getPageType(): PageType = PageType.RESOURCES_TOC

    /**
     * Five known module ids map to background drawables; any other id leaves the background
     * unchanged, but switchModule is still called with it.
     */
    fun setModuleTheme(id: Int) {
        if (id == ModuleType.BLUE_HOME.id) {
            this.setBackgroundResource(DrawableIds.bg_blue_home)
        } else if (id == ModuleType.GREEN_HOME.id) {
            this.setBackgroundResource(DrawableIds.bg_green_home)
        } else if (id == ModuleType.YELLOW_HOME.id) {
            this.setBackgroundResource(DrawableIds.bg_yellow_home)
        } else if (id == ModuleType.RED_HOME.id) {
            this.setBackgroundResource(DrawableIds.bg_red_home)
        } else if (id == ModuleType.ORANGE_HOME.id) {
            this.setBackgroundResource(DrawableIds.bg_orange_home)
        }

        mainActivity!!.switchModule(id)
    }

    /**
     * Returns the theme colour that ContentResourceMapper gives for itemType.
     */
    override fun getCurrentIndex(): Int = ContentResourceMapper.getThemeColor(itemType)

    /**
     * profileListener callback: keeps the new profile and requeries so the language and module
     * filters follow it.
     */
    fun setUserProfile(userProfile: UserProfile?) {
        this.userProfile = userProfile
        this.loadResults()
    }

    /**
     * Detaching the old listeners first keeps a superseded query from calling updateContent. For
     * type 1000 in the ixriza module the query filters by type only and is pushed to the adapter
     * once, with no listener. Every other case filters by type, language and module, sorted by
     * order, and delivers its data through the change listener.
     */
    fun loadResults() {
        if (results != null) results!!.removeAllChangeListeners()

        if (ixriZaModule && itemType == 1000) results =
            ContentPageQueries.getPagesByType(realm2, itemType)
        else
            results = ContentPageQueries.getPagesByTypeSortedByOrder(
                realm2,
                arrayOf(itemType), arrayOf(userProfile!!.currentLanguage), userProfile!!.currentModule
            )

        if (ixriZaModule && itemType == 1000) {
            if (results != null) updateContent(
                results!!
            )
        } else {
            results!!.addChangeListener { realmResults: RealmResults<ContentPage> ->
                this.updateContent(
                    realmResults
                )
            }
        }
    }

    /**
     * Shows the empty view exactly when the adapter holds zero items after the submit.
     */
    fun updateContent(realmResults: List<ContentPage>?) {
        if (displayMode == MODE_TEXT) submitTextItems(realmResults)
        else submitSimpleItems(realmResults)

        emptyView!!.visibility = if (adapter!!.itemCount > 0) View.GONE else View.VISIBLE
    }

    /**
     * Wraps each page in a TocItem; a null list throws at the !!.
     */
    fun submitSimpleItems(realmResults: List<ContentPage>?) {
        val items: MutableList<ResourcesTocAdapter.TocItem?> = ArrayList()
        for (entity in realmResults!!) {
            items.add(ResourcesTocAdapter.TocItem(entity))
        }
        adapter!!.setItems(items)
    }

    /**
     * Each page becomes one Settings entry holding a single Page child with its HTML turned into
     * spanned text, so 3 pages give 3 entries of one child each. Text sizes are read from
     * dimension resources when the entries are built.
     */
    fun submitTextItems(results: List<ContentPage>?) {
        val items: MutableList<Settings?> = ArrayList()

        for (page in results!!) {
            val pages: MutableList<Page?> = ArrayList()

            val storyInfo = Settings()
            storyInfo.title = page.title
            storyInfo.titleTextSize =
                DimensionUtils.getDimension(context, DimenRes.title_text_size)

            val item = Page()
            item.content = StringUtils.htmlToSpannedDetailed(page.text)
            item.id = page.id
            item.language = page.language
            item.type = page.type
            item.fontSize =
                DimensionUtils.getDimension(context, DimenRes.font_size_default)
            pages.add(item)

            storyInfo.items = pages
            items.add(storyInfo)
        }

        adapter!!.setItems(items)
    }

    /**
     * Types 15 and 1000 share the odl header; any type not listed yields an empty title.
     */
    fun getHeaderText(): String {
        var items = ""

        when (itemType) {
            16 -> items = getString(StringResources2.header_music)
            1000 -> items = getString(StringResources2.header_odl)
            3 -> items = getString(StringResources2.header_stories)
            18 -> items = getString(StringResources2.header_recipes)
            15 -> items =
                getString(StringResources2.header_odl)
        }

        return items
    }

    /**
     * Returns the first item whose id matches, otherwise a new blue-group item, so the result is
     * never null.
     */
    fun findModuleItem(itemId: Int, items: List<ModuleItem>): ModuleItem {
        var result = items.firstOrNull { i: ModuleItem -> i.id == itemId }

        if (result == null) {
            result = ModuleItem(
                requireContext().getString(StringResources2.blue_group), ModuleType.BLUE_HOME.id
            )
        }

        return result
    }

    /**
     * Called when the font size has changed
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFontSizeChangedEvent(holder: IntHolder?) {
        // Only text mode uses TocAdapter, which makes the cast hold there; the event payload is
        // not read.
        if (adapter != null && displayMode == MODE_TEXT) (adapter as TocAdapter).onDataChanged()
    }

    /**
     * Called when a sync has finished
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncFinishedEvent(event: SyncFinishedEvent) {
        // Requeries after a sync. This is also the only way new data reaches the unlisted
        // type-1000 query.
        this.loadResults()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileChanged() {
    }

    /**
     * Does nothing until bindLayout has set backgroundLayout.
     */
    fun setBackgroundResource(backgroundResourceId: Int) {
        if (backgroundLayout != null) backgroundLayout!!.background =
            ContextCompat.getDrawable(requireActivity(), backgroundResourceId)
    }

    companion object {
        /**
         * Bundle key under which the item type is passed to this fragment.
         */
        private const val PARAM_ITEM_TYPE = "PARAM_ITEM_TYPE"

        /**
         * The only displayMode value that selects the expandable text list; any other value
         * selects the grid.
         */
        const val MODE_TEXT: Int = 201
    }
}
