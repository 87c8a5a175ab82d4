/*
 * Tests for VideolistActivity opened from the grid. They check the Love category's titles, closing
 * with a toast when offline or when started without a title, and the toolbar search, which filters
 * titles ignoring case and is closed by back. openLoveList is shared with FavouritesTest.
 */
package tv.serial.status.arletha;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 and 5: a category's video list, its error paths, and the search in it. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grid position 2 is Love in the category order that CategoryGridTest checks.
     */
    static VideolistActivity openLoveList() throws Exception {
        final VideolistActivity list = Screens.openCategory(Screens.openGrid(), 2);
        final RecyclerView videos = (RecyclerView) list.findViewById(R.id.videolist);
        // The videos load in the background, so the test waits until the adapter is set and row 0
        // is laid out.
        Screens.runUntil(() -> videos.getAdapter() != null && videos.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void tappingACategoryListsItsVideos() throws Exception {
        VideolistActivity list = openLoveList();
        // title_bar shows the category title handed over by the grid.
        assertEquals("Love", ((TextView) list.findViewById(R.id.title_bar)).getText().toString());
        assertEquals(Arrays.asList("First Love Song", "Love Forever Status", "Heart Touching Love Lines"),
                Screens.itemTexts((RecyclerView) list.findViewById(R.id.videolist), R.id.title_video));
    }

    @Test
    public void offlineTheListSaysSoAndCloses() throws Exception {
        MainActivity grid = Screens.openGrid();
        // The network is cut only after the grid has opened, so only the list screen sees the
        // offline state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Position 1 is the Naira category.
        VideolistActivity list = Screens.openCategory(grid, 1);
        assertEquals("Check your connection", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutATitleTheListReportsAnErrorAndCloses() throws Exception {
        // Started without extras, so the screen has no category title.
        VideolistActivity list = Screens.open(new Intent(app, VideolistActivity.class));
        assertEquals("Some error occur", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndBackRestoresTheList() throws Exception {
        VideolistActivity list = openLoveList();
        final RecyclerView videos = (RecyclerView) list.findViewById(R.id.videolist);
        MaterialSearchView search = (MaterialSearchView) list.findViewById(R.id.search_view);
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The action_search item must open the search view.
        assertTrue(search.isSearchOpen());

        ((EditText) ((ViewGroup) search).getChildAt(0)).setText("fOREVER");
        // Mixed-case "fOREVER" leaves only "Love Forever Status" of the three titles.
        Screens.runUntil(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Love Forever Status"), Screens.itemTexts(videos, R.id.title_video));

        // Back with the search open should close the search, not the screen.
        list.onBackPressed();
        // The condition never holds, so the loop runs its full 400 rounds, about 20 s of looper
        // time, letting pending work settle.
        Screens.runUntil(() -> false);
        assertFalse(search.isSearchOpen());
        assertFalse(list.isFinishing());
        // Closing the search restores all three videos.
        assertEquals(3, videos.getAdapter().getItemCount());
    }
}
