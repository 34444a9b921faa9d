/*
 * Manages the user's content languages. It maps codes to messages and display names, picks a
 * primary or next language from the profile's ordered list, and stores that list. applyLanguage
 * clears one language's local pages (files and records), messages and categories, then calls
 * refreshThemeImages. switchLanguageAsync runs it on an io thread with its own Realm, and
 * ContentStartDateSync calls it for each profile language. When a list is saved, its first entry
 * becomes the current language.
 */
package app.content3;

import android.content.Context;
import android.text.TextUtils;

import crash.CrashReporter;
import app.database.ContentPageCategoryDao;
import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.database.MessageDao;
import app.database.UserProfileDao;
import app.resources2.R;

import io.realm.Realm;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class LanguageUtils {

    public static int languageSwitchMessage(String langToSet) {
        // Any other code, including "eng", gets the English message. A null code throws in the
        // switch.
        switch (langToSet) {
            case "afr":
                return R.string.message_switched_language_afr;
            case "xho":
                return R.string.message_switched_language_xho;
            case "zul":
                return R.string.message_switched_language_zul;
            default:
                return R.string.message_switched_language_eng;
        }
    }

    public static String primaryLanguage(UserProfile userProfile) {
        List<String> languageList = userProfile.getLanguagesList();
        // ["eng","zul"] gives "zul", ["afr","eng"] gives "afr", ["eng"] gives "eng", and an empty
        // list falls back to "eng".
        String primaryLang = "eng";
        if (languageList.size() > 0) {
            primaryLang = languageList.get(0);
            if (languageList.size() > 1 && primaryLang.equals("eng")) {
                primaryLang = languageList.get(1);
            }
        }
        return primaryLang;
    }

    /**
     * Maps a language code to its display name through its index in config_supported_languages.
     */
    public static String languageNameForSetting(Context context, String languageCode) {
        if (languageCode == null) {
            return null;
        }
        // The codes array and the entries array must be in the same order, because a code's index
        // picks its name. An unknown code is logged and null is returned.
        String[] supportedLanguageCodes = context.getResources().getStringArray(R.array.config_supported_languages);
        List<String> supportedLanguageCodeList = Arrays.asList(supportedLanguageCodes);

        String[] userLanguages = context.getResources().getStringArray(R.array.settings_user_languages_entries);
        List<String> userLanguageList = Arrays.asList(userLanguages);

        int indexOfLanguage = supportedLanguageCodeList.indexOf(languageCode);

        String languageName = null;
        if (indexOfLanguage != -1) {
            languageName = userLanguageList.get(indexOfLanguage);
        } else {
            CrashReporter.logError(String.format("Error, unknown langage code: %s", languageCode));
        }

        return languageName;
    }

    public static String currentLanguageName(Context context, String languageCode) {
        if (languageCode == null) {
            return null;
        }
        String[] supportedLanguageCodes = context.getResources().getStringArray(R.array.config_supported_languages);
        List<String> supportedLanguageCodeList = Arrays.asList(supportedLanguageCodes);

        // Same lookup as languageNameForSetting, but it reads the current-language entries array.
        String[] userLanguages = context.getResources().getStringArray(R.array.settings_user_current_language_entries);
        List<String> userLanguageList = Arrays.asList(userLanguages);

        int indexOfLanguage = supportedLanguageCodeList.indexOf(languageCode);

        String languageName = null;
        if (indexOfLanguage != -1) {
            languageName = userLanguageList.get(indexOfLanguage);
        } else {
            CrashReporter.logError(String.format("Error, unknown langage code: %s", languageCode));
        }

        return languageName;
    }

    public static void applyLanguage(Context context, Realm realm, String language) {
        // Remove all pages of the given language from disk and database.
        List<Integer> pageIds = ContentPageQueries.getPageIdsByLanguage(realm, language);
        // An empty id list deletes nothing. Otherwise image files go first, then saved states and
        // pages.
        ContentPageUtils.removePageIds(context, realm, pageIds);

        // Delete messages for the language.
        MessageDao.deleteMessagesForLanguageInTransaction(realm, language);

        // Delete categories for the language.
        ContentPageCategoryDao.deleteCategoriesByLanguageInTransaction(realm, language);

        ContentPageThemeQueries.refreshThemeImages(context, realm, language);
    }

    public static void switchLanguageAsync(Context context, String language) {
        // The result and any error are both discarded, so callers get no signal of completion or
        // failure.
        Observable.fromCallable(() -> applyLanguageSync(context, language))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> { });
    }

    public static Boolean applyLanguageSync(Context context, String language) {
        // A Realm is opened on the io thread and closed by try-with-resources, since Realm
        // instances are confined to their thread. Returning true gives fromCallable the non-null
        // value it requires.
        try (Realm realm = Realm.getDefaultInstance()) {
            applyLanguage(context.getApplicationContext(), realm, language);
        }
        return true;
    }

    public static void saveLanguages(UserProfile userProfile, List<String> languages, Realm realm) {
        // languages must be non-empty, or get(0) throws.
        userProfile.setLanguagesFromList(languages);
        // Set the profiles current language as the first language in the list.
        userProfile.setCurrentLanguage(languages.get(0));
    }

    public static void setCurrentLanguage2(String language, Realm realm) {
        // The profile is looked up on the given realm, so it works inside the async transaction
        // from switchToNextLanguage, where a profile from another thread can't be used.
        UserProfile profile = UserProfileDao.getCurrentProfile(realm);
        profile.setCurrentLanguage(language);
    }

    /**
     * Stores the given language, followed by English as a fallback unless it is English, as the
     * profile's languages, and makes the first of them the current language.
     *
     * @param realm
     * @param userProfile
     * @param language
     */
    public static void updateLanguagePreference(Realm realm,
                                                UserProfile userProfile,
                                                String language) {

        List<String> languages = new ArrayList<>();

        // "zul" stores ["zul","eng"] with current "zul", while "eng" stores just ["eng"].
        if (!language.equals("eng")) {
            // The language is added together with English as a fallback, unless the
            // selected language is English.
            languages.add(language);
        }

        languages.add("eng");

        realm.executeTransaction(r -> saveLanguages(userProfile, languages, r));
    }

    public static String switchToNextLanguage(Realm realm, UserProfile userProfile) {
        String currentLanguage = userProfile.getCurrentLanguage();
        List<String> languages = userProfile.getLanguagesList();
        // Find the next language in the list.
        String nextLanguage = null;

        // Picks the first entry that differs from the current language, not the entry after it.
        // For ["afr","eng"], current "eng" gives "afr" and current "afr" gives "eng". If no entry
        // differs, null is returned and nothing is written.
        for (String l : languages) {
            if (!TextUtils.equals(l, currentLanguage)) {
                nextLanguage = l;
                break;
            }
        }

        if (nextLanguage != null) {
            // set current language in transaction
            final String finalNextLanguage = nextLanguage;
            // The write is asynchronous, so the profile may still show the old language right
            // after this returns.
            realm.executeTransactionAsync(r -> setCurrentLanguage2(finalNextLanguage, r));
        }

        return nextLanguage;
    }

    public static String firstNonEnglishLanguage(List<String> languages) {
        // Returns "" when every entry is "eng" or the list is empty. ["eng","xho"] gives "xho".
        String language = "";
        for (String l : languages) {
            if (!l.equals("eng")) {
                language = l;
                break;
            }
        }
        return language;
    }

}
