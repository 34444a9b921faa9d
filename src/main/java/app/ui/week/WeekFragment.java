/*
 * Shows one week's days in a vertical list and decides what happens when a page button is tapped.
 * onCreateView builds the WeekAdapter for this week and module and registers a click callback that
 * shares one InfoPopupDialog. A tapped page whose module matches the fragment's goes to the parent
 * WeeklyGlanceFragment. A missing page or a page from another module is logged and reported in the
 * popup.
 */
package app.ui.week;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.logging.AppLogger;
import kotlin.Unit;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.resources.StringResources;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

import unnamed.InfoPopupDialog;

public final class WeekFragment extends Fragment {
    /**
     * List of DayPlan items handed straight to the adapter, so the fragment and adapter read the
     * same list.
     */
    public final List week;
    public final int moduleId;
    public WeekAdapter adapter;
    public View view;

    public WeekFragment(List week, int moduleId) {
        super();
        Intrinsics.checkNotNullParameter(week, "week");
        this.week = week;
        this.moduleId = moduleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.view = inflater.inflate(LayoutIds.fragment_week, container, false);
        View root = this.view;
        RecyclerView recyclerView;
        if (root != null) {
            recyclerView = (RecyclerView)root.findViewById(ResourceIds.recycler_view);
        } else {
            recyclerView = null;
        }

        // requireContext throws if the fragment is not attached, but onCreateView runs while it is
        // attached.
        Context dialogContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(dialogContext, "requireContext(...)");

        // One dialog per created view, captured by the click lambda and reused for every error
        // tap.
        InfoPopupDialog infoPopupDialog = new InfoPopupDialog(dialogContext);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }

        Context adapterContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(adapterContext, "requireContext(...)");

        this.adapter = new WeekAdapter(adapterContext, this.week, this.moduleId);

        this.adapter.setOnPageClickListener((item) -> {
            ContentPage page = (ContentPage)item;

            handlePageSelected(this, page, infoPopupDialog);

            // Function1 must return a value, and Unit.INSTANCE is Kotlin's no-result value.
            return Unit.INSTANCE;
        });

        if (recyclerView != null) {
            WeekAdapter currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                currentAdapter = null;
            }

            recyclerView.setAdapter(currentAdapter);
        }

        return this.view;
    }

    public static final void handlePageSelected(WeekFragment fragment, ContentPage page, InfoPopupDialog infoPopupDialog) {
        fragment.showPageOrError(page, infoPopupDialog);
    }

    public final void forwardPage(ContentPage page) {
        // The cast throws ClassCastException if the parent fragment is some other class. With no
        // parent, the page is silently dropped.
        WeeklyGlanceFragment glance = (WeeklyGlanceFragment)this.getParentFragment();
        if (glance != null) {
            glance.openWeekDetail(page);
        }

    }

    public final void showPageOrError(ContentPage page, InfoPopupDialog infoPopupDialog) {
        // A null page, which is what the adapter passes when the day has no page of the tapped
        // type, takes the error branch, as does a page from another module.
        if (page != null && page.moduleId == this.moduleId) {
            this.forwardPage(page);
        } else {
            AppLogger.Logger logger = AppLogger.instance.forTag("activity");
            Integer pageId = page != null ? page.getId() : null;
            String title = page != null ? page.getTitle() : null;
            Integer dayNumber = page != null ? page.getDayNumber() : null;
            Integer type = page != null ? page.getType() : null;
            List children = page != null ? page.getChildPageIdsAsList() : null;
            // Every field falls back to null, so the log line is still written for a null page,
            // e.g. pageId::null.
            logger.log("selectedDayPage::pageId::" + pageId + "::" + title + "::day::" + dayNumber + "::type::" + type + "::children::" + children + "::moduleId::" + (page != null ? page.moduleId : null) + "::currentModule::" + this.moduleId);
            infoPopupDialog.setTitle(this.requireContext().getString(StringResources.no_content_title));
            infoPopupDialog.setHtmlContent(this.requireContext().getString(StringResources.no_content_message));
            infoPopupDialog.show();
        }
    }
}
