/*
 * Mutable record for one content item with link, time, title and image strings. The five-argument
 * constructor also stores an extra value that no getter returns; the four-argument one leaves it
 * null.
 */
package tv.serial.status.arletha.pojo;

public class Datapojo {

    private String link,time,title,image,extra;

    public Datapojo(String link, String time, String title,String image) {
        this.link = link;
        this.time = time;
        this.title = title;
        this.image = image;
    }
    /**
     * Argument order differs from the four-argument form: extra comes before image here, so
     * swapping them stores the image text as extra.
     */
    public Datapojo(String link, String time, String title, String extra, String image) {
        this.link = link;
        this.time = time;
        this.title = title;
        this.extra = extra;
        this.image = image;
    }
    public String getImage() {
        return image;
    }
    public String getLink() {
        return link;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
