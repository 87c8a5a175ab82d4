/*
 * Describes one entry in the other-apps list (name, package, icon URL and an optional icon Uri)
 * and keeps three process-wide static lists of entries for start, interstitial and exit use. The
 * static setters replace the list reference rather than copying it, so the caller and the static
 * field share one list.
 */
package tv.serial.status.arletha.ads;

import android.net.Uri;

import java.util.ArrayList;

public class Ads_MoreApps {

    /**
     * Defaults to empty strings, so getters return "" rather than null for an entry that was never
     * filled.
     */
    String app_name = "";
    String package_name = "", app_icon = "";
    /**
     * These static lists start empty and last as long as the process. AdActivityLast writes the
     * exit list while fetching and reads it back in showAd.
     */
    public static ArrayList<Ads_MoreApps> arrAdDataStart = new ArrayList<Ads_MoreApps>();
    public static ArrayList<Ads_MoreApps> arrAdDataInterstitial = new ArrayList<Ads_MoreApps>();

    public static ArrayList<Ads_MoreApps> arrAdDataExit = new ArrayList<Ads_MoreApps>();
    Uri icon_uri;

    public Uri getIcon_uri() {
        return icon_uri;
    }

    public void setIcon_uri(Uri icon_uri) {
        this.icon_uri = icon_uri;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataInterstitial() {
        return arrAdDataInterstitial;
    }

    public static void setArrAdDataInterstitial(
            ArrayList<Ads_MoreApps> arrAdDataInterstitial) {
        Ads_MoreApps.arrAdDataInterstitial = arrAdDataInterstitial;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataStart() {
        return arrAdDataStart;
    }

    public static void setArrAdDataStart(ArrayList<Ads_MoreApps> arrAdDataStart) {
        Ads_MoreApps.arrAdDataStart = arrAdDataStart;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataExit() {
        return arrAdDataExit;
    }

    public static void setArrAdDataExit(ArrayList<Ads_MoreApps> arrAdDataExit) {
        Ads_MoreApps.arrAdDataExit = arrAdDataExit;

    }
}
