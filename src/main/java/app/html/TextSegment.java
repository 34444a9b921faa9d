/*
 * Pairs an element's open and close tag text. isCenterClosingTag matches </center> ignoring case
 * and whitespace, so "</ CENTER >" also counts.
 */
package app.html;

public class TextSegment {
    public String closeTag;
    public String openTag;

    public TextSegment(String openTag, String closeTag) {
        this.openTag = openTag;
        this.closeTag = closeTag;
    }

    public String getCloseTag() {
        return closeTag;
    }

    public String getOpenTag() {
        return openTag;
    }

    public boolean isCenterClosingTag() {
        return closeTag.replaceAll("\\s", "").equalsIgnoreCase("</center>");
    }

}
