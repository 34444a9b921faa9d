/*
 * Fills a PageHeader from a content page and an optional theme, reusing the header it is given or
 * creating one. Values that are not supplied are left as they were on a reused header. The header
 * is returned for the caller to keep passing back in.
 */
package app.content5;

import android.content.Context;
import android.text.TextUtils;

import app.content3.ContentPageThemeUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

public class PageHeaderBinder {

    public PageHeader bindHeader(Context context, ContentPage page, PageHeader header, ContentPageTheme theme) {

        // A null header gets a fresh PageHeader, so the return value is never null.
        if (header == null) {
            header = new PageHeader();
        }

        // With a null page, the header image and title keep whatever the reused header already
        // had.
        if (page != null) {
            header.setHeaderImageUrl(page.getHeaderImageUrl());
            header.setTitle(page.getTitle());
        }

        // The theme image is set only when there is a theme with a non-empty image URL; otherwise
        // any earlier theme image on the header stays.
        if (theme != null && !TextUtils.isEmpty(theme.getImageUrl())) {
            // The path is built from the app's private files directory together with the theme id
            // and image URL, so it depends on the Context passed in.
            String themeImageUrl = ContentPageThemeUtils.themeImageUrl(context.getFilesDir().toString(), theme.getId(), theme.getImageUrl());
            header.setImageUrl(themeImageUrl);
        }

        return header;
    }
}
