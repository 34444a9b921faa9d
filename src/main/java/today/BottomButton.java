/*
 * Groups the three views of one content button slot so callers pass a single object instead of
 * three separate views.
 */
package today;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One content button slot of the Today page: its container, icon and label. */
public class BottomButton {
    private final ViewGroup container;
    private final ImageView imageButton;
    private final TextView textView;

    /**
     * All three views are fixed here: the fields are final and there are no setters, so a slot
     * always refers to the same views.
     */
    public BottomButton(ViewGroup container, ImageView imageButton, TextView textView) {
        this.container = container;
        this.imageButton = imageButton;
        this.textView = textView;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ImageView getImageButton() {
        return imageButton;
    }

    public TextView getTextView() {
        return textView;
    }
}
