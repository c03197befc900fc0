package appconfig;

import android.content.Context;
import android.os.Environment;

import com.wangjing.utilslibrary.AppLaunchUtils;

import java.io.File;

/**
 * The app's folders for pictures it makes: SAVE_IMAGE_DIR keeps the pictures the user saves (an
 * edited photo, a QR card), TEMP_IMAGE_DIR holds pictures made only to be shared, which their
 * screens delete when done. Both end with "/" so a file name can be appended.
 */
public class PathConfig {

    public static final String SAVE_IMAGE_DIR = dir("save_image");

    public static final String TEMP_IMAGE_DIR = dir("temp_image");

    private static String dir(String name) {
        Context context = AppLaunchUtils.getContext();
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, name).getAbsolutePath() + File.separator;
    }
}
