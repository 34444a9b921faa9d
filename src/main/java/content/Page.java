/*
 * Holds one page of a text table of contents as plain public fields for data binding; nothing here
 * calls notifyPropertyChanged, so bound views are not told when a field changes.
 */
package content;

import android.graphics.Color;
import android.text.Spanned;

import androidx.databinding.BaseObservable;

/**
 * A page's text in a text table of contents.
 */
public class Page extends BaseObservable {
    public Spanned content;
    public int id;
    public String language;
    public int type;
    public float fontSize;
    public String title;
    public int trackingId;
    /**
     * Text starts black until a caller sets another colour.
     */
    public int textColor = Color.BLACK;

    public Spanned getText() {
        return content;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackingId() {
        return trackingId;
    }

    public void setTextSize(float size) {
        fontSize = size;
    }
}
