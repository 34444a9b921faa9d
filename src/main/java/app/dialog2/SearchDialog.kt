/*
 * Builds a search dialog from a data-binding layout with a text field, a results RecyclerView, a
 * loading container, hint and empty-message texts and a button bar. Each text change goes to a
 * ListDialogPresenter as the query. init runs before the secondary constructor's body, so the text
 * watcher and Enter-key handler that this constructor adds find the views already bound. Only that
 * constructor sets the presenter. The presenter drives the view through the DialogView overrides,
 * while Enter and the confirm button pass the typed text to a SearchListener or close the dialog.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.radio.RadioListAdapter
import app.resources2.R
import app.ui.binding.SearchListDialogBinding
import app.util2.DimensionUtils

/**
 * The true argument makes the dialog cancelable, and no cancel listener is given.
 */
class SearchDialog constructor(context: Context) : AlertDialog(context, true, null), DialogView {
    private var titleView: TextView? = null
    private var resultsList: RecyclerView? = null
    private var subtitleView: TextView? = null
    private var searchInput: AppCompatEditText? = null
    private var backButton: ImageView? = null
    private var loadingView: LinearLayout? = null
    private var searchHintView: TextView? = null
    private var emptyMessageView: TextView? = null
    private var confirmButton: LinearLayout? = null
    private var contentView: View? = null
    private var actionIcon: ImageView? = null
    private var actionText: TextView? = null
    private var rootView: View? = null
    private var layoutManager: LinearLayoutManager? = null

    private var binding: SearchListDialogBinding? = null
    private var listener: SearchListener? = null
    private var presenter: ListDialogPresenter? = null

    /**
     * Runs as part of the primary constructor, so the views exist before any setter or the
     * secondary constructor's body uses them.
     */
    init {
        init(context)
    }

    constructor(context: Context, listDialogPresenter: ListDialogPresenter?) : this(context) {
        presenter = listDialogPresenter
        setupTextWatcher()
        setupKeyListener()
    }

    private fun submitSearch() {
        // When the presenter reports more pages, Enter confirms the current text; otherwise Enter
        // only hides the keyboard and the dialog stays open.
        if (presenter!!.hasMorePages()) {
            confirm()
        } else {
            hideKeyboard()
        }
    }

    fun focusSearchInput() {
        searchInput!!.requestFocus()
    }

    private fun onBackButtonClick(view: View) {
        goBack()
    }

    fun setListener(listener: SearchListener?) {
        this.listener = listener
    }

    fun setActionIcon(actionButtonCompoundImage: Drawable) {
        actionIcon!!.setImageDrawable(actionButtonCompoundImage)
    }

    fun setActionText(actionButtonText: String) {
        actionText!!.text = actionButtonText
    }

    fun setAdapter(adapter: RadioListAdapter) {
        resultsList!!.adapter = adapter
    }

    fun setTitle2(title: String) {
        subtitleView!!.text = title
    }

    fun setSubtitle(title: String) {
        titleView!!.text = title
    }

    fun wrapContentHeight() {
        resultsList!!.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The arguments are in dp, and each side is converted to pixels separately by
        // DimensionUtils.
        resultsList!!.setPadding(
            DimensionUtils.dpToPx(left.toFloat()),
            DimensionUtils.dpToPx(top.toFloat()),
            DimensionUtils.dpToPx(right.toFloat()),
            DimensionUtils.dpToPx(bottom.toFloat())
        )
    }

    fun setSearchHint(searchHint: String) {
        searchInput!!.hint = searchHint
    }

    fun setSearchText(searchPreFill: String) {
        searchInput!!.setText(searchPreFill)
    }

    fun setSearchResultsHint(searchResultsHint: String) {
        searchHintView!!.text = searchResultsHint
    }

    fun setResultsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // The button bar and the divider are shown or hidden together.
        confirmButton!!.visibility = visibility
        contentView!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionIconVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        actionIcon!!.visibility = visibility
    }

    fun setActionTextVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        actionText!!.visibility = visibility
    }

    fun setSubtitleVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        subtitleView!!.visibility = visibility
    }

    fun setTitleVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        titleView!!.visibility = visibility
    }

    override fun getRecyclerView(): RecyclerView {
        return resultsList!!
    }

    override fun setTitle(searchResultsEmptyMessage: String) {
        emptyMessageView!!.text = searchResultsEmptyMessage
    }

    override fun setLoadMoreVisible(visible: Boolean) {
        // Showing is refused while the hint has no text, so the row is not displayed empty; hiding
        // always applies.
        if (visible && TextUtils.isEmpty(searchHintView!!.text)) {
            return
        }
        val visibility = if (visible) View.VISIBLE else View.GONE
        searchHintView!!.visibility = visibility
    }

    override fun clearItems() {
        // Only resets the scroll position to the first row; the adapter's data is not touched
        // here.
        layoutManager!!.scrollToPositionWithOffset(0, 0)
    }

    override fun setLoadingState(showingProgressLoadingUi: Boolean, animate: Boolean) {
        // Only act when the container is not already in the requested state
        if (loadingView!!.visibility != View.VISIBLE || !showingProgressLoadingUi) {
            if (loadingView!!.visibility != View.GONE || showingProgressLoadingUi) {
                if (animate) {
                    val animation = AnimationUtils.loadAnimation(
                        context,
                        if (showingProgressLoadingUi) R.anim.fade_in_fast else R.anim.fade_out_fast
                    )
                    // The animation is attached to the view and started before the visibility
                    // change below.
                    loadingView!!.animation = animation
                    animation.start()
                }
                loadingView!!.visibility = if (showingProgressLoadingUi) View.VISIBLE else View.GONE
            }
        }
    }

    override fun loadNextPage() {
        // Clearing the text fires the text watcher, so the presenter receives an empty query
        // whenever the secondary constructor attached it.
        searchInput!!.setText("")
    }

    override fun setEmptyVisible(visible: Boolean) {
        // Follows the same rule as setLoadMoreVisible: an empty message is not shown, while hiding
        // always applies.
        if (visible && TextUtils.isEmpty(emptyMessageView!!.text)) {
            return
        }
        val visibility = if (visible) View.VISIBLE else View.GONE
        emptyMessageView!!.visibility = visibility
    }

    private fun hideKeyboard() {
        val view = rootView
        // Does nothing until bindViews has set rootView; the keyboard is hidden through this
        // view's window token.
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    fun closeDialog() {
        // The keyboard is hidden while the view still has its window token, before dismiss removes
        // the window.
        hideKeyboard()
        dismiss()
    }


    private fun setupClickListeners() {
        backButton?.setOnClickListener{
            onBackButtonClick(it)
        }
        confirmButton?.setOnClickListener {
            onConfirmButtonClick(it)
        }
    }

    private fun onConfirmButtonClick(view: View) {
        confirm()
    }

    private fun setupKeyListener() {
        searchInput!!.setOnKeyListener { view, keyCode, event ->
            onSearchKey(view, keyCode, event)
        }
    }

    private fun onSearchKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        // Acts on the key-down of Enter, or when no event is given, and consumes it. The matching
        // key-up returns false, so one press submits once.
        if ((event == null || event.action == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER){
            submitSearch()

            return true
        }
        return false
    }

    fun addScrollListener() {
        resultsList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll reports its deltas and the last visible adapter position, so the
                // presenter and layoutManager must be set before the first scroll.
                presenter!!.onScrolled(dx, dy, layoutManager!!.findLastVisibleItemPosition())
            }
        })
    }

    private fun setupLayoutManager(context: Context) {
        layoutManager = LinearLayoutManager(context)
        resultsList!!.layoutManager = layoutManager
    }

    private fun setupTextWatcher() {
        searchInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The whole current text is sent on every change, including changes made by
                // setSearchText and loadNextPage.
                val query = charSequence.toString()
                presenter!!.setQuery(query)
            }
        })
    }

    private fun init(context: Context) {
        val dialogWindow = window
        dialogWindow?.setSoftInputMode(16)


        // bindViews must follow the inflate, because setupClickListeners, setView and
        // setupLayoutManager use the views it stores. setView hands the root to AlertDialog before
        // the dialog is shown.
        binding = SearchListDialogBinding.inflate(LayoutInflater.from(context))
        bindViews()

        setupClickListeners()
        setView(rootView)

        setupLayoutManager(context)
    }

    private fun bindViews() {
        titleView = binding?.titleText
        subtitleView = binding?.subtitleText
        searchInput = binding?.searchEditText
        backButton = binding?.clearSearchButton
        loadingView = binding?.searchBoxContainer
        searchHintView = binding?.searchHintText
        emptyMessageView = binding?.emptyMessageText
        resultsList = binding?.recyclerValues
        confirmButton = binding?.buttonBar
        contentView = binding?.divider
        actionIcon = binding?.imageButton
        actionText = binding?.buttonText
        rootView = binding?.root
    }

    private fun confirm() {
        hideKeyboard()
        // The text is read after cancel, and the field still holds what was typed, so the listener
        // gets it. Without a listener the dialog is closed through closeDialog.
        cancel()
        val currentListener = listener
        if (currentListener != null) {
            currentListener.onSearchConfirmed(searchInput!!.text.toString())
        } else {
            closeDialog()
        }
    }

    fun goBack() {
        // goBack, and so the back button, only forwards to the presenter's onBottomReached, so the
        // presenter must be set.
        presenter!!.onBottomReached()
    }
}
