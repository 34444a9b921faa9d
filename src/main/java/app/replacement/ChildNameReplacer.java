/*
 * Fills bracketed placeholders in message text with the user's name, the current module's child
 * names and child pronouns in the configured language. replaceAll replaces the user tag first and
 * then every child tag. Each tag is replaced in both its lowercase and its capitalized spelling.
 * When no name is available, the LocalizedTextResolver supplies generic fallback text, and pronoun
 * tags always come from it. setBoldChildNames changes every later replacement, so it has to be set
 * before messages are processed.
 */
package app.replacement;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.content3.ProfileChildren;

import app.util2.StringUtils;

import app.view.item.ContentItem2;
import app.view.item.TextItem;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class ChildNameReplacer {
    public LocalizedTextResolver resources;
    public String language;
    public boolean boldChildNames = false;

    public String replaceChildAndChild(String message, List childrenInModule) {
        // The word placed between child names is looked up for this instance's language, for
        // example "Ana and Ben".
        return replaceTag(message, "[[child_and_child]]", "[[Child_and_child]]", joinChildNames(childrenInModule, this.resources.getAndWord(language)), childrenInModule);
    }

    public String replaceChildOrChild(String message, List childrenInModule) {
        return replaceTag(message, "[[child_or_child]]", "[[Child_or_child]]", joinChildNames(childrenInModule, this.resources.getOrWord(language)), childrenInModule);
    }

    public String replaceUser(String message, UserProfile userProfile) {
        // A null profile gives a null name, so the resolver's generic user word is used, together
        // with an empty child list.
        return replaceTag(message, "[[user]]", "[[User]]", userProfile != null ? userProfile.getFirstNameOrDisplayName() : null, userProfile != null ? userProfile.getChildren() : new ArrayList());
    }

    public String replaceTag(String message, String placeholder, String capital_placeholder, String replacement, List childrenInModule) {
        // TextUtils.isEmpty is true for both null and "", so a missing name or an empty child list
        // falls back to resolver text chosen by tag and child count.
        if (TextUtils.isEmpty(replacement)) {
            replacement = resources.getReplacement(language, placeholder, childrenInModule);
        }
        // The capitalized placeholder receives the same value passed through
        // StringUtils.capitalize before any wrapping.
        String capitalReplacement = StringUtils.capitalize(replacement);
        if (boldChildNames) {
            // The colour and bold markup is added to both spellings only after capitalizing, so
            // the markup never reaches StringUtils.capitalize.
            replacement = "<font color='#2cb437'><b>" + replacement + "</b></font>";
            capitalReplacement = "<font color='#2cb437'><b>" + capitalReplacement + "</b></font>";
        }
        // String.replace replaces every occurrence, so a tag repeated in a message is filled each
        // time.
        return message.replace(placeholder, replacement).replace(capital_placeholder, capitalReplacement);
    }

    public String replaceChildPronouns(String message, UserProfile userProfile) {
        List list = new ArrayList();
        if (userProfile != null) {
            // Only children that ProfileChildren returns for the profile's current module take
            // part, both in name lists and in pronoun choice.
            list = ProfileChildren.getChildrenByModule(userProfile.getChildren(), userProfile.getCurrentModule());
        }
        String res = replaceChildAndChild(message, list);
        String res2 = replaceChildOrChild(res, list);
        // A null replacement forces the resolver path, so pronouns depend only on the child count
        // and the first child's gender. Each tag ends in "]]", so "[[child_he_she]]" never matches
        // inside "[[child_he_she_they]]", and the order of these calls does not matter.
        String res3 = replaceTag(res2, "[[child_he_she]]", "[[Child_he_she]]", null, list);
        String res4 = replaceTag(res3, "[[child_he_she_they]]", "[[Child_he_she_they]]", null, list);
        String res5 = replaceTag(res4, "[[child_his_her]]", "[[Child_his_her]]", null, list);
        String res6 = replaceTag(res5, "[[child_his_her_their]]", "[[Child_his_her_their]]", null, list);
        String res7 = replaceTag(res6, "[[child_him_her]]", "[[Child_him_her]]", null, list);
        String s = replaceTag(res7, "[[child_him_her_them]]", "[[Child_him_her_them]]", null, list);
        return s;
    }

    public String replaceAll(String result, UserProfile userProfile) {
        // The user tag is filled before the child tags; both passes read the same profile.
        return replaceChildPronouns(replaceUser(result, userProfile), userProfile);
    }

    public ChildNameReplacer(LocalizedTextResolver localizedTextResolver, String language) {
        this.resources = localizedTextResolver;
        this.language = language;
    }

    public void applyToMessages(Context context, List messages, UserProfile userProfile) {
        // The list is cast without checking; items that are not TextItem are skipped, and
        // TextItems are changed in place.
        for (ContentItem2 contentItem : (List<ContentItem2>) messages) {
            if (contentItem instanceof TextItem) {
                TextItem textItem = (TextItem) contentItem;
                textItem.setText(replaceAll(textItem.getText(), userProfile));
            }
        }
    }

    public void setBoldChildNames(boolean z) {
        boldChildNames = z;
    }

    /**
     * Returns null for a null or empty list, which makes replaceTag use resolver fallback text.
     * Three or more names are joined with commas, the trailing ", " is cut, and the last comma
     * becomes the word. Example: Ana, Ben, Cal with "and" gives "Ana, Ben, Cal, ", then "Ana, Ben,
     * Cal", then "Ana, Ben and Cal".
     */
    public String joinChildNames(List list, String andOrWord) {
        String result = null;
        if (list != null && list.size() != 0) {
            if (list.size() == 1) {
                result = ((Child) list.get(0)).getFirstName();
            } else if (list.size() == 2) {
                result = ((Child) list.get(0)).getFirstName() + " " + andOrWord + " " + ((Child) list.get(1)).getFirstName();
            } else {
                StringBuilder buffer = new StringBuilder();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    buffer.append(((Child) it.next()).getFirstName());
                    buffer.append(", ");
                }
                result = buffer.substring(0, buffer.length() - 2);
                result = StringUtils.replaceLast(result, ",", " " + andOrWord);
                result = result.toString();
            }
        }
        return result;
    }
}
