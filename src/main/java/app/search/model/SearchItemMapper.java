/*
 * Turns each theme into a SearchItemViewModel, keeping the themes' order. Each item gets the
 * theme's server id and title, a colour parsed from its hex string, and an image path under the
 * app's files directory.
 */
package app.search.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.content3.ContentPageThemeUtils;
import app.util2.DimensionUtils;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/**
 * Turns the themes of the current language into search overview items.
 */
public final class SearchItemMapper {

    public static List<SearchItemViewModel> toViewModels(Context context, List<ContentPageTheme> themes) {
        List<SearchItemViewModel> items = new ArrayList<>();
        for (ContentPageTheme theme : themes) {
            int color = DimensionUtils.parseColor(context, theme.getColorHex());
            // Themes without an image URL get a null path. The path uses the theme's local id from
            // getId, while the item's id uses getServerId.
            String imagePath = theme.getImageUrl() == null ? null
                    : ContentPageThemeUtils.themeImageUrl(context.getFilesDir().toString(), theme.getId(), theme.getImageUrl());
            items.add(new SearchItemViewModel(theme.getServerId(), theme.getTitle(), color, imagePath));
        }
        return items;
    }
}
