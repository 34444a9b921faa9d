/*
 * Flattens parsed HTML into an ordered list of leaves by a depth-first walk of the body. Block
 * elements and childless nodes become leaves. Every other element is descended into, and while its
 * children are walked, its open and close tags sit as a segment on a shared stack, so each leaf
 * records the tags around it.
 */
package app.html;

import android.text.TextUtils;

import crash.CrashReporter;

import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class LeafNodeSplitter {

    public DisplayableGenerator generator;

    public LeafNodeSplitter(DisplayableGenerator generator) {
        this.generator = generator;
    }

    public final TextSegment createTagSegment(Element e) {
        String elementHTML = e.outerHtml();
        // The open tag keeps its attributes from the outer HTML, while the close tag is rebuilt
        // from the tag name.
        String openTag = elementHTML.substring(0, elementHTML.indexOf(">") + 1); // plus 1, so we include the ">" itself
        String closeTag = "</" + e.tag().getName() + ">";
        return new TextSegment(openTag, closeTag);
    }

    public List<ElementNode> parseIntoLeafNodes(String html) {
        if (TextUtils.isEmpty(html)) {
            CrashReporter.logError("parseIntoLeafNodes with empty input: " + html);
            return new ArrayList<>();
        }

        Node firstChild = Jsoup.parse(html).body();
        List<ElementNode> result = collectLeafNodes(firstChild, true, new ArrayList<>(), new ArrayList<>());
        return result;
    }

    public final List<ElementNode> collectLeafNodes(Node parent, boolean isFirst, List<ElementNode> leaves, List<TextSegment> currentSegments) {
        Element e = parent instanceof Element ? (Element) parent : null;
        // Block elements stay whole, so their descendants produce no leaves of their own.
        if (e != null && generator.isBlockTag(e)) {
            leaves.add(new ElementNode((Element) parent, currentSegments));
        } else if (parent.childNodeSize() == 0) { // if there are no child nodes
            leaves.add(new ElementNode(parent, currentSegments));
        } else {
            TextSegment segment = null;
            if (!isFirst) { // the first node is the enclosing root, so it gets no text segment
                segment = createTagSegment(e);
                currentSegments.add(segment);
            }

            for (Node n : parent.childNodes()) {
                collectLeafNodes(n, false, leaves, currentSegments);
            }

            // After the children are walked, this element's segment becomes a trailer of the last
            // leaf inside it, which records nested closings innermost first. The segment is then
            // popped from the stack; earlier leaves keep their own copies.
            if (!isFirst) {
                ElementNode lastElement = leaves.size() > 0 ? leaves.get(leaves.size() - 1) : null;
                if (lastElement != null) {
                    lastElement.addTrailer(segment);
                }
                currentSegments.remove(segment);
            }
        }
        return leaves;
    }
}
