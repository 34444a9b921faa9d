package mi;

import android.content.Context;
import android.net.Uri;

import app.database.ContentPageQueries;
import app.navigation.PageState;
import app.navigation.PageType;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * Turns a link that opened the app into the page request for it. A link whose last path segment is
 * a page group id ("…/page/12") opens that page in the user's language; any other link opens
 * nothing.
 */
public class DeepLinkResolver {

    private final String language;

    public DeepLinkResolver(Context context, String language) {
        this.language = language;
    }

    public PageState resolve(Realm realm, String link) {
        Uri uri = Uri.parse(link);
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+") || uri.getPathSegments().size() < 2
                || !"page".equals(uri.getPathSegments().get(uri.getPathSegments().size() - 2))) {
            return null;
        }
        ContentPage page = ContentPageQueries.findPageByGroupAndLanguage(realm, Integer.parseInt(last), language);
        if (page == null) {
            return null;
        }
        PageState pageState = new PageState(PageType.CONTENT_PAGE_SINGLE);
        pageState.setSpan(page.getGroupId());
        pageState.setIndex(page.getType());
        pageState.setOffset(page.getDayNumber());
        pageState.setDisplayType(page.getDisplayType());
        return pageState;
    }
}
