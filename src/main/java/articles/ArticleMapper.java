/*
 * Builds one search result per content page, in the list's order, each on a flat background of its
 * theme's colour; the returned list is new each call and empty when the page list is empty.
 */
package articles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimensionUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/**
 * Turns a theme's pages into search results, each on its theme's colour.
 */
public final class ArticleMapper {

    public static List<ArticleModel> fromContentPages(Context context, List<ContentPage> pages) {
        List<ArticleModel> articles = new ArrayList<>();
        for (ContentPage page : pages) {
            ContentPageTheme theme = page.getTheme();
            // A page with no theme passes null as the colour text, so parseColor alone decides
            // that case.
            int color = DimensionUtils.parseColor(context, theme == null ? null : theme.getColorHex());
            articles.add(new ArticleModel(page.getId(), page.getTitle(), new ColorDrawable(color)));
        }
        return articles;
    }
}
