/*
 * Callback contract for scroll activity: show and hide notices, plus each scroll's direction,
 * deltas, position and limit.
 */
package app.scroll;

public interface ScrollEventListener {

    void onShow();

    void onHide();

    void onScroll(boolean scrollingUp, int dx, int dy, int scrollY, int maxScroll);

}
