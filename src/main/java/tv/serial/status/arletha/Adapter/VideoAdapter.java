/*
 * Shows a list of Datapojo items as RecyclerView rows, each with an image loaded by Glide and an
 * unescaped title, and opens ShareActivity for the tapped item. Searching goes through getFilter:
 * the filter keeps the titles of allItems that contain the query, ignoring case, and swaps that
 * subset into items, while refresh puts the full list back. Each onCreateViewHolder also builds a
 * Facebook and an AdMob interstitial, and loads them when ads are active. Their close callbacks
 * open ShareActivity for the item at pos.
 */
package tv.serial.status.arletha.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

import tv.serial.status.arletha.FavouriteActivity;
import tv.serial.status.arletha.MyApplication;
import tv.serial.status.arletha.R;
import tv.serial.status.arletha.ShareActivity;
import tv.serial.status.arletha.VideolistActivity;
import tv.serial.status.arletha.ads.Arletha_Const;
import tv.serial.status.arletha.pojo.Datapojo;

@SuppressLint("WrongConstant")
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> implements Filterable {

    private final int sizeLarge=12;
    private final int sizeMedium=14;
    private final int sizeSmall=2;
    private int clickCount=1;
    private ProgressDialog progressDialog;
    /**
     * items is the list currently shown and counted, and allItems is the full list that filtering
     * searches and refresh restores. Both start as the same list reference handed to the
     * constructor.
     */
    private List<Datapojo> items, allItems;
    private Context context,activityContext;
    private VideoFilter filter;
    private MyApplication application;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    private int pendingCount=0;
    /**
     * Index that both interstitial close callbacks pass to ShareActivity.setitem.
     */
    private int pos;
    /**
     * Both context fields receive the same context. activityContext drives startActivity and the
     * instanceof checks in the bind error path, so an Activity context is expected.
     */
    public VideoAdapter(Context context,List<Datapojo> list){
        this.context=context;
        this.activityContext=context;
        items=list;
        // The cast requires the application class to be MyApplication; any other class throws
        // ClassCastException here.
        application = (MyApplication) context.getApplicationContext();

        // The dialog is built once per adapter, and setCancelable(false) keeps the back key from
        // dismissing it.
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        allItems=list;
    }

    /**
     * Loads a fresh AdMob interstitial into mInterstitialAd. The ad unit id must already be set,
     * which onCreateViewHolder does before its first call.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Creates the VideoFilter lazily and returns the same instance on every later call.
     */
    public Filter getFilter(){
        if (filter==null){
            filter=new VideoFilter();
        }
        return filter;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        ImageView image;
        public TextView adText;
        MyViewHolder(View view){
            super(view);
            title=view.findViewById(R.id.title_video);
            image=view.findViewById(R.id.image_video);
            adText=view.findViewById(R.id.listadtext);
        }
    }

    @Override
    public int getItemCount() {
        // Counts items rather than allItems, so after filtering only the matches are shown.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the default view type is used, so every row inflates the same layout.
        return super.getItemViewType(position);

    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {

        try {
                // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
                myViewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(items.get(position).getImage())
                        .into(myViewHolder.image);


                myViewHolder.title.setText(StringEscapeUtils.unescapeJava(items.get(position).getTitle()));
                // items.get(position) is evaluated at click time, against whichever list items
                // refers to after any filtering.
                myViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // The item reaches ShareActivity through a static setter before the
                            // activity starts, so the intent itself carries no extras.
                            ShareActivity.setitem(items.get(position));
                            Intent i = new Intent(context, ShareActivity.class);
                            clickCount=clickCount+1;
                            activityContext.startActivity(i);
                }
                });

        } catch (Exception e) {
            // Any failure while binding shows a toast. If the host is VideolistActivity or
            // FavouriteActivity, it then backs out of that screen.
            e.printStackTrace();
            Toast.makeText(context,"Please try again",Toast.LENGTH_SHORT).show();
            if (activityContext instanceof VideolistActivity) {
                ((VideolistActivity) activityContext).onBackPressed();
            }else if (activityContext instanceof FavouriteActivity) {
                ((FavouriteActivity) activityContext).onBackPressed();
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemvideo,viewGroup,false);
        // A new Facebook interstitial is created on each view holder creation and replaces the
        // field, so the field and its listener always refer to the most recent one.
        interstitialAd = new InterstitialAd(view.getContext(), Arletha_Const.FB_INTRESTITIAL_AD_PUB_ID1);

        // The ad is only loaded and given a listener when Arletha_Const.is_Ads_Active is true.
        if (Arletha_Const.is_Ads_Active) {
            interstitialAd.loadAd();

            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        ShareActivity.setitem(items.get(pos));
                        Intent i = new Intent(context, ShareActivity.class);
                        clickCount=clickCount+1;
                        activityContext.startActivity(i);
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
            }catch (Exception e){}
        }

        // admob ad

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(view.getContext());
        // The ad unit id is set before the first requestNewInterstitial. onAdClosed repeats the
        // Facebook dismiss path and then requests a fresh ad.
        if (Arletha_Const.is_Ads_Active) {
            try {
                mInterstitialAd.setAdUnitId(Arletha_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        ShareActivity.setitem(items.get(pos));
                        Intent i = new Intent(context, ShareActivity.class);
                        clickCount=clickCount+1;
                        activityContext.startActivity(i);
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
                requestNewInterstitial();
            }catch (Exception e){}
        }

        return new MyViewHolder(view);
    }

    /**
     * Points items back at allItems and redraws every row, undoing any active filter.
     */
    public void refresh() {
        items=allItems;
        notifyDataSetChanged();
    }

    private class VideoFilter extends Filter {
        VideoFilter() {

        }

        /**
         * A null or empty query returns allItems itself. Any other query keeps each title that
         * contains it after both are upper-cased; for example "love" matches "True LOVE Story"
         * because "TRUE LOVE STORY" contains "LOVE".
         */
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = allItems.size();
                filterResults.values = allItems;
            } else {
                List<Datapojo> arrayList = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getTitle().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        arrayList.add(allItems.get(i));
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps the result into items, so the adapter shows the filtered list until refresh
            // runs or an empty query is filtered.
            items = (List<Datapojo>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
