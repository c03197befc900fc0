package fileuri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Uris of local files. */
public class FileUriUtils {

    /** The file uri of a local path. */
    public static Uri fromPath(Context context, String path) {
        return Uri.fromFile(new File(filepath.FilePathUtils.getFilePath(path)));
    }
}
