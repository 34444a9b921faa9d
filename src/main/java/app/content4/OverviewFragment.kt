/*
 * Hosts a list of page items under a story header, reads its page settings from the fragment
 * arguments, and later builds a ContentPresenter in restoreViewState. onCreateView must run first,
 * because it inflates the layout, finds the views and creates the OverviewAdapter. The presenter
 * gets that adapter and this fragment. It then drives the screen through the overridden callbacks,
 * which toggle the progress bar and the empty-list text, set the header model and scroll the list.
 */
package app.content4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.PageType
import app.content5.PageHeader
import app.host.HostActivity
import app.main.binding.ItemCounter
import app.range.DayRange
import app.resources2.R
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.MainContentBinding

class OverviewFragment : BaseMediaFragment(), ContentPagerView, ItemCounter {

    private var presenter: ContentPresenter? = null
    private var storyTitle: TextView? = null
    private var storyImage: ImageView? = null
    private var contentPageTheme: Int = 0
    private var itemType: Int = 0
    private var adapter: OverviewAdapter? = null
    private var dayRange: DayRange? = null
    private var binding: MainContentBinding? = null
    private var recyclerView: RecyclerView? = null
    private var emptyListText: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Returned by shouldScrollToCurrent. It is cleared when the view is rebuilt from saved state,
     * and otherwise only setRefreshing2 changes it.
     */
    private var canLoad: Boolean = true

    override fun getCurrentIndex(): Int {
        // Returns a color resource id: transparent when the config flag for a transparent toolbar
        // is set, otherwise the dark blue theme color.
        return if (requireContext().resources.getBoolean(R.bool.config_many_screens_transparent_toolbar))
            R.color.transparent
         else
             R.color.colorAppThemeBlueDark
    }

    override fun getSubtitle(): String? {
        return presenter?.breadcrumb
    }

    override fun getItemCount3(): Int {
        return R.color.colorAppThemeBlueDark
    }

    override fun getPlayer(): Player? {
        // Valid only after restoreViewState has created the presenter.
        return presenter!!
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        progressBar!!.visibility = if (isRefreshing) View.VISIBLE else View.GONE
    }

    override fun setRefreshing2(refreshing: Boolean) {
        canLoad = refreshing
    }

    override fun shouldScrollToCurrent(): Boolean {
        return canLoad
    }

    private fun setupRecyclerView() {
        val activity = requireActivity()
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.reverseLayout = false
        recyclerView!!.layoutManager = layoutManager
        adapter = OverviewAdapter(requireActivity())
        recyclerView!!.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        getArguments()?.let {
            pendingText = it.getString("PARAM_STATIC_TITLE")
            pendingTitle = it.getString("PARAM_STATIC_SUB_TITLE")
            // Missing keys fall back to -1 for the type and theme and to days 1 through
            // Int.MAX_VALUE. restoreViewState requires dayRange, so the fragment needs an
            // arguments bundle.
            itemType = it.getInt("PARAM_ITEM_TYPE", -1)
            contentPageTheme = it.getInt("PARAM_CONTENT_PAGE_THEME", -1)
            dayRange = DayRange(
                it.getInt("PARAM_DAY_NUMBER", 1),
                it.getInt("PARAM_DAY_NUMBER_TO", Int.MAX_VALUE)
            )
        }
        // Once false, it stays false through later onCreateView calls. A fragment restored from
        // saved state therefore reports false from shouldScrollToCurrent until
        // setRefreshing2(true).
        canLoad = canLoad && savedInstanceState == null
        binding = DataBindingUtil.inflate(
            inflater, R.layout.content_overview_fragment, container, false
        )
        // bindViews must run before the next two calls, because they use the views it looks up
        // with !!.
        bindViews()
        setupStoryClicks()
        setupRecyclerView()
        // rootContainer was set in bindViews to the inflated binding root.
        return rootContainer
    }


    override fun setPageRenderer(viewModel: PageHeader) {
        binding!!.setItem(viewModel)
        binding!!.executePendingBindings()
    }

    override fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
        // The negative top padding moves the target row's top up to the RecyclerView's own top
        // edge. With paddingTop 48 the offset is -48.
        layoutManager.scrollToPositionWithOffset(position, 0 - recyclerView!!.paddingTop)
    }

    private fun setupStoryClicks() {
        storyImage!!.setOnClickListener {
            presenter!!.openPage()
        }
        storyTitle!!.setOnClickListener {
            presenter!!.openPage()
        }
    }


    override fun setFullScreen(isEmpty: Boolean) {
        emptyListText!!.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun bindViews() {
        val root = binding?.root
        rootContainer = root as ViewGroup
        recyclerView = root.findViewById(R.id.recyclerView)
        emptyListText = root.findViewById(R.id.empty_list_tv)
        progressBar = root.findViewById(R.id.progress_bar)
        storyImage = root.findViewById(R.id.image_story)
        storyTitle = root.findViewById(R.id.text_story_title)
    }


    override fun getPageType(): PageType {
        return PageType.CONTENT_OVERVIEW
    }

    override fun restoreViewState(savedInstanceState: Bundle?) {
        // Hands over the adapter created in setupRecyclerView, so this must run after onCreateView
        // or the presenter receives null.
        presenter = ContentPresenter(requireActivity() as HostActivity, adapter, this, contentPageTheme, itemType, dayRange!!)
    }
}
