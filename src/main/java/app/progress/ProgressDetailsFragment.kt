/*
 * Shows the progress details page for one content theme. onCreateView reads the theme from the
 * arguments, inflates the data-bound layout, finds its views and attaches a
 * ProgressActivityAdapter to the list. The ProgressView methods feed the overview card, the
 * groups, the progress colour and the click listener into the binding, the adapter and the
 * progress bar. A ModuleView created in restoreViewState acts as presenter and Player, and it is
 * told the theme whenever the page is shown or hidden.
 */
package app.progress

import app.navigation.PageType
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grouping.PageGroup
import app.host.HostActivity
import app.main.binding.ItemCounter
import app.main.binding.TitleProvider
import app.resources2.R
import app.progress.CardModel
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.ProgressOverviewBindingBase

class ProgressDetailsFragment : BaseMediaFragment(), ProgressView, ItemCounter, TitleProvider {

    /**
     * Created in setupRecyclerView; methods that use it throw UninitializedPropertyAccessException
     * before onCreateView runs.
     */
    private lateinit var adapter: ProgressActivityAdapter
    private var presenter: ProgressPresenter? = null
    private var binding: ProgressOverviewBindingBase? = null
    /**
     * -1 when arguments lack the key; it stays 0 if there are no arguments at all.
     */
    private var pageTheme: Int = 0

    var recyclerView: RecyclerView? = null
    var emptyTextView: TextView? = null
    var loadingProgressBar: ProgressBar? = null
    var progressBar: ProgressBar? = null

    override fun getCurrentIndex() = R.color.colorAppThemeProgress

    override fun setFullScreen(isFullscreen: Boolean) {
        emptyTextView!!.visibility = if (isFullscreen) View.VISIBLE else View.GONE
    }

    override fun setRefreshing(refreshing: Boolean) {
        loadingProgressBar?.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    fun setupRecyclerView() {
        // Tells RecyclerView that adapter changes never alter its own size, so it does not
        // re-layout itself for them.
        recyclerView!!.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(requireContext())
        // Not reversed, so the first group sits at the top.
        layoutManager.setReverseLayout(false)
        recyclerView!!.layoutManager = layoutManager

        adapter = ProgressActivityAdapter(requireContext())
        recyclerView!!.adapter = adapter
    }

    override fun markNotVisible() {
        super.markNotVisible()
        presenter!!.onPageHidden(pageTheme)
    }

    override fun markVisible() {
        super.markVisible()
        presenter!!.onPageShown(pageTheme)
    }

    override fun restoreViewState(state: Bundle?) {
        // The presenter receives pageTheme as it is now, so it gets the argument value only if
        // onCreateView has already read it.
        presenter = ModuleView(activity as HostActivity?, this, pageTheme)
    }

    override fun getItemCount2(): Int = adapter.itemCount

    override fun updateTheme(themeViewModel: CardModel) {
        binding!!.setOverview(themeViewModel)
        binding!!.executePendingBindings()
    }

    /**
     * Empty until a presenter exists.
     */
    override fun getTitle2(): String = presenter?.title ?: ""

    override fun setProgressColor(progressColor: Int) {
        adapter.setProgressColor(progressColor)

        val progressBar = progressBar
        // Only the progress layer of the bar's LayerDrawable is tinted, and the other layers keep
        // their colours. The cast requires the bar to use a layer drawable.
        if (progressBar != null) {
            (progressBar.progressDrawable as LayerDrawable)
                .findDrawableByLayerId(android.R.id.progress)
                .setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun setViewModels(viewModels: List<PageGroup>) {
        adapter.setItems(viewModels)
        // Rebinds every row, which also reapplies the adapter's current colours.
        adapter.notifyDataSetChanged()
    }

    fun bindViews() {
        // The ?. lookups leave a field null when its id is absent, and setupRecyclerView then
        // throws on recyclerView.
        recyclerView = rootContainer?.findViewById(R.id.recyclerView)
        emptyTextView = rootContainer?.findViewById(R.id.empty_list_tv)
        loadingProgressBar = rootContainer?.findViewById(R.id.loading_progress_bar)
        progressBar = rootContainer?.findViewById(R.id.progressbar)
    }

    override fun getSubtitle(): String {
        return getString(R.string.progress_overview_title)
    }

    override fun getItemCount3(): Int = R.color.colorAppThemeProgressAccent

    override fun getPlayer(): Player {
        return presenter!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            pageTheme = it.getInt("PARAM_CONTENT_PAGE_THEME", -1)
        }

        // setupRecyclerView needs recyclerView from bindViews, which needs rootContainer from the
        // binding, so these steps must run in this order.
        binding = DataBindingUtil.inflate(inflater, R.layout.progress_details, container, false)
        rootContainer = binding?.root as ViewGroup
        bindViews()
        setupRecyclerView()
        return rootContainer
    }

    override fun setOnActivityClickListener(onClickListener: ProgressActivityAdapter.OnActivityClickListener) {
        adapter.setOnActivityClickListener(onClickListener)
    }

    override fun getPageType() = PageType.PROGRESS_DETAILS
}
