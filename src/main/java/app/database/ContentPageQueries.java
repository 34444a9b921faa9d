package app.database;

import android.util.SparseArray;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

/**
 * Static Realm queries over ContentPage. Save and delete methods that do not open their own
 * transaction must be called inside an open write transaction.
 */
public abstract class ContentPageQueries {

    /** Selects ContentPages of the given integer types in the given languages, excluding pages
     * with a dayNumber of 0 and limited by the given dayNumber. They are returned sorted by the
     * specified field.
     *
     * @param types      Content types to query
     * @param dayNumber  Day limit of the queried pages
     * @param languages  The languages of the content to query
     * @param sort       The field to sort by
     * @param direction  Whether to sort ascending, or descending
     */
    public static List<ContentPage> findPagesOrderedByField(Realm realm, Integer[] types, int dayNumber, String[] languages, String sort, Sort direction) {
        // All conditions are ANDed. dayNumber 0 is excluded separately from the dayNumber limit,
        // so those pages stay out whatever limit is given.
        return realm.where(ContentPage.class)
                .in("language", languages)
                .notEqualTo("dayNumber", 0) // excludes pages with dayNumber 0
                .lessThanOrEqualTo("dayNumber", dayNumber)
                .in("type", types)
                .beginGroup() // empty group, adds no condition
                .endGroup()
                .sort(sort, direction)
                .findAll();
    }

    /** Selects ContentPages of the given integer types, the given language and module ID,
     * and excludes pages with the given provider ID or with a dayNumber of 0.
     *
     * @param types      Content types to query
     * @param dayNumber  Day limit of the queried pages
     * @param language   The language of the content to query
     * @param sort       The field to sort by
     * @param direction  Whether to sort ascending, or descending
     * @param module     Include pages from the current module based on this ID
     * @param provider   Exclude pages from the current provider based on this ID
     */
    public static RealmResults<ContentPage> findScheduledPagesByModuleProvider(Realm realm, Integer[] types, int dayNumber, String language, String sort, Sort direction, int module, int provider) {
        // The module must match and the provider must differ. Both are ANDed with the language,
        // day and type conditions.
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("moduleId", module) // include pages from our module
                .notEqualTo("dayNumber", 0) // excludes pages with dayNumber 0
                .notEqualTo("providerId", provider) // excludes pages from our provider
                .lessThanOrEqualTo("dayNumber", dayNumber)
                .in("type", types)
                .beginGroup() // empty group, adds no condition
                .endGroup()
                .sort(sort, direction)
                .findAllAsync();
    }

    /** Returns ContentPages for a given language, filtered by their mediaFiles and by dayNumber,
     * sorted by dayNumber.
     *
     * @param beforeDayNumber  If true, pages with a dayNumber of 0 also match the day condition
     */
    public static List<ContentPage> findPagesWithMediaForDay(Realm realm, String language, int dayNumber, boolean beforeDayNumber) {
        // Two groups are ANDed here. The first accepts a page with a non-empty mediaFiles
        // list, and the second holds the day condition.
        RealmQuery<ContentPage> query = realm.where(ContentPage.class)
                .equalTo("language", language)
                .beginGroup()
                .isNotEmpty("mediaFiles")
                .endGroup()
                .beginGroup()
                .greaterThanOrEqualTo("dayNumber", dayNumber);

        // The or() sits inside the still open day group, so pages with dayNumber 0 pass only the
        // day condition and must still match the language and media conditions.
        if (beforeDayNumber) {
            query = query.or().equalTo("dayNumber", 0);
        }

        // Closes the day group on both branches, so it stays balanced whether or not the or() was
        // added.
        return query.endGroup()
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Returns a list of pages for a given language and type, filtered by their mediaFiles.
     * @return A list of filtered pages
     */
    public static List<ContentPage> findPagesWithMediaByType(Realm realm, String language, int type) {
        // There is no day filter, so pages of every dayNumber, including 0, are returned.
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("type", type)
                .beginGroup()
                .isNotEmpty("mediaFiles")
                .endGroup()
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /** Returns ContentPages for a given language, filtered by their header image and images
     * and by dayNumber, sorted by dayNumber.
     *
     * @param realm                  Realm instance
     * @param language               Content language code
     * @param dayNumber              The day used to filter the pages
     * @param beforeDayNumber        If true, pages with a dayNumber of 0 also match the day condition
     * @param includeImagesDownloaded If false, only pages whose isImagesDownloaded flag is false are returned.
     */
    public static List<ContentPage> findPagesWithImagesForDay(Realm realm, String language, int dayNumber, boolean beforeDayNumber, boolean includeImagesDownloaded) {

        RealmQuery<ContentPage> query = realm.where(ContentPage.class)
                .equalTo("language", language);

        // When includeImagesDownloaded is true no flag filter is added, so pages with either flag
        // value come back.
        if (!includeImagesDownloaded) // only show records where isImagesDownloaded is false
            query = query.equalTo("isImagesDownloaded", Boolean.FALSE);

        // Either image condition is enough. The group keeps these ORs from joining
        // the language and flag filters.
        query = query.beginGroup()
                .beginGroup()
                .isNotNull("headerImageUrl").isNotEmpty("headerImageUrl")
                .endGroup()
                .or().isNotEmpty("images")
                .endGroup()
                .beginGroup()
                .greaterThanOrEqualTo("dayNumber", dayNumber);

        // The or() is added inside the open day group, so dayNumber 0 widens only the day
        // condition and leaves the language, flag and image conditions in force.
        if (beforeDayNumber) {
            query = query.or().equalTo("dayNumber", 0);
        }

        return query.endGroup()
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /** Returns the total number of ContentPages in the table. */
    public static long countContentPages(Realm realm) {
        return RealmCounter.countObjects(realm, ContentPage.class);
    }

    /** Finds the first ContentPage for a given groupID and a particular language.
     * @param language  Content language code
     */
    public static ContentPage findFirstPageByGroup(Realm realm, int groupId, String language) {
        // No order is given, so if several pages share the group and language, the one returned is
        // whichever Realm yields first. Returns null when none match.
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("groupId", groupId)
                .findFirst();
    }

    /** Finds the first ContentPage for a given pageType and dayNumber and a particular language.
     *
     * @param type       Type ID
     * @param language   Content language code
     */
    public static ContentPage findFirstPageByTypeAndDay(Realm realm, int type, int dayNumber, String language) {
        // Returns null when no page matches.
        return realm.where(ContentPage.class)
                .equalTo("type", type)
                .equalTo("language", language)
                .equalTo("dayNumber", dayNumber)
                .findFirst();
    }

    /** Retrieves a list of all ContentPage IDs in the Realm database with a specified language.
     *
     * @param realm   Realm instance
     * @param locale  The language to match content with
     * @return List of page Ids
     */
    public static List<Integer> getPageIdsByLanguage(Realm realm, String locale) {
        // Query for the pages from the database that match the specified locale
        RealmResults<ContentPage> pages = realm.where(ContentPage.class)
                .equalTo("language", locale)
                .findAll();

        // Collect the page IDs from the query results into a list
        List<Integer> idList = new ArrayList<>();
        // Ids follow the unsorted query order. An unmatched locale gives an empty list, not null.
        for (ContentPage page : pages) {
            idList.add(page.getId());
        }

        return idList;
    }

    /** Returns the dayNumber computed over the pages of a language, or 0 if there is none.
     *
     * @param realm   Realm instance
     * @param locale  The language to match content with
     */
    public static int getLatestDayNumber(Realm realm, String locale) {
        Number number = realm.where(ContentPage.class)
                .equalTo("language", locale)
                .findAll()
                .max("dayNumber");

        // A null result means the language has no pages. It maps to 0, which is also what a
        // computed value of 0 gives, so callers cannot tell the two cases apart.
        if (number == null)
            return 0;
        else
            return number.intValue();
    }

    /** Returns the dayNumber computed over the pages of a language, or 0 if there is none. */
    public static int getLatestDayNumberByLanguage(Realm realm, String language) {
        // Same query and null handling as getLatestDayNumber.
        Number number = realm.where(ContentPage.class)
                .equalTo("language", language)
                .findAll().max("dayNumber");

        if (number == null)
            return 0;
        else
            return number.intValue();
    }

    /** Returns the dayNumber computed over the pages of a language that pass the dayNumber
     * filter, or 0 if there is none.
     *
     * @param realm   Realm instance
     * @param locale  The language to match content with
     */
    public static int getFirstDayNumber(Realm realm, String locale) {
        // Unlike getFirstDayNumberOrNegative, this uses q on dayNumber 0 instead of notEqualTo, and
        // maps no match to 0 rather than -1.
        Number number = realm.where(ContentPage.class)
                .greaterThan("dayNumber", 0)
                .equalTo("language", locale)
                .findAll()
                .min("dayNumber");
        if (number != null)
            return number.intValue();
        else return 0;
    }

    /** Returns the dayNumber computed over the pages of a language with a dayNumber other than 0.
     * Returns -1 if there are no records.
     *
     * @param realm   Realm instance
     * @param locale  The language to match content with
     */
    public static int getFirstDayNumberOrNegative(Realm realm, String locale) {
        Number number = realm.where(ContentPage.class)
                .notEqualTo("dayNumber", 0)
                .equalTo("language", locale)
                .findAll()
                .min("dayNumber");

        // -1 marks that no page matched. Pages with dayNumber 0 never take part, so this value is
        // kept apart from any computed one.
        if (number == null)
            return -1;
        else
            return number.intValue();
    }

    /** Selects the content pages in the given locales, filtered by dayNumber and sorted by dayNumber. */
    public static List<ContentPage> getScheduledPages(Realm realm, String[] locales) {
        // No module filter, so pages from every module in these locales are returned.
        return realm.where(ContentPage.class)
                .in("language", locales)
                .greaterThan("dayNumber", 0)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /** Selects the content pages for a particular module in the given locales,
     * filtered by dayNumber and sorted by the theme's ID.
     */
    public static RealmResults<ContentPage> getPagesByModuleSortedByTheme(Realm realm, String[] locales, int moduleId) {
        return realm.where(ContentPage.class)
                .in("language", locales)
                .greaterThan("dayNumber", 0)
                .equalTo("moduleId", moduleId)
                .sort("theme.id", Sort.ASCENDING)
                .findAllAsync();
    }

    /**
     * Selects content pages based on their theme's ID and the current moduleId, in the given locales. Sorted by day number.
     */
    public static RealmResults<ContentPage> getPagesByThemeAndModule(Realm realm, String[] locales, String themeId, int moduleID) {
        return realm.where(ContentPage.class)
                .in("language", locales)   // language
                .greaterThan("dayNumber", 0)
                .equalTo("theme.id", themeId)
                .equalTo("moduleId", moduleID)// module
                .sort("dayNumber", Sort.ASCENDING)
                .findAllAsync();
    }

    /** Finds content pages from a particular module in particular locales,
     * excluding a particular provider, sorted by theme ID.
     */
    public static RealmResults<ContentPage> findUnscheduledPagesByModuleProvider(Realm realm, String[] locales, int currentModule, int currentProviderId) {
        // Mirrors findScheduledPagesByModuleProvider, with q on dayNumber 0 in place of the day
        // limit, and sorted by theme id.
        return realm.where(ContentPage.class)
                .in("language", locales)
                .greaterThan("dayNumber", 0)
                .equalTo("moduleId", currentModule)
                .notEqualTo("providerId", currentProviderId)
                .sort("theme.id", Sort.ASCENDING)
                .findAllAsync();
    }

    /** Selects the pages with a dayNumber of 0 of the given types and languages, sorted by dayNumber. */
    public static List<ContentPage> getDayZeroPagesByTypes(Realm realm, Integer[] types, String[] languages) {
        // Every match has dayNumber 0, so this sort does not order the matches by any other field.
        return realm.where(ContentPage.class)
                .equalTo("dayNumber", 0)
                .in("type", types)
                .in("language", languages)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /** Saves a list of objects to realm.
     * Must be called during an open transaction. */
    public static void savePages(List<ContentPage> pageList, Realm realm) {
        // Requires an open write transaction; savePagesValidated opens one.
        realm.copyToRealmOrUpdate(pageList);
    }

    /**
     * Deletes a list of content pages identified by their IDs.
     * Must be called during an open transaction.
     */
    public static void deletePagesByIds(Integer[] ids, Realm realm ) {
        // Requires an open write transaction. An id with no page deletes nothing.
        realm.where(ContentPage.class).in("id", ids).findAll().deleteAllFromRealm();
    }

    /**
     * Deletes a list of content pages identified by their IDs within a transaction.
     */
    public static void deletePagesByIdsInTransaction(Realm realm, final Integer[] ids) {
        // executeTransaction commits when the lambda returns and cancels if it throws, so either
        // every matched page is deleted or none is.
        realm.executeTransaction(transactionRealm -> {
            deletePagesByIds(ids, transactionRealm);
        });
    }

    /** Validates the given content page to ensure it has a theme and category.
     *
     * @param page The ContentPage object to validate.
     */
    public static void validatePage(ContentPage page) {
        // A missing theme or a missing category is enough to fail; the message shows only the
        // theme.
        if (page.getTheme() == null || page.getCategory() == null) {
            throw new RuntimeException("Error: contentPage must have a theme and category. " +
                    "Theme: " + page.getTheme());
        }
    }

    /** Validates every page of the list whose type is not 1000. */
    public static void validatePages(List<ContentPage> pageList) {
        for (ContentPage page : pageList) {
            // Pages of type 1000 are not checked for theme and category.
            if (page.getType() != 1000)
                validatePage(page);
        }
    }

    /**
     * Saves a list of ContentPage objects within a Realm transaction.
     * <p>
     * If the application enables it, this method will validate the content pages first.
     * </p>
     *
     * @param realm       Realm instance
     * @param pageList    The List<ContentPage> to be saved
     */
    public static void savePagesValidated(Realm realm, List<ContentPage> pageList) {
        // Validation runs before the transaction opens, so a page that fails throws before
        // anything is written, and none of the list is saved.
        if (EcdcApplication.isValidationEnabled()) {
            validatePages(pageList);
        }
        realm.executeTransaction(r -> {
            savePages(pageList, r);
        });
    }

    /** Constructs a query to select content pages based on the given theme ID and moduleID. */
    public static RealmQuery<ContentPage> queryPagesByThemeAndModule(Realm realm, String themeId, int moduleId) {
        // Returned unrun so callers can add further conditions. There is no language filter, so
        // pages of every language match.
        return realm.where(ContentPage.class)
                .equalTo("theme.id", themeId)
                .equalTo("moduleId", moduleId);
    }

    /** Get all pages for a module and type(s) */
    public static List<ContentPage> getPagesByModuleAndTypes(Realm realm, Integer moduleId, Integer[] types) {
        // No language or day filter, so pages of every language in the module are returned.
        return realm.where(ContentPage.class)
                .equalTo("moduleId", moduleId)
                .in("type", types)
                .findAll();
    }

    /** Get all pages by their dayNumbers. */
    public static List<ContentPage> getPagesByDayNumbers(Realm realm, Integer[] dayNumbers) {
        return realm.where(ContentPage.class)
                .in("dayNumber", dayNumbers)
                .findAll();
    }

    /** Retrieves a ContentPage object from the database by its ID. */
    public static ContentPage findPageById(Realm realm, int page_id) {
        // Returns null when no page has this id.
        return realm.where(ContentPage.class).equalTo("id", page_id).findFirst();
    }

    /** Returns a content page with the given type, theme and module. */
    public static ContentPage findPageByTypeThemeModule(Realm realm, int pageType, String themeId, int moduleId) {
        // No language filter, so when the same type, theme and module exist in several languages,
        // any one of them may come back. Returns null when none match.
        return realm.where(ContentPage.class)
                .equalTo("type", pageType)
                .equalTo("theme.id", themeId)
                .equalTo("moduleId", moduleId)
                .findFirst();
    }

    public static RealmResults<ContentPage> getPagesByType(Realm realm, Integer type) {
        return realm.where(ContentPage.class)
                .equalTo("type", type)
                .findAll();
    }

    /** Returns a content page with the given group and language. */
    public static ContentPage findPageByGroupAndLanguage(Realm realm, int groupID, String language) {
        // Same conditions as findFirstPageByGroup, in the other order.
        return realm.where(ContentPage.class)
                .equalTo("groupId", groupID)
                .equalTo("language", language)
                .findFirst();
    }

    /** Maps content pages by their IDs from the Realm database. */
    public static HashMap<Integer, ContentPage> mapPagesById(Realm realm, Integer[] pageIds) {
        // If there are no ids, query with a single -1 instead.
        if (pageIds.length == 0) {
            // An empty array becomes the single id -1, so the map then holds only a page whose id
            // is -1, if there is one.
            pageIds = new Integer[] {-1};
        }

        RealmResults<ContentPage> results = realm.where(ContentPage.class)
                .in("id", pageIds)
                .findAll();

        HashMap<Integer, ContentPage> map = new HashMap<>(results.size());
        // A repeated id replaces the earlier entry, so each id keeps one page.
        for (ContentPage page : results)
            map.put(page.getId(), page);
        return map;
    }

    /** Retrieves all the IDs of the ContentPages selected for a particular day. */
    public static Integer[] getPageIdsByDay(Realm realm, Integer[] types, int dayNumber, String[] locales) {
        // Uses the same filters as findPagesOrderedByField, so pages with dayNumber 0 are never
        // included, and the ids come out in ascending dayNumber order.
        List<ContentPage> resultsList = findPagesOrderedByField(realm, types, dayNumber, locales, "dayNumber", Sort.ASCENDING);
        Integer[] idsArray = new Integer[resultsList.size()];
        int index = 0;
        for (ContentPage page : resultsList) {
            idsArray[index] = page.getId();
            index++;
        }
        return idsArray;
    }

    /** Retrieves all pages by their IDs. If an empty array is provided, substitutes it with a single -1. */
    public static RealmResults<ContentPage> getPagesByIds(Realm realm, Integer[] pageIds) {
        // If there are no ids, query with a single -1 instead.
        if (pageIds.length == 0) {
            // Same empty-array handling as mapPagesById: the result then holds only pages with id
            // -1.
            pageIds = new Integer[] {-1};
        }

        return realm.where(ContentPage.class)
                .in("id", pageIds)
                .findAll();
    }

    /** Retrieves all pages by their IDs and language. If an empty array is provided, substitutes it with a single -1. */
    public static RealmResults<ContentPage> getPagesByIdsAndLanguage(Realm realm, Integer[] pageIds, String language) {
        // If there are no ids, query with a single -1 instead.
        if (pageIds.length == 0) {
            pageIds = new Integer[] {-1};
        }

        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .in("id", pageIds)
                .findAll();
    }

    /**
     * Get the content pages of the given types belonging to a module that have a dayNumber of 0.
     */
    public static RealmResults<ContentPage> getUnscheduledPagesByModule(Realm realm, Integer[] types, String language, String sort, Sort direction, int moduleId) {

        // Selects only the dayNumber 0 pages, which getPagesUpToDay excludes.
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("moduleId", moduleId)
                .equalTo("dayNumber", 0)
                .in("type", types)
                .beginGroup() // empty group, adds no condition
                .endGroup()
                .sort(sort, direction)
                .findAllAsync();
    }

    /** Fetches content pages up to a specific day, filtered by type, language and module.
     * The pages are sorted by their day number in ascending order.
     *
     * @param realm      Realm instance
     * @param types      Array of content type IDs to include
     * @param dayNumber  The day limit for including content
     * @param language   The language code for filtering content
     */
    public static RealmResults<ContentPage> getPagesUpToDaySorted(Realm realm, Integer[] types, int dayNumber, String language, int moduleId) {
        // Fixes the sort to ascending dayNumber.
        return getPagesUpToDay(realm, types, dayNumber, language, "dayNumber", Sort.ASCENDING, moduleId);
    }

    /**
     * Get the content pages available for a certain dayNumber for a language, and types, sorted by a field, and filtered by current module ID.
     */
    public static RealmResults<ContentPage> getPagesUpToDay(Realm realm, Integer[] types, int dayNumber, String language, String sort, Sort direction, int moduleId) {
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                // Filter by moduleId
            .equalTo("moduleId", moduleId)
                // Exclude pages on dayNumber 0
                .notEqualTo("dayNumber", 0)
                .lessThanOrEqualTo("dayNumber", dayNumber)
                .in("type", types)
                .beginGroup() // empty group, adds no condition
                .endGroup()
                .sort(sort, direction)
                .findAllAsync();
    }

    /** Fetches the pages of a theme, sorted by dayNumber.
     *
     * @param realm Realm instance
     * @param themeId The ID of the theme to filter content pages by
     * @return The sorted pages
     */
    public static RealmResults<ContentPage> getPagesByTheme(Realm realm, String themeId) {
        // No language or module filter, so the theme's pages in every language are returned.
        return realm.where(ContentPage.class)
                .equalTo("theme.id", themeId)
                .sort("dayNumber", Sort.ASCENDING)
                .findAllAsync();
    }

    /** Fetches content pages based on theme and day number range.
     *
     * @param realm         Realm instance
     * @param themeId       The ID of the theme to filter content pages by
     * @param minDayNumber  The lower day number bound for filtering content pages
     * @param maxDayNumber  The upper day number bound for filtering content pages
     * @return RealmResults containing the filtered content pages
     */
    public static RealmResults<ContentPage> getPagesByThemeInDayRange(Realm realm, String themeId, int minDayNumber, int maxDayNumber) {
        return realm.where(ContentPage.class)
                .equalTo("theme.id", themeId)
                .greaterThanOrEqualTo("dayNumber", minDayNumber)
                .lessThanOrEqualTo("dayNumber", maxDayNumber)
                // order by dayNumber
                .sort("dayNumber", Sort.ASCENDING)
                .findAllAsync();
    }

    /** Fetches content pages by their IDs and a specific page type.
     *
     * @param realm         Realm instance
     * @param pageIds       IDs of the content pages to fetch
     * @param pageType      ID of the page type to filter by
     * @return              RealmResults containing pages matching the given IDs and type
     */
    public static RealmResults<ContentPage> getPagesByIdsAndType(Realm realm, Integer[] pageIds, int pageType) {
        // If there are no ids, query with a single -1 instead.
        if (pageIds.length == 0)
            pageIds = new Integer[] {-1};

        return realm.where(ContentPage.class)
                .in("id", pageIds)
                .equalTo("type", pageType)
                .findAll();
    }

    /** Fetches content pages based on module ID, page type, theme ID, day number range, and language.
     *
     * @param realm             Realm instance
     * @param currentModuleId   The current module ID to filter pages
     * @param pageType          The page type to filter content pages
     * @param themeId           The unique ID string for the theme to filter pages
     * @param startDay          The start day to filter pages
     * @param endDay            The end day to filter pages
     * @param language          The language code for filtering content
     * @return                  RealmResults of filtered and sorted ContentPage objects
     */
    public static RealmResults<ContentPage> getPagesByModuleThemeDayRange(Realm realm, int currentModuleId, String themeId, int pageType, int startDay, int endDay, String language) {
        return realm.where(ContentPage.class)
                .equalTo("moduleId", currentModuleId)
                .equalTo("type", pageType)
                .equalTo("theme.id", themeId)
                .greaterThanOrEqualTo("dayNumber", startDay)
                .lessThanOrEqualTo("dayNumber", endDay)
                .equalTo("language", language)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Retrieves a list of content pages by type, languages and dayNumber,
     * sorted by dayNumber in ascending order.
     *
     * @param realm      Realm instance
     * @param types      An array of integer types to filter the content pages
     * @param languages  An array of language codes to filter the content pages
     * @param dayNumber  The day number used to filter the results
     * @return           A list of ContentPage objects matching the specified filters
     */
    public static List<ContentPage> getPagesByTypeLanguagesAndDay(Realm realm, Integer[] types, String[] languages, int dayNumber) {
        return realm.where(ContentPage.class)
                .in("type", types)
                // Filter by languages
                .in("language", languages)
                .greaterThan("dayNumber", dayNumber)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Retrieves a filtered collection of ContentPage objects from the Realm database.
     *
     * @param realm     Realm instance
     * @param types     Array of integer types to filter the ContentPage objects
     * @param languages Array of language strings to filter the ContentPage objects
     * @param moduleId  Module ID to include in the results, along with module 0
     * @return A collection of ContentPage objects filtered by the specified types, languages and modules
     *         and sorted by sortOrder in ascending order
     */
    public static RealmResults<ContentPage> getPagesByTypeSortedByOrder(Realm realm, Integer[] types, String[] languages, int moduleId) {
        // The group holds the module OR apart from the other filters; without it the or() would
        // let module 0 pages of any type or language through.
        return realm.where(ContentPage.class)
                .in("type", types)
                // Filter by languages
                .in("language", languages)
                // Include pages from the specified moduleId or from module 0
                .beginGroup()
                .equalTo("moduleId", moduleId)
                .or().equalTo("moduleId", 0)
                .endGroup()
                // Sort the resulting ContentPage objects by sortOrder in ascending order
                .sort("sortOrder", Sort.ASCENDING)
                .findAllAsync();
    }

    /** Maps the ContentPages of a language with the given group IDs by their group ID.
     * @param locale The language to match content with
     */
    public static SparseArray<ContentPage> mapPagesByGroupId(Realm realm, Integer[] groupIds, String locale) {

        RealmResults<ContentPage> pages = realm.where(ContentPage.class)
                .equalTo("language", locale)
                .in("groupId", groupIds)
                .findAll();

        SparseArray<ContentPage> map = new SparseArray<>(pages.size()); //size hint
        for (ContentPage page : pages) {
            // A later page with the same groupId overwrites the earlier one, so each group keeps
            // exactly one page.
            map.put(page.getGroupId(), page);
        }
        return map;
    }

}
