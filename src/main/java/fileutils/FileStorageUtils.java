package fileutils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files the user picked, under names the user gives them. */
public final class FileStorageUtils {

    private FileStorageUtils() {
    }

    /**
     * The file at path under the name newName (its extension kept): a copy in the app's cache, so
     * the user's own file stays as it is. The original file when it can't be copied.
     */
    public static File renameFile(Context context, String path, String newName) {
        File source = new File(path == null ? "" : path);
        if (!source.isFile() || TextUtils.isEmpty(newName)) {
            return source;
        }
        String extension = getFileExtension(source.getName());
        String name = newName.replace('/', '_');
        if (!TextUtils.isEmpty(extension) && !name.endsWith("." + extension)) {
            name = name + "." + extension;
        }
        File dir = new File(context.getCacheDir(), "renamed");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return source;
        }
        File target = new File(dir, name);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (IOException e) {
            return source;
        }
    }

    /** The extension of a file name (without the dot), or "" when it has none. */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }
}
