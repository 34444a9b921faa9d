/*
 * Drives MainActivity through content pages under Robolectric. Before each test, a signed-in user,
 * a theme and two day pages are stored, and a ContentPagerFragment for group 1 is opened. The
 * tests then page between days and open the page text dialog. They play audio and check its saved
 * state, and open pages as web or image pages. Navigation requests for an overview and for a page
 * with a child are also tested. Later tests find the shown screen under the CU_NAV_FRAGMENT tag
 * that setup also uses.
 */
package app.contentpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import app.content3.ContentPageUtils;
import app.database.SavedStateDao;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.content.ContentPagerFragment;
import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.database.UserDao;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.database.UserProfileDao;
import app.resources2.ResourceIds;

import com.google.gson.GsonBuilder;

import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;

import start.Driver;

@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    private Driver driver;
    private ContentPagerFragment pager;

    @Before
    public void openTheDayPages() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The token, language, module and a start date one day back (86 400 000 ms) are
            // written in one transaction before the activity launches.
            realm.executeTransaction(r -> {
                UserDao.getCurrentUser(r).setAuthToken("token");
                UserProfile profile = UserProfileDao.getCurrentProfile(r);
                profile.setCurrentLanguage("eng");
                profile.setCurrentModule(1);
                profile.setContentStartDate(new Date(System.currentTimeMillis() - 86_400_000L));
            });
            ContentPageTheme theme = new ContentPageTheme(1, "eng", "Songs", "#00ff00");
            ContentPageThemeQueries.savePageThemesInTransaction(realm, Collections.singletonList(theme));
            List<ContentPage> pages = new ArrayList<>();
            for (int day = 1; day <= 2; day++) {
                // Each day's page has id, group and day equal to the loop index, media songN.wav
                // and the text Sing along N, so page 1 is day 1 of group 1.
                ContentPage page = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson("{\"id\":" + day + ",\"module\":1,\"group\":" + day + ",\"day\":" + day
                        + ",\"type\":1,\"media\":\"song" + day + ".wav\",\"language\":\"eng\",\"title\":\"Day " + day + " song\",\"text\":\"<p>Sing along " + day + "</p>\"}", ContentPage.class);
                page.setTheme(theme);
                pages.add(page);
            }
            ContentPageQueries.savePagesValidated(realm, pages);
        }
        driver = new Driver().launch(MainActivity.class, new Intent());
        MainActivity activity = (MainActivity) driver.activity();
        pager = new ContentPagerFragment();
        Bundle args = new Bundle();
        args.putInt("PARAM_ITEM_GROUP_ID", 1);
        pager.setArguments(args);
        // The pager is added under the tag later tests look up. commitNow followed by idling the
        // main looper lets it show its first page before any assertion runs.
        activity.getSupportFragmentManager().beginTransaction().replace(ResourceIds.main_content, pager, "CU_NAV_FRAGMENT").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDaysPageShowsItsTitleAndTextAndPagesToTheNextDay() {
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains("Day 1 song"));
        assertTrue(texts.toString(), texts.contains("Sing along 1"));
        // The app's own name must not be among the visible texts.
        assertFalse(texts.toString(), texts.contains(driver.activity().getString(app.resources2.StringResources2.app_name)));

        // Moving to index 1 without animation shows day 2, and the presenter's group id follows
        // the page to 2.
        pager.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(driver.texts().toString(), driver.texts().contains("Day 2 song"));
        assertEquals(2, pager.presenter.getGroupId());
    }

    @Test
    public void thePagesTextOpensInADialogWithItsAudioButton() {
        // Tapping the show-text button opens a dialog holding the page text and the first audio
        // button.
        driver.tap(driver.activity().getString(app.resources2.StringResources2.content_button_label_show_page_text));
        assertTrue(driver.texts().toString(), driver.texts().contains("Sing along 1"));
        assertTrue(driver.screen().findViewById(ResourceIds.button_audio_1).isShown());
    }

    @Test
    public void playingThePagesAudioMarksItConsumed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The empty file sits where audioFilePath puts page 1's media. ShadowMediaPlayer is told
        // it lasts 1000 ms and prepares with no delay.
        File song = new File(ContentPageUtils.audioFilePath(context, 1, "song1.wav"));
        song.getParentFile().mkdirs();
        song.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(song.getPath())), new ShadowMediaPlayer.MediaInfo(1000, 0));

        pager.getCurrentFragment().audioButton1.performClick();
        // Idling 1500 ms, past the 1000 ms length, lets playback finish so audio 1 of page 1 is
        // saved as consumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        try (Realm realm = Realm.getDefaultInstance()) {
            assertTrue(SavedStateDao.getSavedStateByPageId(realm, 1).isAudioConsumed(1));
        }
    }

    @Test
    public void aPageOpensAsAWebPageWithItsText() {
        Fragment web = showPageOfDayTwo(ContentPageDisplayType.WEB);

        WebView webView = findWebView(web.getView());
        // The shadow keeps the HTML last loaded with a base URL, which must contain day two's
        // text.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Sing along 2"));
    }

    @Test
    public void aPageOpensAsAnImagePageWithItsTitle() {
        assertTrue(showPageOfDayTwo(ContentPageDisplayType.IMAGE) instanceof app.content.page.ContentPageFragment);

        assertTrue(driver.texts().toString(), driver.texts().contains("Day 2 song"));
    }

    @Test
    public void anImagePageShowsAnAudioButtonForEachOfItsMediaFiles() {
        app.content.page.ContentPageFragment page = (app.content.page.ContentPageFragment) showPageOfDayTwo(ContentPageDisplayType.IMAGE);

        // Day two's page has one media file, so only the first of the three tab buttons shows.
        assertTrue(page.firstTabButton.isShown());
        assertFalse(page.secondTabButton.isShown());
        assertFalse(page.thirdTabButton.isShown());
    }

    @Test
    public void theOverviewShowsItsStoryWhichOpensByItsGroup() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Page 4 is a type 14 page of group 4 whose child field names page 3. Page 3 is in
            // group 30 and has no day.
            ContentPage[] pages = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson(
                    "[{id:4,module:1,group:4,day:1,type:14,language:eng,title:'Why stories',child:'3'},"
                            + "{id:3,module:1,group:30,type:3,language:eng,title:'A story'}]", ContentPage[].class);
            // Each new page gets the stored theme, the first ContentPageTheme in the Realm.
            for (ContentPage page : pages) page.setTheme(realm.where(ContentPageTheme.class).findFirst());
            ContentPageQueries.savePagesValidated(realm, Arrays.asList(pages));
        }
        // the theme's theory pages (type 14) of days 1 to 2, as a home's period entry asks
        PageState overview = new PageState(PageType.CONTENT_OVERVIEW, true);
        overview.setLevel(1);
        overview.setIndex(14);
        overview.setOffset(1);
        overview.setPriority(2);
        MainNavigator.postNavigationRequest(overview);
        // The request is only posted, so driver.settle runs before any check to let the screen
        // handle it.
        driver.settle();
        assertTrue(driver.texts().toString(), driver.texts().contains("A story"));

        // Opening the story shows group 30, the group of page 3, not page 4's group.
        driver.tap("@text_story_title");
        Fragment story = ((MainActivity) driver.activity()).getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
        assertEquals(30, story.requireArguments().getInt("PARAM_ITEM_GROUP_ID"));
    }

    @Test
    public void aPageWithAChildShowsTheChildPageInItsSheet() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Page 5 names page 6 as its child, and page 6 holds the text the sheet must show.
            ContentPage[] pages = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson(
                    "[{id:5,module:1,group:5,day:1,type:21,language:eng,title:'Make a puppet',child:'6'},"
                            + "{id:6,module:1,group:6,day:1,type:26,language:eng,title:'Materials',text:'<p>Paper and tape</p>'}]", ContentPage[].class);
            for (ContentPage page : pages) page.setTheme(realm.where(ContentPageTheme.class).findFirst());
            ContentPageQueries.savePagesValidated(realm, Arrays.asList(pages));
        }
        // the page named, as search and bookmarks ask for it
        PageState request = new PageState(PageType.CONTENT_PAGE_SINGLE, true);
        // The count carries the page id: 5 asks for page 5.
        request.setCount(5);
        MainNavigator.postNavigationRequest(request);
        driver.settle();
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Make a puppet", "Paper and tape")));
    }

    /** Asks the main screen for the single page of day two, shown by the given display type. */
    private Fragment showPageOfDayTwo(ContentPageDisplayType displayType) {
        // Builds a single-page request whose span, index and display type pick day two's page and
        // how it is shown.
        PageState request = new PageState(PageType.CONTENT_PAGE_SINGLE, true);
        request.setSpan(2);
        request.setIndex(1);
        request.setDisplayType(displayType);
        MainNavigator.postNavigationRequest(request);
        driver.settle();
        // The shown screen is read from the fragment under CU_NAV_FRAGMENT, the tag the main
        // content uses.
        return ((MainActivity) driver.activity()).getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if the
     * tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
