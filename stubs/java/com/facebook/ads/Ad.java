// Stand-in for the Facebook Audience Network SDK (not served here): called members only.
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's Ad, which declares destroy and getPlacementId.
 */
public interface Ad {
}
