/*
 * Shows a list of ContentPageCategory entries in a RecyclerView, one row per entry, each with a
 * circle-cropped logo loaded by Glide, a numbered heading and the category title as subtitle.
 * setItems swaps the backing list and issues no change notification here; getCount reports its
 * size, which getItemCount returns to the RecyclerView. Each bind attaches a click handler that
 * passes the category's serverId to the callback given to setListener, if one is set.
 */
package app.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.meldafen.ecdc.data.model.content.ContentPageCategory

internal class CategoryAdapter(context: Context) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>(),
    CategoryDataSource {

    /**
     * Stays null until setListener is called, and the ?.invoke in onItemClick turns clicks into
     * no-ops while it is null.
     */
    private var listener: Function1<Any?, Unit>? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: List<ContentPageCategory> = ArrayList()

    inner class CategoryViewHolder(private var rootView: ViewGroup) :
        RecyclerView.ViewHolder(rootView) {

        // The !! makes construction throw if the inflated layout lacks this id.
        private var titleView: TextView = rootView.findViewById(R.id.text_title)!!
        private var subtitleView: TextView = rootView.findViewById(R.id.text_subtitle)!!
        private var logoView: ImageView = rootView.findViewById(R.id.image_logo)!!

        fun bind(viewModel: ContentPageCategory, index: Int, holder: CategoryViewHolder) {
            val options = RequestOptions().transform(CircleCrop())
            val context = holder.rootView.context

            // skipMemoryCache(true) keeps Glide from reusing a bitmap held in its memory cache, so
            // each bind reloads the logo.
            Glide.with(context)
                .load(viewModel.logo)
                .apply(options)
                .skipMemoryCache(true)
                .into(holder.logoView)

            // Positions are zero-based but the heading counts from one, so position 0 is formatted
            // into block_title as 1.
            titleView.text = context.getString(R.string.block_title, index + 1)
            subtitleView.text = viewModel.title

            // Replaced on every bind, so a recycled row reports the category it currently shows
            // and not an earlier one.
            rootView.setOnClickListener { view -> onItemClick(this@CategoryAdapter, viewModel,view) }
        }

        private fun onItemClick(adapter: CategoryAdapter, viewModel: ContentPageCategory, view: View) {
            // The listener is read at click time, so a listener set after binding is still used.
            adapter.listener?.invoke(viewModel.serverId)
        }
    }

    fun setListener(listener: Function1<Any?, Unit>) {
        this.listener = listener
    }

    override fun getCount(): Int = items.size

    override fun setItems(list: List<ContentPageCategory>) {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the cast
        // requires the layout's root to be a ViewGroup.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ixriza_main_home_list_item, parent, false
        ) as ViewGroup
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int = count

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) =
        bindHolder(holder, position)

    private fun bindHolder(holder: CategoryViewHolder, position: Int) {
        // Throws if position is not below items.size.
        val catData: ContentPageCategory = items[position]
        holder.bind(catData, position, holder)
    }
}
