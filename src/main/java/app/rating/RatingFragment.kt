/*
 * Shows a paged rating screen for one content page, collects one star rating per pager page and
 * stores a single value once the last page is rated. onCreateView inflates the layout, builds the
 * pager in setupRatingPager, then wires the header buttons, theme and title, and hides the
 * fragment tagged "ixriza_activities". Rating a page before the last one records it and advances
 * the pager after a half-second delay. Rating the last page restores and dismisses the activities
 * fragment, notifies the listener, and saves a value built from the first and last entries of the
 * shared ratings list.
 */
package app.rating

import app.navigation.PageType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.activities.ActivitiesFragment
import app.content3.SavedStateRepo
import app.resources2.R
import app.ui.base.BaseFragment
import app.util2.ModuleType
import app.util2.StarRating
import androidx.core.content.ContextCompat
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.meldafen.ecdc.data.model.Ratable
import org.meldafen.ecdc.data.model.content.ContentPage
import org.meldafen.ecdc.ui.main.MainActivity
import app.logging.AppLogger

/**
 * onRatingFinishedListener is invoked from the pager's rating callback, after the activities
 * fragment has been dismissed, when the last page is rated.
 */
class RatingFragment(val page: ContentPage,
                     private val onRatingFinishedListener: () -> Unit) : BaseFragment() {

    private var ratingViewPager: ViewPager2? = null

    private var rootView: View? = null
    var containerLayout: View? = null
    lateinit var mainActivity: MainActivity

    /**
     * Star ids in the order the pages were rated, appended only by addRatingToList and read at the
     * end as first and last.
     */
    private val ratings: MutableList<Int> = mutableListOf()

    fun setupRatingPager() {
        ratingViewPager = rootView?.findViewById(R.id.ratingViewPager)
        val savedState = SavedStateRepo.findOrCreateSavedState(realm2, page.id)

        // The adapter gets two callbacks: the first receives each rating, and the second pops the
        // back stack and re-enables the activities fragment.
        ratingViewPager?.adapter = RatingPagerAdapter(this, realm2, page, savedState, { rating ->
            if (ratingViewPager?.currentItem != ratingViewPager?.adapter?.itemCount?.minus(1)) {

                // Waits 500 ms off the main thread, then switches to Main because the pager may
                // only be changed on the UI thread.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        recordRatingAndAdvance(rating)
                    }
                }

            } else {
                // The activities fragment is made visible again before the back stack is popped,
                // so it is not left hidden.
                setActivitiesEnabled(true)
                dismissIxrizaActivities()
                onRatingFinishedListener()
                // The first and last ratings form the digits of a binary number
                addRatingToList(rating, ratingViewPager?.currentItem ?: 0)
                val firstElement = ratings.first()
                val lastElement = ratings.last()
                val stringVal =  "$firstElement$lastElement"
                // ratings holds one entry per page, the last page's included. first()
                // throws if it is empty, and toInt(2) throws unless both values are 0 or 1. For
                // example, 1 and 0 give "10", which is 2.
                val ratingVal = stringVal.toInt(2)
                saveRatingToRealm(ratingVal)
            }

        }, {
            popBackStack();
        })
        // Swiping is disabled, so pages change only through setCurrentItem after a rating.
        ratingViewPager?.isUserInputEnabled = false
        ratingViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The subtitle is only shown on the last page
                val isLastPage = ratingViewPager?.adapter?.let { position == it.itemCount - 1 } ?: false
                val tvSubTitle = rootView?.findViewById<TextView>(R.id.tv_sub_title)
                tvSubTitle?.visibility = if (isLastPage) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView must be set before setupRatingPager, which looks up the pager and subtitle
        // through it.
        rootView = inflater.inflate(R.layout.lesson_rating, container, false)
        containerLayout = rootView?.findViewById<RelativeLayout>(R.id.lesson_rating_container)
        setupRatingPager()

        // mainActivity must be assigned before applyHomeTheme, which calls switchModule on it.
        mainActivity = requireActivity() as MainActivity


        val tvSubTitle = rootView?.findViewById<TextView>(R.id.tv_sub_title)
        // The subtitle starts hidden; the page-change callback shows it again once the last page
        // is selected.
        tvSubTitle?.visibility = View.GONE
        rootView?.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.lesson_ratings)
        setupHomeButton()
        setupMenuButton()
        // Hides the activities fragment while rating; onDestroyView and popBackStack turn it back
        // on.
        setActivitiesEnabled(false)
        setHeaderTitleFromArgs()

        applyHomeTheme(page.moduleId)


        val ratable: Ratable = realm2.copyFromRealm(SavedStateRepo.findOrCreateSavedState(realm2, page.id))

        AppLogger.tag("PageRatting")
            .debug("pageModuleId::${page.moduleId}::pageId::${page.id}")

        return rootView!!
    }

    override fun onDestroyView() {
        // Restores the activities fragment however the view is torn down, including by a back
        // press that skips the rating callbacks.
        setActivitiesEnabled(true)
        super.onDestroyView()
    }

    fun setupHomeButton() {
        // Both lookups use !!, so the layout must contain these views or this throws.
        val container = rootView?.findViewById<LinearLayout>(R.id.ixriza_nav_container)!!
        val btnHome = rootView?.findViewById<Button>(R.id.btn_home)!!

        container.visibility = View.VISIBLE
        btnHome.setOnClickListener { (requireActivity() as MainActivity).refreshNavigation() }
    }

    private fun popBackStack(){
        setActivitiesEnabled(true)
        requireActivity().supportFragmentManager.popBackStack()

    }

    fun applyHomeTheme(moduleId: Int) {
        // Unknown module ids keep the layout's own background, but switchModule still runs for
        // them.
        when (moduleId) {
            ModuleType.BLUE_HOME.id -> setBackgroundDrawable(R.drawable.bg_blue_home)
            ModuleType.GREEN_HOME.id -> setBackgroundDrawable(R.drawable.bg_green_home)
            ModuleType.YELLOW_HOME.id -> setBackgroundDrawable(R.drawable.bg_yellow_home)
            ModuleType.RED_HOME.id -> setBackgroundDrawable(R.drawable.bg_red_home)
            ModuleType.ORANGE_HOME.id -> setBackgroundDrawable(R.drawable.bg_orange_home)
            else -> {}
        }
        mainActivity.switchModule(moduleId)
    }


    private fun dismissIxrizaActivities() {
        // If no fragment has this tag, the thank-you message is skipped but the back stack is
        // still popped.
        val activitiesFragment = requireActivity()
            .supportFragmentManager
            .findFragmentByTag("ixriza_activities")
                as ActivitiesFragment?

        activitiesFragment?.showThankYouMessage()
        requireActivity().supportFragmentManager.popBackStack()
    }

    fun setBackgroundDrawable(backgroundDrawable: Int) {
        rootView?.background = ContextCompat.getDrawable(requireContext(), backgroundDrawable)
    }

    fun setupMenuButton() {
        rootView?.findViewById<Button?>(R.id.btn_menu)?.apply {
            setOnClickListener { mainActivity.openDrawer() }
        }
    }

    fun setHeaderTitleFromArgs() {
        val headerString = arguments?.getString("header")
        // Throws if the title view exists but arguments carry no "header" string.
        rootView?.findViewById<TextView?>(R.id.ixrizaHeaderTitle)?.apply { text = headerString!! }
    }

    private fun setActivitiesEnabled(enabled: Boolean) {
        val activitiesFragment = requireActivity()
            .supportFragmentManager
            .findFragmentByTag("ixriza_activities")
                as ActivitiesFragment?
        activitiesFragment?.setVisibleToUser(enabled)
    }

    fun addRatingToList(rating: Int, position: Int) {
        AppLogger.tag("rating").debug("ratingArray::${ratings.size}")
        // Maps a star value to that star's id. A rating matching no value adds nothing, so the
        // list can end up with fewer entries than pages.
        when (rating) {
            StarRating.ONE_STAR.value -> ratings.add(StarRating.ONE_STAR.id)
            StarRating.TWO_STARS.value -> ratings.add(StarRating.TWO_STARS.id)
            StarRating.THREE_STARS.value -> ratings.add(StarRating.THREE_STARS.id)
            StarRating.FOUR_STARS.value -> ratings.add(StarRating.FOUR_STARS.id)
            StarRating.FIVE_STARS.value -> ratings.add(StarRating.FIVE_STARS.id)
        }
    }

    override fun getPageType(): PageType {
        return PageType.HOME
    }

    /**
     *  Records the rating and advances to the next page.
     */
    private fun recordRatingAndAdvance(rating: Int) {
        // currentItem is read before the advance, so the rating is recorded for the page the user
        // just rated.
        addRatingToList(rating, ratingViewPager?.currentItem !!)
        ratingViewPager?.setCurrentItem(ratingViewPager?.currentItem?.plus(1) ?: 0, true)
    }

    private fun saveRatingToRealm(rating: Int) {
        // Reads the page's saved state again and takes a detached copy, which is then saved
        // through a default Realm instance that use closes afterward.
        val ratable: Ratable = realm2.copyFromRealm(SavedStateRepo.findOrCreateSavedState(realm2, page.id))
        Realm.getDefaultInstance().use {
            SavedStateRepo.saveIxriZaRatingForPage(it, ratable, rating)
        }
    }
}
