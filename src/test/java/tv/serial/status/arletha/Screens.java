package tv.serial.status.arletha;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tv.serial.status.arletha.ads.Ads_Data;
import tv.serial.status.arletha.ads.Arletha_Const;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens as Android does: the launcher start, explicit intents, the main looper. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper, and lets background tasks run, until the condition holds or
     * 20 s of the looper's clock pass. */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        // 400 rounds of 50 ms is 20 s of looper clock. The 10 ms real sleep gives background
        // threads time to run. The condition is checked first, and the method returns without
        // failing on timeout, so callers assert afterwards.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The next screen that the app starts, waiting for it; null when none starts. */
    static Intent nextScreen() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen. The array lets the lambda hand the value out.
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name a component. It is passed in so its extras reach the activity, and
        // setup runs create, start and resume.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the app as the launcher does and returns the splash. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Consent given, no ad screen: the launch ends on the category grid. */
    static MainActivity openGrid() throws Exception {
        // Consent 1 and an empty AD_SCREEN_VISIBLE make the splash go straight to MainActivity.
        Ads_Data.setPermission(RuntimeEnvironment.getApplication(), 1);
        Arletha_Const.AD_SCREEN_VISIBLE = "";
        launch();
        return open(nextScreen());
    }

    /** Taps the category at this grid position and opens the screen it starts. */
    static <T extends Activity> T openCategory(MainActivity grid, int position) throws Exception {
        tapItem((RecyclerView) grid.findViewById(R.id.recycler_main), position, R.id.image);
        return open(nextScreen());
    }

    static void tapItem(final RecyclerView list, final int position, int viewId) throws Exception {
        // The row exists only after layout, which may run later on the looper.
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** The text that the adapter binds into the view viewId of each of its items, in order. */
    static List<String> itemTexts(RecyclerView list, int viewId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds a fresh holder per position, so every item is read, not only the rows laid out
            // on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }
}
