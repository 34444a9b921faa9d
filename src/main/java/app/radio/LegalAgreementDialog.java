/*
 * Shows the privacy policy or the terms and conditions in a fullscreen dialog that holds a
 * WebView. showPolicy takes the online path when the network check passes and the offline path
 * otherwise. Both paths inflate the WebView layout, wrap it in a padded AlertDialog, map the
 * PolicyTypes value to a string resource, load it and show the dialog. Only the online path
 * installs a PolicyWebViewClient, which swaps in the offline page if loading fails. The static
 * entry point delegates to the stateless INSTANCE.
 */
package app.radio;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.NoWhenBranchMatchedException;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.model.PolicyTypes;

import app.resources2.LayoutIds;
import app.resources2.StringResources2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.WebViewBinding;

import app.util2.ConnectivityUtils;
import app.util2.DimensionUtils;

public final class LegalAgreementDialog {
    public static final LegalAgreementDialog INSTANCE = new LegalAgreementDialog();

    public static final void showPolicy(Context context, PolicyTypes policyType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(policyType, "policyType");
        // Availability is checked once, when the dialog opens; a later load failure reaches the
        // online client's error callback instead.
        if (ConnectivityUtils.isNetworkAvailable(context.getApplicationContext())) {
            INSTANCE.showOnlinePolicy(context, policyType);
        } else {
            INSTANCE.showOfflinePolicy(context, policyType);
        }
    }

    public final void showOnlinePolicy(Context context, PolicyTypes policyType) {
        WebViewBinding binding = inflateBinding(context);
        Dialog dialog = createDialog(context, binding);
        String policyUrl;
        switch (policyType) {
            case PRIVACY_POLICY:
                policyUrl = context.getString(StringResources2.legal_agreement_privacy_policy_online);
                break;
            case TERMS_AND_CONDITIONS:
                policyUrl = context.getString(StringResources2.legal_agreement_terms_and_conditions_online);
                break;
            default:
                // A PolicyTypes value not listed here throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }

        // The online resource string is a path appended directly to the base that apiAddress
        // returns, with no separator added.
        Intrinsics.checkNotNull(policyUrl);
        // The online pages lie beside the API, on the server the API address setting names.
        policyUrl = ApiClient.apiAddress("https://api.service.example/") + policyUrl;
        binding.webView.loadUrl(policyUrl);
        // The client keeps the binding so that its fallback page loads into this same WebView.
        binding.webView.setWebViewClient(new PolicyWebViewClient(policyType, context, binding));
        dialog.show();
    }

    public final void showOfflinePolicy(Context context, PolicyTypes policyType) {
        WebViewBinding binding = inflateBinding(context);
        Dialog dialog = createDialog(context, binding);
        String policyUrl;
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
        // The offline string is used as the whole URL, with no base in front.
        binding.webView.loadUrl(policyUrl);
        dialog.show();
    }

    public final WebViewBinding inflateBinding(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent and not attached, so setView in createDialog gives it its place;
        // the cast requires the layout's binding class to be WebViewBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, LayoutIds.legal_agreement_document_fragment, (ViewGroup)null, false);

        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(...)");
        return (WebViewBinding)viewDataBinding;
    }

    public final AlertDialog createDialog(Context context, WebViewBinding binding) {
        // 16 dp is converted to pixels and used as padding on all four sides of the dialog view.
        int padding = DimensionUtils.dpToPx(16);
        AlertDialog dialog = (new AlertDialog.Builder(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        int dialogPadding = padding;
        dialog.setView(binding.getRoot(), padding, dialogPadding, dialogPadding, dialogPadding);
        return dialog;
    }
}
