/*
 * Builds and shows a FancyDialog from settings gathered through chained setters, so every setter
 * returns this and build() is the final call. build() hides the title, icon and cancel button when
 * they are unset, and fills the body either with an HTML message or with views that ViewAdder
 * makes from the item list. When tintColor is set, the title, icon background and buttons are
 * tinted. It then shows the dialog and, if a page was given, attaches it after showing. Button
 * clicks, and link taps in the message, run the callback or dismiss the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.DialogCallback;
import app.html.ViewAdder;
import app.prefs.AppPreferences;
import radio.ActivityRepository;
import app.resources2.DimenRes;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.util2.DimensionUtils;
import app.util2.StringUtils;
import app.view.item.ContentItem2;

import androidx.core.content.ContextCompat;

import java.util.List;

import links.UrlMovementMethod;
import links.UrlOpener;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class DialogBuilder {
    public Context context;
    /**
     * A null title hides the title view instead of showing empty text.
     */
    public String title = null;
    /**
     * When non-null, build() shows this HTML text and hides the item container, so items and
     * itemListener are ignored.
     */
    public String message;
    /**
     * A drawable resource id, where -1 hides the icon view.
     */
    public int icon = -1;
    public ContentItem2.ItemListener itemListener;
    public String okText = null;
    /**
     * Defaults to false, so the cancel button stays hidden unless it is enabled.
     */
    public boolean showCancel;
    public String cancelText = null;
    public boolean dismissOnOk = true;
    /**
     * A color resource id passed to ContextCompat.getColor, not a color value; -1 leaves the
     * title, icon and buttons untinted.
     */
    public int tintColor = -1;
    public DialogCallback callback;
    /**
     * Passed to FancyDialog.setFontSize in build(), so it acts as the dialog's font size.
     */
    public int mode;
    public ActivityRepository presenter;
    public List items;
    public ContentPage content;

    public DialogBuilder(Context context, List items, ContentItem2.ItemListener itemListener) {
        this.context = context;
        this.items = items;
        this.itemListener = itemListener;
    }

    public DialogBuilder setContent(ContentPage content) {
        this.content = content;

        return this;
    }


    public final void applyContent(FancyDialog dialog) {
        dialog.setPage(content);
    }


    public DialogBuilder setCancelText(int textId) {
        this.cancelText = context.getString(textId);
        return this;
    }

    public DialogBuilder setMode(int mode) {
        this.mode = mode;

        return this;
    }


    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder setTintColor(int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public DialogBuilder setOkText(int textId) {
        this.okText = context.getString(textId);
        return this;
    }

    public DialogBuilder setPresenter(ActivityRepository presenter) {
        this.presenter = presenter;

        return this;
    }

    public DialogBuilder setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public DialogBuilder setDismissOnOk(boolean dismissOnOk) {
        this.dismissOnOk = dismissOnOk;
        return this;
    }

    public DialogBuilder setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The callback runs before the dismiss, so it still sees an open dialog; with dismissOnOk
     * false the dialog stays up after confirming.
     */
    private void onOkClicked(Dialog dialog, View view) {
        if (callback != null) {
            callback.onConfirm();
        }

        if (dismissOnOk) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A null label keeps the text from the layout. A false visible sets GONE, but the listener is
     * attached either way.
     */
    public final void setupButton(Button button, String label, boolean visible, View.OnClickListener click) {
        if (!visible) {
            button.setVisibility(View.GONE);
        }

        if (label != null) {
            button.setText(label);
        }

        button.setOnClickListener(click);
    }

    public final void setupButtons(Dialog dialog, View contentView) {

        Button cancel = contentView.findViewById(ResourceIds.button_cancel);

        // The cancel button only closes the dialog and never calls the callback.
        setupButton(cancel, cancelText, showCancel, view -> {
            dismissDialog(dialog, view);
        });

        Button okay = contentView.findViewById(ResourceIds.button_okay);

        setupButton(okay, okText, true, view -> {
            onOkClicked(dialog, view);
        });

        // A separate tinted drawable of the same kind is set as the background of each button.
        if (tintColor != -1) {
            Drawable buttonBg = ContextCompat.getDrawable(context, DrawableIds.button_accent_dark_ripple_accent_nocorner_bg);

            if (buttonBg != null) {
                buttonBg = DimensionUtils.tintDrawable(buttonBg, ContextCompat.getColor(context, tintColor));

                DimensionUtils.setBackground(cancel, buttonBg);
                // This drawable is fetched only inside the cancel branch, so if the first
                // getDrawable returns null neither button gets tinted.
                Drawable okayBg = ContextCompat.getDrawable(context, DrawableIds.button_accent_dark_ripple_accent_nocorner_bg);

                if (okayBg != null) {
                    okayBg = DimensionUtils.tintDrawable(okayBg, ContextCompat.getColor(context, tintColor));
                    DimensionUtils.setBackground(okay, okayBg);
                }
            }
        }
    }

    /**
     * The dialog closes only when UrlOpener returns 1. Any other result leaves it open.
     */
    public void handleUrlClick(Dialog dialog, Context context, String href){
        int result = UrlOpener.openUrl(context, href);

        if(result == 1) {
            dialog.dismiss();
        }
    }

    /**
     * TextUtils.isEmpty counts both null and empty text as empty and hides the view. Link taps go
     * to handleUrlClick through the UrlMovementMethod, with the TextView's own context.
     */
    public final void setupMessage(Dialog dialog, TextView message, String text) {

        UrlMovementMethod callback = new UrlMovementMethod() {
            @Override
            public void onUrlClick(String href) {
                handleUrlClick(dialog, message.getContext(), href);
            }
        };

        message.setText(StringUtils.htmlToSpanned(text));

        message.setGravity(Gravity.CENTER);

        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        message.setMovementMethod(callback);
    }

    public Dialog build() {
        FancyDialog dialog = new FancyDialog(context, presenter);

        dialog.setCancelable(true);

        // The content view already exists because the FancyDialog constructor inflates it, so
        // these lookups work before show().
        View dialogContentView = dialog.getContentView();

        TextView title = dialogContentView.findViewById(ResourceIds.title);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.getDimension(context, DimenRes.title_text_size));

        if (this.title == null) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(this.title);
        }

        if (tintColor != -1) {
            title.setTextColor(ContextCompat.getColor(context, tintColor));
        }

        TextView messageTextView = dialogContentView.findViewById(ResourceIds.text_message_primary);

        ViewGroup container = dialogContentView.findViewById(ResourceIds.content_container);

        // Exactly one of the message view and the item container stays visible. For items, the
        // font size comes from the stored preference, not from mode.
        if (message != null) {
            container.setVisibility(View.GONE);

            setupMessage(dialog, messageTextView, this.message);
        } else {
            messageTextView.setVisibility(View.GONE);

            int fontSize = AppPreferences.FontSizePrefs.getFontSizeSp(context);

            ViewAdder adder = new ViewAdder(context, itemListener);

            adder.addViews(container, items, fontSize);
        }

        ImageView iconImageView = dialogContentView.findViewById(ResourceIds.image_top_icon);

        if (icon == -1) {
            iconImageView.setVisibility(View.GONE);
        } else {
            iconImageView.setImageResource(icon);
        }

        // The icon gets a tinted oval background, and the tint is skipped if the drawable can't be
        // loaded.
        if (tintColor != -1) {
            Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.button_activity_secondary_oval);

            if (drawable != null) {
                drawable = DimensionUtils.tintDrawable(drawable, ContextCompat.getColor(context, tintColor));
                DimensionUtils.setBackground(iconImageView, drawable);
            }
        }

        setupButtons(dialog, dialogContentView);

        ((FancyDialog) dialog).setFontSize(mode);

        // The font size is stored before this call and before applyContent. setPage builds the
        // audio presenter from that stored value, so reordering would hand it a stale size.
        dialog.show();

        if (content != null) {
            applyContent((FancyDialog) dialog);
        }

        // Create transparent background behind pop up
        Window window = dialog.getWindow();
        // getWindow can return null, and then the default background stays.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }
}
