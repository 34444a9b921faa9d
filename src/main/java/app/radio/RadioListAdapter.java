/*
 * Adapts a list of RadioItem rows for a RecyclerView as single-choice radio buttons, with an
 * optional progress row after the items. getItemCount and getItemViewType decide how many rows
 * exist and which one is the progress row. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills radio rows with the item's text and a checked state that is true when the
 * item's id equals selectedId. Clicking a row sends that item's id to the OnItemClickListener.
 * When animate is set, rows fade in the first time a position beyond lastAnimatedPosition is
 * bound, and the animation is cleared when the row is recycled.
 */
package app.radio;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import crash.CrashReporter;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources2;
import app.util2.StringUtils;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and bindItem.
     */
    public int TYPE_PROGRESS = 0;
    public int TYPE_ITEM = 1;

    /**
     * Raw list whose elements are cast to RadioItem when bound or clicked, so it must hold only
     * RadioItem objects.
     */
    public List items = new ArrayList<>();

    public Context context;
    /**
     * Highest position that has already faded in; -1 means none, so position 0 animates first.
     */
    public int lastAnimatedPosition = -1;
    public OnItemClickListener listener;
    public int selectedId;
    public boolean showProgress;
    public boolean animate;

    public RadioListAdapter(int selectedId, Context context, OnItemClickListener listener, boolean animate) {
        this.context = context;
        this.listener = listener;
        this.selectedId = selectedId;
        this.animate = animate;
    }

    public List getItems() {
        return items;
    }

    /**
     * Replaces the list reference itself; later addItems and clearItems calls change the list
     * passed in here. None of the list mutators notify the RecyclerView.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void addItems(List items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        this.items.clear();
    }

    /**
     * Resetting lastAnimatedPosition lets the rows fade in again when new items are bound from
     * position 0.
     */
    public void reset() {
        clearItems();
        lastAnimatedPosition = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for both view types because RadioHolder extends ProgressHolder.
        bindItem((ProgressHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder((ProgressHolder) holder);
    }

    /**
     * Progress rows have nothing to bind, so only item rows reach bindRadioItem.
     */
    public void bindItem(ProgressHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type != TYPE_PROGRESS) {
            bindRadioItem((RadioHolder) holder, position);
        }
    }

    /**
     * Position indexes items directly, which is valid because the progress row, when shown, is
     * always the last position.
     */
    public final void bindRadioItem(RadioHolder holder, int position) {
        final RadioItem item = (RadioItem) items.get(position);
        // The title is parsed as HTML; with a subtitle, both go through one format string before
        // parsing.
        if (item.getSubtitle() == null) {
            holder.radio.setText(StringUtils.htmlToSpanned(item.getTitle()));
        } else {
            Spanned mainText = StringUtils.htmlToSpanned(context.getString(StringResources2.html_format_title_subtitle, item.getTitle(), item.getSubtitle()));
            holder.radio.setText(mainText);
        }

        // Exactly the row whose id equals selectedId is checked; a rebind clears the check on
        // every other recycled row.
        boolean selected = selectedId == item.getId();
        holder.radio.setChecked(selected);
        if (animate) {
            animateItem(holder.itemView, position);
        }
    }

    /**
     * Animates only forward progress. For example, with lastAnimatedPosition 4, binding 3 while
     * scrolling back shows no animation, while binding 5 fades in and raises the mark to 5.
     */
    public final void animateItem(View root, int position) {
        if (position > lastAnimatedPosition) {
            root.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            lastAnimatedPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_PROGRESS ? createProgressHolder(parent) : createRadioHolder(parent);
    }

    public ProgressHolder createProgressHolder(ViewGroup parent) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.simple_radio_adapter_progressbar_item, parent, false);
        return new ProgressHolder(root);
    }

    public RadioHolder createRadioHolder(ViewGroup parent) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.simple_radio_adapter_item, parent, false);
        return new RadioHolder(root, listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items; showProgress adds one trailing row, so 3 items with
        // progress give 4.
        int count = items != null ? items.size() : 0;
        return showProgress ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With no rows at all the type defaults to progress.
        if (getItemCount() == 0) {
            return TYPE_PROGRESS;
        } else {
            // Only the final position is the progress row. For example, with 3 items and progress
            // shown, position 3 is progress and positions 0 to 2 are items.
            if (showProgress && position == getItemCount() - 1) {
                return TYPE_PROGRESS;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * Clears any running fade on a radio row so a recycled view does not carry a half-finished
     * animation into its next position.
     */
    public void releaseHolder(ProgressHolder holder) {
        super.onViewRecycled(holder);
        if (animate && holder instanceof RadioHolder) {
            ((RadioHolder) holder).cancelAnimation();
        }
    }

    /**
     * Notifies only when the flag actually changes, since the change adds or removes the trailing
     * row.
     */
    public void setShowProgress(boolean showProgress) {
        if (this.showProgress != showProgress) {
            this.showProgress = showProgress;
            notifyDataSetChanged();
        }
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressHolder(ViewGroup root) {
            super(root);
        }
    }

    /**
     * Clicks are handled on the whole row view, not only on the radio button.
     */
    public class RadioHolder extends ProgressHolder implements View.OnClickListener {

        public RadioButton radio;
        public ViewGroup root;
        public OnItemClickListener listener;

        public RadioHolder(ViewGroup root, OnItemClickListener listener) {
            super(root);
            this.root = root;
            radio = root.findViewById(ResourceIds.radio_title);
            this.listener = listener;

            root.setOnClickListener(this);
        }

        public void cancelAnimation() {
            root.clearAnimation();
        }

        @Override
        public void onClick(final View v) {
            // NO_POSITION occurs while the holder is not bound to a current adapter position, so
            // there is no item to look up.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                // Passes the item's id to the listener, not its position.
                final RadioItem item = (RadioItem) items.get(getAdapterPosition());
                if (item != null) {
                    listener.onItemSelected(item.getId());
                } else {
                    CrashReporter.logError("onItemSelected: cannot find item. Position: " + getAdapterPosition() + ", count " + getItemCount());
                }
            } else {
                CrashReporter.logError("Error: itemClickedListener of " + getClass().getSimpleName() + " must be set!");
            }
        }
    }

    /**
     * Receives the id of the clicked RadioItem.
     */
    public interface OnItemClickListener {
        void onItemSelected(int index);
    }
}
