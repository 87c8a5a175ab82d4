package tv.serial.status.arletha;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adservice.AdService;

/**
 * The start: launches the app the way a launcher does and prints each screen that opens in turn.
 * Run it with the README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void start() throws Exception {
        AdService.start();
        Activity screen = Screens.launch();
        // Ends when nextScreen returns null, that is, when no screen starts within runUntil's 20 s
        // of looper clock.
        while (screen != null) {
            System.out.println("Screen opened: " + screen.getClass().getName());
            Intent next = Screens.nextScreen();
            // Each intent is consumed by nextScreen and then opened, so every screen is printed
            // once.
            screen = next == null ? null : Screens.open(next);
        }
        System.out.println("No further screen opens by itself.");
        AdService.stop();
    }
}
