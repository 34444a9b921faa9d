/*
 * Splits content pages into category groups for display. groupPages keeps the category order
 * returned by the category grouping and builds one PageGroup per category. buildGroup takes the
 * color and title from the group's first page and pairs each page with its saved view state. It
 * marks the group fully viewed only when every page has a viewed state.
 */
package app.grouping;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.content3.ContentPageUtils;

import org.meldafen.ecdc.data.model.BasicFinishable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;

public class PageGrouper {

    public PageGrouper(Context context) {
    }

    public List<PageGroup> groupPages(final List<ContentPage> states, HashMap<Integer, SavedState> viewedMap) {
        List<PageGroup> groups = new ArrayList<>();
        final LinkedHashMap<ContentPageCategory, List<ContentPage>> categoryPages = ContentPageUtils.groupByCategory(states);
        Set<ContentPageCategory> categories = categoryPages.keySet();
        for(ContentPageCategory category : categories) {
            List<ContentPage> list = categoryPages.get(category);
            if(list != null) {
                // The 1-based index is the group's position in the result.
                PageGroup build = buildGroup(groups.size() + 1, list, viewedMap);
                groups.add(build);
            }
        }
        return groups;
    }

    public PageGroup buildGroup(int index, List<ContentPage> states, HashMap<Integer, SavedState> viewedMap) {
        // states must be non-empty; the first page supplies the theme color and category for the
        // whole group, and the color hex must parse or Color.parseColor throws.
        ContentPage pageState = states.get(0);
        ContentPageTheme theme = pageState.getTheme();

        PageGroup group = new PageGroup();
        group.setThemeColor(Color.parseColor(theme.getColorHex()));
        group.setCategoryTitle(TextUtils.isEmpty(pageState.getCategory().getTitle()) ? "Unknown Category" : pageState.getCategory().getTitle());

        List offlineItems = new ArrayList<>();
        boolean allViewed = true;
        for(ContentPage state : states) {
            SavedState viewData = viewedMap.get(state.getId());
            // Pages without a saved state get a placeholder built from the page id with false, so
            // the list keeps one entry per page.
            offlineItems.add(viewData != null ? viewData : new BasicFinishable(state.getId(), false) {});
            // Only the else branch acts: allViewed turns false at the first page whose state is
            // missing or not viewed. Example: three pages, two viewed and one with no saved state,
            // give false.
            if(allViewed && (viewData != null && viewData.isViewed())) {
            } else {
                allViewed = false;
            }
        }
        group.setStates(offlineItems);
        group.setAllViewed(allViewed);

        return group;
    }

}
