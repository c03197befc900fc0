package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Loads a picture that ships with the app (an asset path) or lies on disk as a bitmap. */
public final class ImageHelper {

    private ImageHelper() {
    }

    public static Bitmap loadBitmap(Context context, String path) {
        if (path == null) {
            return null;
        }
        String assetPath = path.startsWith("file:///android_asset/") ? path.substring("file:///android_asset/".length()) : path;
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return BitmapFactory.decodeFile(path);
        }
    }
}
