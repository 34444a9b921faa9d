/*
 * Feeds a RecyclerView from a list of ThemeListItem entries, drawing each ThemeItem as a row and
 * any other entry as a header. The resource flag is_current_module_bird_seed picks one of two
 * layout families when a holder is created, and is read again when it is bound, so both reads must
 * agree. The owner calls setItems and then notifyChanged. Click handlers look up items at the
 * holder's adapterPosition when the tap arrives. Row taps go to OnThemeItemClickListener, while
 * option and info taps open the holder's InfoPopupDialog.
 */
package app.home3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.home4.ItemModel
import app.home4.ThemeItem
import app.home4.ThemeListItem
import app.home4.ThemeOptionModel
import app.resources2.R
import app.ui.binding.ThemeHeaderBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ItemBindingBase
import app.ui.binding.SingleItemBinding
import app.logging.AppLogger
import unnamed.InfoPopupDialog

/**
 * Also implements UnitsListView, answering getItem, getCount, setItems and notifyChanged from the
 * same items list.
 */
class ThemeListAdapter(context: Context, onThemeItemClickListener: OnThemeItemClickListener) : RecyclerView.Adapter<ThemeListAdapter.ThemeViewHolder>(), UnitsListView {
    var context: Context
        private set
    var listener: OnThemeItemClickListener
        private set
    /**
     * Starts as an empty ArrayList in init, and setItems replaces it with the caller's list
     * reference.
     */
    private var items: List<ThemeListItem>
    var inflater: LayoutInflater

    /**
     * One holder class serves four layouts. The constructor that ran decides which binding fields
     * are non-null, and bind depends on the flag to choose the matching field. For example, a
     * header built while the flag is true has only ixrizaHeaderBinding set.
     */
    inner class ThemeViewHolder : RecyclerView.ViewHolder {
        var listener: OnThemeItemClickListener? = null
        lateinit var rootView: ViewGroup
        var firstOption: View? = null
        var secondOption: View? = null
        var thirdOption: View? = null
        var alarmLayout: LinearLayout? = null
        var reminderLayout: LinearLayout? = null
        var noteLayout: LinearLayout? = null
        var shareLayout:LinearLayout?=null
        var itemLayout:LinearLayout?=null
        var infoLabel: TextView? = null
        var itemBinding: ItemBindingBase? = null
        var ixrizaItemBinding: HomeBinding? = null
        var headerBinding: SingleItemBinding? = null
        var ixrizaHeaderBinding: ThemeHeaderBinding? = null

        /**
         * Only the HomeBinding constructor initializes this. Those holders are also the only ones
         * that wire the taps leading to showOptionDialog and showInfoDialog.
         */
        lateinit var infoPopUpDialog: InfoPopupDialog
        var isIxriza: Boolean = false


        /**
         * Row holder for when the flag is false. Each option view is the root of a nested binding,
         * and setupListeners dereferences them with !!, so binding and all three buttons must be
         * present.
         */
        constructor(rootView: ViewGroup, binding: ItemBindingBase?, listener: OnThemeItemClickListener?) : super(rootView) {
            this.rootView = rootView
            itemBinding = binding
            this.listener = listener
            firstOption = binding?.buttonOne?.root
            secondOption = binding?.buttonTwo?.root
            thirdOption = binding?.buttonThree?.root
            setupListeners()
        }


        /**
         * Row holder for when the flag is true. isIxriza reads the adapter's context, not
         * rootView's. findViews must run before setClickListeners, otherwise the layout fields are
         * still null and the safe calls skip wiring them.
         */
        constructor(rootView: ViewGroup, binding: HomeBinding?, listener: OnThemeItemClickListener?) : super(rootView) {
            this.rootView = rootView
            ixrizaItemBinding = binding
            this.listener = listener
            infoPopUpDialog = InfoPopupDialog(rootView.context)
            isIxriza = context.resources.getBoolean(R.bool.is_current_module_bird_seed)
            findViews()
            setClickListeners()
        }

        /**
         * Header holders get no click listeners.
         */
        constructor(rootView: ViewGroup, headerBinding: SingleItemBinding?) : super(rootView) {
            this.rootView = rootView
            this.headerBinding = headerBinding
        }

        constructor(rootView: ViewGroup, headerBinding: ThemeHeaderBinding?) : super(rootView) {
            this.rootView = rootView
            this.ixrizaHeaderBinding = headerBinding
        }


        /**
         * Items that are neither ThemeItem nor ItemModel are skipped. The !! calls expect the flag
         * read here to match the one read in onCreateViewHolder, since only the matching binding
         * is non-null. executePendingBindings applies the new model immediately rather than on the
         * next frame.
         */
        fun bind(item: ThemeListItem?) {
            if (item is ThemeItem) {
                if (context.resources.getBoolean(R.bool.is_current_module_bird_seed)) {
                    ixrizaItemBinding!!.setModel(item)
                    ixrizaItemBinding!!.executePendingBindings()
                } else {
                    itemBinding!!.setThemeItem(item)
                    itemBinding!!.executePendingBindings()
                }
            } else if (item is ItemModel) {
                if (context.resources.getBoolean(R.bool.is_current_module_bird_seed)) {
                    ixrizaHeaderBinding!!.setModel(item)
                    ixrizaHeaderBinding!!.executePendingBindings()
                } else {
                    headerBinding!!.setItem(item)
                    headerBinding!!.executePendingBindings()
                }
            }
        }

        fun findViews() {
            reminderLayout = ixrizaItemBinding?.contentRow
            alarmLayout = ixrizaItemBinding?.footerRow
            noteLayout = ixrizaItemBinding?.headerRow
            shareLayout = ixrizaItemBinding?.actionRow
            itemLayout = ixrizaItemBinding?.bottomBar
            infoLabel = ixrizaItemBinding?.titleText

        }

        /**
         * The whole-row tap reports through the adapter's listener, while option taps use the
         * holder's own listener; onCreateViewHolder passes the same object to both.
         */
        fun setupListeners() {
            rootView.setOnClickListener { v: View? ->
                this@ThemeListAdapter.listener.onThemeClick(
                    items[adapterPosition]
                )
            }
            // Buttons map to option indexes 0, 1 and 2, resolved against the item at tap time.
            firstOption!!.setOnClickListener { v: View? -> listener!!.onSubItemClick(adapterPosition, getOptionValue(0)) }
            secondOption!!.setOnClickListener { v: View? -> listener!!.onSubItemClick(adapterPosition, getOptionValue(1)) }
            thirdOption!!.setOnClickListener { v: View? -> listener!!.onSubItemClick(adapterPosition, getOptionValue(2)) }
        }


        fun setClickListeners() {

            // If an exception is thrown here, it is logged, and any listeners after the failing
            // call stay unset.
            try {
                itemView.setOnClickListener { v: View? ->
                    this@ThemeListAdapter.listener.onThemeClick(
                        items[adapterPosition]
                    )
                }
                // Each tap searches the current item's options for this code and shows nothing
                // when none matches.
                reminderLayout?.setOnClickListener { v: View? -> showOptionByCode(23) }
                alarmLayout?.setOnClickListener { v: View? -> showOptionByCode(24) }
                noteLayout?.setOnClickListener { v: View? -> showOptionByCode(25) }
                shareLayout?.setOnClickListener { v: View? -> showOptionByCode(5) }
                infoLabel?.setOnClickListener { v: View? ->
                    showInfoDialog()
                }
                // Tapping this bar reports the same onThemeClick as tapping the whole row.
                itemLayout?.setOnClickListener { v: View? ->
                    this@ThemeListAdapter.listener.onThemeClick(
                        items[adapterPosition]
                    )
                }
            }catch (e: Exception) {
                AppLogger.tag("error").e("error::"+e.message)
            }
        }


        /**
         * Casts the current item to ThemeItem and requires optionValues to be non-null. Example:
         * optionValues [10, 20] gives 10 for index 0, 20 for index 1 and -1 for index 2.
         */
        fun getOptionValue(index: Int): Int {
            val item = items[adapterPosition] as ThemeItem
            return (if (item.optionValues!!.size > index) item.optionValues!![index] else -1)
        }

        /**
         * title, message and iconRes must all be non-null, or !! throws before show is reached.
         */
        fun showOptionDialog(option: ThemeOptionModel) {
            infoPopUpDialog.setTitle(option.title!!)
            infoPopUpDialog.setHtmlContent(option.message!!)
            infoPopUpDialog.showIcon(option.iconRes!!)
            infoPopUpDialog.show()
        }

        fun showInfoDialog() {
            val item = items[adapterPosition] as ThemeItem

            infoPopUpDialog!!.setTitle(item.title ?: "")
            // The description repeats the title and carries "{}" placeholders; strip them
            val message = item.description?.replace(item.title ?: "", "")?.replace("{} ", "")?.replace("{}", "")

            // Example: title "Sun" and description "Sun {} shines" become " shines" after the
            // three replacements. With a null description, setHtmlContent is not called at all.
            if (message != null) {
                infoPopUpDialog!!.setHtmlContent(message)
            }
            infoPopUpDialog!!.hideIcon()
            infoPopUpDialog!!.show()
        }

        /**
         * A linear scan keeps the first option whose code matches. A null options list, or no
         * match, shows nothing.
         */
        fun showOptionByCode(code: Int) {
            val item = items[adapterPosition] as ThemeItem
            var option: ThemeOptionModel? = null
            if (item.options != null) {
                for (opt in item.options!!) {
                    if (opt.code == code) {
                        option = opt
                        break
                    }
                }
            }
            if (option != null) {
                showOptionDialog(option)
            }
        }


    }

    /**
     * inflater is built from the constructor parameter, so assigning it before the context
     * property does not matter.
     */
    init {
        items = ArrayList()
        inflater = LayoutInflater.from(context)
        this.context = context
        this.listener = onThemeItemClickListener
    }

    override fun setItems(items: List<ThemeListItem>) {
        this.items = items
    }

    override fun getItem(position: Int): ThemeListItem? {
        // Positions at or past the end give null, but a negative position still throws from the
        // list.
        return if (items.size <= position) null else items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Delegates to getItemCount, so both counts always agree.
     */
    override fun getCount(): Int {
        return itemCount
    }

    /**
     * Rebinds every row; setItems alone does not refresh what is on screen.
     */
    override fun notifyChanged() {
        notifyDataSetChanged()
    }

    @SuppressLint("ResourceType")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        // viewType comes from getItemViewType: 1 builds a row holder, and anything else builds a
        // header holder. Here the flag is read from parent's context, while bind reads it from the
        // adapter's context.
        if (viewType == 1) {
            if (parent.context.resources.getBoolean(R.bool.is_current_module_bird_seed)) {

                val binding = DataBindingUtil.inflate<HomeBinding>(inflater, R.layout.ixriza_main_home_theme_list_item, parent, false)
                return ThemeViewHolder(binding.root as ViewGroup, binding, listener)

            }else {

                val binding = DataBindingUtil.inflate<ItemBindingBase>(inflater, R.layout.main_home_theme_list_item, parent, false)
                return ThemeViewHolder(binding.root as ViewGroup, binding, listener)
            }
        } else {

            if (parent.context.resources.getBoolean(R.bool.is_current_module_bird_seed)) {
                val binding = DataBindingUtil.inflate<ThemeHeaderBinding>(inflater, R.layout.ixriza_empty_theme_header, parent, false)

                return ThemeViewHolder(binding.root as ViewGroup, binding)

            }else {

                val binding = DataBindingUtil.inflate<SingleItemBinding>(inflater, R.layout.main_home_theme_list_header, parent, false)
                return ThemeViewHolder(binding.root as ViewGroup, binding)

            }
        }
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // Unlike getItem, this indexes without a bounds check.
        holder.bind(items[position])
    }

    // 1 = theme item, 2 = header
    override fun getItemViewType(position: Int): Int {
        // The super result is discarded, so only the ThemeItem check decides the type.
        super.getItemViewType(position)
        return if (items[position] is ThemeItem) 1 else 2
    }

    /**
     * onSubItemClick receives the row's adapter position and the option value, which is -1 when
     * the item has fewer values than the button index.
     */
    interface OnThemeItemClickListener {
        fun onThemeClick(item: ThemeListItem)
        fun onSubItemClick(position: Int, optionValue: Int)
    }
}
