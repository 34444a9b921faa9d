/*
 * Renders HTML text into a TextView inflated from a layout resource. One trailing newline is
 * removed, gravity falls back to the item's own when 0, and the text colour is overridden only
 * when the caller passes something other than Integer.MIN_VALUE.
 */
package app.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resources2.R;
import app.util2.StringUtils;
import androidx.core.content.ContextCompat;

public class TextItem extends ContentItem2 {

    public String text;

    public TextItem(String text, int gravity) {
        this.text = text;
        setGravity(gravity);
    }

    @Override
    public View createView(Context context, ItemListener listener, int gravity, int textColor, int maxImageWidth, boolean isTodayContent, boolean isWebPage) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView view = (TextView) inflater.inflate(R.layout.displayable_text, null);
        // Only web pages get a movement method, and it opens each tapped URL through UrlOpener.
        if (isWebPage) {
            view.setMovementMethod(new links.UrlMovementMethod() {
                @Override
                public void onUrlClick(String url) {
                    links.UrlOpener.openUrl(context, url);
                }
            });
        }
        view.setText(trimTrailingNewline(StringUtils.htmlToSpanned(text)));
        view.setGravity(gravity == 0 ? getGravity() : gravity);
        if (textColor != Integer.MIN_VALUE) view.setTextColor(textColor);
        view.setLinkTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return view;
    }

    /**
     * Appending and prepending both need text to be non-null; String.concat throws on a null
     * receiver or argument.
     */
    public void appendText(String append) {
        text = text.concat(append);
    }

    public void prependText(String prepend) {
        text = prepend.concat(text);
    }

    public String getText() {
        return text;
    }

    /**
     * Removes a single trailing '\n' only, so "a\n\n" becomes "a\n"; empty or null input is
     * returned unchanged.
     */
    public final CharSequence trimTrailingNewline(CharSequence text){
        if(TextUtils.isEmpty(text)) return text;
        final int lastIndex = text.length() - 1;
        return text.charAt(lastIndex) == '\n' ? text.subSequence(0, lastIndex) : text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
