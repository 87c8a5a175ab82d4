/*
 * Shows a category grid built from the JSON array held by MyApplication, with a full-width first
 * row and three columns below it. When Arletha_Const.is_Ads_Active is set, onCreate builds a chain
 * of banners: a Facebook banner first, an AdMob banner in the same container if that fails, and
 * the StartApp banner if AdMob also fails. It also requests storage permission, clears and refills
 * the static itemsList, and opens FavouriteActivity from the favourite menu item. Entries whose
 * ads field is not "null" are left out of the grid, and the last part of their name goes to
 * Ads_SplashActivity.categoryadappname. The static call and value fields are set to zero on resume
 * and on destroy.
 */
package tv.serial.status.arletha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tv.serial.status.arletha.Adapter.AlbumsAdapter;
import tv.serial.status.arletha.ads.Ads_SplashActivity;
import tv.serial.status.arletha.ads.Arletha_Const;
import tv.serial.status.arletha.pojo.Categorypojo;

@SuppressLint("WrongConstant")
public class MainActivity extends AppCompatActivity {

    private AlertDialog alertDialog;


    /**
     * Static and assigned in onCreate, so it stays null until this activity has been created once.
     */
    public static SharedPreferences sharedPreferences;
    public static boolean call = false;

    RecyclerView mainRecycler;
    MyApplication app;
    RelativeLayout.LayoutParams layoutParams;
    private Banner startAppBanner;
    /**
     * Static list shared beyond this activity; onCreate clears it before loadCategories fills it
     * again.
     */
    public static List<Categorypojo> itemsList = new ArrayList<>();

    /**
     * Indexed by an entry's position in the data array, not its position in itemsList, so left-out
     * entries still use up an image. Data with more than these 19 entries throws
     * ArrayIndexOutOfBoundsException in loadCategories, which the JSONException handler does not
     * catch, so onCreate's handler closes the screen.
     */
    public int[] status_images = {
            R.drawable.tvserial,
            R.drawable.naira,
            R.drawable.love,
            R.drawable.fullscreenad,
            R.drawable.lyrical,
            R.drawable.sad,
            R.drawable.fullscreenad,
            R.drawable.romantic,
            R.drawable.sorry,
            R.drawable.radio,
            R.drawable.friendship,
            R.drawable.morning,
            R.drawable.gfeditor,
            R.drawable.night,
            R.drawable.motivational,
            R.drawable.loveeditor,
            R.drawable.birthday,
            R.drawable.breakup,
            R.drawable.icon128,

    };

    public static int value = 0;

    public String getURLForResource(int resourceId) {
        // Builds an android.resource URI from the package of the generated R class and the numeric
        // id, so Categorypojo gets the image as a string rather than an int.
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId).toString();
    }

    private void loadCategories() {

        JSONObject mCat_Obj;

        if (app.getData() != null) {
            for (int i = 0; i < app.getData().length(); i++) {
                try {
                    mCat_Obj = app.getData().getJSONObject(i);

                    // Together the two tests reduce to the ads field being the text "null"; any
                    // other value, "yes" included, takes the else branch. A missing key throws
                    // JSONException, which is caught below, so only that entry is skipped.
                    if (!mCat_Obj.getString("ads").equals("yes") && mCat_Obj.getString("ads").equals("null")) {
                        itemsList.add(
                                new Categorypojo(mCat_Obj.getString("id_cat"),
                                        mCat_Obj.getString("category_name"),
                                        getURLForResource(status_images[i])));
                    } else {
                        // Splits on the literal "**", quoted because * is a regex metacharacter,
                        // and keeps the trimmed last part: "Tv ** App" gives "App", and a name
                        // without "**" is kept whole.
                        String s[] = mCat_Obj.getString("category_name").split(Pattern.quote("**"));
                        Ads_SplashActivity.categoryadappname.add(s[s.length - 1].trim());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // this is for runtime permission
    public void checkPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_NETWORK_STATE}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main);
            //--------------------------------Facebook Ads-----------------------------------------
            if (Arletha_Const.is_Ads_Active) {
                AdView adView = new AdView(this, Arletha_Const.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();

                //*****************************Startapp ads***************************************************
                startAppBanner = (Banner) findViewById(R.id.startAppBanner);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // Runs only when the Facebook banner fails; an AdMob banner is added to
                        // the same container instead.
                        LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container);
                        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(MainActivity.this);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        adView.setAdUnitId(Arletha_Const.ADMOB_BANNER_PUB_ID);

                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                        mAdView.addView(adView);
                        // The StartApp banner stays hidden while AdMob loads, so only one banner
                        // shows.
                        startAppBanner.hideBanner();
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                startAppBanner.hideBanner();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                // As the last fallback, the StartApp banner is shown, subject to
                                // the START_APP_ID check.
                                if (Arletha_Const.START_APP_ID != "") {
                                    startAppBanner.showBanner();
                                }

                            }
                        });

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // A Facebook banner that loads hides the StartApp banner.
                        startAppBanner.hideBanner();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
            sharedPreferences = this.getSharedPreferences("Defaults", Context.MODE_PRIVATE);
            checkPermissions(this);
            Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar1);
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
            mainRecycler = (RecyclerView) findViewById(R.id.recycler_main);
            app = (MyApplication) getApplicationContext();

            // Clearing first keeps a recreated activity from appending the categories to the
            // static list a second time.
            itemsList.clear();
            loadCategories();
            RecyclerView.Adapter recyclerViewAdapter = new AlbumsAdapter(this, itemsList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            // Assigned before the adapter so that the first row spans the full width.
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
            mainRecycler.setLayoutManager(gridLayoutManager);
            mainRecycler.setAdapter(recyclerViewAdapter);
        } catch (Exception e) {
            // Any failure during setup, including a null action bar from requireNonNull, shows
            // this toast and closes the screen.
            Toast.makeText(getApplicationContext(), "Check your connection", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        call = false;
        value = 0;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result, WRITE_EXTERNAL_STORAGE, decides whether the toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission accepted", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favourite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.nav_favourite:
                // FavouriteActivity closes itself straight away if the favourites table is empty.
                Intent resultIntent = new Intent(this, FavouriteActivity.class);
                startActivity(resultIntent);
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These fields are also zeroed in onDestroy and by FavouriteActivity's onResume.
        call = false;
        value = 0;
    }

    class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {

            // Position 0 takes all three spans; with seven items that gives one full-width row and
            // then two rows of three.
            return (position == 0 ? 3 : 1);

        }
    }
}
