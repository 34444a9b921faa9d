/*
 * Holds one leaf of the split HTML: either an element (for block tags) or a plain node. It also
 * keeps a copy of the open-tag segments that enclosed the leaf when it was created, plus trailers,
 * the segments whose tags end after this leaf, which the splitter adds later, innermost first.
 */
package app.html;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class ElementNode {
    public List<TextSegment> trailers;
    public List<TextSegment> children;
    public Element element;
    public Node node;

    public ElementNode(Element e, List<TextSegment> textSegments) {
        this.trailers = new ArrayList<>();
        this.children = new ArrayList<>();
        this.element = e;
        children.addAll(textSegments);
    }

    public void addTrailer(TextSegment segment) {
        trailers.add(segment);
    }

    public List<TextSegment> getTrailers() {
        return this.trailers;
    }

    public Element getElement() {
        return this.element;
    }

    public Node getNode() {
        return this.node;
    }

    /**
     * Counts enclosing center segments; the converter maps any nonzero count to centered text.
     */
    public int countCenterChildren() {
        int result = 0;
        for (TextSegment s : children) {
            if (s.isCenterClosingTag()) {
                result++;
            }
        }
        return result;
    }

    public ElementNode(Node n, List<TextSegment> textSegments) {
        this.trailers = new ArrayList<>();
        this.children = new ArrayList<>();
        this.node = n;
        children.addAll(textSegments);
    }

    public List<TextSegment> getChildren() {
        return this.children;
    }


}
