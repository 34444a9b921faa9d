/*
 * Loads a content page's text from the database and shows it in a ContentTextView, navigating home
 * when no page fits. setActive picks the path. A page of type 1000 is shown as stored when the
 * is_current_module_bird_seed flag is set, and every other case goes through loadPageInLanguage.
 * That method caches the page it finds in the inherited currentPage field, which getContentPage
 * returns.
 */
package app.contentpage2;

import android.text.TextUtils;
import android.widget.Toast;

import app.content.PageViewTracker;
import app.database.ContentPageQueries;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.resources2.BooleanResources;
import app.resources2.StringResources2;

import app.host.HostActivity;
import app.logging.AppLogger;

import org.meldafen.ecdc.data.model.content.ContentPage;

public final class ContentPagePresenter extends PageViewTracker implements ContentPageProvider {
    private final ContentTextView view;
    private final int pageId;
    private final String language;

    public ContentPagePresenter(HostActivity activity, ContentTextView mvpView, int pageId, String language) {
        super(activity, mvpView);
        this.view = mvpView;
        this.pageId = pageId;
        this.language = language;
    }

    @Override
    public ContentPage getContentPage() {
        return currentPage;
    }

    @Override
    public void setActive(boolean active) {
        // A page missing here still goes through the language lookup, which searches by group
        // instead.
        var contentPage = ContentPageQueries.findPageById(getRealm3(), pageId);
        if (contentPage != null) {
            if ((contentPage.getType() == 1000)
                    && getContext2().getResources().getBoolean(BooleanResources.is_current_module_bird_seed)) {
                showPageText(contentPage);
            } else {
                loadPageInLanguage();
            }
        }
        else {
            loadPageInLanguage();
        }
    }

    /**
     * Does not set currentPage, so getContentPage is unchanged on this path.
     */
    public final void showPageText(ContentPage pageModel) {
        view.showText(pageModel.getText());
    }

    public final void loadPageInLanguage() {
        // Reuses the cached page when its language equals the user's current one (TextUtils.equals
        // treats two nulls as equal). Only otherwise does the assignment query by pageId as group
        // and the current language, and it stores even a null result, clearing the cache. Example:
        // cached page in en, user now on de: the first test fails, the query runs for de, and its
        // result becomes currentPage.
        if (((currentPage != null) && TextUtils.equals(currentPage != null ? currentPage.getLanguage() : null, getUserProfile().getCurrentLanguage()))
                || ((currentPage = ContentPageQueries.findPageByGroupAndLanguage(getRealm3(), pageId, getUserProfile().getCurrentLanguage())) != null)) {
            if (currentPage != null) {
                view.showText(currentPage.getText());
            }
        } else {
            AppLogger.logger.debug("Error: cannot find content page for id " + pageId + " and language " + getUserProfile().getCurrentLanguage() + ", navigating HOME instead");
            // The user sees a short toast before being sent home.
            Toast.makeText(getContext2(), StringResources2.page_not_found, Toast.LENGTH_SHORT).show();
            navigateHome();
        }
    }

    public final void navigateHome() {
        var homePage = new PageState(PageType.HOME, true);
        // Posts a request through the navigator instead of switching pages here.
        MainNavigator.companion.postNavigationRequest(homePage);
    }

}
