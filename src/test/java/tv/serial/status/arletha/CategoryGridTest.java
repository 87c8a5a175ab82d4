/*
 * Tests for MainActivity's category grid, reached through Screens.openGrid, which stores consent,
 * clears the ad-screen switch and launches. They check the category titles and their order, and
 * that ad entries in category.json go to Ads_SplashActivity.categoryadappname instead of the grid.
 * They also check image indexing, span sizes, the storage permission request, the favourites menu
 * entry, and that the startAppBanner view shows once a StartApp id is set.
 */
package tv.serial.status.arletha;

import android.Manifest;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.serial.status.arletha.ads.Ads_SplashActivity;
import tv.serial.status.arletha.ads.Arletha_Const;
import tv.serial.status.arletha.pojo.Categorypojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 10: the category grid from category.json, its menu, and the banner fallback chain. */
@RunWith(RobolectricTestRunner.class)
public class CategoryGridTest {

    @Test
    public void gridShowsTheCategoriesInOrderAndKeepsAdEntriesApart() throws Exception {
        MainActivity grid = Screens.openGrid();
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recycler_main);

        assertEquals(Arrays.asList("TV Serial", "Naira", "Love", "Lyrical", "Sad", "Romantic"),
                Screens.itemTexts(list, R.id.title));
        // The two ad entries land in this static list, in file order, instead of among the grid
        // titles.
        assertEquals(Arrays.asList("Photo Editor", "Video Maker"), Ads_SplashActivity.categoryadappname);
        // Images are indexed by the entry's place in category.json, ad entries counted.
        List<String> images = new ArrayList<>();
        for (Categorypojo category : MainActivity.itemsList) {
            images.add(category.getCatimage());
        }
        // itemsList index 3 is Lyrical and index 5 is Romantic, matching the title order above.
        // Their images must come from the drawables of those names.
        assertEquals(grid.getURLForResource(R.drawable.lyrical), images.get(3));
        assertEquals(grid.getURLForResource(R.drawable.romantic), images.get(5));
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        // Position 0 spans all three columns and position 1 takes one, so the first item fills a
        // row and the items that follow share rows.
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
    }

    @Test
    public void gridAsksForStorageAndItsMenuOpensFavourites() throws Exception {
        MainActivity grid = Screens.openGrid();
        // Only the latest permission request is inspected. It must include WRITE_EXTERNAL_STORAGE.
        assertTrue(Arrays.asList(shadowOf(grid).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Fires the options-menu handler as if the favourites entry were chosen.
        shadowOf(grid).clickMenuItem(R.id.nav_favourite);
        assertEquals(FavouriteActivity.class.getName(), Screens.nextScreen().getComponent().getClassName());
    }

    @Test
    public void whenNoNetworkHasAnAdTheStartAppBannerIsShown() throws Exception {
        // Arletha_Const fields are static and shared by every test, so the id is put back in the
        // finally block.
        Arletha_Const.START_APP_ID = "startapp-app";
        try {
            MainActivity grid = Screens.openGrid();
            final LinearLayout container = (LinearLayout) grid.findViewById(R.id.banner_container);
            final View startAppBanner = grid.findViewById(R.id.startAppBanner);
            // Ads load through the looper, so the test waits for both the second container child
            // and the visible banner.
            Screens.runUntil(() -> container.getChildCount() == 2 && startAppBanner.getVisibility() == View.VISIBLE);

            // Child 1 is a Google Mobile Ads AdView added to the container alongside the
            // startAppBanner view.
            assertTrue(container.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
            assertEquals(View.VISIBLE, startAppBanner.getVisibility());
        } finally {
            Arletha_Const.START_APP_ID = "";
        }
    }
}
