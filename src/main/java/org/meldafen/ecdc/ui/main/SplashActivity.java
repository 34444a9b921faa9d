/*
 * Launch screen that decides where the app opens. onCreate either shows the custom animated
 * splash, which makes the same choice once its 2 second progress animation ends, or goes straight
 * to the legal agreement check. While the agreement is pending a dialog is shown: accepting stores
 * the consent and navigates, and declining shows a continue dialog or button that brings the
 * agreement back. navigateToNextScreen picks login, registration or main from the stored user and
 * profile, attaches any resolved deep link and finishes this activity. Each Realm use opens the
 * default instance in try-with-resources, so it is closed once that work is done.
 */
package org.meldafen.ecdc.ui.main;

import app.prefs.AppPreferences;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.host.HostActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.ui.binding.ButtonBaseBinding;
import app.ui.binding.CheckableRowBinding;
import app.ui.binding.GuidedProgressBinding;

import io.realm.Realm;

import app.database.UserDao;
import app.database.UserProfileDao;

import org.meldafen.ecdc.data.model.PolicyTypes;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.common.CircularProgressBar;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.register.RegisterActivity;

import mi.DeepLinkResolver;

import app.navigation.PageState;

import app.radio.LegalAgreementDialog;

import androidx.core.content.ContextCompat;

import app.resources2.R;

public final class SplashActivity extends HostActivity {

    static {
        // Runs once when the class loads, before any layout of this activity inflates vector
        // drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final class Companion {
    }

    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start rather than a recreation, so a rotation doesn't count
        // as another app start.
        if (bundle == null) {
            AppPreferences.AppStartPrefs.incrementAppStartCount(this);
        }
        // With the custom splash, the legal check waits for the end of its animation.
        if (getResources().getBoolean(R.bool.config_use_custom_splash)) {
            showCustomSplash();
        } else if (isLegalAgreementPending()) {
            showLegalAgreementDialog();
        } else {
           try (Realm realm = Realm.getDefaultInstance()) {
               navigateToNextScreen(realm);
           }
        }
    }

    public final void showCustomSplash() {
        GuidedProgressBinding view = (GuidedProgressBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.splash_custom, null, false);
        // The terms button, revealed by showContinueDialog after a decline, reopens the agreement
        // dialog.
        view.buttonTermsAndConditions.setOnClickListener(v -> showLegalAgreementDialog());
        setContentView(view.getRoot());
        CircularProgressBar circularProgressBar = findViewById(R.id.progress_bar_custom);
        circularProgressBar.applyStyle(
                R.color.md_yellow_400,
                R.color.md_yellow_700,
                R.color.md_grey_300,
                ContextCompat.getDrawable(this, R.drawable.bg_oval_white),
                12);

        runProgressAnimation(
                circularProgressBar,
                2000, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // A splash recreated meanwhile (a rotation) runs its own animation.
                        if (isDestroyed()) return;
                        if (isLegalAgreementPending()) {
                            showLegalAgreementDialog();
                        } else {
                            try (Realm realm = Realm.getDefaultInstance()) {
                                navigateToNextScreen(realm);
                            }
                        }
                    }
                }
        );

        // The logo grows in 200 ms after the progress ring starts.
        new Handler().postDelayed(this::animateLogo, 200);
    }

    public final void showContinueDialog() {

        // A decline leads here: with the custom splash the hidden terms button in its layout is
        // shown; otherwise a full-screen, non-cancelable dialog offers a button that dismisses it
        // and reopens the agreement.
        if (getResources().getBoolean(R.bool.config_use_custom_splash)) {
            Button buttonTermsAndConditions = findViewById(R.id.button_terms_and_conditions);
            buttonTermsAndConditions.setVisibility(View.VISIBLE);
        } else {
            ButtonBaseBinding binding = (ButtonBaseBinding) DataBindingUtil.inflate(
                    getLayoutInflater(),
                    R.layout.dialog_splash_container_continue_legal_agreement,
                    null,
                    true
            );
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            binding.button.setOnClickListener(view -> {
                dialog.dismiss();
                showLegalAgreementDialog();
            });
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public final void showLegalAgreementDialog() {
        CheckableRowBinding binding = (CheckableRowBinding) DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.dialog_legal_agreement,
                null,
                false
        );

        binding.errorText.setText(
                getString(
                        R.string.dialog_legal_agreement_title,
                        getAppName()
                )
        );
        binding.checkBox.setText(
                getString(
                        R.string.dialog_legal_agreement_marketing_consent,
                        getAppName()
                )
        );

        // Created before the click handlers below so they can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();

        //Spannable string
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                getString(
                        R.string.legal_agreement_message,
                        getAppName()
                )
                        + " "
        );

        //Portion 1
        stringBuilder.append(getString(R.string.legal_agreement_terms_and_conditions));
        // The span start is taken after the append, so the span covers exactly the link text just
        // added: a 5 character prefix with its space plus a 5 character link gives 5 to 10.
        stringBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openPolicyPage(PolicyTypes.TERMS_AND_CONDITIONS);
                    }
                },
                stringBuilder.length() - getString(R.string.legal_agreement_terms_and_conditions).length(),
                stringBuilder.length(),
                0
        );

        stringBuilder.append(" and ");

        //Portion 2
        stringBuilder.append(getString(R.string.legal_agreement_privacy_policy));
        stringBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openPolicyPage(PolicyTypes.PRIVACY_POLICY);
                    }
                },
                stringBuilder.length() - getString(R.string.legal_agreement_privacy_policy).length(),
                stringBuilder.length(),
                0
        );

        //Portion 3
        stringBuilder.append(".");

        // Without LinkMovementMethod, taps on the clickable spans are not delivered.
        binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.hintText.setText(
                stringBuilder,
                TextView.BufferType.SPANNABLE
        );

        // Accept: the checkbox state is stored as marketing consent while the legal consent itself
        // is always recorded, then the app moves on.
        binding.labelText.setOnClickListener(
                view -> {
                    dialog.dismiss();
                    acceptLegalAgreement(binding.checkBox.isChecked());
                }
        );
        // Decline: the continue prompt appears and this dialog closes, and nothing is written.
        binding.valueText.setOnClickListener(
                view -> {
                    reshowContinueDialog();
                    dialog.dismiss();
                }
        );
        // Not cancelable, so back or an outside tap can't skip the agreement.
        dialog.setCancelable(false);
        dialog.setView(binding.getRoot());
        dialog.show();
    }

    public final void reshowContinueDialog() {
        showContinueDialog();
    }

    public final void navigateToNextScreen(Realm realm) {
        User currentUser = UserDao.getCurrentUser(realm);

        Class next;
        // No user, or one not authenticated at the server, goes to login; otherwise the profile
        // decides between main and registration.
        if ((currentUser != null) && currentUser.isAuthenticatedAtServer()) {
            UserProfile userProfile = UserProfileDao.getCurrentProfile(realm);
            if (userProfile.isRegistered()) {
                next = MainActivity.class;
            } else {
                next = RegisterActivity.class;
            }
        } else {
            next = LoginActivity.class;
        }

        Intent intent = new Intent(this, next);
        // The deep link target rides along as an extra on whichever screen is chosen.
        attachDeepLinkRequest(realm, intent);
        startActivity(intent);
        // Finishing keeps the splash out of the back stack.
        finish();
    }

    public final void attachDeepLinkRequest(Realm realm, Intent intent) {
        // Deep link processing
        Uri deepLinkData = getIntent().getData();
        if (deepLinkData != null) {
            // Resolved in the current profile's language; an unresolved link adds no extra and the
            // next screen opens normally.
            DeepLinkResolver resolver = new DeepLinkResolver(this, UserProfileDao.getCurrentProfile(realm).getCurrentLanguage());
            PageState pageState = resolver.resolve(realm, deepLinkData.toString());
            if (pageState != null) {
                intent.putExtra("PARAM_OPEN_APP_NAV_REQUEST", pageState);
            }
        }
    }

    public final boolean isLegalAgreementPending() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile userProfile = UserProfileDao.getCurrentProfile(realm);
            // Pending until the profile's legal consent flag is set, which writeLegalConsent does.
            return !userProfile.isLegalAgreementConsentGiven();
        }
    }

    public final void acceptLegalAgreement(boolean isConsentGiven) {
        // The same Realm serves the write and the navigation that follows.
        try (Realm realm = Realm.getDefaultInstance()) {
            writeLegalConsent(realm, isConsentGiven);
            navigateToNextScreen(realm);
        }
    }

    public final String getAppName() {
        return getString(R.string.app_long_name);
    }

    public final void openPolicyPage(PolicyTypes policyType) {
        LegalAgreementDialog.showPolicy(this, policyType);
    }

    public final void animateLogo() {
        ImageView centerImageView;
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_in);
        // The offset, duration and interpolator set here override what the grow_in resource
        // defines.
        startAnimation.setStartOffset(0);
        startAnimation.setDuration(800);
        startAnimation.setInterpolator(new OvershootInterpolator());
        centerImageView = findViewById(R.id.image_center);


        CenterImageAnimationListener centerImageAnimationListener = new CenterImageAnimationListener(centerImageView,this);
        centerImageView.startAnimation(startAnimation);
        // The listener is attached right after startAnimation; a view animation only starts on the
        // next draw, so onAnimationStart still fires.
        startAnimation.setAnimationListener(centerImageAnimationListener);
    }

    public final void runProgressAnimation(CircularProgressBar circularProgressBar, int duration, AnimatorListenerAdapter adapter) {
        ValueAnimator progressAnimator = new ValueAnimator();
        progressAnimator.setDuration(duration);
        progressAnimator.setFloatValues(0, 1);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Progress follows the eased fraction from 0 to 1 over the given duration.
        progressAnimator.addUpdateListener(valueAnimator -> circularProgressBar.setProgress(valueAnimator.getAnimatedFraction()));
        // Wrapped so that only the end callback of the given adapter is invoked.
        progressAnimator.addListener(new DelegatingAnimatorListener(adapter));
        progressAnimator.start();
    }

    public final void writeLegalConsent(Realm realm, boolean isConsentGiven) {

        // One transaction sets the legal flag, the marketing choice and the dirty mark together.
        realm.executeTransaction(realmTransaction -> {
            UserProfile userProfile = UserProfileDao.getCurrentProfile(realm);
            userProfile.setMarketingConsentGiven(isConsentGiven);
            userProfile.setIsLegalAgreementConsentGiven(true);
            userProfile.setDirty(true);
        });
    }
}
