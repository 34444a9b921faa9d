/*
 * Backs a RecyclerView list of content pages, where each row shows a title on a colored strip and
 * a header image. setItems swaps in a list of TocItem wrappers and redraws everything.
 * onCreateViewHolder picks a card or plain layout and sizes the image from dimension resources.
 * bindItem then fills the title and color and chooses the image source. A row click reads the
 * ContentPage at the holder's current position and reports its id, group, title view, color and
 * display type to the listener given in the constructor.
 */
package resources2;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.content3.ContentPageUtils;
import app.radio.ImageRequestsKt;
import app.resources2.R;

import com.bumptech.glide.request.RequestOptions;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;

public class ResourcesTocAdapter extends RecyclerView.Adapter implements ResourcesTocContract {
    /**
     * Holds TocItem objects and is cast to TocItem on each read, so any other element type fails
     * at bind or click time.
     */
    public List items = new ArrayList<>();
    public OnTocItemClickListener listener;
    public boolean useCardLayout;
    public boolean centerCrop;
    /**
     * This is a color resource id, not a color value; resolveCardColor turns it into a color int.
     */
    public int colorBase;

    public ResourcesTocAdapter(OnTocItemClickListener listener, int colorBase, boolean useCardLayout, boolean centerCrop) {
        this.listener = listener;
        this.useCardLayout = useCardLayout;
        this.centerCrop = centerCrop;
        this.colorBase = colorBase;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TocViewHolder) holder, position);
    }

    // Every item uses the same color; the position is not taken into account.
    public final int resolveCardColor(Context context, int position) {
        return ContextCompat.getColor(context, colorBase);
    }

    /**
     * Maps a page id to a built-in drawable: for example, 10 gives the language icon, 20 gives the
     * maths icon, and any other id, such as 30, gives the wellbeing icon.
     */
    public final Integer iconForType(Integer contentId) {
        if (contentId.intValue() == 10) {
            return R.drawable.ic_language_literacy_creative_expression;
        }
        if (contentId.intValue() == 20) {
            return R.drawable.ic_maths_scientific_reasoning;
        }
        return R.drawable.ic_physical_social_emotional_wellbeing;
    }

    /**
     * Chooses the image by priority: a stored header image file first, then a built-in icon for
     * type 1000 pages, and otherwise the generic placeholder.
     */
    public final void loadHeaderImage(Context context, TocItem tocItem, TocViewHolder holder) {
        if (tocItem.content.getHeaderImageUrl() != null) {
            // Builds a path to the downloaded image from the app files directory, the page id and
            // the header image name, so the image is loaded from local storage.
            String path = ContentPageUtils.imageFileUrl(context.getFilesDir().toString(),
                    tocItem.content.getId(), tocItem.content.getHeaderImageUrl());
            RequestOptions options = new RequestOptions().placeholder(R.drawable.activity_placeholder_img);
            ImageRequestsKt.buildRequest(context, path).apply(options).into(holder.headerImage);
        } else if (tocItem.content.getType() == 1000) {
            // Pages of this type show a built-in icon picked by their id.
            Glide.with(context).load(iconForType(tocItem.content.getId())).into(holder.headerImage);
        } else {
            loadPlaceholder(context, holder);
        }
    }

    public final void loadPlaceholder(Context context, TocViewHolder holder) {
        Glide.with(context).load(R.drawable.img_resources_toc_header_placeholder).into(holder.headerImage);
    }

    public void bindItem(TocViewHolder holder, int position) {
        TocItem tocItem = (TocItem) items.get(position);
        Context context = holder.titleView.getContext();
        holder.titleView.setText(tocItem.content.getTitle());
        // The same color is later passed to the click listener, so the row background and the
        // reported color match.
        int color = resolveCardColor(context, position);
        holder.titleView.setBackgroundColor(color);
        loadHeaderImage(context, tocItem, holder);
    }

    @Override
    public TocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // useCardLayout is fixed at construction, so every row in one adapter uses the same
        // layout.
        int layout = useCardLayout ? R.layout.resources_toc_item_default_card : R.layout.resources_toc_item_default;
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        TocViewHolder holder = new TocViewHolder(itemView);
        // getDimension returns pixels for the current screen; a value of zero or less leaves the
        // size that the layout XML gives.
        int height = (int) itemView.getContext().getResources().getDimension(R.dimen.story_overview_image_height);
        int width = (int) itemView.getContext().getResources().getDimension(R.dimen.story_overview_image_width);
        if (height > 0) {
            holder.headerImage.getLayoutParams().height = height;
        }
        if (width > 0) {
            holder.headerImage.getLayoutParams().width = width;
        }
        // Without centerCrop, the ImageView keeps the scale type set in the layout.
        if (centerCrop) {
            holder.headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(List items) {
        // The caller's list is kept by reference and the whole list is redrawn, so later changes
        // to that list show only after another refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
    }

    public interface OnTocItemClickListener {
        void onTocItemClick(int contentId, int contentGroup, View titleView, int color, ContentPageDisplayType displayType);
    }

    public class TocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewGroup containerView;
        public ImageView headerImage;
        public TextView titleView;

        public TocViewHolder(ViewGroup containerView) {
            super(containerView);
            this.containerView = containerView;
            headerImage = (ImageView) containerView.findViewById(R.id.header_image);
            titleView = (TextView) containerView.findViewById(R.id.titel_tv);
            containerView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION occurs when a click arrives for a row that has been removed or is not
            // yet laid out; reading items then would go out of range.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            TocItem tocItem = (TocItem) items.get(position);
            if (tocItem != null && tocItem.content != null) {
                // Fires only for rows that have content; the color is resolved again here instead
                // of being read from the view.
                listener.onTocItemClick(tocItem.content.getId(), tocItem.content.getGroupId(), titleView,
                        resolveCardColor(view.getContext(), getAdapterPosition()), tocItem.content.getDisplayType());
            }
        }
    }

    /**
     * Wraps one ContentPage so the list holds a single, uniform item type.
     */
    public static class TocItem {
        public ContentPage content;

        public TocItem(ContentPage content) {
            this.content = content;
        }
    }
}
