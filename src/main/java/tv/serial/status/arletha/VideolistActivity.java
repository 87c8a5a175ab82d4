/*
 * Shows the videos of one category, named by the "title" extra, as a single-column list with ad
 * placeholders mixed in and a search box that filters it. onCreate sets up the banners and views,
 * saves the title to MainActivity's shared preferences and, if a network is available, runs
 * getjson. getjson shows the progress dialog, then reads the asset "<title>.json" and passes its
 * text to parsing. parsing fills dataList, inserts empty Datapojo entries at ad slots, builds the
 * VideoAdapter and dismisses the dialog. Search queries go to the adapter's filter, and closing
 * search restores the list through refresh.
 */
package tv.serial.status.arletha;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.serial.status.arletha.Adapter.VideoAdapter;
import tv.serial.status.arletha.ads.Ads_SplashActivity;
import tv.serial.status.arletha.ads.Arletha_Const;
import tv.serial.status.arletha.pojo.Datapojo;

@SuppressLint("WrongConstant")
public class VideolistActivity extends AppCompatActivity {

    public static int imgpog = 0;
    /**
     * Indexes in dataList where parsing inserted ad placeholders; the list is static and parsing
     * only appends to it.
     */
    public static List<Integer> positionads = new ArrayList<>();
    TextView titleText;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    VideoAdapter videoAdapter;
    MaterialSearchView searchView;
    RelativeLayout listLayout;
    List<Datapojo> dataList = new ArrayList<>();
    RelativeLayout.LayoutParams layoutParams;
    private Banner startAppBanner;
    String extraTitle;
    String currentTitle = "";
    MyApplication myApplication;

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. It
     * returns null on IOException, which parsing treats as no data, leaving an empty list.
     */
    public String readJSONFromAsset(String json) {
        String opjson = null;
        try {
            InputStream is = getAssets().open(json);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            opjson = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return opjson;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        assert cm != null;
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return ni != null && ni.isConnected();
    }

    @Override
    public void onBackPressed() {
        // While search is open, back only closes it; refresh runs only if filtering left a row
        // count different from dataList's.
        if (searchView != null && searchView.isSearchOpen()) {
            searchView.closeSearch();
            if (videoAdapter != null && videoAdapter.getItemCount() != dataList.size()) {
                videoAdapter.refresh();
            }
        } else {
            finish();

            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_videolist);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));


            //ads
            if (Arletha_Const.is_Ads_Active) {
                startAppBanner = (Banner) findViewById(R.id.startAppBanner);
                LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container);
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(Arletha_Const.ADMOB_BANNER_PUB_ID);
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                adView.loadAd(adRequest);
                mAdView.addView(adView);
                startAppBanner.hideBanner();
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        startAppBanner.hideBanner();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        if (Arletha_Const.START_APP_ID != "")
                            startAppBanner.showBanner();
                    }
                });

            }


            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
            titleText = (TextView) findViewById(R.id.title_bar);
            listLayout = (RelativeLayout) findViewById(R.id.vlist);
            recyclerView = (RecyclerView) findViewById(R.id.videolist);
            searchView = (MaterialSearchView) findViewById(R.id.search_view);
            dataList = new ArrayList<>();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            //title

            titleText.setText(Objects.requireNonNull(getIntent().getExtras()).getString("title"));
            MainActivity.sharedPreferences.edit().putString("title", getIntent().getExtras().getString("title")).apply();
            // currentTitle names the asset read later; a title "Comedy" makes getjson read
            // "Comedy.json".
            currentTitle = getIntent().getStringExtra("title");
            myApplication = (MyApplication) getApplicationContext();

            // When offline, finish is requested, but the setup below still runs because finish
            // does not return from onCreate.
            if (isNetworkConnected()) {
                new getjson().execute();
            } else {
                Toast.makeText(this, "Check your connection", Toast.LENGTH_LONG).show();
                finish();
            }

            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


            searchView.setOnQueryTextListener(new QueryTextCallback());
            searchView.setOnSearchViewListener(new SearchViewCallback());
        } catch (Exception e) {
            Toast.makeText(this, "Some error occur", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tvstatusmenu, menu);
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Resets MainActivity's static call and value to false and 0, the same reset onResume
        // performs.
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
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void parsing(String jsonstring) {

        if (jsonstring != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonstring);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Each entry keeps id, time and title, plus a thumbnail URL built as
                    // preImagelink + video_id + postImagelink. A missing key throws JSONException,
                    // which ends the loop, skips ad insertion and keeps the entries added so far.
                    dataList.add(new Datapojo(jsonObject1.getString("video_id"), jsonObject1.getString("video_time"), jsonObject1.getString("video_title"), getString(R.string.preImagelink) + jsonObject1.getString("video_id") + getString(R.string.postImagelink)));
                }

                // Placeholders are inserted only when Ads_SplashActivity.betweenads is non-empty:
                // first at index 4, then from i = 12 at every eighth i, j advances by 8 and then
                // 1, giving 13, 22, 31 and so on while j stays below the growing list size. With
                // 20 videos, i runs 0..21: i = 4 inserts at 4 (21 items), i = 12 inserts at 13 (22
                // items), and at i = 20, j = 22 is not below 22, so nothing is added.
                int j = 5;
                if (Ads_SplashActivity.betweenads != null && (Ads_SplashActivity.betweenads.size() != 0)) {
                    int size = dataList.size() + (dataList.size() / 8);
                    for (int i = 0; i < size; i++) {
                        if (i % 4 == 0 && i % 8 != 0 && i != 4) {
                            j = j + 8;
                            if (j < dataList.size()) {
                                positionads.add(j);
                                dataList.add(j, new Datapojo("", "", "", ""));
                                j = j + 1;
                            }
                        } else if (i == 4) {
                            positionads.add(4);
                            dataList.add(4, new Datapojo("", "", "", ""));
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // One-column grid with the view cache sized to the item count, so every row can stay
        // cached offscreen. The dialog is dismissed here even when the JSON was null or invalid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        videoAdapter = new VideoAdapter(this, dataList);
        recyclerView.setItemViewCacheSize(videoAdapter.getItemCount());
        recyclerView.setAdapter(videoAdapter);
        progressDialog.dismiss();

    }


    /**
     * Filters on each keystroke and again on submit; submit also hides the keyboard.
     */
    class QueryTextCallback implements MaterialSearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String s) {
            videoAdapter.getFilter().filter(s);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            videoAdapter.getFilter().filter(s);
            searchView.hideKeyboard(searchView);
            return true;
        }
    }

    class SearchViewCallback implements MaterialSearchView.SearchViewListener {
        @Override
        public void onSearchViewClosed() {
            Log.i("search", "Closed===");
            videoAdapter.refresh();

        }

        @Override
        public void onSearchViewShown() {
            Log.i("search", "shown===");
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class getjson extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            parsing(readJSONFromAsset(currentTitle + ".json"));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

}
