/*
 * Robolectric tests for the ad start screen and the exit screen. The first checks that start opens
 * MainActivity and back opens AdActivityLast. The second starts the local AdService so the exit
 * screen can fetch its app list, then checks that list, the store link for a tapped entry, and
 * both exit answers. The service is stopped after every test.
 */
package tv.serial.status.arletha;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import adservice.AdService;
import tv.serial.status.arletha.ads.AdActivityFirst;
import tv.serial.status.arletha.ads.AdActivityLast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 8 and 9: the ad start screen and the exit screen with the maker's other apps. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    /**
     * Context for the explicit intents built below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopAdService() {
        // Runs after every test, including the first, which never starts the service.
        AdService.stop();
    }

    @Test
    public void adStartScreenOpensTheGridAndBackOpensTheExitScreen() throws Exception {
        Activity first = Screens.open(new Intent(app, AdActivityFirst.class));
        Screens.click(first, R.id.start);
        // nextScreen takes the next started intent off the queue, so each assertion consumes one
        // start.
        assertEquals(MainActivity.class.getName(), Screens.nextScreen().getComponent().getClassName());

        // Called on the same instance after start was clicked, so the back handler runs even
        // though MainActivity was already started from it.
        first.onBackPressed();
        assertEquals(AdActivityLast.class.getName(), Screens.nextScreen().getComponent().getClassName());
    }

    @Test
    public void exitScreenListsTheMakersAppsAndAnswersYesAndNo() throws Exception {
        AdService.start();
        Activity exit = Screens.open(new Intent(app, AdActivityLast.class));
        final RecyclerView apps = (RecyclerView) exit.findViewById(R.id.recycle_exit);
        // The adapter is set only after the service answers, so the looper is driven until it
        // appears.
        Screens.runUntil(() -> apps.getAdapter() != null);
        assertEquals(Arrays.asList("Photo Editor", "Video Maker", "Status Saver"), Screens.itemTexts(apps, R.id.appname));

        // Position 1 is "Video Maker", so the tap on its llmain_ad view should open the store page
        // for example.video.maker.
        Screens.tapItem(apps, 1, R.id.llmain_ad);
        Intent store = Screens.nextScreen();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=example.video.maker", store.getDataString());

        Screens.click(exit, R.id.exit_yes);
        Intent home = Screens.nextScreen();
        // Yes sends an intent with the HOME category and finishes the exit screen.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());

        // A fresh instance is opened, since the first one is finishing.
        Activity again = Screens.open(new Intent(app, AdActivityLast.class));
        Screens.click(again, R.id.exit_no);
        assertEquals(AdActivityFirst.class.getName(), Screens.nextScreen().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
