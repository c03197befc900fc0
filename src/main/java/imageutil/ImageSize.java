package imageutil;

/** A picture's width and height in pixels (0 when unknown). */
public class ImageSize {
    public int width;
    public int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
