package image;

/** A web page asks to save an image. */
public class SaveImageEvent {
    private String tag;
    private String imageUrl;

    public SaveImageEvent() {
    }

    public SaveImageEvent(String tag, String imageUrl) {
        this.tag = tag;
        this.imageUrl = imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
