/*
 * Holds one dialog's policy type, context and binding so that a load error in its WebView is
 * answered by loading the matching offline page.
 */
package app.radio;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.NoWhenBranchMatchedException;

import org.meldafen.ecdc.data.model.PolicyTypes;

import app.resources2.StringResources2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.WebViewBinding;

// Falls back to the offline policy page when the online one fails to load
public final class PolicyWebViewClient extends WebViewClient {
    public final PolicyTypes policyType;
    public final Context context;
    /**
     * Kept so the replacement page goes into the same WebView the dialog already shows.
     */
    public final WebViewBinding binding;

    public PolicyWebViewClient(PolicyTypes policyType, Context context, WebViewBinding binding) {
        super();
        this.policyType = policyType;
        this.context = context;
        this.binding = binding;
    }


    /**
     * The arguments are checked for null, but errorCode, description and failingUrl are not
     * otherwise used.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
        String policyUrl;
        // Mirrors the switch in LegalAgreementDialog.showOfflinePolicy, so both paths use the same
        // offline resource per policy type; an unlisted type throws.
        switch (policyType) {
            case PRIVACY_POLICY:
                policyUrl = context.getString(StringResources2.legal_agreement_privacy_policy_offline);
                break;
            case TERMS_AND_CONDITIONS:
                policyUrl = context.getString(StringResources2.legal_agreement_terms_and_conditions_offline);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Intrinsics.checkNotNull(policyUrl);
        binding.webView.loadUrl(policyUrl);
    }
}
