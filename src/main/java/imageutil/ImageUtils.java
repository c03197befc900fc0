package imageutil;

import android.graphics.BitmapFactory;

/** Facts about picture files. */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The size of the picture in the file at path, read from its header; 0s when it is no picture. */
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new ImageSize(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }
}
