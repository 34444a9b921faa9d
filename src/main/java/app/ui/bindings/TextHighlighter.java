/*
 * Data binding adapter that shows text in a TextView and gives every case-insensitive occurrence
 * of a query a background colour.
 */
package app.ui.bindings;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextHighlighter {

    @BindingAdapter(value = {"text", "query", "highlightColor"})
    public static void highlightText(TextView textView, String text, String query, int highlightColor) {
        // A null or empty query shows the text unchanged, with no spans.
        if (TextUtils.isEmpty(query)) {
            textView.setText(text);
        }
        else {
            // the query is matched literally, not as a regular expression
            Pattern pattern = Pattern.compile(Pattern.quote(query.toLowerCase()));
            Matcher matcher = pattern.matcher(text.toLowerCase());

            SpannableString spannable = new SpannableString(text);

            // Matches do not overlap, so in "aaaa" the query "aa" highlights two spans.
            // highlightColor is a colour resource id that is resolved once for each span.
            while (matcher.find()) {
                spannable.setSpan(
                    new BackgroundColorSpan(ContextCompat.getColor(textView.getContext(), highlightColor)),
                    matcher.start(),
                    matcher.end(),
                    0
                );
            }

            textView.setText(spannable);
        }
    }
}
