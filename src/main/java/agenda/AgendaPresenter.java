/*
 * Builds the agenda list from the Realm database off the main thread and pushes it into an
 * AgendaItems sink and an AgendaView. setActive updates the header from the user profile and calls
 * loadItemsIfEmpty, which runs buildAgendaItems on an IO thread. That build merges messages into a
 * day-keyed SparseArray first, then content pages, then fills missing days between the first and
 * last key. The result is turned into a list, which showItems hands to the adapter on the main
 * thread; the progress bar is then hidden, and the empty text is shown if nothing came back.
 */
package agenda;

import android.util.SparseArray;

import app.ui.base.BasePresenter;
import app.content3.ContentPageUtils;
import app.content3.ContentStartDateSync;
import app.database.ContentPageQueries;
import app.database.MessageDao;
import app.database.UserProfileDao;
import app.page.model.PageViewModel;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.util2.CollectionUtils;
import app.util2.FileUtils;

import app.host.HostActivity;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Builds the agenda items and presents them via the interfaces provided.
 */
public class AgendaPresenter extends BasePresenter {

    public AgendaItems items;
    public AgendaView view;

    /**
     * Both formatters are shared fields. dayFormat labels each row and is used only during the
     * build; dateFormat is used for the header in setActive.
     */
    public SimpleDateFormat dayFormat=new SimpleDateFormat("EEE MMM d" ,Locale.UK);
    public SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy", Locale.UK);

    public AgendaPresenter(HostActivity activity, AgendaItems items, AgendaView view) {
        super(activity, view);
        this.items = items;
        this.view = view;
    }

    /**
     * Synchronized, so overlapping loads run one after another. Each call opens its own Realm on
     * the calling thread and closes it before returning, both on the no-profile path and in the
     * finally block.
     */
    private synchronized List buildAgendaItems() {
        Realm realm = Realm.getDefaultInstance();
        UserProfile profile = UserProfileDao.getCurrentProfile(realm);
        if (profile==null){
            realm.close();
            return new ArrayList<>();
        }else {
            SparseArray sparseArray;
            try {
                // The call order drives the selectedIndex rules: messages go in first, so
                // addContentPages can find a day already marked 1 and turn it into 3.
                sparseArray = fillMissingDays(addContentPages(realm, addMessages(realm, new SparseArray(), profile), profile), profile);
            } finally {
                realm.close();
            }
            return CollectionUtils.sparseArrayToList(sparseArray);
        }
    }

    public final SparseArray fillMissingDays(SparseArray sparseArray, UserProfile profile) {
        if (sparseArray.size()==0){
            return sparseArray;
        }else{
            int daysSinceStart= ContentStartDateSync.daysSinceStart(profile.getContentStartDate());
            // SparseArray keeps its keys in ascending order, so these are the earliest and latest
            // days present. Example: with keys 2 and 5, rows are added for days 3 and 4; day 5
            // already exists, so stopping before lastDay loses nothing.
            int firstDay=sparseArray.keyAt(0);
            int lastDay=sparseArray.keyAt(sparseArray.size()-1);
            for (int day=firstDay; day < lastDay; day++) {
                if (sparseArray.get(day) == null) {
                    PageViewModel item = new PageViewModel();
                    item.setSavedPosition(day);
                    item.setToday(daysSinceStart == item.getSavedPosition());
                    item.setText(dayFormat.format(ContentStartDateSync.addDaysToDate(profile.getContentStartDate(), day)));
                    // 4 marks a filler day with neither messages nor content.
                    item.setSelectedIndex(4);
                    sparseArray.put(day, item);
                }
            }
        }
        return sparseArray;
    }

    public final SparseArray addMessages(Realm realm, SparseArray sparseArray, UserProfile profile) {
        List<Message> messages = MessageDao.getAllMessagesDescending(realm);
        int daysSinceStart= ContentStartDateSync.daysSinceStart(profile.getContentStartDate());
        if (messages==null){
            return sparseArray;
        }else{
            for (Message message: messages){
                // Several messages on the same day share one row, and each one adds its language
                // to that row's media files.
                PageViewModel item = (PageViewModel) sparseArray.get(message.getDayNumber());
                if (item == null) {
                    item = new PageViewModel();
                }
                item.setSavedPosition(message.getDayNumber());
                item.setText(dayFormat.format(ContentStartDateSync.addDaysToDate(profile.getContentStartDate(), message.getDayNumber())));
                item.setToday(daysSinceStart == item.getSavedPosition());
                item.getMediaFiles().add(message.getLanguage());
                item.setSelectedIndex(1);
                sparseArray.put(item.getSavedPosition(), item);
            }
            return sparseArray;
        }
    }

    public final SparseArray addContentPages(Realm realm, SparseArray sparseArray, UserProfile profile){
        List<ContentPage> contentPages = ContentPageQueries.getScheduledPages(realm, Language.ALL);
        int daysSinceStart= ContentStartDateSync.daysSinceStart(profile.getContentStartDate());
        if (contentPages==null){
            return sparseArray;
        }else{
            for (ContentPage contentPage: contentPages){
                // Pages with day number 0 are skipped and never produce a row.
                if (contentPage.getDayNumber()!=0){
                    PageViewModel item = (PageViewModel) sparseArray.get(contentPage.getDayNumber());
                    if (item == null) {
                        item = new PageViewModel();
                    }
                    item.setSavedPosition(contentPage.getDayNumber());
                    item.setText(dayFormat.format(ContentStartDateSync.addDaysToDate(profile.getContentStartDate(), contentPage.getDayNumber())));
                    item.setToday(daysSinceStart == item.getSavedPosition());
                    item.addMediaFile(contentPage.getLanguage());
                    if (contentPage.getHeaderImageUrl()!=null) {
                        String takeLast = FileUtils.sanitizeFileName(contentPage.getHeaderImageUrl());
                        // The header image counts only when its file already exists under this
                        // page's image directory; the page's language is then added as a text
                        // block.
                        String appDir = ContentPageUtils.imageDir(getContext2().getFilesDir().toString(), contentPage.getId());
                        File imagePath = new File(appDir, takeLast);
                        if (imagePath.exists()) {
                            item.addTextBlock(contentPage.getLanguage());
                        }
                    }
                    List<String> mediaFilesAsList = contentPage.getMediaFilesAsList();
                    // Pages with no media files skip the audio check entirely.
                    if (mediaFilesAsList.size() > 0) {
                        //only the last media file is checked
                        String lastItem = mediaFilesAsList.get(mediaFilesAsList.size() - 1);
                        String takeLast = FileUtils.sanitizeFileName(lastItem);
                        String appDir = ContentPageUtils.audioDir(getContext2(), contentPage.getId());
                        File linkPath = new File(appDir, takeLast);
                        if (linkPath.exists()) {
                            // If a local copy of the last media file exists, the page's language
                            // is added as a link.
                            item.addLink(contentPage.getLanguage());
                        }
                    }
                    // Worked example: a day with a message holds 1 and becomes 3 here. A later
                    // page on that day sees 3 and keeps it. A day with pages only goes to 2 on its
                    // first page and stays at 2.
                    if (item.getSelectedIndex() == 1) { //already a msg index
                        item.setSelectedIndex(3);
                    } else
                        if (item.getSelectedIndex() != 3) {
                            item.setSelectedIndex(2);
                        }
                    sparseArray.put(item.getSavedPosition(), item);
                }
            }
            return sparseArray;
        }
    }

    public final void showItems(List list) {
        // Results that arrive after the presenter is disposed are dropped, so no view is touched.
        if (isDisposed()) {
            return;
        }
        items.setItems(list);
        items.notifyDataSetChanged();
        view.setRefreshing(false);
        // The count is read back from the sink after the swap, so an empty result shows the
        // empty-list text.
        view.setFullScreen(items.getItemCount() == 0);
    }

    public void onSettingsClicked() {
        MainNavigator.postNavigationRequest(new PageState(PageType.SU_SETTINGS, true));
        view.showSettings();
    }

    public final void loadItemsIfEmpty() {
        // Loads only when the sink exists and is empty, so repeated setActive calls do not rebuild
        // a list already shown.
        if (this.items != null && this.items.getItemCount() == 0) {
            io.reactivex.Observable
                    .fromCallable(() -> buildAgendaItems())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::showItems, throwable -> {
                        if (!isDisposed()) {
                            // On failure only the progress bar is stopped; the list stays as it
                            // was.
                            view.setRefreshing(false);
                        }
                    });
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void setActive(boolean mode) {
        if (isDisposed()){
            return;
        }
        // The header shows the content start date as day/month/year plus the creche name, or a
        // fallback message when the profile has no creche.
        if (getUserProfile().getCreche()!=null) {
            view.setHeaderText("Content start date: " + dateFormat.format(getUserProfile().getContentStartDate()) + ". Creche: " + getUserProfile().getCreche().getName() + ".");
        }else{
            view.setHeaderText("No creche found.");
        }
        loadItemsIfEmpty();
    }
}
