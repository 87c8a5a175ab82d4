// Stand-in for Google Mobile Ads (play-services-ads, not served here): a banner view that never
// gets an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final NoFill loader = new NoFill();

    public AdView(Context context) {
        super(context);
    }

    /**
     * Size and unit id are ignored; the view never shows an ad.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd();
    }
}
