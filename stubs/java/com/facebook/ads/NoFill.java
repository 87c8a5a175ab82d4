// Part of the Facebook Audience Network stand-in (not served here): no ad network is reachable, so
// a load answers "no ad" to the listener set by then, posted to the main looper like a network answer.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    AdListener adListener;

    void loadAd(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
