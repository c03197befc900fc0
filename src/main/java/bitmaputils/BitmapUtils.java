package bitmaputils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Decoding pictures at a bounded size, and writing a bitmap to a JPEG file. */
public class BitmapUtils {

    /**
     * Decodes the picture at path, sampled down by a power of two so that it is no larger than
     * maxWidth by maxHeight. Null when the path is null or not a picture.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return sampleSize;
        }
        while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Writes bitmap to file as a JPEG of the given quality (0-100), making the file's folder when
     * it is missing; recycles the bitmap afterwards when recycle is set. Returns the file's path,
     * or null when the bitmap is null or the file can't be written.
     */
    public static String saveBitmap(Bitmap bitmap, File file, int quality, boolean recycle) {
        if (bitmap == null || file == null) {
            return null;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
