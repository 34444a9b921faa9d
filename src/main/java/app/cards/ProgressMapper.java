/*
 * Groups a module's pages into one CardModel per theme, keyed by the theme's server id. A
 * LinkedHashMap keeps the cards in the order each theme first appears among the pages. Each themed
 * page adds to its card's total, and adds to the done count when its saved state is done.
 */
package app.cards;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.progress.CardModel;
import app.util2.DimensionUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;

/**
 * Turns a module's pages into one progress card per theme, in page order, counting the pages
 * whose saved state is done.
 */
public class ProgressMapper {
    public final Context context;

    public ProgressMapper(Context context) {
        this.context = context;
    }

    public List<CardModel> mapResults(List<ContentPage> pages, Map<Integer, SavedState> savedStates) {
        Map<Integer, CardModel> cards = new LinkedHashMap<>();
        for (ContentPage page : pages) {
            ContentPageTheme theme = page.getTheme();
            // Pages without a theme count toward no card.
            if (theme == null) {
                continue;
            }
            CardModel card = cards.get(theme.getServerId());
            // The first page of a theme creates the card with that theme's title and parsed
            // colour. Later pages of the same theme reuse the card.
            if (card == null) {
                card = new CardModel(theme.getServerId(), theme.getTitle(), DimensionUtils.parseColor(context, theme.getColorHex()));
                cards.put(theme.getServerId(), card);
            }
            card.totalCount++;
            // For example, three pages of theme 4 with one done saved state give totalCount 3 and
            // doneCount 1. A page with no saved state counts as not done.
            SavedState state = savedStates.get(page.getId());
            if (state != null && state.isDone()) {
                card.doneCount++;
            }
        }
        return new ArrayList<>(cards.values());
    }
}
