/*
 * Turns an HTML string into an ordered list of display items. LeafNodeSplitter flattens the parsed
 * body into leaves that carry their enclosing tags. ElementConverter turns each leaf into an item
 * and appends it to a shared list. buildDisplayables then wraps each text item in only the open
 * and close tags it needs, tracking them across the loop in usedSegments, and finally merges
 * neighbouring text items. The splitter and converter read this instance's tag fields and
 * isBlockTag.
 */
package app.html;

import android.content.Context;
import android.text.TextUtils;

import crash.CrashReporter;
import app.util2.FileUtils;
import app.view.item.ContentItem2;
import app.view.item.ImageItem;
import app.view.item.TextItem;

import org.jsoup.parser.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.jsoup.nodes.Element;

public class DisplayableGenerator {

    public final Tag imgTag = Tag.valueOf("img");
    public final Tag anchorTag = Tag.valueOf("a");
    public final Tag liTag = Tag.valueOf("li");
    public final Tag iframeTag = Tag.valueOf("iframe");
    public final Tag audioTag = Tag.valueOf("audio");
    public final Tag pTag = Tag.valueOf("p");
    public final Tag hrTag = Tag.valueOf("hr");
    public final Tag sourceTag = Tag.valueOf("source");
    public final List<Tag> listTags = Arrays.asList(Tag.valueOf("ul"), Tag.valueOf("ol"));
    public final List<Tag> headingTags = Arrays.asList(Tag.valueOf("h1"), Tag.valueOf("h2"), Tag.valueOf("h3"), Tag.valueOf("h4"), Tag.valueOf("h5"));

    public ElementConverter converter = new ElementConverter(this);

    /**
     * Appends, in leftSegments order, the close tag of each segment that is still open, and marks
     * it closed by removing it from usedSegments. Center segments are skipped because they are
     * never opened. Callers pass trailers or a reversed copy, never usedSegments itself, since
     * this loop shrinks that list.
     */
    public final void collectCloseTags(TextItem t, List<TextSegment> usedSegments, List<TextSegment> leftSegments) {
        String closeTags = "";
        for (TextSegment s : leftSegments) {
            if (usedSegments.contains(s) && !s.isCenterClosingTag()) {
                closeTags += s.getCloseTag();
                usedSegments.remove(s);
            }
        }
        t.appendText(closeTags);
    }

    /**
     * Prepends the enclosing open tags that are not yet open, outermost first, and records them as
     * open. Tags opened by an earlier text item are not repeated, so neighbouring text items share
     * one open tag once they are merged.
     */
    public final void collectOpenTags(ElementNode element, TextItem t, List<TextSegment> usedSegments) {
        String openTags = "";
        for (TextSegment s : element.getChildren()) {
            if (!usedSegments.contains(s) && !s.isCenterClosingTag()) {
                usedSegments.add(s);
                openTags += s.getOpenTag();
            }
        }
        t.prependText(openTags);
    }

    /**
     * Empty input is only logged here; when the callable runs, it logs again and yields an empty
     * list.
     */
    public Callable createCallable(final String html, final int pageID, final Context context) {
        if (TextUtils.isEmpty(html)) {
            CrashReporter.logError("generateDisplayablesSync with empty input: " + html);
        }
        final DisplayableGenerator self = this;
        return () -> self.generateDisplayablesLater(html, pageID, context);
    }

    private List<ContentItem2> generateDisplayablesLater(String html, int pageID, Context context) {
        return generateDisplayablesSync(html, pageID, context);
    }

    public List<ContentItem2> generateDisplayablesSync(String html, int pageID, Context context) {
        if (TextUtils.isEmpty(html)) {
            CrashReporter.logError("generateDisplayablesSync with empty input: " + html);
            return new ArrayList<>();
        }

        LeafNodeSplitter splitter = new LeafNodeSplitter(this);
        List<ElementNode> elements = splitter.parseIntoLeafNodes(html);

        List<ContentItem2> displayables = buildDisplayables(elements, pageID, context);

        return displayables;
    }

    public boolean isMoveUpButton(Element e) {
        return e.tag() == anchorTag && e.hasClass("moveupButton");
    }

    public boolean isListTag(Tag tag) {
        return listTags.contains(tag);
    }

    /**
     * These are the elements the splitter keeps whole as single leaves instead of walking their
     * children.
     */
    public boolean isBlockTag(Element e) {
        if (isMoveUpButton(e)) {
            return true;
        }
        if (e.tag() == imgTag) {
            return true;
        }
        if (e.tag() == audioTag) {
            return true;
        }
        if (e.tag() == iframeTag) {
            return true;
        }
        if (e.tag() == hrTag) {
            return true;
        }
        if (isListTag(e.tag())) {
            return true;
        }
        return false;
    }

    /**
     * Appends each text item to the preceding one when their gravities match and removes it in
     * place; a change of gravity starts a new run.
     */
    public final List<ContentItem2> mergeAdjacentText(List<ContentItem2> items) {
        Iterator<ContentItem2> it = items.iterator();
        ContentItem2 lastItem = null;
        while (it.hasNext()) {
            ContentItem2 item = it.next();
            if (lastItem != null && item instanceof TextItem && lastItem instanceof TextItem &&
                    ((TextItem) lastItem).getGravity() == ((TextItem) item).getGravity()) {
                ((TextItem) lastItem).appendText(((TextItem) item).getText());
                it.remove();
            } else {
                lastItem = item;
            }
        }
        return items;
    }

    /**
     * Each converter call appends to displayables, so the previous item is at size - 2. Example:
     * <p>a<b>b</b></p> gives leaf a (inside p) and leaf b (inside p and b, with trailers b, p).
     * They become <p>a and <b>b</b></p>, because p is already open, and merge back into the same
     * markup.
     */
    public final List<ContentItem2> buildDisplayables(List<ElementNode> elements, int currentPage, Context context) {
        List<ContentItem2> displayables = new ArrayList<>();
        List<TextSegment> usedSegments = new ArrayList<>();
        for (ElementNode e : elements) {
            ContentItem2 item = converter.convertNode(e, displayables);
            if (item != null && item instanceof TextItem) {
                collectOpenTags(e, (TextItem) item, usedSegments);
                collectCloseTags((TextItem) item, usedSegments, e.getTrailers());
            } else if (item != null && item instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) item;
                String imgSource = imageItem.getSource();
                imageItem.setSource(context.getFilesDir().toString() + "/contentPages/" + currentPage + "/img/" + FileUtils.sanitizeFileName(imgSource));
                // Before a block item, every open segment is closed on the preceding text item,
                // innermost first, so that item stays balanced. The next text item then reopens
                // whatever tags still enclose it.
                if ((displayables.size() - 2) >= 0 && displayables.get(displayables.size() - 2) instanceof TextItem) {
                    collectCloseTags((TextItem) displayables.get(displayables.size() - 2), usedSegments, reverseList(usedSegments));
                }
            } else if ((displayables.size() - 2) >= 0) {
                ContentItem2 i = displayables.get(displayables.size() - 2);
                if (i instanceof TextItem) {
                    List<TextSegment> closingTags = reverseList(usedSegments);
                    collectCloseTags((TextItem) i, usedSegments, closingTags);
                }
            }
        }

        return mergeAdjacentText(displayables);
    }

    /**
     * Returns a new reversed list, so callers can remove from the original while iterating the
     * copy.
     */
    public final List<TextSegment> reverseList(List<TextSegment> list) {
        List<TextSegment> result = new ArrayList<>();
        for (TextSegment e : list) {
            result.add(0, e);
        }
        return result;
    }
}
