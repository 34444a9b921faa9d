/*
 * Base for list items that carry a nesting depth, set once at construction.
 */
package ui.bullets;

import app.view.item.ContentItem2;

public abstract class IndentedItem extends ContentItem2 {

    public int indent;

    public IndentedItem(int indent) {
        this.indent = indent;
    }

    public int getIndent() {
        return indent;
    }
}
