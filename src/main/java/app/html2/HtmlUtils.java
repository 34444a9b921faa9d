package app.html2;

import org.jsoup.nodes.Document;

import app.parser.HtmlParser;

public abstract class HtmlUtils {
    /**
     * Fixes the base URI argument to an empty string.
     */
    public static Document parseHtml(String html){
        return HtmlParser.parse(html, "");
    }
}
