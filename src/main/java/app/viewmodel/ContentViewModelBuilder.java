/*
 * Builds the image page's view model. The page title goes through the child-name replacer with the
 * user's current language. The button flags and media count come from the page, from whether a
 * reference page was given, and from the caller's child-page flag. The next and previous flags
 * start false.
 */
package app.viewmodel;

import android.content.Context;

import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;

/** Builds the image page's view model from its page, its reference page and the user's names. */
public class ContentViewModelBuilder {
    private final Context context;
    private final UserProfile profile;

    public ContentViewModelBuilder(Context context, UserProfile profile) {
        this.context = context;
        this.profile = profile;
    }

    public ContentViewModel build(ContentPage page, ContentPage referencePage, boolean hasChildPage, SavedState savedState, int titleTextSize) {
        String title = new ChildNameReplacer(new LocalizedTextResolver(context), profile.getCurrentLanguage())
                .replaceAll(page.getTitle(), profile);
        // A non-null reference page turns on the reference button, and any URL turns on the link.
        // For example, two URLs and three media files give hasLink true and mediaCount 3.
        return new ContentViewModel(title, referencePage != null, !page.getUrlsAsList().isEmpty(), hasChildPage, page.getMediaFilesAsList().size(), titleTextSize);
    }
}
