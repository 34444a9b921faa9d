/*
 * Fills one theme's progress details page from the Realm database. setActive, which onPageShown
 * runs, loads the theme's pages for the current language and module and maps saved states by id.
 * It then groups the pages for the list and, when the theme row is found, sets the colour and
 * pushes the cards. getTitle reads the injected moduleConfig, so the inject call in the
 * constructor has to come first. A tapped activity becomes a PageState posted through
 * MainNavigator.
 */
package app.progress;

import java.util.HashMap;
import java.util.List;

import app.cards.ProgressMapper;
import app.content3.ContentPageThemeUtils;
import app.content3.IdValueMap;
import app.content3.SavedStateRepo;
import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.database.SavedStateDao;
import app.di.InjectorProvider;
import app.grouping.PageGroup;
import app.grouping.PageGrouper;
import app.host.HostActivity;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.resources2.R;
import app.ui.base.BasePresenter;
import app.util2.DimensionUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;

/**
 * Presenter of one theme's progress details: its card, its colour and its activities grouped by
 * category with their done state, titled with the current module; a tapped activity opens its page.
 */
public class ModuleView extends BasePresenter implements ProgressPresenter, ProgressActivityAdapter.OnActivityClickListener {
    public final ProgressView progressView;
    public final String themeKey;
    /**
     * Set through ModuleViewInjector.injectModuleConfig; getTitle depends on it.
     */
    public IdValueMap moduleConfig;

    public ModuleView(HostActivity activity, ProgressView view, int themeId) {
        super(activity, view);
        ((InjectorProvider) activity.getApplicationContext()).injector().inject(this);
        this.progressView = view;
        // The key is fixed here, using the language that is current when the presenter is built.
        this.themeKey = ContentPageThemeUtils.themeKey(themeId, getUserProfile().getCurrentLanguage());
        view.setOnActivityClickListener(this);
    }

    @Override
    public void setActive(boolean active) {
        // Nothing is queried once the presenter is disposed.
        if (isDisposed()) {
            return;
        }
        // The pages the overview counts for this theme: the current module's, in the current language.
        List<ContentPage> pages = ContentPageQueries.getPagesByThemeAndModule(getRealm3(),
                new String[]{getUserProfile().getCurrentLanguage()}, themeKey, getUserProfile().getCurrentModule());
        // All saved states are loaded and keyed by id, so that grouping and card mapping can look
        // up each page's done state.
        HashMap<Integer, SavedState> states = SavedStateRepo.mapById(SavedStateDao.queryAllSavedStates(getRealm3()));
        List<PageGroup> groups = new PageGrouper(getContext2()).groupPages(pages, states);
        progressView.setViewModels(groups);
        ContentPageTheme theme = ContentPageThemeQueries.findPageThemeById(getRealm3(), themeKey);
        // Without a theme row, neither the colour nor the cards are set, but the list and the
        // full-screen flag still are.
        if (theme != null) {
            progressView.setProgressColor(DimensionUtils.parseColor(getContext2(), theme.getColorHex()));
            for (CardModel card : new ProgressMapper(getContext2()).mapResults(pages, states)) {
                progressView.updateTheme(card);
            }
        }
        // An empty group list switches the page to full screen.
        progressView.setFullScreen(groups.isEmpty());
    }

    @Override
    public String getTitle() {
        // Same module title as the progress overview, e.g. "Module: " plus the current module's label.
        return getString2(R.string.module) + ": " + moduleConfig.getLabel(getUserProfile().getCurrentModule());
    }

    @Override
    public void onPageShown(int themeId) {
        // Reloads everything using the theme key fixed in the constructor.
        setActive(true);
    }

    @Override
    public void onPageHidden(int themeId) {
        // Only stops the refresh indicator; the data already loaded stays on screen.
        progressView.setRefreshing(false);
    }

    @Override
    public void onActivityClick(int activityId) {
        ContentPage page = ContentPageQueries.findPageById(getRealm3(), activityId);
        // An id that has no page in the database does nothing.
        if (page == null) {
            return;
        }
        // The single-page request carries the page's group as span, its type as index and its
        // display type, which MainActivity receives through the EventBus to open the page.
        PageState pageState = new PageState(PageType.CONTENT_PAGE_SINGLE, true);
        pageState.setSpan(page.getGroupId());
        pageState.setIndex(page.getType());
        pageState.setDisplayType(page.getDisplayType());
        MainNavigator.postNavigationRequest(pageState);
    }
}
