package app.contentpage;

import static org.junit.Assert.assertEquals;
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
import app.database.UserProfileDao;
import app.resources2.ResourceIds;

import com.google.gson.GsonBuilder;

import org.meldafen.ecdc.data.connect.annotation.AnnotationExclusionStrategy;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.content.ContentPage;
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
        activity.getSupportFragmentManager().beginTransaction().replace(ResourceIds.main_content, pager, "CU_NAV_FRAGMENT").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDaysPageShowsItsTitleAndTextAndPagesToTheNextDay() {
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains("Day 1 song"));
        assertTrue(texts.toString(), texts.contains("Sing along 1"));

        pager.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(driver.texts().toString(), driver.texts().contains("Day 2 song"));
        assertEquals(2, pager.presenter.getGroupId());
    }

    @Test
    public void playingThePagesAudioMarksItConsumed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File song = new File(ContentPageUtils.audioFilePath(context, 1, "song1.wav"));
        song.getParentFile().mkdirs();
        song.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(song.getPath())), new ShadowMediaPlayer.MediaInfo(1000, 0));

        pager.getCurrentFragment().audioButton1.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        try (Realm realm = Realm.getDefaultInstance()) {
            assertTrue(SavedStateDao.getSavedStateByPageId(realm, 1).isAudioConsumed(1));
        }
    }

    @Test
    public void aPageOpensAsAWebPageWithItsText() {
        Fragment web = showPageOfDayTwo(new app.contentpage2.ContentPageFragment());

        WebView webView = findWebView(web.getView());
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("Sing along 2"));
    }

    @Test
    public void aPageOpensAsAnImagePageWithItsTitle() {
        showPageOfDayTwo(new app.content.page.ContentPageFragment());

        assertTrue(driver.texts().toString(), driver.texts().contains("Day 2 song"));
    }

    /** Shows the page as the main screen would for a single page of the given display type. */
    private Fragment showPageOfDayTwo(Fragment page) {
        Bundle args = new Bundle();
        args.putInt("PARAM_ITEM_ID", 2);
        args.putInt("PARAM_ITEM_GROUP_ID", 2);
        args.putInt("PARAM_ITEM_TYPE", 1);
        page.setArguments(args);
        ((MainActivity) driver.activity()).getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.main_content, page, "CU_NAV_FRAGMENT").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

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
