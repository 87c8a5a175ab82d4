// Stand-in for the Facebook Audience Network SDK (not served here): a banner view that never gets
// an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final NoFill loader = new NoFill();

    /**
     * placementId and adSize are ignored here, unlike the SDK's AdView, which requests that
     * placement.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        loader.adListener = adListener;
    }

    public void loadAd() {
        loader.loadAd(this);
    }
}
