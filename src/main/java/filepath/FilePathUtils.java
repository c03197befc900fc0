package filepath;

/** Paths of local files as stored in messages. */
public class FilePathUtils {

    /** The file system path of a stored path, which may be written as a "file://" uri. */
    public static String getFilePath(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }
}
