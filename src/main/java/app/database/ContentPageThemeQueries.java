package app.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.content3.ContentPageThemeUtils;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/** These queries implement the Realm database querying operations for ContentPageTheme objects. */
public abstract class ContentPageThemeQueries {

    /** Saves a list of content page themes to the Realm database within a transaction. */
    public static void savePageThemesInTransaction(Realm realm, List<ContentPageTheme> themes) {
        // Opens its own transaction, so it must not be called while a transaction is already open
        // on this Realm.
        realm.executeTransaction(r -> {
            saveThemes(themes, r);
        });
    }

    /** Returns a list of all themes in the database. */
    public static List<ContentPageTheme> getAllPageThemes(Realm realm) {
        return realm.where(ContentPageTheme.class).findAll();
    }

    /**
     * Returns a HashMap with theme ID as the key, and ContentPageTheme objects as the value.
     */
    public static HashMap<String, ContentPageTheme> mapPageThemesById(Realm realm) {
        HashMap<String, ContentPageTheme> themes = new HashMap<>();

        // Themes of all languages go into one map, and a repeated id replaces the earlier entry.
        for (ContentPageTheme theme : realm.where(ContentPageTheme.class).findAll()) {
            themes.put(theme.getId(), theme);
        }
        
        return themes;
    }


    /** Returns all themes in the db for the given language.
     *
     * @param realm The Realm database instance
     * @param locale The locale/language to match themes by
     * @return The RealmResults of the matched themes
     */
    public static RealmResults<ContentPageTheme> getPageThemesByLanguage(Realm realm, final String locale) {
        return realm.where(ContentPageTheme.class)
                .equalTo("language", locale).findAll();
    }

    /** Returns all themes in the db for the given language.
     *
     * @param realm The Realm database instance
     * @param locale The locale/language to match themes by
     * @return The resulting RealmResults
     */
    public static RealmResults<ContentPageTheme> getPageThemesByLanguageResults(Realm realm, final String locale) {
        return realm.where(ContentPageTheme.class)
                .equalTo("language", locale)
                .findAllAsync();
    }

    /** Retrieves a ContentPageTheme object from the database by its ID. */
    public static ContentPageTheme findPageThemeById(Realm realm, String theme_id) {
        return realm.where(ContentPageTheme.class).equalTo("id", theme_id).findFirst();
    }

    /**
     * Retrieves the ContentPageTheme objects of a locale, filtered by imageUrl and by their
     * isImagesDownloaded flag.
     *
     * @param realm                 The Realm database instance
     * @param locale                The locale to filter the themes
     * @param isImagesDownloaded    Value of the isImagesDownloaded flag to match
     * @return                      List of ContentPageTheme objects
     */
    public static List<ContentPageTheme> getDistinctThemeImages(Realm realm, final String locale, final boolean isImagesDownloaded) {
        return realm.where(ContentPageTheme.class)
                .equalTo("language", locale)
                .distinct("imageUrl")
                .isNotNull("imageUrl")
                .equalTo("isImagesDownloaded", isImagesDownloaded)
                .findAll();
    }

    /** Saves a list of ContentPageTheme objects in the database. */
    public static void saveThemes(List<ContentPageTheme> themes, Realm realm) {
        // Requires an open write transaction.
        realm.copyToRealmOrUpdate(themes);
    }

    /** Deletes all pageThemes for a given language. */
    public static void deletePageThemesByLanguage(String locale, Realm realm) {
        realm.where(ContentPageTheme.class).equalTo("language", locale).findAll().deleteAllFromRealm();
    }

    /** Deletes the ContentPageThemes with the given IDs from the Realm instance. */
    public static void deletePageThemesByIds(String[] ids, Realm realm) {
        // Both delete helpers require an open write transaction. An unmatched id or locale deletes
        // nothing.
        realm.where(ContentPageTheme.class).in("id", ids).findAll().deleteAllFromRealm();
    }

    /**
     * Deletes the images of the page themes with the provided language, then deletes
     * those page themes inside a transaction.
     *
     * @param context The application context
     * @param realm   Realm instance
     * @param locale  Language of the page themes to be deleted.
     */
    public static void refreshThemeImages(Context context, Realm realm, String locale) {

        // Image files are deleted while the theme records still exist, since the records are
        // deleted next. Themes with isImagesDownloaded false get no file deletion. If this step
        // throws, no records are deleted.
        List<ContentPageTheme> themes = getDistinctThemeImages(realm, locale, true);
        List<String> themeIds = new ArrayList<>();
        for (ContentPageTheme theme : themes) themeIds.add(theme.getId());
        ContentPageThemeUtils.deleteThemeImages(context, themeIds);

        // Deletes every theme of the locale, not only the ones whose images were removed above.
        realm.executeTransaction(r -> {
            deletePageThemesByLanguage(locale, r);
        });
    }

    /**
     * Deletes the specified ContentPageThemes from the Realm instance inside a transaction.
     *
     * @param realm The Realm instance
     * @param ids   An array of ids of the ContentPageTheme to delete
     */
    public static void deletePageThemesByIdsInTransaction(Realm realm, final String[] ids) {
        realm.executeTransaction(r -> {
            deletePageThemesByIds(ids, r);
        });
    }

}
