/*
 * Robolectric tests of the first start, each launching SplashActivity against a fresh test server
 * and an empty Realm. They cover the agreement screen: accepting it and the stored consent, the
 * terms link loading the server's page, and declining it then coming back. They also cover picking
 * an account, which registers it at the server and moves on to registration, and a sign-in that
 * fails because the server is down.
 */
package org.meldafen.ecdc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.database.UserDao;
import app.database.UserProfileDao;
import app.resources2.ResourceIds;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.register.RegisterActivity;
import org.robolectric.RobolectricTestRunner;

import start.Driver;
import stubserver.EcdcServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private EcdcServer server;
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        server = Driver.startServer();
        // Launching with ACTION_MAIN puts each test on the agreement screen.
        driver = new Driver().launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void tearDown() {
        server.stop();
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
    }

    @Test
    public void firstLaunchAsksForTheAgreementAndAcceptingStoresItAndSignsIn() {
        assertTrue(driver.texts().toString(), driver.texts().contains("Welcome to Early Childhood Development"));
        driver.tap("Accept");
        try (Realm realm = Realm.getDefaultInstance()) {
            // Accepting is recorded as consent in the current profile.
            assertTrue(UserProfileDao.getCurrentProfile(realm).isLegalAgreementConsentGiven());
        }
        // the login screen opens the account picker straight away
        assertTrue(driver.texts().toString(), driver.texts().contains("parent@example.org"));
    }

    @Test
    public void theTermsLinkLoadsTheServersPage() throws Exception {
        driver.tap("terms and conditions");
        // The link loads its page into the agreement WebView; the shadow reports the last URL
        // loaded.
        WebView page = (WebView) driver.screen().findViewById(ResourceIds.webview_legal_agreement);
        assertEquals(server.baseUrl() + "legal/terms_and_conditions.html", shadowOf(page).getLastLoadedUrl());
        // Fetching that URL checks that the server actually serves the terms page.
        try (java.io.InputStream in = new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h2>Terms and conditions</h2>"));
        }
    }

    @Test
    public void decliningShowsTheContinuePromptThatReopensTheAgreement() {
        driver.tap("Decline");
        // Declining replaces the agreement with a prompt whose Continue button brings it back.
        assertTrue(driver.texts().toString(), driver.texts().contains("Continue"));
        driver.tap("Continue");
        assertTrue(driver.texts().contains("Welcome to Early Childhood Development"));
    }

    @Test
    public void aNewAccountIsRegisteredAtTheServerAndGoesOnToRegistration() {
        driver.tap("Accept").tap("parent@example.org");
        // A new account goes on to RegisterActivity rather than the main screen.
        assertEquals(RegisterActivity.class, driver.activity().getClass());
        EcdcServer.Account account = server.account("parent@example.org");
        assertNotNull(account);
        try (Realm realm = Realm.getDefaultInstance()) {
            // The token the server issued is the one stored for the user.
            assertEquals(account.token, UserDao.getCurrentUser(realm).getAuthToken());
            assertEquals("parent@example.org", UserProfileDao.getCurrentProfile(realm).getEmail());
        }
    }

    @Test
    public void aServerErrorOnLoginShowsTheErrorDialog() {
        driver.tap("Accept");
        // Stopping the server after Accept makes the account pick fail.
        server.stop();
        driver.tap("parent@example.org");
        // The app stays on the login screen and shows its error dialog.
        assertEquals(LoginActivity.class, driver.activity().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("Sign-in failed"));
    }
}
