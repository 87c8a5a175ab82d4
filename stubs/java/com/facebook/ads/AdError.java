// Stand-in for the Facebook Audience Network SDK (not served here): the "no ad" answer.
package com.facebook.ads;

public class AdError {
    /**
     * Package-private here; the SDK's AdError.NO_FILL is public.
     */
    static final AdError NO_FILL = new AdError();
}
