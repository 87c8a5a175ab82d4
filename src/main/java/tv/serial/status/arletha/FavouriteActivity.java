/*
 * Shows the saved favourite videos in a one-column list, reloading them from Databaseitem on every
 * resume. When Ads_SplashActivity.betweenads is non-empty, it inserts empty Datapojo entries at ad
 * positions. getitem builds the list and a new VideoAdapter, but only when the joined links differ
 * from the ones bound last time. The MaterialSearchView passes query text to the adapter's filter,
 * and closing the search, or pressing back while a filtered list is showing, calls refresh on the
 * adapter. Both onResume and onDestroy set MainActivity.call and MainActivity.value to zero.
 */
package tv.serial.status.arletha;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tv.serial.status.arletha.Adapter.VideoAdapter;
import tv.serial.status.arletha.Database.Databaseitem;
import tv.serial.status.arletha.ads.Ads_SplashActivity;
import tv.serial.status.arletha.pojo.Datapojo;

@SuppressLint("WrongConstant")
public class FavouriteActivity extends AppCompatActivity {

    VideoAdapter videoAdapter;
    List<Datapojo> videoList = new ArrayList<>();
    MyApplication app;
    /**
     * Links of the list last bound to the adapter, in order; getitem rebuilds only when the
     * database's links differ from them.
     */
    private String lastLinks = "";
    RecyclerView recycler;
    RelativeLayout relativeLayout;
    RelativeLayout.LayoutParams layoutParams;
    MaterialSearchView searchView;
    /**
     * Static list of the indices where empty entries were inserted; each rebuild appends to it,
     * and nothing in this class clears it.
     */
    public static List<Integer> positionadsFavorite = new ArrayList<>();


    /**
     * Reloads favourites from the database; an empty result closes the screen, and an unchanged
     * list keeps the current adapter.
     */
    public void getitem() {
        try {
            videoList = new Databaseitem(this).getAll();
            StringBuilder links = new StringBuilder();
            for (Datapojo item : videoList) {
                // The newline-joined links are the signature compared with lastLinks, so a
                // reordered list also counts as a change and triggers a rebuild.
                links.append(item.getLink()).append('\n');
            }
            if (videoList.isEmpty()) {
                // An empty favourites table closes the screen; the toast still appears because
                // finish only schedules the close.
                finish();
                Toast.makeText(this, "No video available.", Toast.LENGTH_LONG).show();
            } else {
                if (lastLinks.equals(links.toString())) {
                    Log.d("zzzz", "getitem: list.size()");
                } else {
                    lastLinks = links.toString();
                    if (Ads_SplashActivity.betweenads != null && Ads_SplashActivity.betweenads.size() != 0) {
                        // loop grows by one for every eight items, so the counter reaches
                        // positions the inserted entries have pushed further down. With 20
                        // favourites, counter is 2 and loop is 22. At it 4 an entry goes in at 4
                        // (size 21); at it 12 it goes in at slot 13 (size 22); at it 20, slot 22
                        // is not below 22, so only two entries are added.
                        int counter = videoList.size() / 8;
                        int loop = videoList.size() + counter;

                        int afterLastSlot = 5;
                        for (int it = 0; it < loop; it++) {
                            // Slots are tried only at it = 12, 20, 28 and so on, and each slot is
                            // based on afterLastSlot, not on it. Position 4 is inserted without
                            // the size check whenever loop exceeds 4.
                            if (it % 4 == 0 && it % 8 != 0 && it != 4) {
                                int slot = afterLastSlot + 8;
                                // A slot is used only while it falls inside the list, which grows
                                // as placeholders are added; afterLastSlot moves past each used
                                // slot so the next lands 9 places later.
                                if (slot < videoList.size()) {
                                    positionadsFavorite.add(slot);
                                    // Empty Datapojo entries fill the positions recorded in
                                    // positionadsFavorite.
                                    videoList.add(slot, new Datapojo("", "", "", ""));
                                    afterLastSlot = slot + 1;
                                }
                            } else if (it == 4) {
                                positionadsFavorite.add(4);
                                videoList.add(4, new Datapojo("", "", "", ""));
                            }
                        }
                    }
                    videoAdapter = new VideoAdapter(this, videoList);
                    videoAdapter.notifyDataSetChanged();
                    // Setting the cache size to the item count keeps every row's view cached
                    // instead of recycled.
                    recycler.setItemViewCacheSize(videoAdapter.getItemCount());
                    recycler.setAdapter(videoAdapter);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (searchView != null && searchView.isSearchOpen()) {
            searchView.closeSearch();
            // A count that differs from videoList means the filter left a subset showing, so
            // refresh is called.
            if (videoAdapter.getItemCount() != videoList.size()) {
                videoAdapter.refresh();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_favourite);
            Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
            recycler = (RecyclerView) findViewById(R.id.recycler_fav);

            app = (MyApplication) getApplicationContext();
            searchView = (MaterialSearchView) findViewById(R.id.search_view);
            // A grid with a span count of 1 lays the items out as a single column.
            recycler.setLayoutManager(new GridLayoutManager(this, 1));
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            searchView.setOnQueryTextListener(new QueryTextListener());
            searchView.setOnSearchViewListener(new SearchStateListener());

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Some error occur", Toast.LENGTH_SHORT).show();
        }
    }
    class QueryTextListener implements MaterialSearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String newText) {
            // Every keystroke refilters the adapter, so results update before the query is
            // submitted.
            videoAdapter.getFilter().filter(newText);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            videoAdapter.getFilter().filter(query);
            searchView.hideKeyboard(searchView);
            return true;
        }
    }

    class SearchStateListener implements MaterialSearchView.SearchViewListener {

        @Override
        public void onSearchViewClosed() {
            Log.i("search", "Closed===");
            // Closing the search view always calls refresh, whatever the filter left showing.
            videoAdapter.refresh();
        }

        @Override
        public void onSearchViewShown() {
            Log.i("search", "shown===");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tvstatusmenu,menu);
        searchView.setMenuItem(menu.findItem(R.id.action_search));

        return true;
    }

    @Override
    protected void onDestroy() {
        MainActivity.call = false;
        MainActivity.value = 0;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.call = false;
        MainActivity.value = 0;
        // Reloading on each resume picks up database changes made while this screen was hidden;
        // the lastLinks check skips the rebuild when nothing changed.
        getitem();
    }
}
