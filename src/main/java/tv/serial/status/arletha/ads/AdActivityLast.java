/*
 * Runs an exit screen: a fullscreen animated layout with a three-column grid of other apps, a Yes
 * button that sends the user to the home screen, and a No button that returns to AdActivityFirst.
 * The No button shows an AdMob interstitial first when one has loaded. The app list is fetched on
 * an AsyncTask: getAdDataExit posts this app's package name, parses the JSON reply into
 * Ads_MoreApps entries, and stores them in the static exit list. showAd then reads that static
 * list back on the UI thread and binds it to the grid. Tapping a grid cell opens that app's store
 * page.
 */
package tv.serial.status.arletha.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.serial.status.arletha.R;

public class AdActivityLast extends AppCompatActivity {

    MediaPlayer mPlayer;
    private RelativeLayout rlayout_id,releblink;
    /**
     * A new activity starts with this list empty, so onCreate always takes the fetch branch.
     * getAdDataExit fills it in the background, and showAd then replaces it with the static exit
     * list.
     */
    ArrayList<Ads_MoreApps> arrAdData = new ArrayList<Ads_MoreApps>();
    /**
     * Holds the server's success flag; only the value 1 leads to parsing the data array.
     */
    int success = 0;
    private RecyclerView recycle_exit;
    Button exit_yes, exit_no;
    private CardView card_id;
    private TextView tvprivacyandpolicy;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Loads a fresh AdMob interstitial into mInterstitialAd, after the ad unit id has been set in
     * onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_close);
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);


        rlayout_id = (RelativeLayout) findViewById(R.id.rlayout_id);

        Animation a3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xyz);
        rlayout_id.startAnimation(a3);
        //admob ads
        if (Arletha_Const.is_Ads_Active) {
            try {
                mInterstitialAd.setAdUnitId(Arletha_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(AdActivityLast.this, AdActivityFirst.class);
                        startActivity(intent);
                        finish();
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
                requestNewInterstitial();
            }catch (Exception e){}
        }

        exit_yes = (Button) findViewById(R.id.exit_yes);

        // Fades from invisible to opaque over 500 ms after a 20 ms delay, then reverses and
        // repeats without end.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        exit_no = (Button) findViewById(R.id.exit_no);
        exit_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_MAIN with CATEGORY_HOME brings up the launcher, and finish removes this
                // screen.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finish();
            }
        });
        exit_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is loaded, navigation waits for its onAdClosed callback. Otherwise it
                // happens here at once, so each path navigates exactly once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else {
                    Intent intent = new Intent(AdActivityLast.this, AdActivityFirst.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        recycle_exit = (RecyclerView) findViewById(R.id.recycle_exit);
        recycle_exit.setHasFixedSize(true);
        // A frozen RecyclerView ignores scrolling and defers layout requests.
        recycle_exit.setLayoutFrozen(true);
        // Three columns, laid out top to bottom.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        recycle_exit.setLayoutManager(llm);
        if (arrAdData.size() > 0) {
            showAd();
        } else {
            new AdDataExitFetch().execute();
        }

    }


    /**
     * Must run off the main thread, because it does blocking network I/O; AdDataExitFetch calls it
     * from doInBackground. It posts the form field packagename to HOST_URL plus
     * getalladswithadid.php and expects a JSON object with success and a data array of app_name,
     * package_name and app_icon.
     */
    private void getAdDataExit() {
        String adurl = Arletha_Const.HOST_URL + "getalladswithadid.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            org.apache.http.HttpResponse response = httpclient.execute(httppost);
            // Reads the whole response body into one string before parsing.
            String st = EntityUtils.toString(response.getEntity());
            Log.e("Response AdPopup: ", "" + st);
            if (st != null) {
                JSONObject jsonObj_top = new JSONObject(st);

                // getInt throws JSONException if success is missing, and that exception is logged
                // by the last catch.
                success = jsonObj_top.getInt("success");
                if (success == 1) {
                    JSONArray jsonArray_top = jsonObj_top.getJSONArray("data");
                    for (int i = 0; i < jsonArray_top.length(); i++) {
                        JSONObject tag_data = jsonArray_top.getJSONObject(i);
                        String app_name = tag_data.getString("app_name");

                        // Removes every tab-plus-space pair from the name; for example "Cool\t
                        // App" becomes "CoolApp".
                        String s = app_name.replace("\t ", "");
                        String package_name = tag_data.getString("package_name");
                        String app_icon = tag_data.getString("app_icon");

                        Ads_MoreApps adData = new Ads_MoreApps();
                        adData.setApp_name(s);
                        adData.setPackage_name(package_name);
                        adData.setApp_icon(app_icon);

                        arrAdData.add(adData);

                        // Publishes the same list reference after each entry, so the static exit
                        // list ends up holding the full list. An empty data array leaves the
                        // static list unchanged.
                        Ads_MoreApps.setArrAdDataExit(arrAdData);
                    }
                }
            }

        } catch (ClientProtocolException e1) {
        } catch (IOException e1) {
        } catch (JSONException e) {
            // Only JSON errors are logged. Network errors are dropped silently, and showAd then
            // sees whatever the static list already held.
            Log.e("Error", e.toString());
        }
    }

    private void showAd() {
        // Reads the static list back, which may hold entries from an earlier fetch in the same
        // process.
        arrAdData = Ads_MoreApps.getArrAdDataExit();

        // An empty list calls callWhenAdNotVisible, which does nothing, so the grid stays empty.
        boolean isAdVisible = arrAdData.size() > 0;

        if (isAdVisible) {
            AdViewAdapter adViewAdapter = new AdViewAdapter(AdActivityLast.this, arrAdData);
            recycle_exit.setAdapter(adViewAdapter);

            // position indexes arrAdData, the same list the adapter binds, so a click maps to the
            // app shown in that cell.
            Ads_ClickManager.addTo(recycle_exit).setOnItemClickListener(new Ads_ClickManager.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                }
            });
        } else {
            callWhenAdNotVisible();
        }
    }

    private void callWhenAdNotVisible() {

    }

    /**
     * Binds each Ads_MoreApps entry to a grid cell, with its icon loaded by Picasso and its name
     * shown as text.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<Ads_MoreApps_Holder> {

        ArrayList<Ads_MoreApps> data = new ArrayList<Ads_MoreApps>();
        Context context;
        int layoutResourceId;

        /**
         * Leaves data as an empty list and context null, so getItemCount returns 0.
         */
        public AdViewAdapter() {

        }

        public AdViewAdapter(Context context, ArrayList<Ads_MoreApps> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public Ads_MoreApps_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adview_listitem, parent, false);
            Ads_MoreApps_Holder viewHolder = new Ads_MoreApps_Holder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(Ads_MoreApps_Holder holder, int position) {

            Ads_MoreApps adData = data.get(position);
            Picasso.with(context).load(adData.getApp_icon()).into(holder.appicon);
            holder.appname.setText(adData.getApp_name());

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }

    /**
     * The market scheme opens the store app. If no activity handles it, ActivityNotFoundException
     * triggers the fallback to the web page for the same package.
     */
    private void gotoAppStore(String appname, String packagename) {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AdActivityLast.this, AdActivityFirst.class);
        startActivity(intent);
    }

    /**
     * The fetch runs in doInBackground, and onPostExecute calls showAd on the UI thread, so the
     * adapter is always attached on the main thread.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataExit();

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            showAd();

        }
    }
}
