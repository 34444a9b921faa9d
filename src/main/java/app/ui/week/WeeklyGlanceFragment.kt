/*
 * Shows the weeks of one unit as swipeable pages, with previous and next buttons, a header naming
 * the unit and week, and a background chosen by the user's current module. onCreateView finds the
 * views, loads the profile and wires the buttons. restoreViewState then builds the presenter,
 * looks up the unit page from the "unitId" argument and creates the pager adapter from that unit's
 * weeks. A page-change callback keeps currentPageIndex, the header and the button visibility in
 * step with the pager. While resumed, the fragment listens on the EventBus for profile changes and
 * swaps the background.
 */
package app.ui.week

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ixriza.ActivitySelectionFragment
import app.database.UserProfileDao
import app.logging.AppLogger
import app.module.ModuleItem
import app.model.ProfileChangedEvent
import app.navigation.PageType
import app.resources2.R
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import androidx.core.content.ContextCompat
import app.util2.HomeGroupFactory
import app.util2.ModuleType
import app.util2.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.meldafen.ecdc.data.model.content.ContentPage
import org.meldafen.ecdc.data.model.user.UserProfile
import org.meldafen.ecdc.ui.main.MainActivity
import java.util.Locale

class WeeklyGlanceFragment : BaseMediaFragment() {

    /**
     * Named as an adapter but holds the WeekPresenter. It is created in restoreViewState and
     * returned as the Player by getPlayer.
     */
    private var unitPagerAdapter: WeekPresenter? = null
    private var weekPagerAdapter: WeekPagerAdapter? = null
    private var userProfile: UserProfile? = null
    private lateinit var mainActivity: MainActivity

    private var glanceContainer: View? = null
    private var weekOneButton: Button? = null
    private var weekTwoButton: Button? = null
    private var headerTitle: TextView? = null
    private lateinit var dropdownItems: List<ModuleItem>
    private var currentPage: ContentPage? = null
    /**
     * Position of the last page selected in the pager. openWeekDetail sends firstWeek as true when
     * it is 0.
     */
    private var currentPageIndex = 0
    private var viewPager: ViewPager2? = null

    /**
     * Unit title with parentheses removed and upper-cased. It stays empty until loadUnitData finds
     * a unit id.
     */
    private var unitName = ""

    fun getViewResId(): Int {
        return R.layout.weekly_glance_list
    }

    override fun restoreViewState(savedInstanceState: Bundle?) {
        unitPagerAdapter = WeekPresenter(requireContext(), this, weekPagerAdapter)
        // This runs after the presenter is assigned, because loadUnitData asks the presenter for
        // the page.
        loadUnitData()
        setupPager()
        // The pager adapter exists only now; the presenter reads it for its loading state.
        unitPagerAdapter!!.pagerAdapter = weekPagerAdapter
    }

    override fun getPlayer(): Player {
        // Throws if called before restoreViewState has created the presenter.
        return unitPagerAdapter!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootContainer = inflater.inflate(getViewResId(), container, false) as ViewGroup
        // setupPager later dereferences this profile with !!, so it has to be set before
        // restoreViewState runs.
        userProfile = UserProfileDao.getCurrentProfile(realm)
        glanceContainer = rootContainer?.findViewById<RelativeLayout>(
            R.id.weekly_glance_container
        )
        viewPager = rootContainer?.findViewById(R.id.viewPager)
        mainActivity = requireActivity() as MainActivity
        dropdownItems = HomeGroupFactory.createHomeGroups(requireContext())
        setupModuleBackground()
        bindWeekButtons()
        setupNavButtons()
        setupHomeNav()
        setupMenuButton()
        return rootContainer
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)

        if (visible) {
            currentPageIndex = currentPageIndex
            // With 2 pages, index 1 equals itemCount - 1, so the next button is hidden. With no
            // adapter, the comparison against null is false.
            val isLastPage = currentPageIndex == viewPager?.adapter?.itemCount?.minus(1)
            weekTwoButton?.visibility = if (isLastPage) View.INVISIBLE else View.VISIBLE
            weekOneButton?.visibility = if (currentPageIndex == 0) View.INVISIBLE else View.VISIBLE
        } else {
            // GONE frees the buttons' space while the menu is hidden. The visible branch uses
            // INVISIBLE at the ends, so the layout keeps its place.
            weekOneButton?.visibility = View.GONE
            weekTwoButton?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so events reach this fragment only while it is
        // resumed, and they are delivered on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileChangedEvent(event: ProfileChangedEvent) {
        // the container's tag holds the id of the module whose background is shown
        if (glanceContainer!!.tag != event.id) {
            // The tag changes even for an id that matches none of the five module types. In that
            // case the background stays as it was.
            glanceContainer!!.tag = event.id
            if (event.id == ModuleType.BLUE_HOME.id) {
                setBackgroundResource(R.drawable.bg_blue_home)
            } else if (event.id == ModuleType.GREEN_HOME.id) {
                setBackgroundResource(R.drawable.bg_green_home)
            } else if (event.id == ModuleType.YELLOW_HOME.id) {
                setBackgroundResource(R.drawable.bg_yellow_home)
            } else if (event.id == ModuleType.RED_HOME.id) {
                setBackgroundResource(R.drawable.bg_red_home)
            } else if (event.id == ModuleType.ORANGE_HOME.id) {
                setBackgroundResource(R.drawable.bg_orange_home)
            }
        }
    }

    private fun findModuleItem(moduleId: Int, items: List<ModuleItem>): ModuleItem {
        // The fallback item has id 0, which leaves the background unchanged unless one of the
        // module types uses 0.
        return items.find { it.id == moduleId } ?: ModuleItem("SELECT MODULE", 0)
    }


    /* ---------------- setup ---------------- */

    private fun loadUnitData() {
        // Bundle.getInt returns 0 for a missing key, so unitId is null only when there are no
        // arguments at all.
        val unitId = arguments?.getInt("unitId")
        AppLogger.tag("units").e("unitId::$unitId")
        if (unitId != null) {
            currentPage = unitPagerAdapter!!.findPage(unitId)
            // With no page or no title, toString on null gives "null", which the uppercase call
            // turns into "NULL".
            unitName = StringUtils.removeParentheses(currentPage?.theme?.title.toString())
                .uppercase(Locale.ROOT)
        }
    }

    private fun bindWeekButtons() {
        weekOneButton = rootContainer?.findViewById(R.id.btn_week_1)
        weekTwoButton = rootContainer?.findViewById(R.id.btn_week_2)
        headerTitle = rootContainer?.findViewById(R.id.ixrizaHeaderTitle)
    }

    private fun setupNavButtons() {
        weekOneButton?.setOnClickListener { onPreviousWeekClicked(it) }
        weekTwoButton?.setOnClickListener { onNextWeekClicked(it) }
    }

    override fun getPageType(): PageType {
        return PageType.HOME
    }

    private fun updateWeekTitle(index: Int) {
        // Index 0 reads as week one and every other index as week two. The unit name, " > " and
        // the week label are filled into the week_at_glance string.
        val weekLabel = if (index == 0) R.string.week_one else R.string.week_two
        headerTitle?.text = context?.getString(
            R.string.week_at_glance,
            "$unitName > ${getString(weekLabel)}"
        )
    }

    private fun setupHomeNav() {
        val navContainer = rootContainer!!.findViewById<LinearLayout>(R.id.ixriza_nav_container)!!
        val homeBtn = rootContainer!!.findViewById<Button>(R.id.btn_home)!!

        navContainer.visibility = View.VISIBLE
        homeBtn.setOnClickListener { onHomeClicked(it) }
    }

    private fun setupMenuButton() {
        val menuBtn = rootContainer!!.findViewById<Button>(R.id.btn_menu)!!
        menuBtn.setOnClickListener { onMenuClicked(it) }
    }

    private fun setupPager() {
        // Without arguments no adapter is built, and the presenter's pagerAdapter is then set to
        // null.
        val unitId = arguments?.getInt("unitId") ?: return

        val weeks = unitPagerAdapter!!.getWeeksForPage(unitId)
        // The adapter receives the profile's current module, so userProfile must already have been
        // loaded by onCreateView.
        weekPagerAdapter = WeekPagerAdapter(
            this,
            weeks,
            userProfile!!.currentModule
        )

        viewPager?.adapter = weekPagerAdapter

        viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPageIndex = position
                val isLastPage = position == viewPager?.adapter?.itemCount?.minus(1)
                updateWeekTitle(position)
                weekTwoButton?.visibility = if (isLastPage) View.INVISIBLE else View.VISIBLE
                weekOneButton?.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    /* ---------------- module background ---------------- */

    private fun setupModuleBackground() {
        val currentModule = userProfile!!.currentModule
        val item = findModuleItem(currentModule, dropdownItems)
        applyModuleBackground(item)
    }

    private fun applyModuleBackground(item: ModuleItem) {
        // Same id-to-drawable mapping as onProfileChangedEvent, but the container tag is not set
        // here.
        if (item.id == ModuleType.BLUE_HOME.id) {
            setBackgroundResource(R.drawable.bg_blue_home)
        } else if (item.id == ModuleType.GREEN_HOME.id) {
            setBackgroundResource(R.drawable.bg_green_home)
        } else if (item.id == ModuleType.YELLOW_HOME.id) {
            setBackgroundResource(R.drawable.bg_yellow_home)
        } else if (item.id == ModuleType.RED_HOME.id) {
            setBackgroundResource(R.drawable.bg_red_home)
        } else if (item.id == ModuleType.ORANGE_HOME.id) {
            setBackgroundResource(R.drawable.bg_orange_home)
        }
    }

    /* ---------------- actions ---------------- */

    fun openWeekDetail(contentPage: ContentPage) {
        val activitySelectionFragment: Fragment = ActivitySelectionFragment()
        val unitId = arguments?.getInt("unitId")

        if (unitId != null) {
            // Arguments are set only when the unit id is known; otherwise the new fragment gets
            // none.
            activitySelectionFragment.arguments = Bundle().apply {
                putInt("unitId", unitId)
                putInt("pageId", contentPage.id)
                putString("unitName", unitName)
                putBoolean("firstWeek", currentPageIndex == 0)
            }
        }

        // Replacing the contents of this fragment's container and adding the change to the back
        // stack lets Back return to the week pages.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.weekly_glance_container, activitySelectionFragment)
            .addToBackStack(null)
            .commit()
    }

    fun onPreviousWeekClicked(view: View) {
        // The page-change callback hides this button on the first page and the next button on the
        // last, so these steps normally stay within range.
        viewPager?.let { pager ->
            pager.setCurrentItem(pager.currentItem - 1, true)
        }
    }

    fun onNextWeekClicked(view: View) {
        viewPager?.let { pager ->
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    fun onMenuClicked(view: View) {
        mainActivity.openDrawer()
    }

    fun onHomeClicked(view: View) {
        (requireActivity() as MainActivity).refreshNavigation()
    }

    /* ---------------- helpers ---------------- */


    private fun setBackgroundResource(drawableId: Int) {
        // Needs the container found in onCreateView; before that, the !! throws.
        glanceContainer!!.background = ContextCompat.getDrawable(
            requireContext(),
            drawableId
        )
    }
}
