/*
 * Parses an HTML string into a jsoup Document with an empty base URI.
 */
package app.html2;

import org.jsoup.nodes.Document;

import org.jsoup.Jsoup;

public abstract class HtmlUtils {
    public static Document parseHtml(String html){
        return Jsoup.parse(html, "");
    }
}
