/*
 * Calls a callback when a scroll comes within threshold of an edge, but only while the tracker is
 * inactive. onHide clears the shared active flag and onShow sets it, so callbacks fire only
 * between an onHide and the next onShow.
 */
package app.scroll;

public class ScrollThresholdTracker implements ScrollEventListener {

    public interface ThresholdCallback {
        void onThreshold();
    }

    public ThresholdCallback callback;
    public int threshold;
    public boolean active = true;

    public ScrollThresholdTracker(ThresholdCallback callback, int threshold) {
        this.callback = callback;
        this.threshold = threshold;
    }

    @Override
    public void onShow() {
        active = true;
    }

    @Override
    public void onHide() {
        active = false;
    }

    @Override
    public void onScroll(boolean scrollingUp, int dx, int dy, int scrollY, int maxScroll) {

        // With threshold 100 and maxScroll 1000, an upward scroll at scrollY 920 fires because 920
        // + 100 >= 1000. A downward scroll fires only when scrollY < 100.
        if(scrollingUp && (dx > 0 || dy > 0)) {

            if(!active && scrollY + threshold >= maxScroll) {
                callback.onThreshold();
            }

        } else if (!scrollingUp && (dx < 0 || dy < 0)) {

            if(!active && scrollY < threshold) {
                callback.onThreshold();
            }
        }

    }

}
