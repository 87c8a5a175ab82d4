/*
 * Splash screen that loads ad settings and then picks the next screen. When a network is present,
 * onCreate clears the shared static ad lists and stores the "data" array from the bundled
 * category.json in the application object. AdIDExitFetch then posts the package name to the ad
 * service. On success it copies the returned ad ids into the Arletha_Const statics and starts the
 * StartApp SDK. Only after that task ends, whether or not it succeeded, does nextActivity run and
 * read those statics to choose the permission, ad or main screen. On the first launch it also
 * posts a download count.
 */
package tv.serial.status.arletha.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import tv.serial.status.arletha.MainActivity;
import tv.serial.status.arletha.MyApplication;
import tv.serial.status.arletha.R;
import tv.serial.status.arletha.pojo.ImagePojo;

public class Ads_SplashActivity extends AppCompatActivity {
    /**
     * Base URL for the ad-settings request. updateDownloadCounter builds its URL from
     * Arletha_Const.HOST_URL instead, which holds the same string here.
     */
    public static final String HOST_URL = "http://adservice.example/prank_adservice/";

    /**
     * Key of the boolean, stored in preferences named after the package, that records that the app
     * has already been launched once.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    /**
     * These static lists are shared across the app and are cleared only on a launch with a
     * network, so an offline launch keeps whatever an earlier run left in them.
     */
    public static List<ImagePojo> imagePojos = new ArrayList<ImagePojo>();
    public static List<ImagePojo> betweenads = new ArrayList<ImagePojo>();
    public static List<String> customadappname = new ArrayList<>();
    public static List<String> custombetweenadappname = new ArrayList<>();
    public static List<String> categoryadappname = new ArrayList<>();
    /**
     * Used only to log the package name from the background task.
     */
    private Ads_SplashActivity mContext;
    /**
     * The "success" value of the last ad response; the ad ids are applied only when it equals 1.
     */
    private int success=0;
    MyApplication myApplication;
    /**
     * Written by updateDownloadCounter on a background thread with the body of the counter
     * response.
     */
    String result = "";

    @SuppressLint("NewApi")
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        // Returns false when there is no active network, or when the active network is not
        // connected.
        NetworkInfo activeNetworkInfo = Objects.requireNonNull(connectivityManager).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Sizes the buffer from available(), fills it with one read and decodes it as UTF-8. Returns
     * null when the asset cannot be opened or read.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("category.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        myApplication = (MyApplication) getApplicationContext();
        // The asset is local, yet it is loaded only when a network is present; offline launches
        // skip both the list reset and the data load.
        if (isNetworkAvailable()) {
            imagePojos.clear();
            betweenads.clear();
            customadappname.clear();
            custombetweenadappname.clear();
            categoryadappname.clear();
            try {
                JSONObject obj = new JSONObject(readJSONFromAsset());
                // Expects a top-level "data" array. A JSONException is printed and leaves the
                // application data unset.
                myApplication.setData(obj.getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mContext = this;
        StartAppAd.disableSplash();
        // Navigation waits for this task's onPostExecute, so the ad ids have been updated, or left
        // as they were, before the next screen starts.
        new AdIDExitFetch().execute();
        // On the first launch after install, report the download to the service so its download count increases.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }
    }

    /**
     * Returns the stored flag and sets it to true if it was false. The first call returns false
     * and later calls return true. commit() writes synchronously, so the flag is saved before this
     * returns.
     */
    private boolean checkNewInstall() {
        SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean is_preference_on = settings.getBoolean(INSTALL_PREF, false);
        if (!is_preference_on) {
            settings.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return is_preference_on;
    }
    public void nextActivity() {
        // Waits 700 ms on the main thread, then opens one destination. Each branch calls finish(),
        // so Back does not return to the splash.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // A value of 0 from Ads_Data.getPermission sends the user to PermissionActivity
                // ahead of any ad or main screen.
                if (Ads_Data.getPermission(Ads_SplashActivity.this)==0){
                    Intent i = new Intent(Ads_SplashActivity.this, PermissionActivity.class);
                    startActivity(i);
                    finish();
                }
                else {
                    // This is "YES" only if a fetch stored that value. After a failed fetch it
                    // keeps its earlier value, which starts as an empty string.
                    if (Arletha_Const.AD_SCREEN_VISIBLE.equals("YES")) {
                        Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                        startActivity(i);
                        finish();
                    } else {
                        // The network is checked again here. When offline, a toast is shown and
                        // the splash closes without opening MainActivity.
                        if (isNetworkAvailable()) {
                            Intent i = new Intent(Ads_SplashActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            Toast.makeText(myApplication, "No Network Available", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
            }
        }, 700);
    }

    public class AdIDExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String adurl = Ads_SplashActivity.HOST_URL + "getalladswithadid.php";
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(adurl);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                // The service identifies the app only by the "packagename" form field.
                nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                String result = EntityUtils.toString(response.getEntity());
                Log.i("getAdDataExit:", "" + mContext.getPackageName());
                Log.i("Response AdPopup: ", "" + result);
                JSONObject jsonObject = new JSONObject(result);
                success=jsonObject.getInt("success");
                // Any other value leaves every Arletha_Const id unchanged and StartApp
                // uninitialised.
                if (success == 1) {
                    JSONObject adData = jsonObject.getJSONObject("ad_data");
                    // The screen flag comes from the top-level object, while the ids come from the
                    // nested ad_data. If a key is missing, getString throws into the catch below;
                    // fields assigned before that key keep their new values and the rest keep
                    // their old ones.
                    Arletha_Const.AD_SCREEN_VISIBLE=jsonObject.getString("is_ad_screen_active");
                    Arletha_Const.FB_NATIVE_PUB_ID1= adData.getString("f_native_ad_id1");
                    Arletha_Const.FB_NATIVE_PUB_ID2= adData.getString("f_native_ad_id2");
                    Arletha_Const.FB_INTRESTITIAL_AD_PUB_ID1 = adData.getString("f_interstial_ad_id1");
                    Arletha_Const.FB_INTRESTITIAL_AD_PUB_ID2 = adData.getString("f_interstial_ad_id2");
                    Arletha_Const.FB_BANNER_PUB_ID= adData.getString("f_banner_ad_id");
                    Arletha_Const.REWARD_VIDEO = adData.getString("g_reward_ad_id");
                    Arletha_Const.ADMOB_NATIVE_PUB_ID1= adData.getString("g_native_ad_id1");
                    Arletha_Const.ADMOB_NATIVE_PUB_ID2= adData.getString("g_native_ad_id2");
                    Arletha_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1 = adData.getString("g_interstial_ad_id1");
                    Arletha_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2 = adData.getString("g_interstial_ad_id2");
                    Arletha_Const.ADMOB_BANNER_PUB_ID= adData.getString("g_banner_ad_id");
                    Arletha_Const.START_APP_ID= adData.getString("start_app_id");

                    // Initialises StartApp from the background thread with the id just fetched.
                    StartAppSDK.init(Ads_SplashActivity.this, Arletha_Const.START_APP_ID, true);
                }

            } catch (ClientProtocolException e) {
            } catch (IOException | JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground returns, whatever the request's outcome.
            nextActivity();
        }
    }

    /**
     * Runs updateDownloadCounter off the main thread; nothing uses the result once the task ends.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the package name to updatedownloadcount.php. Errors are ignored, and the first-install
     * flag is already set by then, so a failed request is never retried on later launches.
     */
    private void updateDownloadCounter() {
        String adurl = Arletha_Const.HOST_URL + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            this.result = EntityUtils.toString(response.getEntity());
            Log.i("updateDownloadCounter: ", "" + getPackageName());
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
