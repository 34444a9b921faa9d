/*
 * Holds the helpers for content pages: removing pages from disk and database, turning pages into
 * ordered home-screen buttons, resolving a page from navigation state, and filtering, grouping and
 * ordering page lists. It also builds the contentPages/<id>/ paths for images and audio.
 * removePageIds deletes image files before database records, and deletePageRecords removes saved
 * states before pages. The instance methods compare an old and a new version of a page and delete
 * the header image and audio files that the new version no longer references.
 */
package app.content3;

import android.content.Context;
import android.text.TextUtils;

import app.today.ButtonItem;
import app.content.mapping.ContentResourceMapper;
import app.database.ContentPageQueries;
import app.database.SavedStateDao;
import app.navigation.PageState;
import app.resources2.R;
import app.util2.CollectionUtils;
import app.util2.FileUtils;

import images.ImageDeleter;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Utility methods for ContentPage related objects.
 */
public class ContentPageUtils {

    /**
     * Delete the given ContentPages.
     */
    public static void removePages(Context context,
                                   Realm realm,
                                   List<ContentPage> pages) {
        // Ids keep the order of the page list.
        List<Integer> pageIds = pageIds(pages);
        removePageIds(context, realm, pageIds);
    }

    /**
     * Delete the ContentPages with the given ids.
     */
    public static void removePageIds(Context context,
                                     Realm realm,
                                     List<Integer> pageIds) {
        // Each step returns early on an empty list, so an empty input deletes nothing. A null list
        // throws at size().
        deletePageImages(context, pageIds);
        deletePageRecords(realm, pageIds);
    }

    /**
     * Creates a category from the page record
     *
     * @param context to get a category unknown
     */
    public static ContentPageCategory createCategory(Context context, int id, String name) {
        // With a null context the label falls back to "General".
        return new ContentPageCategory(id,
                name,
                context != null ? context.getString(R.string.page_category_unkown) : "General");

    }

    /**
     * Delete all page records from the DB.
     */
    public static void deletePageRecords(Realm realm,
                                         List<Integer> pageIds) {
        // An empty list returns before any query runs. Saved states for the pages are deleted
        // before the pages themselves.
        if (pageIds.size() == 0) return;
        Integer[] pageIdsArray = CollectionUtils.toIntegerArray(pageIds);
        SavedStateDao.deleteSavedStatesByPagesInTransaction(realm, pageIdsArray);
        ContentPageQueries.deletePagesByIdsInTransaction(realm, pageIdsArray);
    }

    /**
     * Delete all page images from disk.
     */
    public static void deletePageImages(Context context, List<Integer> pageIds) {
        if (pageIds.size() == 0) return;
        new ImageDeleter().deletePageImages(context.getApplicationContext(), pageIds);
    }

    /**
     * Returns true if a button with the given id is in the list.
     *
     * @param list     - the buttons
     * @param searchId - the id
     * @return true if the id exists.
     */
    public static boolean containsPageType(List<ButtonItem> list, int searchId) {
        // Returns on the first matching button id, so duplicates do not matter.
        for (ButtonItem item : list) {
            if (item.getButtonId() == searchId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The method works in two passes. First, each page whose type maps to a button id other than
     * -1 becomes a ButtonItem. Only MORE_INFO is collapsed to the first page, and other button
     * types get one item per page. Second, items are emitted in buttonsOrderList order, and items
     * whose id is absent from that list are dropped. For example, pages A(5), B(MORE_INFO),
     * C(MORE_INFO) and D(5) with order [MORE_INFO, 5, 9], where 9 has no content code, give
     * [MORE_INFO/B, 5/A, 5/D, 9/-1]. A maximum of 3 keeps the first three.
     */
    public static List<ButtonItem> buildTypedPageList(List<Integer> buttonsOrderList,
                                                      List<ContentPage> allContentPages,
                                                      int MAX_NUMBER_OF_BUTTONS) {
        List<ButtonItem> firstItems = new ArrayList<>();
        // For each type, there may be multiple pages but the button should only be displayed once.
        for (int i = 0; i < allContentPages.size(); i++) {
            int buttonId = ContentResourceMapper.getButtonIdForCode(allContentPages.get(i).getType());
            //if buttonId==-1 then nothing will be displayed in home screen
            if (buttonId != -1) {
                if (buttonId == ContentPageButtonType.MORE_INFO.getId()) {
                    if (!containsPageType(firstItems, ContentPageButtonType.MORE_INFO.getId())) {
                        ButtonItem buttonItem = new ButtonItem(buttonId, allContentPages.get(i).getId());
                        firstItems.add(buttonItem);
                    }
                } else {
                    ButtonItem buttonItem = new ButtonItem(buttonId, allContentPages.get(i).getId());
                    firstItems.add(buttonItem);
                }
            }
        }

        List<ButtonItem> orderedItems = new ArrayList<>();

        for (int i = 0; i < buttonsOrderList.size(); i++) {
            for (int j = 0; j < firstItems.size(); j++) {
                if (buttonsOrderList.get(i) == firstItems.get(j).getButtonId()) {
                    orderedItems.add(firstItems.get(j));
                }
            }
            // Buttons without a content code are added without a page
            int code = ContentResourceMapper.getCodeForButtonId(buttonsOrderList.get(i));
            // An order entry with no content code still gets a button, with page id -1.
            if (code == -1) {
                ButtonItem buttonItem = new ButtonItem(buttonsOrderList.get(i), -1);
                orderedItems.add(buttonItem);
            }
        }
        // When truncated, the result is a subList view backed by orderedItems.
        return orderedItems.size() > MAX_NUMBER_OF_BUTTONS ?
                orderedItems.subList(0, MAX_NUMBER_OF_BUTTONS) : orderedItems;
    }

    // Returns the IDs of the given pages.
    public static List<Integer> pageIds(List<ContentPage> pages) {
        List<Integer> pageIds = new ArrayList<>(pages.size());
        for (ContentPage page : pages) {
            pageIds.add(page.getId());
        }
        return pageIds;
    }

    public static ContentPage resolveTargetPage(Realm realm,
                                                PageState pageState,
                                                UserProfile userProfile) {
        ContentPage page = null;
        // The first positive field wins, in order: count, then span, then offset. If none is
        // positive, the result is null. userProfile is only read in the span and offset branches.
        if (pageState.getCount() > 0) {
            page = ContentPageQueries.findPageById(realm, pageState.getCount());
        } else if (pageState.getSpan() > 0) {
            page = ContentPageQueries.findFirstPageByGroup(realm, pageState.getSpan(), userProfile.getCurrentLanguage());
        } else if (pageState.getOffset() > 0) {
            // A non-positive index defaults to 1.
            int index = pageState.getIndex() > 0 ? pageState.getIndex() : 1;
            page = ContentPageQueries.findFirstPageByTypeAndDay(
                    realm,
                    index,
                    pageState.getOffset(),
                    userProfile.getCurrentLanguage());
        }
        return page;
    }

    public static List<ContentPage> filterByType(List<ContentPage> pages, int... types) {
        List<ContentPage> filteredPages = new ArrayList<>();
        // The break adds a page at most once even if its type is repeated in types. Input order is
        // kept, and empty types yield an empty list.
        for (ContentPage page : pages) {
            for (int type : types) {
                if (page.getType() == type) {
                    filteredPages.add(page);
                    break;
                }
            }
        }
        return filteredPages;
    }

    public static LinkedHashMap<ContentPageCategory, List<ContentPage>> groupByCategory(List<ContentPage> pages) {
        // LinkedHashMap keeps categories in order of first appearance. Pages without a category
        // are dropped, and grouping relies on ContentPageCategory's equals and hashCode.
        LinkedHashMap<ContentPageCategory, List<ContentPage>> groupedPages = new LinkedHashMap<>();
        for (ContentPage page : pages) {
            ContentPageCategory category = page.getCategory();
            if (category == null) continue;
            List<ContentPage> list = groupedPages.get(category);
            if (list == null) list = new ArrayList<>();
            list.add(page);
            groupedPages.put(category, list);
        }
        return groupedPages;
    }

    /**
     * Retrieves the first page of the given types.
     */
    public static ContentPage firstOfType(List<ContentPage> pages, int... types) {
        List<ContentPage> samePages = filterByType(pages, types);
        ContentPage firstPage = null;
        // Returns null when no page matches any of the types.
        if (samePages.size() > 0) {
            firstPage = samePages.get(0);
        }
        return firstPage;
    }

    /**
     * Retrieves the first child page with page type 16.
     */
    public static ContentPage firstChildPage(Realm realm, ContentPage contentPage) {
        List<Integer> ids = contentPage.getChildPageIdsAsList();
        List<ContentPage> pages = ContentPageQueries.getPagesByIds(realm, CollectionUtils.toIntegerArray(ids));
        // Returns the first type-16 page in the order getPagesByIds returns them, or null if there
        // is none.
        return ContentPageUtils.firstOfType(pages, 16);
    }

    /**
     * Searches for the item at the time period.
     */
    public static ContentItem findItemForDay(List<ContentItem> items, int itemToFindDate) {
        // Assumes items sorted by ascending day number. For days [1,3,5], a target of 3 returns
        // day 3. A target of 4 reaches day 5 at index 2 and returns index 1 (day 3). A target of 0
        // skips day 1 because index is 0, then returns index 0 at day 3.
        int index = 0;

        for (ContentItem item : items) {
            if (item.getDayNumber() == itemToFindDate) {
                return item;
            } else if (item.getDayNumber() > itemToFindDate) {
                if (index > 0) {
                    index--;
                    return items.get(index);
                }
            }
            index++;
        }

        // The fallback is the last item: for [1,3,5] a target of 9 returns day 5, and a one-item
        // list always returns that item. Only an empty list gives null.
        if (items.size() > 0) {
            return items.get(items.size() - 1);
        }

        return null;
    }

    public static String imageFileUrl(String filesDir, int pageId, String imageName) {
        return "file://" + imageDir(filesDir, pageId) + FileUtils.sanitizeFileName(imageName);
    }

    public static String audioDir(Context context, int contentPageId) {
        // Unlike imageDir, the files directory is taken from the context.
        return pageDir(context.getFilesDir().toString(), contentPageId) + "audio/";
    }

    public static String audioFilePath(Context context, int contentPageId, String audioFileName) {
        return audioDir(context, contentPageId) + FileUtils.sanitizeFileName(audioFileName);
    }

    public static String contentPagesDir(String path) {
        return path + "/" + "contentPages/";
    }

    public static String imageDir(String filesDir, int pageId) {
        return pageDir(filesDir, pageId) + "img/";
    }

    public static List<String> imageFileUrls(Context context, int pageId, List<String> imagePaths) {
        List<String> imageUrls = new ArrayList<>();
        for (String path : imagePaths) {
            // URLs keep the order of imagePaths.
            imageUrls.add(imageFileUrl(context.getFilesDir().toString(), pageId, path));
        }
        return imageUrls;
    }

    public static String pageDir(String filesDir, int pageId) {
        // For ("/data/files", 12) this gives "/data/files/contentPages/12/".
        return contentPagesDir(filesDir) + pageId + "/";
    }

    public static int dayIndexForPage(Realm realm, UserProfile userProfile, String language) {
        // The result is the value from getLatestDayNumber minus today's content day. With 30 and
        // day 5 this gives 25, and a null start date counts as day 1.
        Date contentStartDate = userProfile.getContentStartDate();
        int minContentDay = ContentPageQueries.getLatestDayNumber(realm, language);
        int daysSinceStart = ContentStartDateSync.daysSinceStart(contentStartDate);
        return minContentDay - daysSinceStart;
    }

    public static boolean isAudioFullyConsumed(Realm realm, ContentPage page) {
        // Without a saved state the result is false. Media indices passed to isAudioConsumed are
        // 1-based, so two files check 1 and 2. A page with no media files returns true once a
        // saved state exists.
        SavedState savedState = SavedStateDao.getSavedStateByPageId(realm, page.getId());
        if (savedState != null) {
            for (int mediaIndex = 0; mediaIndex < page.getMediaFilesAsList().size(); mediaIndex++) {
                if (!savedState.isAudioConsumed(mediaIndex + 1)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sorts pages by their order in the list.
     */
    public static List<ContentPage> sortPagesByOrder(List<ContentPage> pages, List<Integer> ids) {
        // Sorts the given list in place and returns the same list. Pages whose ids are absent get
        // index -1 and sort before all listed ones.
        Collections.sort(pages, (left, right) -> comparePagesByOrder(ids, left, right));
        return pages;
    }

    /**
     * Compares the positions of the pages given a list of ordered page indices.
     */
    public static int comparePagesByOrder(List<Integer> ids, ContentPage left, ContentPage right) {
        // With ids [7,3,9], comparing page 9 (index 2) to page 7 (index 0) gives 2, so 7 sorts
        // first.
        return ids.indexOf(left.getId()) - ids.indexOf(right.getId());
    }

    /**
     * Deletes the audio files for a page.
     */
    public final void deleteAudioFiles(Context context, int pageId, List<String> toDelete) {
        // Names are sanitized the same way as in audioFilePath so they match the stored files. The
        // delete result is ignored, so missing files are skipped silently.
        String dir = audioDir(context, pageId);
        for (String path : toDelete) {
            new File(dir, FileUtils.sanitizeFileName(path)).delete();
        }
    }

    /**
     * Delete header image if url changed.
     */
    public boolean deleteHeaderImageIfChanged(Context context, ContentPage oldPage, ContentPage newPage) {
        // The old header file is deleted when there is no new page or the URLs differ;
        // TextUtils.equals treats two nulls as equal. The method returns true whenever the old URL
        // was non-null, whether or not the file existed.
        if (oldPage == null) {
            return false;
        }
        String imageDirString = imageDir(context.getFilesDir().toString(), oldPage.getId());
        if (newPage == null || !TextUtils.equals(oldPage.getHeaderImageUrl(), newPage.getHeaderImageUrl())) {
            if (oldPage.getHeaderImageUrl() != null) {
                new File(imageDirString, FileUtils.sanitizeFileName(oldPage.getHeaderImageUrl())).delete();
                return true;
            }
        }
        return false;
    }

    /**
     * Delete media that is no longer part of the page
     */
    public List<String> deleteRemovedMedia(Context context, ContentPage oldPage,
                                           ContentPage newPage) {
        // The old media list is copied into a new list so removeAll changes only the copy. With a
        // null old page nothing is deleted.
        List<String> oldMediaFiles = oldPage != null ? new ArrayList<>(oldPage.getMediaFilesAsList()) : null;
        if (oldMediaFiles == null) {
            return new ArrayList<>();
        }
        List<String> mediaFiles = newPage != null ? new ArrayList<>(newPage.getMediaFilesAsList()) : null;
        // With no new page, every old audio file is deleted, but an empty list is returned rather
        // than the deleted names.
        if (mediaFiles == null) {
            deleteAudioFiles(context, oldPage.getId(), oldMediaFiles);
            return new ArrayList<>();
        }
        List<String> removedFiles = oldMediaFiles;
        // removeAll drops every occurrence of each kept name. Old [a,b,c] and new [b] delete a and
        // c and return [a,c].
        removedFiles.removeAll(mediaFiles);
        deleteAudioFiles(context, oldPage.getId(), removedFiles);
        return removedFiles;
    }
}
