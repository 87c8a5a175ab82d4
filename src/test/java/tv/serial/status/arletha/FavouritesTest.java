/*
 * Tests for ShareActivity and FavouriteActivity, which work on the same Databaseitem store. The
 * first opens the Love list's second video, checks the send intent inside the chooser, and toggles
 * the favourite twice. The second seeds two favourites, then checks newest-first order,
 * case-insensitive search, restoring the list with back, and reloading after a removal on resume.
 * The third checks ad placeholders among fourteen favourites. The last checks that an empty store
 * shows a toast and closes the screen.
 */
package tv.serial.status.arletha;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tv.serial.status.arletha.Database.Databaseitem;
import tv.serial.status.arletha.ads.Ads_SplashActivity;
import tv.serial.status.arletha.pojo.Datapojo;
import tv.serial.status.arletha.pojo.ImagePojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 6 and 7: the video screen's share and favourite, and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void videoScreenSharesAndTogglesTheFavourite() throws Exception {
        VideolistActivity list = VideoListTest.openLoveList();
        // Position 1 of the Love list is "Love Forever Status", whose link is lov0000002b.
        Screens.tapItem((RecyclerView) list.findViewById(R.id.videolist), 1, R.id.image_video);
        ShareActivity video = Screens.open(Screens.nextScreen());
        assertEquals("Love Forever Status", ((TextView) video.findViewById(R.id.title_share)).getText().toString());

        Screens.click(video, R.id.share);
        // The chooser intent carries the actual send intent under EXTRA_INTENT.
        Intent send = Screens.nextScreen().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected text implies that preVideolink holds the watch-page address that the link
        // is appended to.
        assertEquals("Love Forever Status\nhttps://www.youtube.com/watch?v=lov0000002b",
                send.getStringExtra(Intent.EXTRA_TEXT));

        Button favourite = (Button) video.findViewById(R.id.favourite);
        favourite.performClick();
        // A new Databaseitem sees the stored entry, so the add reached the shared store rather
        // than only the activity.
        assertEquals("lov0000002b", new Databaseitem(app).getAll().get(0).getLink());
        assertEquals(video.getString(R.string.remove_favourite), favourite.getText().toString());
        favourite.performClick();
        // The second click finds the link stored and removes it, leaving the store empty.
        assertTrue(new Databaseitem(app).getAll().isEmpty());
        assertEquals(video.getString(R.string.add_favourite), favourite.getText().toString());
    }

    @Test
    public void favouritesListNewestFirstSearchesAndReloadsOnResume() throws Exception {
        Databaseitem databaseitem = new Databaseitem(app);
        // Sad is added before Romantic, yet the list shows Romantic first: newest first.
        databaseitem.additem(new Datapojo("sad0000001a", "0:30", "Sad Goodbye Status", "img1"));
        databaseitem.additem(new Datapojo("rom0000001a", "0:30", "Romantic Evening Song", "img2"));
        ActivityController<FavouriteActivity> controller = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteActivity favourites = controller.get();
        final RecyclerView recycler = (RecyclerView) favourites.findViewById(R.id.recycler_fav);
        assertEquals(Arrays.asList("Romantic Evening Song", "Sad Goodbye Status"), Screens.itemTexts(recycler, R.id.title_video));

        MaterialSearchView search = (MaterialSearchView) favourites.findViewById(R.id.search_view);
        // The toolbar menu is not ready straight after setup, so the test waits until it has items
        // before using action_search.
        Screens.runUntil(() -> ((Toolbar) favourites.findViewById(R.id.toolbar)).getMenu().size() > 0);
        ((Toolbar) favourites.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ((EditText) ((ViewGroup) search).getChildAt(0)).setText("GOODBYE");
        // Upper-case "GOODBYE" still matches "Sad Goodbye Status", so the filter ignores case.
        Screens.runUntil(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Sad Goodbye Status"), Screens.itemTexts(recycler, R.id.title_video));
        // Back with the search open closes the search and restores both entries, not the screen.
        favourites.onBackPressed();
        assertEquals(2, recycler.getAdapter().getItemCount());

        // Position 0 is the newest entry, Romantic Evening Song. Its favourite button finds it
        // stored, so the click below removes it.
        Screens.tapItem(recycler, 0, R.id.image_video);
        ShareActivity video = Screens.open(Screens.nextScreen());
        Screens.click(video, R.id.favourite);
        // Pausing and resuming makes the list reload from the store, leaving only Sad.
        controller.pause().resume();
        assertEquals(Collections.singletonList("Sad Goodbye Status"), Screens.itemTexts(recycler, R.id.title_video));
    }

    @Test
    public void withAdsEachRecordedAdSlotHoldsAPlaceholder() throws Exception {
        Databaseitem databaseitem = new Databaseitem(app);
        // Stores vid0 to vid13. Newest first, the list starts at Video 13 and ends at Video 0.
        for (int i = 0; i < 14; i++) {
            databaseitem.additem(new Datapojo("vid" + i, "0:30", "Video " + i, "img" + i));
        }
        // One between-ads entry turns on the ad slots. The list is static, so it is cleared in the
        // finally block.
        Ads_SplashActivity.betweenads.add(new ImagePojo("com.example.other", "icon"));
        try {
            FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
            List<String> titles = Screens.itemTexts((RecyclerView) favourites.findViewById(R.id.recycler_fav), R.id.title_video);
            List<Integer> slots = FavouriteActivity.positionadsFavorite;
            // positionadsFavorite is static and may keep slots from earlier runs, so only its last
            // two entries, 4 and 13, are checked.
            assertEquals(Arrays.asList(4, 13), slots.subList(slots.size() - 2, slots.size()));
            // Items 0 to 3 are Video 13 down to Video 10, slot 4 is a placeholder with an empty
            // title, and Video 9 follows at 5.
            assertEquals(Arrays.asList("Video 10", "", "Video 9"), titles.subList(3, 6));
            // Item 12 is Video 2, slot 13 is the second placeholder, then Video 1 and Video 0: 14
            // videos plus 2 placeholders, 16 items in all.
            assertEquals(Arrays.asList("Video 2", "", "Video 1", "Video 0"), titles.subList(12, titles.size()));
        } finally {
            Ads_SplashActivity.betweenads.clear();
        }
    }

    @Test
    public void withoutFavouritesTheScreenSaysSoAndCloses() throws Exception {
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        // Nothing was stored in this test, so the screen has nothing to list.
        assertEquals("No video available.", ShadowToast.getTextOfLatestToast());
        assertTrue(favourites.isFinishing());
    }
}
