/*
 * Callbacks the child registration presenter uses to add, remove and redraw child forms, set the
 * add button's label and close the screen.
 */
package app.obvodor;

import app.child.ChildFormData;

import app.ui.base.ScreenView;

import java.util.List;

public interface RegisterChildView extends ScreenView {
    void onChildAdded(ChildFormData child, boolean hasFocus);

    void onChildRemoved(ChildFormData child, boolean recyclerViewReady);

    void showChildren(List<ChildFormData> children);

    void setAddButtonText(String messageText, boolean visible);

    void close();
}
