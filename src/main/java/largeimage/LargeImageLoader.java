package largeimage;

import android.content.Context;

import com.pelmevex.app126437.photoview.PhotoImageView.PhotoLoadingView;

import java.io.File;

import me.kareluo.intensify.image.IntensifyImageView;

/**
 * Shows pictures too long for a plain image view (a long screenshot, a long poster) in the
 * large-picture view.
 */
public class LargeImageLoader {

    /** Whether a picture of that size is a long one: its long side more than limit times its short side. */
    public static boolean isLargeImage(int width, int height, int limit) {
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        return shortSide > 0 && longSide > (long) shortSide * limit;
    }

    /** Shows the picture file at path in the view; the loading cover goes away when it shows. */
    public void load(Context context, IntensifyImageView view, String path, PhotoLoadingView loadingView,
                     OnFileReadyListener fileReadyListener) {
        File file = new File(path);
        view.setImage(file);
        if (loadingView != null) {
            loadingView.hide();
        }
    }
}
