package app.database;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageCategory;

public abstract class ContentPageCategoryDao {

    /**
     * Inserts or updates a list of ContentPageCategory entities in the database.
     * @param categories list of ContentPageCategory objects to insert/update
     */
    public static void insertCategories(Realm realm, List<ContentPageCategory> categories) {
        realm.executeTransaction(r -> writeCategories(categories, r));
    }

    /**
     * Queries all ContentPageCategory entities from the database.
     * @return RealmResults containing all ContentPageCategory objects, or an empty list
     *         if no entities are found
     */
    public static List<ContentPageCategory> getAllCategories(Realm realm) {
        // Returns live results. An empty table gives an empty list, never null.
        return realm.where(ContentPageCategory.class).findAll();
    }

    /**
     * Gets a map of category IDs to ContentPageCategory objects.
     */
    public static HashMap<String, ContentPageCategory> getCategoryMap(Realm realm) {
        HashMap<String, ContentPageCategory> categoryMap = new HashMap<>();
        List<ContentPageCategory> allCategories = getAllCategories(realm);

        // Categories are keyed by id. If two share an id, the later one in query order wins.
        for (ContentPageCategory category : allCategories) {
            categoryMap.put(category.getId(), category);
        }

        return categoryMap;
    }

    /**
     * Queries all ContentPageCategory entities.
     * @return RealmResults containing all categories
     */
    public static RealmResults<ContentPageCategory> queryAllCategories(Realm realm) {
        // Returns the same live query as getAllCategories, typed as RealmResults.
        return realm.where(ContentPageCategory.class).findAll();
    }

    // ----- Write and Delete methods

    /**
     * Inserts or updates category pages in the database.
     * @param categoryPages The list of category pages to update in the database
     */
    public static void writeCategories(List<ContentPageCategory> categoryPages, Realm realm) {
        // The caller must be in a transaction. Existing rows with the same primary key are
        // replaced.
        realm.insertOrUpdate(categoryPages);
    }

    /**
     * Deletes category pages by language.
     * @param language The language code
     */
    public static void deleteCategoriesByLanguage(String language, Realm realm) {
        // Only rows whose language equals this code are removed. The caller must be in a
        // transaction.
        realm.where(ContentPageCategory.class)
                .equalTo("language", language)
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * Convenience wrapper to delete category pages for given language in a transaction.
     * @param language The language code
     */
    public static void deleteCategoriesByLanguageInTransaction(Realm realm, String language) {
        // The deletion commits as one transaction.
        realm.executeTransaction(r -> deleteCategoriesByLanguage(language, r));
    }
}
