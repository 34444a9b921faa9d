/*
 * Lists progress groups as a vertical timeline in a RecyclerView. Each row binds its PageGroup
 * through data binding, tints its bullets and connecting lines with the progress colour and a
 * lighter variant, and fills a flex row with numbered activity chips built from the group's
 * states. setProgressColor sets both colours, and rows pick them up on their next bind. Chip
 * clicks report the state's id to the listener given to setOnActivityClickListener.
 */
package app.progress

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.grouping.PageGroup
import app.resources2.R
import app.ui.binding.TagsBaseBinding
import app.util2.DimensionUtils
import com.google.android.flexbox.FlexboxLayout
import org.meldafen.ecdc.data.model.Finishable

class ProgressActivityAdapter(private val context: Context) : RecyclerView.Adapter<ProgressActivityAdapter.ActivityViewHolder>() {

    interface OnActivityClickListener {
        fun onActivityClick(activityId: Int)
    }

    private lateinit var checkDrawable: Drawable
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Opaque black until setProgressColor runs; lighterColor starts equal to it, so every tint is
     * black before then.
     */
    private var progressColor: Int = 0xFF000000.toInt()
    private var lighterColor: Int
    private var items: List<PageGroup> = ArrayList()
    private var listener: OnActivityClickListener? = null

    init {
        loadCheckDrawable()
        lighterColor = progressColor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressActivityAdapter.ActivityViewHolder {
        val binding: TagsBaseBinding = DataBindingUtil.inflate(inflater, R.layout.progress_details_item, parent, false)
        return ActivityViewHolder(binding.root as ViewGroup, binding)
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item, position)
        holder.applyColors()
        // Hiding the outer line ends stops the line running past the first and last rows: with 3
        // items, row 0 hides its top and row 2 its bottom, and a single row hides both. INVISIBLE
        // still reserves the space.
        holder.topLine!!.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        holder.bottomLine!!.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE

        // Recycled holders still carry the chips of their previous group, so those are cleared
        // before new ones are added.
        holder.activitiesLayout!!.removeAllViews()
        bindActivities(item, holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Nothing is notified; visible rows show the new colours only when rebound, because
     * onBindViewHolder calls applyColors.
     */
    fun setProgressColor(color: Int) {
        progressColor = color
        lighterColor = DimensionUtils.lighten(color, 0.8f)
    }

    private fun loadCheckDrawable() {
        checkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_white_24dp)!!
        val checkIconSize = context.resources.getDimension(R.dimen.progress_details_activity_check_icon_size).toInt()
        // Bounds are set once here because setCompoundDrawables uses the drawable's existing
        // bounds; every done chip shares this one instance.
        checkDrawable.setBounds(0, 0, checkIconSize, checkIconSize)
    }

    private fun bindActivities(item: PageGroup, holder: ProgressActivityAdapter.ActivityViewHolder) {
        for (i in item.getStates().indices) {
            val textView = inflater.inflate(R.layout.progress_details_item_activity, holder.activitiesLayout, false) as TextView
            // Labels are 1-based: the state at index 0 shows position 1.
            textView.text = context.getString(R.string.activity_position, i + 1)

            // Every state must be Finishable, or this cast throws ClassCastException.
            val state = item.getStates()[i] as Finishable
            if (state.isDone) {
                textView.setCompoundDrawables(checkDrawable, null, null, null)
                textView.background.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
                textView.setTextColor(Color.WHITE)
            } else {
                textView.background.setColorFilter(lighterColor, PorterDuff.Mode.SRC_IN)
                textView.setTextColor(progressColor)
            }

            // The id is read now so each chip reports its own state's id; a click before any
            // listener is set throws at the non-null assertion.
            val id = state.getId()
            textView.setOnClickListener { listener!!.onActivityClick(id) }

            holder.activitiesLayout!!.addView(textView)
        }
    }

    /**
     * The list is kept by reference with no notification; callers must notify afterwards, as
     * ProgressDetailsFragment.setViewModels does.
     */
    fun setItems(items: List<PageGroup>) {
        this.items = items
    }

    fun setOnActivityClickListener(listener: OnActivityClickListener) {
        this.listener = listener
    }

    /**
     * Inner so that applyColors reads the adapter's current colours. The row layout must contain
     * both bullets and both lines, or the non-null assertions throw during construction.
     */
    inner class ActivityViewHolder(val rootView: ViewGroup, val itemBinding: TagsBaseBinding) : RecyclerView.ViewHolder(rootView) {

        var bulletChecked: View? = rootView.findViewById(R.id.bullet_checked)

        var bulletNumber: View? = rootView.findViewById(R.id.bullet_number)

        var activitiesLayout: FlexboxLayout? = rootView.findViewById(R.id.flex_activities)

        var topLine: View? = rootView.findViewById(R.id.vertical_line_top)

        var bottomLine: View? = rootView.findViewById(R.id.vertical_line_bottom)

        private var checkedBackground: Drawable = bulletChecked!!.background
        private var numberBackground: Drawable = bulletNumber!!.background

        /**
         * Runs after all property initializers, so both bullet backgrounds are already captured.
         */
        init {
            applyColors()
        }

        fun bind(page: PageGroup, position: Int) {
            itemBinding.model = page
            itemBinding.position = position
            // Applies the binding immediately, so the row's views hold this group's data when
            // onBindViewHolder returns.
            itemBinding.executePendingBindings()
        }

        fun applyColors() {
            checkedBackground.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
            numberBackground.setColorFilter(lighterColor, PorterDuff.Mode.SRC_IN)
            topLine!!.setBackgroundColor(lighterColor)
            bottomLine!!.setBackgroundColor(lighterColor)
        }
    }
}
