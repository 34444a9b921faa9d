/*
 * Maps each leaf from the splitter to one display item and appends it to the caller's list.
 * Images, move-up buttons, ul/ol lists, iframes (as video) and hr (as dividers) get their own
 * items; everything else is kept as an HTML text item. Lists are rebuilt recursively into
 * containers and bullets, each level indented one more than its parent. Alignment comes from an
 * align attribute through parseAlign, or, for text, from whether center tags enclose the leaf. Tag
 * constants are read from the generator passed in.
 */
package app.html;

import android.text.TextUtils;
import android.view.Gravity;

import crash.CrashReporter;
import app.view.item.ButtonItem;
import app.view.item.ContentItem2;
import app.view.item.DividerItem;
import app.view.item.ImageItem;
import app.view.item.TextItem;
import app.view.item.VideoItem;
import ui.bullets.BulletItem;
import ui.bullets.IndentedItem;
import ui.bullets.ListContainer;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class ElementConverter {

    public DisplayableGenerator generator;

    public ElementConverter(DisplayableGenerator generator) {
        this.generator = generator;
    }

    /**
     * The checks run in this order, so an anchor that is not a move-up button falls through to
     * text. A null element, as in a leaf built from a plain node, fails every check and also
     * becomes text, as does a block element with no case of its own (such as audio).
     */
    public ContentItem2 convertNode(ElementNode node, List<ContentItem2> content) {
        // The element is null when the leaf was built from a Node, which includes childless
        // elements, so every check below tests for null first.
        Element e = node.getElement();
        if (isImgTag(e)) {
            return createImage(e, content);
        } else if (isMoveUpButton(e)) {
            return parseLinkElement(e, content);
        } else if (isListTag(e)) {
            return createListBlock(e, content);
        } else if (isIframeTag(e)) {
            return createIframe(e, content);
        } else if (isHrTag(e)) {
            return createHr(e, content);
        } else {
            // The count of enclosing center tags becomes the text's gravity, because those tags
            // are never written into the text itself.
            return createTextElement((e != null ? e : node.getNode()).outerHtml(), content, node.countCenterChildren());
        }
    }

    public final boolean isListTag(Element e) {
        return e != null && generator.isListTag(e.tag());
    }

    public final boolean isIframeTag(Element e) {
        return e != null && e.tag() == generator.iframeTag;
    }

    public final boolean isHrTag(Element e) {
        return e != null && e.tag() == generator.hrTag;
    }

    /**
     * Button gravity defaults to centered and an align attribute overrides it. The button uses
     * href as its url and the element's text as its label.
     */
    public final ContentItem2 parseLinkElement(Element e, List<ContentItem2> items) {
        int gravity = getListIndent();
        String align = e.attr("align");
        if (!TextUtils.isEmpty(align)) {
            gravity = parseAlign(align);
        }
        String url = e.attr("href");
        ButtonItem b = new ButtonItem(url, gravity, e.text());
        items.add(b);
        return b;
    }

    public final boolean isMoveUpButton(Element e) {
        return e != null && e.tag() == generator.anchorTag && e.hasClass("moveupButton");
    }

    public final boolean isImgTag(Element e) {
        return e != null && (e.tag() == generator.imgTag);
    }

    /**
     * Newlines are removed from the HTML. Gravity is left when no center tag encloses the leaf and
     * centered otherwise.
     */
    public ContentItem2 createTextElement(String str, List<ContentItem2> items, int centerTagsCount) {
        str = str.replaceAll("\\n", "");

        ContentItem2 item = createText(str, getHrAlign(centerTagsCount));
        items.add(item);
        return item;
    }

    public TextItem createText(String str, int align) {
        str = str.replaceAll("\\n", "");
        return new TextItem(str, align);
    }

    public final ContentItem2 createHr(Element e, List<ContentItem2> items) {
        DividerItem d = new DividerItem();
        items.add(d);
        return d;
    }

    /**
     * An empty or missing link attribute becomes a null link. Gravity defaults to centered unless
     * an align attribute overrides it.
     */
    public final ContentItem2 createImage(Node node, List<ContentItem2> links) {
        String imgLink = node.attr("link");
        if (TextUtils.isEmpty(imgLink)) {
            imgLink = null;
        }

        int gravity = getDefaultAlign();
        String align = node.attr("align");
        if (!TextUtils.isEmpty(align)) {
            gravity = parseAlign(align);
        }

        ImageItem imageItem = new ImageItem(node.attr("src"), gravity, imgLink);

        // Only plain integer width and height values are applied; values such as "50%" are skipped.
        if (!TextUtils.isEmpty(node.attr("width"))) {
            Integer width = parseDimension(node.attr("width"));
            if (width != null) {
                imageItem.setWidth(width);
            }
        }
        if (!TextUtils.isEmpty(node.attr("height"))) {
            Integer height = parseDimension(node.attr("height"));
            if (height != null) {
                imageItem.setHeight(height);
            }
        }
        links.add(imageItem);
        return imageItem;
    }

    /**
     * Returns null for any value Integer.valueOf rejects, for example "12px" or a number too large
     * for an int, so that dimension stays unset.
     */
    private static Integer parseDimension(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Builds the whole list tree from the top-level ul or ol with no parent, which gives it indent
     * 0, and appends the tree as one item.
     */
    public final ContentItem2 createListBlock(Element e, List<ContentItem2> links) {
        IndentedItem listItems = (IndentedItem) parseListElements(e, null);
        links.add(listItems);
        return listItems;
    }

    /**
     * Recursive. The indent is one more than the parent's getIndent(), or 0 when there is no
     * parent. An li becomes a bullet, a ul or ol becomes a container, and anything else falls back
     * to text.
     */
    public final ContentItem2 parseListElements(Element e, IndentedItem parent) {
        ContentItem2 listItem = null;
        int indent = 0;
        if (parent != null) {
            indent = parent.getIndent() + 1;
        }

        if (e.tag() == generator.liTag) {

            BulletItem item = createList(indent);
            listItem = item;
            // Inside an li, a nested ul or ol becomes a child container of this bullet. Any other
            // node is appended as HTML to the bullet's last text child, or starts a new
            // left-aligned text child, so inline runs between nested lists stay in one text item.
            for (Node child : e.childNodes()) {
                if (child instanceof Element && generator.isListTag(((Element) child).tag())) {
                    ListContainer container = (ListContainer) parseListElements((Element) child, item);
                    if (container != null) {
                        item.addChild(container);
                    }
                } else {
                    ContentItem2 childItem = item.getChild(item.getChildren().size() - 1);
                    if (childItem != null && childItem instanceof TextItem) {
                        String text = child.outerHtml();
                        ((TextItem) childItem).appendText(text);
                    } else {
                        item.addChild(createText(child.outerHtml(), Gravity.LEFT));
                    }
                }
            }
        } else if (generator.isListTag(e.tag())) {
            ListContainer container = new ListContainer(indent);

            listItem = container;
            // Each li child is parsed with this container as its parent. Any other child is parsed
            // inside a new bullet, which is added to this container.
            for (Element child : e.children()) {
                if (child.tag() != generator.liTag) {
                    BulletItem wrapper = createList(indent + 1);
                    ContentItem2 childItem = parseListElements(child, wrapper);
                    if (childItem != null) {
                        wrapper.addChild(childItem);
                    }
                    container.addItem(wrapper);
                    continue;
                }
                // An li always yields a BulletItem from the branch above, so this cast holds.
                BulletItem item = (BulletItem) parseListElements(child, container);
                if (item != null) {
                    container.addItem(item);
                }
            }
        } else {
            // A non-li child of a list, passed in from the wrapper branch above, ends here. The
            // error is logged, but the content is kept as left-aligned text.
            CrashReporter.logError("parseAndAddListElementsRecursively: element is not a list or list item. Falling back on Text Element, but should not be possible. HTML: " + e.outerHtml());
            listItem = createText(e.outerHtml(), Gravity.LEFT);
        }
        return listItem;
    }

    public final BulletItem createList(int indent) {
        return new BulletItem(indent);
    }

    public final ContentItem2 createIframe(Node node, List<ContentItem2> items) {
        String videoLink = node.attr("src");
        int gravity = getDefaultAlign();
        String align = node.attr("align");
        if (!TextUtils.isEmpty(align)) {
            gravity = parseAlign(align);
        }
        VideoItem item = new VideoItem(videoLink, gravity);
        items.add(item);
        return item;
    }

    /**
     * Centered is the default gravity for images and videos.
     */
    public final int getDefaultAlign() {
        return Gravity.CENTER_HORIZONTAL;
    }

    public final int getListIndent() {
        return Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Any nonzero count of enclosing center tags gives centered text; zero gives left. For
     * example, text inside one center tag counts 1 and is centered.
     */
    public final int getHrAlign(int centerTags) {
        return centerTags == 0 ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL;
    }

    /**
     * The string switch is case-sensitive and would throw on null, which is why callers check
     * isEmpty first. "Right" or any unknown value falls back to centered.
     */
    public final int parseAlign(String align) {
        int gravity;
        switch (align) {
            case "center":
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case "left":
                gravity = Gravity.LEFT;
                break;
            case "right":
                gravity = Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
        }
        return gravity;
    }
}
