/*
 * Filters articles by a case-insensitive substring match of the query against each title; an empty
 * or null query returns the input list itself, not a copy.
 */
package search;

import android.text.TextUtils;

import articles.ArticleModel;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchFilter {

    public static List<ArticleModel> filterByText(List<ArticleModel> items, String query) {
        if (TextUtils.isEmpty(query)) return items;
        List<ArticleModel> filtered = new ArrayList<>();
        for (ArticleModel page : items) {
            if (page.getTitle().toLowerCase().contains(query.toLowerCase())) {
                filtered.add(page);
            }
        }
        return filtered;
    }

}
