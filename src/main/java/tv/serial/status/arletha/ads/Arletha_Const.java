/*
 * Process-wide mutable settings shared by the ad code. The ad ids and the StartApp id stay empty
 * until a successful fetch in Ads_SplashActivity fills them, and HOST_URL is the base of the
 * download-counter request.
 */
package tv.serial.status.arletha.ads;

public class Arletha_Const {
    public static String START_APP_ID="";
    // Facebook ad ids
    public static String FB_BANNER_PUB_ID="";
    public static String FB_INTRESTITIAL_AD_PUB_ID1= "";
    public static String FB_INTRESTITIAL_AD_PUB_ID2="";
    public static String FB_NATIVE_PUB_ID1="";
    public static String FB_NATIVE_PUB_ID2="";

    // AdMob ids
    public static String ADMOB_BANNER_PUB_ID="";
    public static String ADMOB_NATIVE_PUB_ID1="";
    public static String ADMOB_NATIVE_PUB_ID2="";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1="";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2="";
    public static boolean is_Ads_Active = true;
    /**
     * The splash opens the ad screen only when this equals "YES", and it stays empty until a
     * successful fetch.
     */
    public static String AD_SCREEN_VISIBLE="";
    public static String PRIVACY_POLICY="https://privacy.example/2018/10/privacy-policy.html";

    public static String HOST_URL= "http://adservice.example/prank_adservice/";

    public static String REWARD_VIDEO="";

}
