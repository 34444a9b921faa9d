/*
 * Shows one message page. onCreateView inflates a layout chosen by an integer config, using an
 * inflater themed with ThemeMessages, then reads the item id and day number from the arguments,
 * binds the title, text and image views and sizes their text. The MessageView methods showMessage
 * and showIcon fill those views. A MessageTask built in restoreViewState serves as the Player and
 * supplies the language that visibility logging sends. While started, the fragment listens on the
 * default EventBus so font size events resize the text.
 */
package app.message

import analytics2.PageAnalytics
import app.navigation.PageType
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.host.HostActivity
import app.main.binding.ItemCounter
import app.model.IntHolder
import app.resources2.R
import app.ui.base.BaseMediaFragment
import app.ui.base.Player
import app.util2.DimensionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Colour and accent ids come from the message theme; getCurrentIndex and getItemCount3 return
 * resource ids, not counts.
 */
class MessageSingleFragment : BaseMediaFragment(), MessageView, ItemCounter {

    /**
     * Assigned only in restoreViewState; until then markVisible, markNotVisible and getPlayer
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var presenter: MessageTask

    private lateinit var titleView: TextView
    private lateinit var messageView: TextView
    private lateinit var imageView: ImageView
    /**
     * Both stay -1 until onCreateView reads arguments; a bundle lacking a key yields 0, the
     * Bundle.getInt default.
     */
    private var itemId: Int = -1
    private var dayNumber = -1

    override fun getCurrentIndex() = R.color.colorAppThemeMessage

    override fun setFullScreen(isFullscreen: Boolean) {
        // Don't need to handle anything here
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Registering here and unregistering in onStop means onFontSizeChangedEvent only fires while
     * the fragment is started.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun markNotVisible() {
        super.markNotVisible()
        PageAnalytics.logPageHidden(context, itemId, dayNumber, presenter.getUserProfile().currentLanguage)
    }

    override fun markVisible() {
        super.markVisible()
        PageAnalytics.logPageVisible(context, itemId, dayNumber, presenter.getUserProfile().currentLanguage)
    }

    override fun restoreViewState(state: Bundle?) {
        // The presenter takes itemId as it is at this moment, so it gets the argument value only
        // if onCreateView has already run; otherwise it gets -1.
        presenter = MessageTask(context as HostActivity?, this, itemId)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // do nothing, no refreshing for a message
    }

    /**
     * A null context, or any config value other than 2, gives the simple layout; for example, 3
     * falls to else and picks message_simple_single_view.
     */
    private fun resolveLayoutId(context: Context?): Int {
        if (context == null) {
            return R.layout.message_simple_single_view
        }

        return when (context.resources.getInteger(R.DimensionResources.config_message_single_display_type)) {
            2 -> R.layout.message_fancy_single_view
            1 -> R.layout.message_simple_single_view
            else -> R.layout.message_simple_single_view
        }
    }

    override fun getSubtitle(): String = getString(R.string.messages_header)

    override fun getItemCount3(): Int = R.color.colorAppThemeMessageAccent

    override fun getPlayer(): Player {
        return presenter
    }

    override fun showIcon(iconResId: Int) {
        imageView.setImageResource(iconResId)
    }

    private fun bindViews() {
        titleView = rootContainer.findViewById<TextView>(R.id.text_message_title)!!
        messageView = rootContainer.findViewById<TextView>(R.id.text_message)!!
        imageView = rootContainer.findViewById<ImageView>(R.id.image_message)!!
    }

    private fun updateTextSizes() {
        // The local copy lets the null check smart-cast; a detached fragment keeps its sizes.
        // Pixel units stop the resolved dimension from being scaled again.
        val context = context
        if (context != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.getDimension(context, R.dimen.material_title_text_size))
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.getDimension(context, R.dimen.material_title_text_size))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)

        // Inflating through this wrapper makes every view below resolve theme attributes from
        // ThemeMessages instead of the host theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ThemeMessages))

        rootContainer = themedInflater.inflate(resolveLayoutId(context), container, false) as ViewGroup

        arguments?.let {
            itemId = it.getInt("PARAM_ITEM_ID")
            dayNumber = it.getInt("PARAM_DAY_NUMBER")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Gated by the same config value 2 that chose the fancy layout, so the non-null
            // assertion relies on that layout holding fancy_scroll.
            if (requireContext().resources.getInteger(R.DimensionResources.config_message_single_display_type) == 2) {
                rootContainer.findViewById<ScrollView>(R.id.fancy_scroll)!!.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_message_fancy_single_content_background)
            }
        }

        // bindViews needs rootContainer set, and updateTextSizes needs the lateinit views from
        // bindViews, so this order is required.
        bindViews()
        updateTextSizes()
        return rootContainer
    }

    /**
     * Delivered on the main thread, so touching views is allowed; the IntHolder payload is ignored
     * and sizes are re-read from resources.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFontSizeChangedEvent(fontSizeHolder: IntHolder) {
        updateTextSizes()
    }

    override fun showMessage(messageTitle: String, message: String) {
        // When the config hides the title, it is made GONE so it takes no space and messageTitle
        // is dropped; the body text is set either way.
        if (requireContext().resources.getBoolean(R.bool.config_hide_message_single_title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = messageTitle
        }
        messageView.text = message
    }

    override fun getPageType() = PageType.MESSAGE_SINGLE
}
