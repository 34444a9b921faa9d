/*
 * String helpers for HTML rendering, word splitting, joining, JSON access, asset reading and small
 * text edits; most return null or the input unchanged for edge cases.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.logging.AppLogger;

public abstract class StringUtils {

    public static String replaceUserDataPath(String url) {
        if (url == null)
            return null;
        return url.replace("file:///data/user/0/", "/data/data/");
    }

    @SuppressWarnings("deprecation")
    public static Spanned htmlToSpanned(String html)
    {
        // A null input renders as empty text.
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned htmlToSpannedDetailed(String html)
    {
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 63: all FROM_HTML_SEPARATOR_LINE_BREAK_* flags (compact mode)
            return Html.fromHtml(html, 63);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static List getStrings(Context context, int ... stringIds) {
        List<String> strings = new ArrayList<>();
        for(int resourceId : stringIds) {
            strings.add(context.getString(resourceId));
        }
        return strings;
    }

    /**
     * Trims, then splits once at the first run of whitespace, so "  alpha beta gamma " gives
     * "alpha"; a string of only spaces gives "".
     */
    public static String firstWord(String str) {

        if(str == null) return null;
        if(TextUtils.isEmpty(str)) return "";

        // Trim leading and trailing white space
        str = str.trim();

        // Split on space characters
        String[] tokens = str.split("\\s+", 2);
        if(tokens.length > 0)
            return tokens[0];
        return null;
    }

    /**
     * With the same split as firstWord, "alpha beta gamma" gives "beta gamma", while a single word
     * gives null.
     */
    public static String restAfterFirstWord(String str) {

        if(str == null) return null;
        if(TextUtils.isEmpty(str)) return "";

        // Trim leading and trailing white space
        str = str.trim();

        // Split on space characters
        String[] tokens = str.split("\\s+", 2);
        if(tokens.length > 1)
            return tokens[1];
        return null;
    }

    /**
     * @param email email address to be validated
     * @return true if the email address is valid
     */
    public static boolean isValidEmail(String email){
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String join(Collection collection, String separator) {
        return joinIterator(collection.iterator(), separator);
    }

    /**
     * Zero elements give "" and one element gives its toString without any separator; [1, 2, 3]
     * joined with ", " gives "1, 2, 3".
     */
    public static String joinIterator(Iterator iterator, String separator) {
        // handle zero and one elements before building a buffer
        if (!iterator.hasNext()) {
            return "";
        }
        String first = iterator.next().toString();
        if (!iterator.hasNext()) {
            return first;
        }

        // two or more elements
        StringBuilder buf = new StringBuilder(64); // 64 chars heuristic value
        buf.append(first);

        while (iterator.hasNext()) {
            buf.append(separator);
            buf.append(iterator.next());
        }
        return buf.toString();
    }

    /**
     * Return null if the key is missing or its value is JSON null,
     * otherwise the value as a string.
     */
    public static String optNullableString(JSONObject json, String key) {
        if (json.isNull(key)) {
            return null;
        }
        // optString turns a non-string value such as a number into its text.
        return json.optString(key, null);
    }

    /**
     * Add a line break after "ODLs:"
     */
    public static String addOdlsLineBreak(String description) {
        // A null description gives an empty string, and each occurrence of the marker gets a
        // newline.
        if (description != null)
            return description.replace("ODLs:", "ODLs:\n");
        return "";
    }

    public static String readAssetText(Context context, String newFileName) {
        try {
            InputStream is = context.getAssets().open(newFileName);
            // Lines are appended without separators, so the text comes back with its line breaks
            // removed; on an IOException the error is logged and null is returned.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            // read line by line until end of file
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                sb.append(mLine);
                mLine = reader.readLine();
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            AppLogger.tag("error").e( "readHtmlContentFromAssets::Error::" + e.getMessage());
            return null;
        }
    }

    /**
     * Removes from the first '{' through the first '}', so "a{b}c" becomes "ac"; the input is
     * returned unchanged unless both are present.
     */
    public static String removeBraceSection(String input) {
        int start = input.indexOf('{');
        int end = input.indexOf('}');
        if (start != -1 && end != -1) {
            return input.substring(0, start) + input.substring(end + 1);
        }
        return input;
    }

    public static String removeParentheses(String input) {
        // Deletes each parenthesised run up to its first ')', leaving the surrounding spaces, so
        // "a (b) c" becomes "a  c".
        return input.replaceAll("\\([^)]*\\)", "");
    }

    /**
     * Only the last match is replaced, so replacing "." with "-" turns "a.b.c" into "a.b-c".
     */
    public static String replaceLast(String input, String toReplace, String replacement) {
        int lastIndex = input.lastIndexOf(toReplace);
        if (lastIndex == -1) {
            return input;
        }

        return input.substring(0, lastIndex) + replacement + input.substring(lastIndex + toReplace.length());
    }

    public static String capitalize(String input) {
        // Null or empty input is returned as it is; otherwise only the first character is
        // upper-cased.
        if (input == null || input.length() == 0) {
            return input;
        }
        return input.substring(0, 1).toUpperCase() + input.substring(1);
    }
}
