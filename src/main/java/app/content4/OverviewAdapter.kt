/*
 * Shows PageItem rows in a RecyclerView through a data-binding row layout and sends clicks on a
 * row, or on three of its sub-views, to one shared listener. A caller passes a new list to
 * showItems and then calls hideProgress, which redraws the rows; showItems alone changes nothing
 * on screen. Click handlers read the listener and the current list when the click happens, not
 * when the row is bound.
 */
package app.content4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.content5.PageItem
import app.resources2.R
import app.ui.binding.PieGraphBaseBinding

class OverviewAdapter(context: Context) : RecyclerView.Adapter<OverviewAdapter.ItemViewHolder>(), ContentListView {
    /**
     * Starts empty, so getItemCount is 0 until showItems runs; the adapter replaces the whole list
     * and never edits it.
     */
    private var items: List<PageItem> = mutableListOf()
    private val inflater = LayoutInflater.from(context)
    private var listener: ContentListView.ItemActionListener? = null

    override fun showItems(items: List<PageItem>) {
        this.items = items
    }

    /** The presenter's signal that the new items are in: the rows are redrawn. */
    override fun hideProgress() {
        notifyDataSetChanged()
    }

    override fun setListener(onClickListener: ContentListView.ItemActionListener) {
        this.listener = onClickListener
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; the layout's root must
        // be a ViewGroup for the cast below.
        val binding = DataBindingUtil.inflate<PieGraphBaseBinding>(
            inflater,
            R.layout.content_overview_list_item,
            parent,
            false
        )
        val root = binding.root as ViewGroup
        return ItemViewHolder(root, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(val rootView: ViewGroup, itemBinding: PieGraphBaseBinding) :
        RecyclerView.ViewHolder(rootView) {
        private val binding: PieGraphBaseBinding = itemBinding
        /**
         * Each lookup uses !!, so the row layout must contain these ids or creating the holder
         * throws.
         */
        private val durationView: View = rootView.findViewById<View>(R.id.pie_duration)!!
        private val locationView: View = rootView.findViewById<View>(R.id.image_location)!!
        private val targetGroupView: View = rootView.findViewById<View>(R.id.text_target_group)!!
        private val toolsView: View = rootView.findViewById<View>(R.id.text_tools)!!

        init {
            // setListener must be called before any click, because every handler uses listener!!;
            // the row click skips NO_POSITION before it indexes items.
            rootView.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener!!.onItemClick(items[position], position)
            }
            durationView.setOnClickListener {
                listener!!.showPreparationTime(adapterPosition)
            }
            locationView.setOnClickListener {
                listener!!.showLocation(adapterPosition)
            }
            targetGroupView.setOnClickListener {
                listener!!.showGroupSize(adapterPosition)
            }
        }
        fun bind(item: PageItem) {
            binding.item = item
            // Applies the item right away instead of on the next frame, so a recycled row does not
            // show the previous item while it is measured.
            binding.executePendingBindings()
        }
    }
}
