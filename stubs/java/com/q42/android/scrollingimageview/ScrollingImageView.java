// Stand-in for ScrollingImageView (not served by Maven Central): a plain view where the layout shows a scrolling image.
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingImageView extends View {
    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
