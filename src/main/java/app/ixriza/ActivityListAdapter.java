/*
 * RecyclerView adapter that shows a list of ContentPage items, each with a title and three button
 * views. onCreateViewHolder inflates the item layout, and bindItem looks up the views of the row
 * being bound, stores them in adapter fields, sets the title and wires the click handlers. A tap
 * on the row goes to pageListener with the page. A tap on a button goes to actionListener with a
 * fixed code and the page at the bound position. Both listeners are read at click time, so they
 * can be set after binding, and a tap is ignored while its listener is null.
 */
package app.ixriza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

import app.listeners.PageClickListener;
import app.listeners.Transform;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/**
 * Adapter for displaying a list of activities.
 * Each activity item contains:
 * - Activity title
 * - Understanding, Preparation, and Materials buttons
 *
 * The adapter handles:
 * - Setting up the view holder for each activity
 * - Binding activity data to views
 * - Managing button click events
 */
public final class ActivityListAdapter extends RecyclerView.Adapter {

    /**
     * These four fields are overwritten on every bind, so they always hold the views of the most
     * recently bound row.
     */
    public TextView titleView;
    public LinearLayout preparationButton;
    public LinearLayout materialsButton;
    public LinearLayout understandingButton;
    /**
     * Stored as passed in and expected to hold ContentPage objects, since bindItem and
     * dispatchAction cast each element.
     */
    public final List activities;
    public final android.content.Context context;

    public PageClickListener pageListener;
    public Transform actionListener;

    public ActivityListAdapter(android.content.Context context, List activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(LayoutIds.ixriza_activity_item, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ActivityViewHolder) holder, position);
    }

    public void bindItem(ActivityViewHolder holder, int position) {
        // The page is captured as final so the row click handler reports the page that was bound
        // here.
        final ContentPage page = (ContentPage) activities.get(position);

        titleView = holder.itemView.findViewById(ResourceIds.tv_activity);
        understandingButton = holder.itemView.findViewById(ResourceIds.btn_understanding);
        preparationButton = holder.itemView.findViewById(ResourceIds.btn_preparation);
        materialsButton = holder.itemView.findViewById(ResourceIds.btn_materials);

        if (titleView != null) {
            // A null title becomes an empty string, so a recycled row does not keep the previous
            // item's text.
            titleView.setText(page.getTitle() != null ? page.getTitle() : "");
        }

        holder.itemView.setOnClickListener(view -> {
            PageClickListener listener = pageListener;
            if (listener != null) {
                listener.onPageClick(page);
            }
        });

        // This must follow the findViewById calls above, because the button fields it reads are
        // set there.
        bindButtonListeners(position);
    }

    public final void bindButtonListeners(int position) {
        if (materialsButton != null) {
            // The codes are materials 26, preparation 27 and understanding 28; each is passed to
            // the action listener as nodeType.
            materialsButton.setOnClickListener(view -> dispatchAction(26, position));
        }
        if (preparationButton != null) {
            preparationButton.setOnClickListener(view -> dispatchAction(27, position));
        }
        if (understandingButton != null) {
            understandingButton.setOnClickListener(view -> dispatchAction(28, position));
        }
    }

    public final void dispatchAction(int nodeType, int position) {
        // The page is looked up again from the list using the position captured when the row was
        // bound.
        ContentPage page = (ContentPage) activities.get(position);
        Transform listener = actionListener;
        if (listener != null) {
            listener.transform(nodeType, page);
        }
    }

    public final void setPageListener(PageClickListener listener) {
        this.pageListener = listener;
    }

    public final void setActionListener(Transform listener) {
        this.actionListener = listener;
    }

    /** View holder for activity items in the list */
    public final class ActivityViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder adds no fields; bindItem finds the views on itemView each time.
         */
        public ActivityViewHolder(View itemView) {
            super(itemView);
        }
    }
}
