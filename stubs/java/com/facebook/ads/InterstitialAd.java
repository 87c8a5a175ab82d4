// Stand-in for the Facebook Audience Network SDK (not served here): an interstitial that is never
// loaded, so show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final NoFill loader = new NoFill();

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        loader.adListener = adListener;
    }

    public void loadAd() {
        loader.loadAd(this);
    }

    /**
     * Always false here, while the real SDK reports true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
