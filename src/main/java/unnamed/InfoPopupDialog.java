/*
 * Dialog that shows a title, HTML content in a web view, an optional icon and two buttons that
 * both dismiss it. The constructor sets the layout, widens the window and looks up every view,
 * failing at once if any is missing. Callers then set the title, content and icon before showing
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources2;
import app.util2.StringUtils;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

public final class InfoPopupDialog extends Dialog {
    public final Button closeButton;
    public final Button okayButton;
    public final TextView titleView;
    public final WebView contentView;

    public final ShapeableImageView iconView;


    public InfoPopupDialog(Context context) {
        super(context);
        // Throws at once with the given name when context is null.
        Intrinsics.checkNotNullParameter(context, "context");
        this.setContentView(LayoutIds.info_pop_dialog);
        // A plain dialog wraps its content, which the web view leaves narrow; it takes the screen's width.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewById = this.findViewById(ResourceIds.btn_close);
        // Each lookup is checked, so a layout without the expected view throws here instead of at
        // first use.
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.closeButton = (Button) viewById;
        View viewById2 = this.findViewById(ResourceIds.btn_okay);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.okayButton = (Button) viewById2;
        View viewById3 = this.findViewById(ResourceIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.titleView = (TextView) viewById3;
        View viewById4 = this.findViewById(ResourceIds.web_view_content);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.contentView = (WebView) viewById4;
        View viewById5 = this.findViewById(ResourceIds.info_icon);
        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
        this.iconView=(ShapeableImageView) viewById5;

        // Both buttons only dismiss; nothing distinguishes okay from close.
        this.okayButton.setOnClickListener((v) -> dismissOnOkay(InfoPopupDialog.this, v));
        this.closeButton.setOnClickListener((v) -> dismissOnClose(InfoPopupDialog.this, v));
    }

    /**
     * Static helper that takes the dialog explicitly, as the click lambdas pass it.
     */
    public static final void dismissOnOkay(InfoPopupDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public static final void dismissOnClose(InfoPopupDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * GONE frees the icon's space in the layout.
     */
    public final void hideIcon(){
        iconView.setVisibility(View.GONE);
    }

    /**
     * Wraps the text, after StringUtils.removeBraceSection, between a header and an end string
     * from resources, then loads it as UTF-8 HTML with no base URL; JavaScript is enabled before
     * loading.
     */
    public final void setHtmlContent(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String htmlHeader = getContext().getResources().getString(StringResources2.ixriza_pop_up_html_header);
        Intrinsics.checkNotNullExpressionValue(htmlHeader, "getString(...)");
        String htmlEnd = getContext().getResources().getString(StringResources2.ixriza_activity_html_end);
        Intrinsics.checkNotNullExpressionValue(htmlEnd, "getString(...)");

        String html = htmlHeader + StringUtils.removeBraceSection(text) + htmlEnd;
        this.contentView.getSettings().setJavaScriptEnabled(true);
        this.contentView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Shows the icon and sets its drawable; hideIcon removes it from the layout instead.
     */
    public final void showIcon(int iconId){
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(iconId);

    }

    /**
     * This String overload writes into the layout's title view rather than the window title.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.titleView.setText(title);
    }
}
