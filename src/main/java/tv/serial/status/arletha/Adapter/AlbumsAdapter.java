/*
 * Binds category entries to rows that show a Glide-loaded image and a cleaned-up name, and turns a
 * tap on the image into opening VideolistActivity for that category. A tap first tries a Facebook
 * interstitial, then an AdMob one. When a shown ad is dismissed, its listener opens the activity
 * using the name saved in catName at tap time. Both interstitials are created and loaded in
 * onCreateViewHolder, so the fields hold the pair made for the most recently created holder. With
 * neither ad loaded, the activity opens at once and a StartApp ad follows.
 */
package tv.serial.status.arletha.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

import tv.serial.status.arletha.MainActivity;
import tv.serial.status.arletha.MyApplication;
import tv.serial.status.arletha.R;
import tv.serial.status.arletha.VideolistActivity;
import tv.serial.status.arletha.ads.Arletha_Const;
import tv.serial.status.arletha.pojo.Categorypojo;

@SuppressLint("WrongConstant")
public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Categorypojo> categories;
    private MyApplication app;
    /**
     * Category name of the last tapped row, set before an ad is shown so the dismiss or close
     * listener can pass it as the "title" extra.
     */
    private String catName;
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, tried only when the Facebook one is null or not loaded;
     * requestNewInterstitial reloads it after each close.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Loads a fresh AdMob ad from a request carrying a test-device marker; it is called at setup
     * and again from onAdClosed so an ad can be ready for the next tap.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public AlbumsAdapter(Context context, List<Categorypojo> categories) {
        this.context = context;
        this.categories = categories;
        // The application context is cast to MyApplication, so construction throws
        // ClassCastException if the app uses another Application class.
        app = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default single view type, so every holder reaching onBindViewHolder is a
        // MyViewHolder from onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        try {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final Categorypojo c = categories.get(position);
            myViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(c.getCatimage()).into(myViewHolder.thumbnail);
            myViewHolder.title.setText(StringEscapeUtils.unescapeJava(c.getCatname().replace("/", "")));
            myViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved here because the ad listeners run later and read catName rather than
                    // c.
                    catName = c.getCatname();
                    // Only the last branch starts the activity directly; the two ad branches leave
                    // that to the dismiss or close listener.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        //if fb
                        interstitialAd.show();
                    } else if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent in = new Intent(context, VideolistActivity.class);
                        in.putExtra("title", c.getCatname());
                        context.startActivity(in);
                        // The StartApp ad is shown unless START_APP_ID is the same empty-string
                        // literal.
                        if (Arletha_Const.START_APP_ID != "")
                            StartAppAd.showAd(context);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while binding shows a toast and finishes the host, which this cast
            // requires to be MainActivity.
            Toast.makeText(context, "Please check your connection", Toast.LENGTH_SHORT).show();
            ((MainActivity) context).finish();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemrecyclermain, viewGroup, false);
        // A new Facebook interstitial is made for each created holder and replaces the previous
        // field value; it loads only when ads are active.
        interstitialAd = new InterstitialAd(rootView.getContext(), Arletha_Const.FB_INTRESTITIAL_AD_PUB_ID1);
        if (Arletha_Const.is_Ads_Active)
            interstitialAd.loadAd();
        try {
            if (Arletha_Const.is_Ads_Active)
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // On dismissal the tapped category opens, and the same interstitial starts
                        // loading again for the next tap.
                        Intent in = new Intent(context, VideolistActivity.class);
                        in.putExtra("title", catName);
                        context.startActivity(in);
                        interstitialAd.loadAd();

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
        } catch (Exception e) {

        }

        //Admob Ads are initialised here
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(rootView.getContext());
        // With ads inactive, no unit id, listener or request is set, so isLoaded stays false and
        // taps open the list directly.
        if (Arletha_Const.is_Ads_Active)
            try {
                mInterstitialAd.setAdUnitId(Arletha_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
                mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent in = new Intent(context, VideolistActivity.class);
                        in.putExtra("title", catName);
                        context.startActivity(in);
                        // Load the next interstitial.
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                });
                requestNewInterstitial();
            } catch (Exception e) {

            }

        return new MyViewHolder(rootView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView adText;
        ImageView thumbnail;

        MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            adText = (TextView) view.findViewById(R.id.adText);
            thumbnail = (ImageView) view.findViewById(R.id.image);

        }
    }
}
