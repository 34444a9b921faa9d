/*
 * Loads per-language word lists from Android string resources and maps placeholder tags to
 * fallback text for ChildNameReplacer. Every list is built from four resource ids given in the
 * same order as SUPPORTED_LANGUAGES, so a language's position in that list indexes each word list.
 * Pronoun words are grouped into PronounSelector instances that choose a form from the children in
 * scope. The static helpers turn a language code into a resource id and fall back to English. The
 * instance lookups take a language and must be given one of the four supported codes.
 */
package app.replacement;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.resources2.R;

import app.util2.StringUtils;

public class LocalizedTextResolver {
    /**
     * The positions here, 0 for eng up to 3 for zul, are the indexes used into every word list
     * below.
     */
    public static final List SUPPORTED_LANGUAGES = Arrays.asList("eng", "afr", "xho", "zul");
    public List andWords;
    public List orWords;
    public List userNames;
    public List yourChildNames;
    public List yourChildrenNames;
    public PronounSelector heSheForms;
    public PronounSelector heSheTheyForms;
    public PronounSelector himHerForms;
    public PronounSelector himHerThemForms;
    public PronounSelector hisHerForms;
    public PronounSelector hisHerTheirForms;

    public LocalizedTextResolver(Context context) {
        this.userNames = StringUtils.getStrings(context, R.string.replacement_user_en, R.string.replacement_user_af, R.string.replacement_user_xh, R.string.replacement_user_zu);
        this.yourChildNames = StringUtils.getStrings(context, R.string.replacement_your_child_en, R.string.replacement_your_child_af, R.string.replacement_your_child_xh, R.string.replacement_your_child_zu);
        this.yourChildrenNames = StringUtils.getStrings(context, R.string.replacement_your_children_en, R.string.replacement_your_children_af, R.string.replacement_your_children_xh, R.string.replacement_your_children_zu);
        this.andWords = StringUtils.getStrings(context, R.string.replacement_and_en, R.string.replacement_and_af, R.string.replacement_and_xh, R.string.replacement_and_zu);
        this.orWords = StringUtils.getStrings(context, R.string.replacement_or_en, R.string.replacement_or_af, R.string.replacement_or_xh, R.string.replacement_or_zu);
        List himList = StringUtils.getStrings(context, R.string.replacement_him_en, R.string.replacement_him_af, R.string.replacement_him_xh, R.string.replacement_him_zu);
        // The her words are shared by the him/her and his/her selectors, because the same words
        // serve as object and possessive forms.
        List herList = StringUtils.getStrings(context, R.string.replacement_her_en, R.string.replacement_her_af, R.string.replacement_her_xh, R.string.replacement_her_zu);
        List themList = StringUtils.getStrings(context, R.string.replacement_them_en, R.string.replacement_them_af, R.string.replacement_them_xh, R.string.replacement_them_zu);
        // A null plural list makes the selector join both forms with the or word when no child is
        // in scope, for example "him or her".
        this.himHerForms = new PronounSelector(himList, herList, null);
        this.himHerThemForms = new PronounSelector(himList, herList, themList);
        List heList = StringUtils.getStrings(context, R.string.replacement_he_en, R.string.replacement_he_af, R.string.replacement_he_xh, R.string.replacement_he_zu);
        List sheList = StringUtils.getStrings(context, R.string.replacement_she_en, R.string.replacement_she_af, R.string.replacement_she_xh, R.string.replacement_she_zu);
        List theyList = StringUtils.getStrings(context, R.string.replacement_they_en, R.string.replacement_they_af, R.string.replacement_they_xh, R.string.replacement_they_zu);
        this.heSheForms = new PronounSelector(heList, sheList, null);
        this.heSheTheyForms = new PronounSelector(heList, sheList, theyList);
        List hisList = StringUtils.getStrings(context, R.string.replacement_his_en, R.string.replacement_his_af, R.string.replacement_his_xh, R.string.replacement_his_zu);
        List theirList = StringUtils.getStrings(context, R.string.replacement_their_en, R.string.replacement_their_af, R.string.replacement_their_xh, R.string.replacement_their_zu);
        this.hisHerForms = new PronounSelector(hisList, herList, null);
        this.hisHerTheirForms = new PronounSelector(hisList, herList, theirList);
    }

    /**
     * A null or unrecognised code yields the English text; for example "xho" gives the isiXhosa
     * resource, while "fra" gives English. The next four helpers follow the same pattern.
     */
    public static int getAboutDialogTextRes(String str) {
        if (str != null && str.equals("afr")) {
            return R.string.about_dialog_text_af;
        }
        if (str != null && str.equals("xho")) {
            return R.string.about_dialog_text_xh;
        }
        if (str != null && str.equals("zul")) {
            return R.string.about_dialog_text_zu;
        }
        return R.string.about_dialog_text_en;
    }

    public static int getHelpTextRes(String str) {
        if (str != null && str.equals("afr")) {
            return R.string.help_text_af;
        }
        if (str != null && str.equals("xho")) {
            return R.string.help_text_xh;
        }
        if (str != null && str.equals("zul")) {
            return R.string.help_text_zu;
        }
        return R.string.help_text_en;
    }

    public static int getTutorialMessagesRes(String str) {
        if (str != null && str.equals("afr")) {
            return R.array.tutorial_messages_af;
        }
        if (str != null && str.equals("xho")) {
            return R.array.tutorial_messages_xh;
        }
        if (str != null && str.equals("zul")) {
            return R.array.tutorial_messages_zu;
        }
        return R.array.tutorial_messages_en;
    }

    public static int getTutorialTitlesRes(String str) {
        if (str != null && str.equals("afr")) {
            return R.array.tutorial_titles_af;
        }
        if (str != null && str.equals("xho")) {
            return R.array.tutorial_titles_xh;
        }
        if (str != null && str.equals("zul")) {
            return R.array.tutorial_titles_zu;
        }
        return R.array.tutorial_titles_en;
    }

    public static int getInfoTextRes(String str) {
        if (str != null && str.equals("afr")) {
            return R.string.info_text_af;
        }
        if (str != null && str.equals("xho")) {
            return R.string.info_text_xh;
        }
        if (str != null && str.equals("zul")) {
            return R.string.info_text_zu;
        }
        return R.string.info_text_en;
    }

    /**
     * Takes a list of codes rather than one code, and the first match in the fixed order afr, xho,
     * zul wins. Example: ["zul", "afr"] picks the afr text. The list must not be null.
     */
    public static int getSyncDialogTextRes(List list) {
        if (list.contains("afr")) {
            return R.string.sync_dialog_text_afr;
        }
        if (list.contains("xho")) {
            return R.string.sync_dialog_text_xho;
        }
        if (list.contains("zul")) {
            return R.string.sync_dialog_text_zul;
        }
        return R.string.sync_dialog_text_eng;
    }

    public String getAndWord(String language) {
        // A code outside SUPPORTED_LANGUAGES gives index -1, and List.get then throws.
        return (String) this.andWords.get(SUPPORTED_LANGUAGES.indexOf(language));
    }

    public String getOrWord(String language) {
        return (String) this.orWords.get(SUPPORTED_LANGUAGES.indexOf(language));
    }

    public String getReplacement(String language, String tag, List childrenInScope) {
        // Switching on a String throws NullPointerException for a null tag.
        int index = SUPPORTED_LANGUAGES.indexOf(language);
        switch (tag) {
            case "[[user]]":
            case "[[User]]":
                return (String) this.userNames.get(index);
            // With no child names, the and tag falls back to the plural "your children" text,
            // while the or tag below falls back to the singular "your child" text.
            case "[[child_and_child]]":
            case "[[Child_and_child]]":
                return (String) this.yourChildrenNames.get(index);
            case "[[child_or_child]]":
            case "[[Child_or_child]]":
                return (String) this.yourChildNames.get(index);
            case "[[child_he_she]]":
            case "[[Child_he_she]]":
                // The or words are passed so that a selector without plural forms can join two
                // forms for an empty child list.
                return this.heSheForms.selectForm(index, childrenInScope, this.orWords);
            case "[[child_he_she_they]]":
            case "[[Child_he_she_they]]":
                return this.heSheTheyForms.selectForm(index, childrenInScope, this.orWords);
            case "[[child_his_her]]":
            case "[[Child_his_her]]":
                return this.hisHerForms.selectForm(index, childrenInScope, this.orWords);
            case "[[child_his_her_their]]":
            case "[[Child_his_her_their]]":
                return this.hisHerTheirForms.selectForm(index, childrenInScope, this.orWords);
            case "[[child_him_her]]":
            case "[[Child_him_her]]":
                return this.himHerForms.selectForm(index, childrenInScope, this.orWords);
            case "[[child_him_her_them]]":
            case "[[Child_him_her_them]]":
                return this.himHerThemForms.selectForm(index, childrenInScope, this.orWords);
            default:
                // An unknown tag yields an empty string, so the placeholder is removed from the
                // message.
                new StringBuilder().append("ERROR: no String found for replacement tag: ").append(tag);
                return "";
        }
    }
}
