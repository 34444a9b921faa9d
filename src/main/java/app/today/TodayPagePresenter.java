/*
 * Shows one day's content group on the today screen. Activating the presenter loads the group's
 * page in the user's current language, plus its child pages, from Realm, then fills the view's
 * buttons, lets-go button and done markers. A click goes through handleButtonClick to a dialog, a
 * navigation request, sharing or video, and the button is then stored as consumed so the done
 * markers refresh. Dialog items are built off the main thread, child names are replaced, and the
 * dialog opens; expandedPage tracks the page whose dialog is open. Most methods dereference
 * contentPage, so setActive must have loaded it first.
 */
package app.today;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;

import analytics2.ContentAnalytics;
import analytics2.PageAnalytics;

import app.dialog.AlertDialogBuilder;

import callback.Callback;

import app.database.ContentPageQueries;
import app.database.SavedStateDao;

import dialog.DialogBuilder;

import app.html.DisplayableGenerator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listener.StatusListener;

import app.contentpage.ContentPagePresenter;

import app.content.mapping.ContentResourceMapper;

import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;
import org.meldafen.ecdc.data.model.content.SavedState;

import app.content3.ContentPageUtils;
import app.content3.SavedStateRepo;

import app.ui.base.BasePresenter;

import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;

import app.resources2.ArrayRes;
import res.R;

import app.share.ShareUtils;

import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.util2.YouTubeUtils;

public class TodayPagePresenter extends BasePresenter {

    /***********************************************************************************************
     * STATE
     **********************************************************************************************/

    public int contentGroupId;
    /**
     * The group's page in the current language; null until setActive finds it, and reloaded when
     * the language changes.
     */
    public ContentPage contentPage;
    /**
     * Page whose dialog is open: set by selectPage, cleared by dismissPage, read by
     * reopenSelectedPage and dismissSelectedPage.
     */
    public ContentPage expandedPage;

    /**
     * Replaced in the constructor by the ids from the resource array; these drive
     * buttonTypes-to-page matching in updateButtons.
     */
    public List<Integer> buttonTypes = new ArrayList<>();
    /**
     * Children of contentPage in the order of its child id list; every page lookup in this class
     * searches only this list.
     */
    public List<ContentPage> childPages = new ArrayList<>();
    /**
     * Rebuilt by updateButtons; a position in this list is the same slot index the view uses for
     * text, icon, colour and done state.
     */
    public List<ButtonItem> buttons = new ArrayList<>();

    /***********************************************************************************************
     * DEPS
     **********************************************************************************************/

    public TodayView view;
    public StatusListener actions;

    /**
     * Builds the callables that turn page text into dialog items, run in loadAndShowDialog.
     */
    public DisplayableGenerator loader;

    /***********************************************************************************************
     * CREATION
     **********************************************************************************************/

    public TodayPagePresenter(Context context, TodayView view, int contentGroupId, StatusListener actions) {
        super(context, view);

        this.contentGroupId = contentGroupId;

        this.view = view;

        buttonTypes = CollectionUtils.toIntegerList(getContext2().getResources().getIntArray(ArrayRes.today_screen_button_types_array));

        this.actions = actions;

        loader = new DisplayableGenerator();
    }

    /***********************************************************************************************
     * SPECIFIC STATE
     **********************************************************************************************/

    public void reopenSelectedPage() {
        if (expandedPage != null) {
            selectPage(expandedPage);
        }
    }

    public void onButtonClicked(int index) {
        // The index must fall within the list from the last updateButtons, else get throws.
        ButtonItem button = buttons.get(index);
        handleButtonClick(button);
    }

    /***********************************************************************************************
     * COMMANDS
     **********************************************************************************************/

    public void showGreeting() {

        String name = getUserProfile().getFirstNameOrDisplayName();

        ContentPage letsgo = findLetsGoPage();
        // Localized content-type label of the lets-go page, or null when there is none; both
        // values go to actions.onMessages.
        String activity = letsgo == null ? null : getString2(ContentResourceMapper.getContentTypeStringAlt(letsgo.getType()));

        actions.onMessages(name, activity);
    }

    public void markLetsGo() {

        ContentPage letsGoPage = findLetsGoPage();

        // Analytics are logged even without a lets-go page, while logPageView then does nothing.
        ContentAnalytics.logLetsGoClicked(contentPage, letsGoPage, getContext2());

        logPageView(letsGoPage);
    }

    public final void shareContentPage() {
        String message = buildShareText();

        // buildShareText already returns plain text, so the message carries no HTML.
        ShareUtils.share(getContext2(), getString2(R.string.share_default_subject), message);

        PageAnalytics.logShared(contentPage, getContext2());
    }

    public void showPageText(final ContentPageButtonType buttonId) {

        // Marks the whole page as expanded before the items load, so a load error closes this
        // page's dialog.
        selectPage(contentPage);

        // The config flag forces white; otherwise the colour comes from the button type.
        int color = getContext2().getResources().getBoolean(R.bool.config_today_content_page_button_content_dialog_fixed_colour) ? Color.WHITE : ContentResourceMapper.getButtonBackgroundColor(buttonId);
        final int fColor = color;

        // Uses the page's own text rather than a child page's.
        loadAndShowDialog(contentPage.getText(), contentPage.getId(), list -> showButtonDialog(buttonId, fColor, list));
    }

    /***********************************************************************************************
     * COMMANDS : RELATED TO LOGIC
     **********************************************************************************************/

    public void notifyCompleted() {
        actions.onStatusChanged();
    }

    public final void handleButtonClick(final ButtonItem button) {
        // A null result would make the switch throw a NullPointerException.
        ContentPageButtonType forId = ContentPageButtonType.getForId(button.getButtonId());
        // Button types not listed here do nothing but still reach markButtonPressed.
        switch (forId) {
            case THEORY:
            case TRAINING:
            case VOCAB:
            case BONUS_ACTIVITY:
            case HEALTH:
            case QUESTIONS_TO_ASK:
                // These six types open the child page whose id the button carries, tinted for that
                // type.
                showPageDialogById(button.getPageId(), forId);
                break;

            case LETS_GO:
                markLetsGo();
                break;
            case IDEAS_FOR_PARENTS:
                showIdeasForParents();
                break;
            case MORE_INFO:
                showMoreInfo();
                break;
            case SHOW_PAGE_TEXT:
                showPageText(forId);
                break;
            case RATE:
                // Rating is keyed by the group id, not the page id.
                showRatingDialog(contentGroupId);
                break;
            case SHARE:
                shareContentPage();
                break;
            case MUSIC:
            case RHYME:
                showMusicPage();
                break;
            case VIDEO:
                playVideo();
                break;
        }

        // Runs after every branch, including ones that navigate away, storing the consumed flag
        // and refreshing the done markers.
        markButtonPressed(forId);
    }

    /***********************************************************************************************
     * HELPERS
     **********************************************************************************************/

    public final String buttonTitleFor(ButtonItem button, ContentPageButtonType type) {

        // Config chooses between the matched child page's title and the fixed label for the type.
        boolean showTitle = getContext2().getResources().getBoolean(R.bool.config_show_page_title_as_page_button_title);

        if (showTitle) {
            ContentPage page = findPageById(button.getPageId());
            // Null when the button's page id is not among childPages.
            return page == null ? null : page.getTitle();
        } else {
            int resourceId = ContentResourceMapper.getButtonLabel(type);
            // A mapper result of -1 means no label, so null is returned and passed to the view as
            // is.
            return resourceId == -1 ? null : getString2(resourceId);
        }
    }

    public final String buildShareText() {

        // Bold names are off because the result ends up as plain text.
        ChildNameReplacer replacer = new ChildNameReplacer(new LocalizedTextResolver(getContext2()), getUserProfile().getCurrentLanguage());
        replacer.setBoldChildNames(false);

        // Fills the share template with the page text, empty when the page is missing or no longer
        // valid in Realm, and the user's display name.
        String raw = getFormattedString(R.string.share_activity, contentPage != null && contentPage.isValid() ? contentPage.getText() : "", getUserProfile().getDisplayName());

        String substituted = replacer.replaceAll(raw, null);

        Spanned span = StringUtils.htmlToSpanned(substituted);

        // Parsing the HTML into a Spanned and calling toString drops the markup.
        return span.toString();
    }


    public final boolean hasVideoUrl() {

        String url = null;

        // Only the first URL counts; e.g. an empty list leaves url null and the result false.
        List<String> urls = contentPage.getUrlsAsList();

        if (urls.size() > 0) {
            url = urls.get(0);
        }

        return url != null && YouTubeUtils.isYouTubeUrl(url);
    }

    public final ContentPage findPageById(int id) {
        // Linear scan; with duplicate ids the first match wins.
        for (ContentPage page : childPages) {
            if (page.getId() == id) {
                return page;
            }
        }
        return null;
    }

    public final ContentPage findLetsGoPage() {
        // Picks among child pages of types 8, 9 and 3; null hides the lets-go button and drops the
        // activity from the greeting.
        return ContentPageUtils.firstOfType(childPages, 8,
                9,
                3);
    }

    public final void showIdeasForParents() {
        // Without a type 7 child the click does nothing except get marked as pressed.
        final ContentPage page = ContentPageUtils.firstOfType(childPages, 7);

        if (page == null) {
            return;
        }

        // selectPage runs before the async load so the view shows a dialog state while items are
        // generated.
        selectPage(page);
        loadAndShowDialog(page.getText(), page.getId(), list -> showIdeasDialog(page, list));
    }

    public final void showPageDialogById(int pageId, ContentPageButtonType type) {
        final ContentPage page = findPageById(pageId);
        if (page == null) {
            return;
        }
        selectPage(page);

        int color = getContext2().getResources().getBoolean(R.bool.config_today_content_page_button_content_dialog_fixed_colour) ? Color.WHITE : ContentResourceMapper.getButtonBackgroundColor(type);
        loadAndShowDialog(page.getText(), page.getId(), list -> showPageDialog(type, color, page, list));
    }

    public final void playVideo() {
        List<String> urls = contentPage.getUrlsAsList();
        // Relies on the VIDEO button being visible only when hasVideoUrl is true, so the first URL
        // exists.
        final String url = urls.get(0);

        final String videoId = YouTubeUtils.extractYouTubeId(url);

        ContentAnalytics.logVideoClicked(contentPage, getContext2());

        // The video opens only after the user agrees; each answer is logged.
        new AlertDialogBuilder(getContext2(), R.string.youtube_data_message).setCancelable(true).setPositiveText(R.string.yes).setNegativeText(R.string.no).setOnPositive(() -> openYoutubeVideo(videoId)).setOnNegative(() -> skipYoutubeVideo()).show();
    }

    private void openYoutubeVideo(String id) {
        ContentAnalytics.logVideoChoice(contentPage, true, getContext2());

        view.openVideo(id);
    }

    private void skipYoutubeVideo() {
        ContentAnalytics.logVideoChoice(contentPage, false, getContext2());
    }

    public final void markButtonPressed(ContentPageButtonType type) {
        // Creates the record when missing so the flag always has a place to be stored.
        SavedState today = SavedStateRepo.findOrCreateSavedState(getRealm3(), contentPage.getId());

        // Realm objects may only be changed inside a transaction.
        getRealm3().executeTransaction((Realm realm) -> today.setButtonConsumed(type));

        updateButtonStates();
    }

    public final void showMoreInfo() {
        // Type 10 children, put into contentPage's child id order; the navigation items are their
        // group ids.
        List<ContentPage> filterByType = ContentPageUtils.filterByType(childPages, 10);
        List<ContentPage> pages = ContentPageUtils.sortPagesByOrder(filterByType, contentPage.getChildPageIdsAsList());
        List<Integer> ids = new ArrayList<>(pages.size());
        for (ContentPage page : pages) {
            ids.add(page.getGroupId());
        }

        // Checked after building ids; with no matching pages nothing navigates.
        if (pages.isEmpty()) {
            return;
        }

        PageState state = new PageState(PageType.CONTENT_PAGE_MULTI, true);

        state.setItems(new ArrayList<>(ids));
        // The first page's group id is the starting point; the offset is the day number, and url
        // carries the parent title.
        state.setSpan(pages.get(0).getGroupId());
        state.setOffset(contentPage.getDayNumber());
        state.setLoaded(true);
        state.setIndex(10);
        state.setDisplayType(contentPage.getDisplayType());
        state.setSubtitle(getString2(R.string.activities));
        state.setUrl(contentPage.getTitle());

        MainNavigator.postNavigationRequest(state);
    }

    public final void showMusicPage() {
        // Takes the first child of type 16 or 9; logPageView ignores a null result.
        final ContentPage page = ContentPageUtils.firstOfType(childPages, 16,
                                                                          9);
        logPageView(page);
    }

    public final void loadAndShowDialog(String text, int pageId, ContentPagePresenter.Callback2 onResult) {
        // The callable runs on a new thread, results arrive on the main thread, and a failure
        // closes the expanded page's dialog.
        Disposable sub = Observable.fromCallable(loader.createCallable(text, pageId, getContext2()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> sharePages(onResult, (List) result), (error) -> dismissPage(expandedPage));
        // Tracked so the subscription is disposed along with the presenter.
        disposables.add(sub);
    }

    // Replaces child names in the loaded items before passing them on
    private void sharePages(ContentPagePresenter.Callback2 onResult, List list) {
        // A null result shows nothing, and expandedPage stays set from selectPage.
        if (list == null) {
            return;
        }

        // Substitutes child names in the items in place before the callback builds the dialog.
        new ChildNameReplacer(new LocalizedTextResolver(getContext2()), getUserProfile().getCurrentLanguage()).applyToMessages(getContext2(), list, getUserProfile());

        onResult.onResult(list);
    }

    public void updateButtonStates() {
        // Looks up without creating, so with no saved record the done markers are left untouched.
        SavedState state = SavedStateRepo.findSavedState(getRealm3(), contentPage.getId());

        if (state == null) {
            return;
        }

        // Slot i here is the same button index set up by updateButtons.
        for (int i = 0; i < buttons.size(); i++) {
            ButtonItem button = buttons.get(i);
            ContentPageButtonType buttonType = ContentPageButtonType.getForId(button.getButtonId());
            boolean markConsumed = state.isButtonConsumed(buttonType);
            view.setButtonDone(i, markConsumed);
        }

        view.setLetsGoConsumed(state.isButtonConsumed(ContentPageButtonType.LETS_GO));
    }

    public final void logPageView(ContentPage page) {
        // Skips null pages and Realm objects that are no longer valid.
        if (page == null || !page.isValid()) {
            return;
        }

        // Navigates to a single page, using its group id as span and its type as index.
        PageState letsGo = new PageState(PageType.CONTENT_PAGE_SINGLE, true);

        letsGo.setSpan(page.getGroupId());
        letsGo.setIndex(page.getType());
        letsGo.setDisplayType(page.getDisplayType());

        MainNavigator.postNavigationRequest(letsGo);
    }

    /***********************************************************************************************
     * VIEW
     **********************************************************************************************/

    private void showButtonDialog(ContentPageButtonType type, int color, List list) {
        // The dialog gets no page, so no content or mode is set, and closing it dismisses
        // contentPage.
        showButtonChoiceDialog(ContentResourceMapper.getButtonIcon(type), color, contentPage.getTitle(), list, () -> dismissCurrentPage(), null);
    }

    public final void sharePageText() {
        final ContentPage page = ContentPageUtils.firstOfType(childPages, 7);
        if (page == null) {
            return;
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The type 7 page's HTML is shared as plain text.
        share.putExtra(Intent.EXTRA_TEXT, StringUtils.htmlToSpanned(page.getText()).toString());
        share.setType("text/plain");

        // Started from the presenter's context with no chooser.
        getContext2().startActivity(share);

        ContentAnalytics.logIdeasShared(contentPage, page, getContext2());
    }

    /**
     * OK is labelled share and does not dismiss, so the text can be shared repeatedly; cancel,
     * labelled okay, closes it.
     */
    private void showIdeasDialog(ContentPage page, List list) {
        (new DialogBuilder(getContext2(), list, this)).setTitle(page.getTitle()).setIcon(ContentResourceMapper.getButtonIcon(ContentPageButtonType.IDEAS_FOR_PARENTS))
                .setOkText(R.string.share).setShowCancel(true).setDismissOnOk(false)
                .setCancelText(R.string.okay).setCallback(() -> sharePageText()).setPresenter(() -> dismissPageOption(page)).build();
    }

    private void showPageDialog(ContentPageButtonType type, int color, ContentPage page, List list) {
        showButtonChoiceDialog(ContentResourceMapper.getButtonIcon(type), color, page.getTitle(), list, () -> dismissGivenPage(page), page);
    }

    public final void showButtonChoiceDialog(int icon, int color, String title, List list, Callback callback, ContentPage page) {
        DialogBuilder debugBuilder = new DialogBuilder(getContext2(), list, this).setTitle(title).setIcon(icon).setTintColor(color);
        // Only page dialogs get content and the day number as mode.
        if (page != null) {
            debugBuilder.setContent(page);
            debugBuilder.setMode(contentPage.getDayNumber());
        }
        // Closing the dialog runs the dismiss callback through the null-safe invokeCallback.
        debugBuilder.setPresenter(() -> invokeCallback(callback)).build();
    }

    private void dismissCurrentPage() {
        dismissPage(contentPage);
    }

    private void dismissPageOption(ContentPage page) {
        dismissPage(page);
    }

    private void dismissGivenPage(ContentPage page) {
        dismissPage(page);
    }

    public final void dismissPage(ContentPage page) {
        view.onPageDialogClosed();
        // The close is logged only while contentPage is still valid, but expandedPage is always
        // cleared.
        expandedPage = null;

        if (contentPage != null && contentPage.isValid()) {
            PageAnalytics.logPageClosed(getContext2(), page, contentPage.getDayNumber());
        }
    }

    public final void selectPage(ContentPage page) {
        view.onPageDialogOpened();
        expandedPage = page;

        // Needs contentPage non-null for the day number.
        PageAnalytics.logPageOpened(getContext2(), page, contentPage.getDayNumber());
    }

    /***********************************************************************************************
     * VIEW STATE
     **********************************************************************************************/

    public void dismissSelectedPage() {
        // Logs the close but keeps expandedPage and the view state, so reopenSelectedPage can
        // restore the dialog later.
        if (expandedPage != null) {
            if (contentPage != null && contentPage.isValid()) {
                PageAnalytics.logPageClosed(getContext2(), expandedPage, contentPage.getDayNumber());
            }
        }
    }

    public final void updateLetsGoButton() {

        final ContentPage page = findLetsGoPage();

        if (page != null) {
            // The label template is filled with the lets-go page's content-type name.
            view.setLetsGoText(getFormattedString(R.string.content_page_button_lets_go_label, getString2(ContentResourceMapper.getContentTypeStringAlt(page.getType()))));
        }

        // Without a lets-go page the button is hidden and its text is left as before.
        view.setLetsGoVisible(page != null);
    }

    public final void updateButtons() {

        // Two-line layout constraints are applied before any slots are filled.
        if (getContext2().getResources().getBoolean(R.bool.config_today_show_content_buttons_on_two_lines)) {
            view.applyConstraints();
        }

        // Matches the configured types to child pages, capped at 6 by the argument passed.
        buttons = ContentPageUtils.buildTypedPageList(buttonTypes, childPages, 6);

        for (int i = 0; i < buttons.size(); i++) {
            ButtonItem button = buttons.get(i);
            ContentPageButtonType buttonType = ContentPageButtonType.getForId(button.getButtonId());

            boolean visible;

            ContentPage matchingPage = null;

            // VIDEO shows only for a YouTube first URL, LETS_GO only when a lets-go page exists,
            // and the rest only when contentPage has type 1.
            if (buttonType == ContentPageButtonType.VIDEO) {
                visible = hasVideoUrl();
            } else if (buttonType == ContentPageButtonType.LETS_GO) {
                visible = (matchingPage = findLetsGoPage()) != null;
            } else {
                visible = contentPage.getType() == 1;
            }

            if (visible) {
                String title = buttonTitleFor(button, buttonType);

                // matchingPage is set only in the LETS_GO branch; its content-type name fills the
                // %1$s placeholder.
                if (title != null && title.contains("%1$s")) {
                    title = String.format(title, getString2(ContentResourceMapper.getContentTypeStringAlt(matchingPage.getType())));
                }

                view.setButtonText(i, title);
                view.setButtonIcon(i, ContentResourceMapper.getButtonIcon(buttonType));
                // The mapper value is used here as a colour resource and resolved to a colour int.
                view.setButtonColor(i, androidx.core.content.ContextCompat.getColor(getContext2(), ContentResourceMapper.getButtonBackgroundColor(buttonType)));
            }

            // Called for every slot, so slots left from a previous build are hidden too.
            view.setButtonState(i, visible);
        }
    }


    public List<ContentPage> sortPages(List<Integer> ids) {

        // Copied into an ArrayList so the query result can be sorted.
        List<ContentPage> pages = new ArrayList<>(ContentPageQueries.getPagesByIds(getRealm3(), CollectionUtils.toIntegerArray(ids)));

        Collections.sort(pages, (left, right) -> comparePagesById(ids, left, right));

        // sortPagesByOrder then imposes the same id order on the sorted pages.
        return ContentPageUtils.sortPagesByOrder(pages, ids);
    }

    public static int comparePagesById(List<Integer> ids, ContentPage left, ContentPage right) {
        // Orders by position in ids, e.g. ids [5, 2, 9] with left id 9 and right id 5 gives 2 - 0
        // = 2, so left comes after; an id missing from ids gives -1 and sorts first.
        return ids.indexOf(left.getId()) - ids.indexOf(right.getId());
    }

    public boolean hasExpandedPage() {
        return expandedPage != null;
    }

    /***********************************************************************************************
     * PRESENTER : LIFECYCLE
     **********************************************************************************************/


    @Override
    public void setActive(boolean active) {

        // A disposed presenter ignores activation; the active flag is not read.
        if (isDisposed()) {
            return;
        }

        // Reload when nothing is cached yet or the language has changed
        if (contentPage == null || !TextUtils.equals(contentPage.getLanguage(), getUserProfile().getCurrentLanguage())) {
            // Reloads when nothing is loaded yet or the page's language differs from the user's
            // current one.
            contentPage = ContentPageQueries.findPageByGroupAndLanguage(getRealm3(), contentGroupId, getUserProfile().getCurrentLanguage());

            if (contentPage == null) {
                // contentPage stays null, so the next activation tries again and the view is left
                // untouched.
                return;
            }

            final List<Integer> childIds = contentPage.getChildPageIdsAsList();

            if (childIds.size() > 0) {
                childPages = sortPages(childIds);
            } else {
                childPages = new ArrayList<>();
            }
        }

        // Buttons are rebuilt before their done states so the slot indices match.
        updateButtons();

        if (getContext2().getResources().getBoolean(R.bool.config_today_show_letsgo_button)) {
            updateLetsGoButton();
        }

        updateButtonStates();
    }

    public static void invokeCallback(Callback callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
