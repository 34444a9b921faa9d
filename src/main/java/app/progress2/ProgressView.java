/*
 * Screen contract the progress presenter drives: show items, register a card listener, report the
 * item count.
 */
package app.progress2;

import app.ui.base.ScreenView;

import java.util.List;

public interface ProgressView extends ScreenView {

    void showItems(List<? extends Object> modules);

    void setListener(ProgressAdapter.Listener listener);

    int getItemCount();
}
