/*
 * Binds one row per DayPlan, showing its day name and focus text plus a set of page-type icons and
 * buttons. For each row it collects the page types present in the day and greys out icons for
 * absent types. It also wires each button to look up the first page of its type and hand it to the
 * listener. The binding field is shared state: every helper reads this.binding, so
 * bindDayViewHolder must point it at the holder's views before calling applyPageTints,
 * updateDayHighlight and bindClickListeners.
 */
package app.ui.week;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import app.plan.DayPlan;
import app.resources2.DrawableIds;
import app.ui.binding.DayItemBinding;
import app.util2.ModuleType;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.meldafen.ecdc.data.model.content.ContentPage;

public final class WeekAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Items are cast to DayPlan on read, and a position indexes this list directly, both at bind
     * time and later on click.
     */
    public final List daysOfWeek;
    public final int moduleId;
    /**
     * Points at the views of the row being created or bound and is overwritten for every row, so
     * it only means something inside a single bind call.
     */
    public DayItemBinding binding;
    /**
     * Receives the matched ContentPage, or null when the day has no page of the clicked type.
     * Clicks are dropped while it is unset.
     */
    public Function1 listener;
    public int currentPosition;

    public WeekAdapter(Context context, List daysOfWeek, int moduleId) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(daysOfWeek, "daysOfWeek");
        this.context = context;
        this.daysOfWeek = daysOfWeek;
        this.moduleId = moduleId;
    }

    @Override
    public WeekAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached to the parent here, because RecyclerView attaches the row itself. This
        // binding also becomes the shared field, but the next bind call replaces it with the
        // holder's own.
        DayItemBinding inflated = DayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        DayItemBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        return new WeekAdapter.DayViewHolder(current);
    }

    public void bindDayViewHolder(WeekAdapter.DayViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Work on the views that belong to this holder.
        this.binding = holder.itemBinding;

        DayPlan day = (DayPlan)this.daysOfWeek.get(position);
        this.currentPosition = holder.getBindingAdapterPosition();

        // Runs after binding is reassigned, so the tints land on this row's icons and not on the
        // previously bound row.
        this.applyPageTints(day);

        DayItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.dayText.setText(day.getDayName());

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.unitText.setText(day.getFocus());

        this.updateDayHighlight();
        // Listeners are set again on every bind, so a recycled row never keeps the previous day's
        // position.
        this.bindClickListeners(position);
    }

    public final void bindClickListeners(int position) {
        DayItemBinding binding = this.binding;
        DayItemBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Each lambda captures the position given at bind time, and the handler later reads
        // daysOfWeek at that index. If the list changes without a rebind, clicks resolve against
        // whatever day now sits there.
        binding.btnCreative.setOnClickListener(view -> {
            onCreativeClick(this, position, view);
        });

        binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        binding2.btnMovement.setOnClickListener(view -> {
            onMovementClick(this, position, view);
        });

        binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        // btnMovement and btnMovement2 both dispatch type 22, so both open the same first type-22
        // page of the day.
        binding2.btnMovement2.setOnClickListener(view -> {
            onMovementAltClick(this, position, view);
        });

        binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        binding2.btnSensory.setOnClickListener(view -> {
            onSensoryClick(this, position, view);
        });

        binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        binding2.btnSteam.setOnClickListener(view -> {
            onSteamClick(this, position, view);
        });

        binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        binding2.btnExpression.setOnClickListener(view -> {
            onExpressionClick(this, position, view);
        });

        binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        binding2.btnStoryFun.setOnClickListener(view -> {
            onStoryFunClick(this, position, view);
        });
    }

    /**
     * The type codes in these handlers match those in applyPageTints and iconForType, so changing
     * one mapping means changing all three.
     */
    public static final void onCreativeClick(WeekAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.dispatchPageClick(21, position);
    }

    public static final void onMovementClick(WeekAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.dispatchPageClick(22, position);
    }

    public static final void onMovementAltClick(WeekAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.dispatchPageClick(22, position);
    }

    public static final void onSensoryClick(WeekAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.dispatchPageClick(20, position);
    }

    public static final void onSteamClick(WeekAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.dispatchPageClick(12, position);
    }

    public static final void onExpressionClick(WeekAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.dispatchPageClick(13, position);
    }

    public static final void onStoryFunClick(WeekAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.dispatchPageClick(14, position);
    }

    /**
     * Linear search that returns the first page whose type equals the code, so later pages of the
     * same type can't be reached from this row. Example: pages of types [12, 22, 22] with code 22
     * give the first 22 page. A day with null pages or no match passes null to the listener.
     */
    public final void dispatchPageClick(int type, int position) {
        List content = ((DayPlan)this.daysOfWeek.get(position)).getPages();
        ContentPage clicked = null;
        if (content != null) {
            Iterator iterator = content.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                ContentPage page = (ContentPage)element;
                if (page.getType() == type) {
                    clicked = (ContentPage)element;
                    break;
                }
            }
        }

        Function1 callback = this.listener;
        if (callback != null) {
            callback.invoke(clicked);
        }

    }

    public final void setOnPageClickListener(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.daysOfWeek.size();
    }

    /**
     * Builds the set of types present in the day, then walks a view-to-type map. An absent type
     * disables the view and shows a grey-tinted icon and grey stroke. A present type enables the
     * view and loads a fresh untinted icon, which replaces any tinted drawable left by a recycled
     * row.
     */
    public final void applyPageTints(DayPlan day) {
        // Slate grey at alpha 204 of 255, about 80 percent opaque.
        int disabledColor = Color.argb(204, 112, 128, 144);
        Collection pages = (Collection)day.getPages();
        Set available;
        if (pages != null) {
            Iterable source = (Iterable)pages;
            Collection types = new ArrayList();
            Iterator pageIterator = source.iterator();

            while(pageIterator.hasNext()) {
                Object item = pageIterator.next();
                ContentPage page = (ContentPage)item;
                types.add(page.getType());
            }

            // A hash set collapses duplicate types and gives constant-time contains checks in the
            // loop below.
            available = new java.util.HashSet(types);
            if (available == null) {
                available = SetsKt.emptySet();
            }
        } else {
            available = SetsKt.emptySet();
        }

        // Reads this.binding without the uninitialized-property check used elsewhere, so it relies
        // on bindDayViewHolder having set the field first. Two images map to type 22, so both
        // follow the same availability.
        Map map = MapsKt.mapOf(TuplesKt.to(this.binding.creativeImage, 21), TuplesKt.to(this.binding.movementImage, 22), TuplesKt.to(this.binding.movement2Image, 22), TuplesKt.to(this.binding.sensoryImage, 20), TuplesKt.to(this.binding.storyFunImage, 14), TuplesKt.to(this.binding.expressionImage, 13), TuplesKt.to(this.binding.steamImage, 12));

        Iterator entryIterator = map.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry<ShapeableImageView, Integer> entry = (Map.Entry)entryIterator.next();
            int key = entry.getValue();
            ShapeableImageView view = entry.getKey();

            if (!available.contains(key)) {
                view.setEnabled(false);
                Drawable tinted = tintDrawable(iconForType(key), disabledColor);
                view.setImageDrawable(tinted);
                view.setStrokeColor(ColorStateList.valueOf(disabledColor));
            } else {
                view.setEnabled(true);
                view.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), iconForType(key), (Resources.Theme)null));
            }
        }

    }

    /**
     * mutate gives this drawable its own state, so the color filter doesn't spread to other
     * drawables loaded from the same resource. SRC_ATOP paints the color over the icon's opaque
     * pixels only. Returns null when the resource can't be loaded.
     */
    public final Drawable tintDrawable(int resId, int color) {
        Resources resources = this.context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, resId, (Resources.Theme)null);
        Drawable mutated;
        if (drawable != null) {
            Drawable copy = drawable.mutate();
            mutated = copy;
        } else {
            mutated = null;
        }

        if (mutated != null) {
            mutated.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        return mutated;
    }

    /**
     * Rows for the two home modules show the second page-types container, and all other modules
     * show the first. moduleId is fixed per adapter, so every row picks the same container.
     */
    public final void updateDayHighlight() {
        List homeModules = CollectionsKt.listOf(new Integer[]{ModuleType.BLUE_HOME.getId(), ModuleType.GREEN_HOME.getId()});

        DayItemBinding binding = null;
        if (homeModules.contains(this.moduleId)) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding.pageTypesTwoContainer.setVisibility(View.VISIBLE);
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding.pageTypesOneContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps page type codes to icon drawables. Any other code yields 0, Android's null resource id.
     */
    public final int iconForType(int type) {
        switch (type) {
            case 12:
                return DrawableIds.ic_steam;
            case 13:
                return DrawableIds.ic_expression;
            case 14:
                return DrawableIds.ic_story_fun;
            case 20:
                return DrawableIds.ic_sensory;
            case 21:
                return DrawableIds.ic_creative;
            case 22:
                return DrawableIds.ic_movement;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DayViewHolder.
        this.bindDayViewHolder((WeekAdapter.DayViewHolder)holder, position);
    }


    /**
     * Holds the binding for one row, so bindDayViewHolder can point the shared field at it. As an
     * inner class, each holder also references its adapter.
     */
    public final class DayViewHolder extends RecyclerView.ViewHolder {
        private final DayItemBinding itemBinding;

        public DayViewHolder(DayItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.itemBinding = binding;
        }
    }
}
