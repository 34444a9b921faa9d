/*
 * Shows one content page in a WebView, with the theme and layout chosen from fragment arguments
 * and the inherited ixriZaModule flag. onCreateView reads the arguments and inflates either the
 * header layout, with home and menu buttons, or the plain layout. restoreViewState creates the
 * presenter that supplies the page and the player. showText loads the header layout's HTML as is;
 * the plain layout gets an anchor-scrolling script prepended. Visibility changes go to
 * PageAnalytics, and the WebView is blanked and released when the view is destroyed.
 */
package app.contentpage2

import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import analytics2.PageAnalytics
import app.navigation.PageType
import app.content.ContentPageProvider
import app.content.mapping.ContentResourceMapper
import app.database.ContentPageQueries
import app.main.binding.ItemCounter
import app.main.binding.TitleProvider
import app.resources2.ColorIds
import app.resources2.StringResources2
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.ui.binding.IxrizaMenuBinding
import app.ui.binding.IxrizaWebPageBinding
import app.ui.binding.WebPageItemBinding
import app.host.HostActivity
import org.meldafen.ecdc.data.model.content.ContentPage
import org.meldafen.ecdc.ui.main.MainActivity
import org.meldafen.ecdc.ui.main.app.EcdcApplication

class ContentPageFragment : BaseMediaFragment(), ContentTextView, TitleProvider, ItemCounter,
    ContentPageProvider {
    private var webView: WebView? = null
    private var pageViewModel: app.contentpage2.ContentPageProvider? = null
    /**
     * Anchor id from PARAM_REFERENCE. When it is non-empty, the plain layout scrolls to the
     * element with this id after loading.
     */
    private var reference: String? = null
    /**
     * Prepended to the page HTML. scrollToMyAnchor finds an element by id and scrolls it into
     * view; it is invoked from onPageFinished.
     */
    private val scrollScript =
        "<HEAD><SCRIPT>function scrollToMyAnchor(anchorId) {" +
                "var element_to_scroll_to = document.getElementById(anchorId); " +
                "element_to_scroll_to.scrollIntoView();}</SCRIPT></HEAD>"
    private lateinit var mainActivity: MainActivity
    private var binding: ViewBinding? = null
    private var headerBinding: IxrizaMenuBinding? = null
    /**
     * Without arguments, group and type stay -1 and the day stays 0. The day is used only as a
     * fallback in the analytics calls.
     */
    private var itemGroupId = -1
    private var itemType = -1
    private var dayNumber = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            pendingText = it.getString("PARAM_STATIC_TITLE")
            pendingTitle = it.getString("PARAM_STATIC_SUB_TITLE")
            itemGroupId = it.getInt("PARAM_ITEM_GROUP_ID", -1)
            itemType = it.getInt("PARAM_ITEM_TYPE", -1)
            dayNumber = it.getInt("PARAM_DAY_NUMBER", 0)
            reference = it.getString("PARAM_REFERENCE")
        }
        mainActivity = activity as MainActivity
        // The theme depends on the item type, so the inflater is cloned with it before inflation
        // and the whole page layout picks it up.
        val newTheme = ContextThemeWrapper(requireActivity(), ContentResourceMapper.getThemeForType(itemType))
        val themeInflater = inflater.cloneInContext(newTheme)
        inflateLayout(themeInflater, container)
        setHasOptionsMenu(true)
        if (ixriZaModule) {
            setupPreviousButton()
            setupNextButton()
            updateTitle()
        }
        return binding?.root
    }

    override fun showText(htmlData: String) {
        if (ixriZaModule) {
            loadHtmlData(htmlData)
        } else {
            loadHtmlWithAnchorScript(htmlData)
        }
    }


    private fun inflateLayout(themeInflater: LayoutInflater, container: ViewGroup?) {
        // Both branches set the webView field, but only the ixriZa branch sets headerBinding. In
        // the plain layout, the safe calls on the header therefore do nothing.
        binding = if (ixriZaModule) {
            IxrizaWebPageBinding.inflate(themeInflater, container, false).apply {
                headerBinding = menu
                this@ContentPageFragment.webView = this.webView
            }
        } else {
            WebPageItemBinding.inflate(themeInflater, container, false).apply {
                this@ContentPageFragment.webView = this.webView
            }
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {}

    override fun restoreViewState(savedInstanceState: Bundle?) {
        // getCurrentPage, getTitle2, isOverlayShown and getPlayer all read this presenter. Before
        // it exists they return null or false, and getPlayer throws.
        pageViewModel =
            ContentPagePresenter(requireActivity() as HostActivity, this, itemGroupId, reference)
    }

    override fun getCurrentPage(): ContentPage? = pageViewModel?.contentPage

    override fun getPageType(): PageType = PageType.CONTENT_PAGE_SINGLE

    override fun getCurrentIndex(): Int = ContentResourceMapper.getThemeColor(itemType)

    /**
     * The PARAM_STATIC_SUB_TITLE argument takes precedence. The page title is used only when that
     * argument is absent.
     */
    override fun getTitle2(): String? = pendingTitle ?: pageViewModel?.contentPage?.title

    override fun getSubtitle(): String? = getString(StringResources2.activities)

    override fun isOverlayShown(): Boolean = pageViewModel?.contentPage?.isTimedPage ?: false

    override fun getItemCount3(): Int = ColorIds.colorAppThemeBlueDark

    override fun onDestroyView() {
        super.onDestroyView()
        releaseWebView()
    }

    /**
     * Detaches the root's child views, loads a blank page and pauses the WebView, then drops the
     * field.
     */
    private fun releaseWebView() {
        view?.let { v ->
            (v as ViewGroup).removeAllViews()
        }
        webView?.apply {
            loadUrl("about:blank")
            freeMemory()
            onPause()
            webView = null
        }
    }

    override fun interceptBackPress(): Boolean {
        return false
    }

    override fun getPlayer(): Player = pageViewModel!!

    override fun setFullScreen(fullScreen: Boolean) {}

    override fun share() {
    }

    private fun setupPreviousButton() {
        headerBinding?.ixrizaNavContainer?.visibility = View.VISIBLE
        headerBinding?.btnHome?.setOnClickListener { view -> onPreviousClick(view) }
    }

    private fun onPreviousClick(view: View) {
        mainActivity.refreshNavigation()
    }

    private fun loadHtmlData(htmlData: String) {
        webView!!.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
    }

    private fun loadHtmlWithAnchorScript(htmlData: String) {
        val source = webView?.settings

        // Needed both for the prepended scrollToMyAnchor function and for the javascript: URL
        // loaded in onPageFinished.
        source?.javaScriptEnabled = true
        val modifiedSrc = scrollScript + htmlData
        // The client must be installed before loading, otherwise onPageFinished for this load
        // would be missed and the view would stay invisible.
        if (!TextUtils.isEmpty(reference)) {
            setupAnchorScroll(reference)
        }
        webView?.loadDataWithBaseURL(null, modifiedSrc, "text/html", "UTF-8", null)
    }

    private fun setupAnchorScroll(anchor: String?) {
        // The view stays transparent until the scroll has run, so the top of the page is never
        // shown first.
        webView!!.alpha = 0f
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The callback can arrive after the fragment is detached, when requireActivity
                // would throw, so it returns early.
                if (!isAdded) return
                if (EcdcApplication.isDebugBuild()) {
                    Toast.makeText(requireActivity(), anchor, Toast.LENGTH_SHORT).show()
                }
                view.loadUrl("javascript:scrollToMyAnchor('$anchor')")
                // Posted so the fade starts after the scroll call is issued. The fade waits
                // another 100 ms before raising alpha to 1.
                view.post { fadeIn(view) }
            }

            private fun fadeIn(view: WebView) {
                if (!isAdded) return
                view.animate().setStartDelay(100)
                    .alpha(1f).start()
            }
        }
    }

    private fun setupNextButton() {
        headerBinding?.btnMenu?.setOnClickListener { view -> onNextClick(view) }
    }

    private fun onNextClick(view: View) {
        mainActivity.openDrawer()
    }

    private fun updateTitle() {
        val page = ContentPageQueries.findPageById(realm2, itemGroupId)
        // Uses the title of the page with the item group id, or the header_odl string when no such
        // page is found.
        headerBinding?.ixrizaHeaderTitle?.text = page?.title ?: getString(StringResources2.header_odl)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun markVisible() {
        super.markVisible()
        sharePageImage()
    }

    override fun markNotVisible() {
        super.markNotVisible()
        sharePageText()
    }

    /**
     * Reports the page as visible with its own day number, or with the PARAM_DAY_NUMBER value when
     * the page's day is 0. Missing or invalid pages are skipped.
     */
    private fun sharePageImage() {
        val pageGroup = currentPage
        if (pageGroup == null || !pageGroup.isValid) {
            return
        }
        val day = if (pageGroup.dayNumber == 0) dayNumber else pageGroup.dayNumber
        PageAnalytics.trackPageVisible(requireContext(), pageGroup, day)
    }

    /**
     * Same day fallback as sharePageImage, but it reports the page as hidden when the fragment is
     * marked not visible.
     */
    private fun sharePageText() {
        val pageGroup = currentPage
        if (pageGroup == null || !pageGroup.isValid) {
            return
        }
        val day = if (pageGroup.dayNumber == 0) dayNumber else pageGroup.dayNumber
        PageAnalytics.trackPageHidden(requireContext(), pageGroup, day)
    }
}
