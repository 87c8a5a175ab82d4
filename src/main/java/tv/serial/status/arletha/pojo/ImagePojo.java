/*
 * Pairs an ad's package name with its image string; the static ad lists in Ads_SplashActivity are
 * typed to hold these. The three-argument constructor also stores an extra value that no getter
 * returns.
 */
package tv.serial.status.arletha.pojo;

public class ImagePojo {

    private String adimage,adpkg,extra;

    public ImagePojo(String adpkg, String adimage) {
        this.adpkg = adpkg;
        this.adimage = adimage;
    }
    public ImagePojo(String adpkg, String adimage, String extra) {
        this.adpkg = adpkg;
        this.adimage = adimage;
        this.extra = extra;
    }

    public String getAdimage() {
        return adimage;
    }

    public String getAdpkg() {
        return adpkg;
    }
}
