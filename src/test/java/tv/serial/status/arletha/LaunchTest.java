/*
 * Tests for the launch path from the splash. A launch without consent opens PermissionActivity and
 * reports one download to the local AdService. Accepting consent is remembered and leads to
 * AdActivityFirst. With consent given, the splash opens MainActivity when the service is down, or
 * closes with a toast when no network is active. Before each test AD_SCREEN_VISIBLE is reset and
 * the service started; it is stopped after each test.
 */
package tv.serial.status.arletha;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adservice.AdService;
import tv.serial.status.arletha.ads.AdActivityFirst;
import tv.serial.status.arletha.ads.Ads_Data;
import tv.serial.status.arletha.ads.Arletha_Const;
import tv.serial.status.arletha.ads.PermissionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the splash's routes, the download report and the consent screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startAdService() throws Exception {
        // A static field, reset so a value left by an earlier test does not carry over.
        Arletha_Const.AD_SCREEN_VISIBLE = "";
        AdService.start();
    }

    @After
    public void stopAdService() {
        AdService.stop();
    }

    @Test
    public void freshInstallAsksConsentAndReportsTheDownloadOnce() throws Exception {
        // The service's counter may already hold earlier reports, so it is checked as a rise from
        // this starting value.
        final int before = AdService.downloads(app.getPackageName());
        Screens.launch();
        assertEquals(PermissionActivity.class.getName(), Screens.nextScreen().getComponent().getClassName());
        // The report arrives in the background, so the test polls until the count rises.
        Screens.runUntil(() -> AdService.downloads(app.getPackageName()) > before);
        assertEquals(before + 1, AdService.downloads(app.getPackageName()));

        // A second launch still opens consent, which nextScreen consumes, but the count must stay
        // at before + 1: the download is reported once.
        Screens.launch();
        Screens.nextScreen();
        assertEquals(before + 1, AdService.downloads(app.getPackageName()));
    }

    @Test
    public void acceptingConsentOpensTheAdStartScreenAndIsRemembered() throws Exception {
        Screens.launch();
        Activity consent = Screens.open(Screens.nextScreen());
        Screens.click(consent, R.id.privacy_policy);
        // The policy link is opened as the data of a view intent.
        assertEquals(Arletha_Const.PRIVACY_POLICY, Screens.nextScreen().getDataString());
        Screens.click(consent, R.id.accept);

        // Read back through Ads_Data, proving the choice was stored.
        assertEquals(1, Ads_Data.getPermission(app));
        assertTrue(consent.isFinishing());
        assertEquals(AdActivityFirst.class.getName(), Screens.nextScreen().getComponent().getClassName());

        // Consent is now stored, so a relaunch goes straight to AdActivityFirst.
        Screens.launch();
        assertEquals(AdActivityFirst.class.getName(), Screens.nextScreen().getComponent().getClassName());
    }

    @Test
    public void withoutTheAdScreenTheSplashOpensTheGrid() throws Exception {
        // With the service stopped and consent stored, the launch should end on MainActivity.
        AdService.stop();
        Ads_Data.setPermission(app, 1);
        Screens.launch();
        assertEquals(MainActivity.class.getName(), Screens.nextScreen().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndCloses() throws Exception {
        AdService.stop();
        Ads_Data.setPermission(app, 1);
        // A null active network makes the device look offline to the splash.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final Activity splash = Screens.launch();
        // The splash may finish only after looper work, so the test polls.
        Screens.runUntil(splash::isFinishing);

        assertTrue(splash.isFinishing());
        assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
        // No screen at all is started when offline.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
