/*
 * Builds the dialog's layout in code rather than from a layout file. It is a vertical stack of
 * title, message, progress bar and a row of two buttons. The views stay in fields, so the setters
 * can change them while the dialog shows. The two buttons are public, so AlertDialogBuilder sets
 * their text, visibility and click actions directly.
 */
package app.alert;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The app's message dialog, built by AlertDialogBuilder: a title, a message, an optional progress
 * bar and up to two buttons. It stays changeable while it shows (message, progress, buttons).
 */
public class MessageDialog extends AppCompatDialog {

    private final TextView titleView;
    private final TextView messageView;
    private final ProgressBar progressBar;
    private final LinearLayout buttons;
    public final Button positiveButton;
    public final Button negativeButton;
    public boolean htmlMessage;

    public MessageDialog(Context context) {
        super(context);
        // Removes the window's own title, so only titleView ever shows a title.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // This is 20dp in pixels. At density 2.0 it gives 40 px, halved to 20 px for the bottom
        // padding and above and below the message.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Title);
        // Stays hidden until setTitle gets a non-empty title.
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Body1);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        // Uses the horizontal style so setMax and progress values draw as a bar. It is hidden
        // until setProgressVisible(true) or setIndeterminate(true).
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        buttons = new LinearLayout(context);
        // The negative button is added first, so with END gravity the positive button sits at the
        // far right.
        buttons.setGravity(android.view.Gravity.END);
        negativeButton = new Button(context, null, androidx.appcompat.R.attr.buttonBarButtonStyle);
        positiveButton = new Button(context, null, androidx.appcompat.R.attr.buttonBarButtonStyle);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the view, so the dialog keeps no space for it.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and then applies the same rule for hiding an empty title.
        setTitle(getContext().getString(titleId));
    }

    public void setMessage(String message) {
        // htmlMessage is read at the moment of this call, so it must be set first for the markup
        // to be parsed. A null message is passed through unchanged.
        messageView.setText(htmlMessage && message != null ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : message);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
        // Turning indeterminate on also shows the bar. Turning it off leaves the bar's visibility
        // as it was.
        if (indeterminate) {
            setProgressVisible(true);
        }
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setButtonVisible(boolean visible) {
        // Hides or shows the whole button row, both buttons at once.
        buttons.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
