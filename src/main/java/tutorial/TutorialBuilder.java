/*
 * Assembles the pages of the tutorial from parallel resource arrays and shows them in a dialog.
 * The constructor loads the titles and messages for the profile's language plus the arrays of
 * images, colors and buttons. buildPages zips these by index into TutorialPage objects after
 * replacing child names in the text. show passes the pages to a new dialog, then drops references
 * and recycles the typed arrays, so it must come after buildPages and the builder cannot be reused
 * once it has run.
 */
package tutorial;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.creche.ContentProviderType;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;
import app.resources2.R;

public class TutorialBuilder {
    public Context context;
    public UserProfile profile;
    public ChildNameReplacer localizer;
    public String[] titles;
    public String[] descriptions;
    public TypedArray images;
    public TypedArray colors;
    public TypedArray buttons;
    public List<TutorialPage> pages = new ArrayList<>();

    public TutorialBuilder(Context context, UserProfile profile) {
        this.context = context;
        this.profile = profile;
        this.localizer = new ChildNameReplacer(new LocalizedTextResolver(context), profile.getCurrentLanguage());
        // The titles and messages come from language-specific arrays, while images, colors and
        // buttons are shared across languages, so every language must keep the same count.
        titles = context.getResources().getStringArray(LocalizedTextResolver.getTutorialTitlesRes(profile.getCurrentLanguage()));
        descriptions = context.getResources().getStringArray(LocalizedTextResolver.getTutorialMessagesRes(profile.getCurrentLanguage()));
        images = context.getResources().obtainTypedArray(R.array.tutorial_images);
        colors = context.getResources().obtainTypedArray(R.array.tutorial_colors);
        buttons = context.getResources().obtainTypedArray(R.array.tutorial_buttons);

    }

    public final void addPage(TutorialPage page) {
        pages.add(page);
    }

    public boolean buildPages() {

        // If any array length differs from the message count, the method returns false before any
        // page is added, so no partial tutorial is built.
        if (titles.length != descriptions.length)
            return false;

        if (images.length() != descriptions.length)
            return false;

        if (colors.length() != descriptions.length)
            return false;

        if (buttons.length() != descriptions.length)
            return false;

        for (int i = 0; i < descriptions.length; i++) {
            // getResourceId returns -1 for an entry that is not a resource. A profile without a
            // creche falls back to the default provider id.
            TutorialPage page = new TutorialPage(localizer.replaceAll(titles[i], profile),
                    localizer.replaceAll(descriptions[i], profile),
                    images.getResourceId(i, -1),
                    colors.getResourceId(i, -1),
                    buttons.getResourceId(i, -1),
                    profile.getCreche() != null
                            ? profile.getCreche().getProvider()
                            : ContentProviderType.DEFAULT.getId());
            addPage(page);
        }
        return true;
    }

    public TutorialDialogFragment show(FragmentManager fragmentManager) {
        TutorialDialogFragment fragment = TutorialDialogFragment.newInstance(pages);
        // The tag is how the FragmentManager names this dialog, for example when finding it with
        // findFragmentByTag.
        fragment.show(fragmentManager, "ECDPagerDialogFragment");
        profile = null;
        localizer = null;
        titles = null;
        descriptions = null;
        // A TypedArray must be recycled after use; after this, calling buildPages again would read
        // recycled arrays and null text arrays.
        images.recycle();
        colors.recycle();
        buttons.recycle();
        return fragment;
    }
}
