/*
 * Shows either a help text or an info text for the current profile's language in one text view,
 * with an image shown only for item 2. onCreate loads the profile, then onCreateView reads the
 * item ID from the arguments, inflates the binding, caches the two views, installs the link
 * handler, sets image visibility and binds the text. Between onStart and onStop the fragment is
 * registered on the default EventBus and rebinds the text on the main thread when a sync finishes.
 * Link taps are handed to UrlOpener with the activity as context.
 */
package app.help;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.UserProfileDao;
import links.UrlMovementMethod;
import links.UrlOpener;
import app.main.binding.ItemCounter;
import app.replacement.LocalizedTextResolver;
import app.resources2.ColorIds;
import app.resources2.StringResources2;
import app.status.SyncFinishedEvent;
import app.ui.base.BaseFragment;
import app.ui.binding.HelpBinding;
import app.navigation.PageType;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.user.UserProfile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Help Info fragment
 */

public final class HelpInfoFragment extends BaseFragment implements ItemCounter {
    public static final Companion Companion = new Companion();
    public TextView contentText;
    public ImageView imageView;
    /**
     * Read from the "PARAM_ITEM_ID" argument and -1 when there are no arguments; 1 selects the
     * help title and text, 2 shows the image, and any other value selects the info title and text.
     */
    public int itemId;
    /**
     * Loaded once in onCreate; when null, bindProfileText leaves the text unset.
     */
    public UserProfile userProfile;
    public HelpBinding binding;

    public HelpInfoFragment() {
    }

    @Override
    public String getSubtitle() {
        // Any itemId other than 1, including -1, gives info_title formatted with the app's long
        // name as its argument.
        return itemId == 1 ? getString(StringResources2.help_title) : getString(
                StringResources2.info_title, getString(StringResources2.app_long_name));
    }

    @Override
    public int getCurrentIndex() {
        // Returns a color ID from ColorIds rather than a list position.
        return ColorIds.colorAppThemeHelp;
    }

    @Override
    public PageType getPageType() {
        return PageType.HELP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the profile is already loaded for the first
        // bindProfileText call.
        userProfile = UserProfileDao.getCurrentProfile(getRealm2());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle argument = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so arguments without the key give info
        // text and a hidden image.
        itemId = argument != null ? argument.getInt("PARAM_ITEM_ID") : -1;
        setHasOptionsMenu(true);
        binding = HelpBinding.inflate(inflater, container, false);
        // bindViews has to come first, because the next three steps use the cached contentText and
        // imageView.
        bindViews();
        setupLinkHandling();
        updateImageVisibility(itemId);
        bindProfileText(userProfile);
        return binding == null ? null : binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so sync events reach the fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSyncFinishedEvent(SyncFinishedEvent event) {
        // Rebinds using the profile object fetched in onCreate; the profile is not fetched again here.
        bindProfileText(userProfile);
    }

    public final void bindViews() {
        contentText = binding != null ? binding.contentText : null;
        imageView = binding != null ? binding.contentImage : null;
    }

    public final void setupLinkHandling() {
        // The anonymous UrlMovementMethod receives tapped URLs from contentText.
        contentText.setMovementMethod(new UrlMovementMethod() {
            @Override
            public void onUrlClick(String url) {
                HelpInfoFragment openUrl = HelpInfoFragment.this;
                // Link taps in contentText are routed through openUrl using the context from getActivity().
                openUrl.openUrl(openUrl.getActivity(), url);
            }
        });
    }

    public final void bindProfileText(UserProfile userProfile) {

        if (userProfile != null) {
            int text;
            // LocalizedTextResolver maps the profile's language to a string resource ID.
            if (itemId == 1) {
                text = LocalizedTextResolver.getHelpTextRes(
                        userProfile.getCurrentLanguage());
            } else {
                text = LocalizedTextResolver.getInfoTextRes(
                        userProfile.getCurrentLanguage());
            }
            // The resource string is parsed as HTML, and then Linkify adds links for web URLs,
            // email addresses and phone numbers in the resulting text.
            contentText.setText(Html.fromHtml(getString(text)));
            Linkify.addLinks(contentText,
                    Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        }
    }

    public final void updateImageVisibility(int itemId) {
        // Only item 2 shows the image; 1, -1 and any other value hide it with GONE, so it takes no
        // layout space.
        if (itemId == 2) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public final void openUrl(Context context, String url) {
        UrlOpener.openUrl(context, url);
    }

    @Override
    public int getItemCount3() {
        // Returns the help accent color ID from ColorIds.
        return ColorIds.colorAppThemeHelpAccent;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
