package storage;

import com.wangjing.utilslibrary.AppLaunchUtils;

import java.io.File;

/** Where the app keeps files it saves. */
public class StoragePaths {

    /** Videos saved from chats (ends with a separator). */
    public static final String VIDEO_DIR = dir("video");

    private static String dir(String name) {
        File dir = AppLaunchUtils.getContext().getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(AppLaunchUtils.getContext().getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
