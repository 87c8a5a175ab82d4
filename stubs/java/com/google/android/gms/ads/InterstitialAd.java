// Stand-in for Google Mobile Ads (play-services-ads, not served here): an interstitial that is
// never loaded, so show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final NoFill loader = new NoFill();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd();
    }

    /**
     * Always false, while the real class reports true after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
