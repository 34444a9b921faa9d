/*
 * Turns a ContentPage and an optional SavedState into a PageState for display. toPageState reads
 * the title, provider, day, text and media count from the page, applies resource flags that can
 * hide the provider or the text button, computes the top margin of the text from where the audio
 * sits, and copies the rating progress from the saved state. The ChildNameReplacer built in the
 * constructor rewrites titles using the user's language and profile.
 */
package app.page.state;

import android.content.Context;
import android.text.TextUtils;

import app.contentpage.ContentPagePresenter;
import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;
import app.resources2.BooleanResources;
import app.resources2.DimenRes;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserRating;

public class PageStateMapper
{
    public UserProfile userProfile;

    public Context context;

    public ChildNameReplacer translator;

    public PageStateMapper(Context context, UserProfile userProfile) {
        this.userProfile = userProfile;
        this.context = context;
        // The language value is read from the profile once, when the mapper is constructed.
        translator = new ChildNameReplacer(new LocalizedTextResolver(context), userProfile.getCurrentLanguage());
    }

    public static void applySavedState(PageState pState, SavedState saved)
    {
        // With no saved state, progress stays 0 and rated stays false, the PageState defaults.
        if (saved == null)
            return;

        pState.setProgress(ContentPagePresenter.ratingToRotation(saved));
        // A page counts as rated when the rating at index 0 is anything other than NONE.
        pState.setRated(saved.getUserRating(0) != UserRating.NONE);
    }


    public PageState toPageState(ContentPage cPage,  SavedState saved, boolean audioContainerTopAligned, int index)
    {
        PageState pState = new PageState();

        // A null or empty title becomes "" without calling the replacer.
        pState.setTitle(!TextUtils.isEmpty(cPage.getTitle()) ? translator.replaceAll(cPage.getTitle(), userProfile) : "");

        // When config_show_providers is false, the provider id is forced to 0.
        pState.setProviderId(context.getResources().getBoolean(
                BooleanResources.config_show_providers) ? cPage.getProviderId() : 0);

        pState.setHasDay(cPage.getDayNumber() > 0);

        // Example: day 3 with non-empty text and the config flag on shows the button; day 0 hides
        // it whatever the text and flag are.
        pState.setTextButtonVisible(cPage.getDayNumber() > 0
                && !TextUtils.isEmpty(cPage.getText())
                        && context.getResources().getBoolean(BooleanResources.config_today_screen_show_text_button));

        pState.setMediaCount(cPage.getMediaFilesAsList().size());

        applyAudioMargin(cPage, pState, audioContainerTopAligned);

        applySavedState(pState, saved);

        pState.setHasChildPage(cPage.hasChildPage());

        pState.setIndex(index);

        return pState;
    }

    public final void applyAudioMargin(ContentPage cPage, PageState pState, boolean audioContainerTopAligned) {
        // Three cases: top-aligned audio uses the with-audio-at-bottom margin; otherwise a page
        // with no media uses the without-audio margin; otherwise the with-audio margin minus the
        // audio container padding, truncated to int. For example, 48px minus 12.5px of padding
        // gives 35.5, which the cast turns into 35.
        pState.setTextMarginTop(audioContainerTopAligned ? context.getResources().getDimensionPixelOffset(
                DimenRes.content_page_text_margin_top_with_audio_at_bottom)
                : cPage.getMediaFilesAsList().size() == 0 ? context.getResources().getDimensionPixelOffset(
                DimenRes.content_page_text_margin_top_without_audio) : (int)(context.getResources().getDimensionPixelOffset(
                DimenRes.content_page_text_margin_top_with_audio) - context.getResources().getDimension(
                DimenRes.audio_container_padding)));
    }
}
