/*
 * Shows one content page and its child pages in a horizontal pager, with previous and next arrows
 * whose visibility follows the current position, a header title from the fragment arguments, a
 * theme background image, and a bottom bar for home, rating and bookmarking. onCreateView binds
 * the views, wires the listeners, reads the saved rating state and applies the module background.
 * restoreViewState builds the presenter first and then the pager, because the pager loads its
 * pages through the presenter. While the fragment is started, EventBus profile changes swap the
 * container background per module. Across re-creation only the page id is kept.
 */
package app.activities

import app.navigation.PageType
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.content3.BookmarkHelper
import app.content3.ContentPageThemeUtils
import app.content3.SavedStateRepo
import app.database.ContentPageQueries
import app.database.UserProfileDao
import app.fireworks.FireworksDialog
import app.logging.AppLogger
import app.model.ProfileChangedEvent
import app.rating.RatingFragment
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.resources2.StringResources2
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.util2.ModuleType
import app.util2.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.meldafen.ecdc.data.model.content.ContentPage
import org.meldafen.ecdc.data.model.content.SavedState
import org.meldafen.ecdc.data.model.user.UserProfile
import org.meldafen.ecdc.ui.main.MainActivity
import java.io.File

class ActivitiesFragment() : BaseMediaFragment() {

    private lateinit var page: ContentPage

    /**
     * Only this constructor sets page. A fragment made with the empty constructor relies on
     * onCreate finding pageId in a saved bundle.
     */
    constructor(page: ContentPage) : this() {
        this.page = page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (a rotation), the fragment has only the page id it saved.
        if (!::page.isInitialized) {
            page = ContentPageQueries.findPageById(getRealm2(), savedInstanceState!!.getInt("pageId"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the id is saved, because onCreate reloads the whole page from the database by this
        // id.
        outState.putInt("pageId", page.id)
    }

    /**
     * Created in restoreViewState. getPlayer and setupPager dereference it with !!, so they must
     * not run before that call.
     */
    private var presenter: ActivityPresenter? = null
    private var pagerAdapter: ActivityPagerAdapter? = null

    private var viewPager: ViewPager2? = null
    private var previousButton: Button? = null
    private var nextButton: Button? = null
    private var homeButton: Button? = null
    private var backgroundImage: ImageView? = null
    private var rateButton: Button? = null
    private var likeButton: Button? = null
    private lateinit var mainActivity: MainActivity

    private var headerTitle: TextView? = null

    private var activitiesContainer: View? = null

    private var userProfile: UserProfile? = null

    /**
     * Each click moves exactly one position with a smooth scroll. The arrows themselves are made
     * invisible at the ends by the page-change callback in setupPager.
     */
    private fun setupNavigationListeners() {
        previousButton?.setOnClickListener {
            viewPager?.let { vp ->
                vp.setCurrentItem(vp.currentItem - 1, true)
            }
        }

        nextButton?.setOnClickListener {
            viewPager?.let { vp ->
                vp.setCurrentItem(vp.currentItem + 1, true)
            }
        }
    }

    private fun setupMenuListener() {
        val menuButton = rootContainer!!.findViewById<Button>(ResourceIds.btn_menu)!!

        menuButton.setOnClickListener {
            mainActivity.openDrawer()
        }
    }

    private fun loadHeader() {
        // A missing "header" argument gives an empty title instead of leaving the layout's own
        // text.
        val header = arguments?.getString("header")
        rootContainer?.let {
            headerTitle?.text = header ?: ""
        }

    }

    // =========================
    // RATING HANDLING
    // =========================
    fun showThankYouMessage() {
        // Builds the dialog from an icon and the rating thank-you title. Nothing in this fragment
        // calls this method.
        val builder = FireworksDialog(requireContext())
        builder.setIconRes(DrawableIds.ic_insert_emoticon_white_24dp)
            .setTitleRes(StringResources2.activity_message_rating_thank_you)
            .build()
    }

    // =========================
    // BOOKMARK HANDLING
    // =========================
    private fun updateLikeState() {
        // The bookmark state is read from the database on each call, so calling it right after
        // toggleBookmark shows the stored result.
        val isBookmarked = BookmarkHelper.isBookmarked(
            getRealm2(),
            page
        )

        if (isBookmarked) {
            likeButton?.setBackgroundResource(
                DrawableIds.ic_like_selected
            )
        } else {
            likeButton?.setBackgroundResource(
                DrawableIds.ic_like_unselected
            )
        }
    }

    /**
     * Only the icon changes here. No rating is saved by this method.
     */
    private fun updateRateState(isRated: Boolean) {
        if (isRated) {
            rateButton?.setBackgroundResource(
                DrawableIds.ic_ratings_selected
            )
        } else {
            rateButton?.setBackgroundResource(
                DrawableIds.ic_ratings_unselected
            )
        }
    }

    override fun restoreViewState(savedInstanceState: Bundle?) {
        // pagerAdapter may still be null at this point. The line after setupPager hands the
        // presenter the new adapter.
        presenter = ActivityPresenter(requireContext(), this, pagerAdapter)

        setupPager()
        // The pager adapter exists only now; the presenter refreshes it after each sync.
        presenter!!.adapter = pagerAdapter
        loadHeader()
    }

    override fun getPlayer(): Player? {
        // Throws if called before restoreViewState, since presenter stays null until then.
        return presenter!!
    }

    override fun onStart() {
        super.onStart()

        // The fragment is subscribed only between onStart and onStop. Since the handler is not
        // sticky, profile events sent while it is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileChangedEvent(event: ProfileChangedEvent) {
        // Nothing happens unless isIxriZaModule is true.
        if (isIxriZaModule) {
            val module = event.moduleId

            // The container tag remembers the last module id applied. A second event with the same
            // id skips reloading the drawable. An id outside the five listed still updates the tag
            // but leaves the background unchanged.
            if (activitiesContainer!!.tag != module) {
                activitiesContainer!!.tag = module

                if (module == ModuleType.BLUE_HOME.moduleId) {
                    setActivityBackground(DrawableIds.bg_blue_home)
                } else if (module == ModuleType.GREEN_HOME.moduleId) {
                    setActivityBackground(DrawableIds.bg_green_home)
                } else if (module == ModuleType.YELLOW_HOME.moduleId) {
                    setActivityBackground(DrawableIds.bg_yellow_home)
                } else if (module == ModuleType.RED_HOME.moduleId) {
                    setActivityBackground(DrawableIds.bg_red_home)
                } else if (module == ModuleType.ORANGE_HOME.moduleId) {
                    setActivityBackground(DrawableIds.bg_orange_home)
                }
            }
        }
    }

    /**
     * Returns null when the theme has no image link. Otherwise it builds a path under the app's
     * files directory from the theme id and the link, then passes it through replaceUserDataPath.
     */
    private fun getThemeImagePath(page: ContentPage): String? {
        val link = page.theme.imageUrl

        if (link != null) {
            val imageUrl = ContentPageThemeUtils.themeImageUrl(
                requireContext().filesDir.path,
                page.theme.id,
                link
            )
            val s = imageUrl

            return StringUtils.replaceUserDataPath(s)
        }

        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val layoutView = inflater.inflate(
            layoutId,
            container,
            false
        )

        // The cast requires the layout's root to be a ViewGroup, and rootContainer is what every
        // later findViewById uses.
        rootContainer = layoutView as ViewGroup

        userProfile = UserProfileDao.getCurrentProfile(
            getRealm2()
        )

        activitiesContainer =
            rootContainer?.findViewById<RelativeLayout>(ResourceIds.activities_container)

        viewPager = rootContainer?.findViewById(ResourceIds.viewPager)
        // The fragment must be hosted by MainActivity. Otherwise this cast throws, and the menu,
        // home, bookmark and module calls depend on it.
        mainActivity = requireActivity() as MainActivity

        bindViews()
        setupNavigationListeners()
        setupBottomNavigation()
        loadBackgroundImage()
        setupMenuListener()
        // Must run after activitiesContainer is bound. It also tells the activity to switch to the
        // page's module.
        applyModuleTheme(page.moduleId)

        return rootContainer
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // On becoming visible again, the arrows are recomputed the same way onPageSelected does
        // it. For example, with 3 items at position 2, lastPosition is 2, so next is hidden and
        // previous is shown. If the pager or its adapter is null, both values are null and compare
        // equal, so next is hidden.
        if (!hidden) {
            val currentPosition = viewPager?.currentItem
            val lastPosition = viewPager?.getAdapter()?.getItemCount()?.minus(1)

            if (currentPosition == lastPosition) {
                nextButton?.visibility = View.INVISIBLE
            } else {
                nextButton?.visibility = View.VISIBLE
            }

            if (viewPager?.currentItem == 0) {
                previousButton?.visibility = View.INVISIBLE
            } else {
                previousButton?.visibility = View.VISIBLE
            }
        } else {
            // When hidden, the arrows become GONE rather than INVISIBLE, so they take no layout
            // space.
            nextButton?.visibility = View.GONE
            previousButton?.visibility = View.GONE
        }
    }

    private val layoutId: Int
        get() {
            return LayoutIds.activities
        }

    private fun setupBottomNavigation() {
        val bottomNav = rootContainer!!.findViewById<LinearLayout>(
            ResourceIds.ixriza_nav_container
        )!!

        homeButton = rootContainer!!.findViewById(
            ResourceIds.btn_home
        )

        rateButton = rootContainer!!.findViewById(
            ResourceIds.btn_rate
        )

        likeButton = rootContainer!!.findViewById(
            ResourceIds.btn_like
        )

        rateButton?.visibility =
            View.VISIBLE

        likeButton?.visibility =
            View.VISIBLE

        bottomNav.visibility =
            View.VISIBLE
        // A page without saved state gets one created here. A non-empty user comment counts as
        // already rated: a null or "" comment shows the unrated icon.
        val savedState: org.meldafen.ecdc.data.model.content.SavedState =
            SavedStateRepo.findOrCreateSavedState(getRealm2(), page.id)
        val comment = savedState.userComment
        val commentEmpty = comment.isNullOrEmpty()

        updateRateState(!commentEmpty)
        updateLikeState()

        homeButton?.setOnClickListener {
            mainActivity.refreshNavigation()
        }

        rateButton?.setOnClickListener {
            // The icon is marked rated as soon as the rating screen opens, before it finishes. The
            // finish callback sets it again.
            showRatingFragment()
            updateRateState(true)
        }

        likeButton?.setOnClickListener {
            mainActivity.toggleBookmark(page)
            updateLikeState()
        }
    }

    override fun getPageType(): PageType? {
        return PageType.HOME
    }

    private fun setupPager() {
        // Position 0 is the page itself, and the child pages follow in childPageIdsAsList order.
        // For page 10 with children [11, 12], the ids requested are [10, 11, 12].
        val ids: MutableList<Int?> = ArrayList()

        ids.add(page.id)

        val childIds = page.childPageIdsAsList

        ids.addAll(childIds)

        val contentPages: List<ContentPage> = presenter!!.getPagesByIds(ids)

        pagerAdapter = ActivityPagerAdapter(this, contentPages)

        viewPager?.adapter = pagerAdapter

        viewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // With 3 items, position 2 gives isLast true and position 0 hides the previous
                    // arrow. A null adapter makes isLast false.
                    val isLast = position == viewPager?.adapter?.itemCount?.minus(1)
                    nextButton?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
                    previousButton?.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                }
            })
    }

    private fun bindViews() {
        backgroundImage = rootContainer!!.findViewById(ResourceIds.iv_activity_bottom_mage)
        previousButton = rootContainer?.findViewById(ResourceIds.btnPrevious)
        nextButton = rootContainer?.findViewById(ResourceIds.btnNext)
        headerTitle = rootContainer?.findViewById(ResourceIds.ixrizaHeaderTitle)
    }

    // ------------------------------
    // THEME
    // ------------------------------

    private fun setActivityBackground(redHome: Int) {
        // Replaces the container background with the given drawable resource. Any module drawable
        // is passed through here.
        activitiesContainer?.background = ContextCompat.getDrawable(requireContext(), redHome)
    }

    /**
     * An id that matches none of the five modules leaves the background as it is, but switchModule
     * is still called with it.
     */
    private fun applyModuleTheme(moduleId: Int) {
        when (moduleId) {
            ModuleType.BLUE_HOME.moduleId -> setActivityBackground(DrawableIds.bg_blue_home)
            ModuleType.GREEN_HOME.moduleId -> setActivityBackground(DrawableIds.bg_green_home)
            ModuleType.YELLOW_HOME.moduleId -> setActivityBackground(DrawableIds.bg_yellow_home)
            ModuleType.RED_HOME.moduleId -> setActivityBackground(DrawableIds.bg_red_home)
            ModuleType.ORANGE_HOME.moduleId -> setActivityBackground(DrawableIds.bg_orange_home)
        }
        mainActivity.switchModule(moduleId)
    }

    private fun showRatingFragment() {

        // The listener logs and marks the rate icon as selected when the rating screen reports it
        // has finished.
        val rating = RatingFragment(page) {
            AppLogger.tag("activities").log("onRatingFinishedListener")
            updateRateState(true)
        }

        val bundle = Bundle()
        // The rating screen gets the same header argument as this fragment, which may be null.
        bundle.putString(
            "header",
            arguments?.getString("header")
        )

        rating.arguments = bundle

        // The rating fragment is added over the activities container and pushed on the back stack,
        // so Back removes it and shows this page again.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .add(
                ResourceIds.activities_container,
                rating
            )
            .addToBackStack(null)
            .commit()
    }

    private fun loadBackgroundImage() {
        val imagePath = getThemeImagePath(page)

        // With no theme path or no file on disk, the image view is removed from layout. If
        // decodeFile cannot decode the file it returns null, and the view stays visible with no
        // bitmap.
        if (imagePath != null && java.io.File(imagePath).exists()) {
            val bitmap = BitmapFactory.decodeFile(imagePath)
            backgroundImage?.setImageBitmap(
                bitmap
            )
        } else {
            backgroundImage?.visibility = View.GONE
        }
    }
}
