package imageurl;

/** Image urls as the image loader takes them. */
public class ImageUrlUtils {

    /** Null becomes "", a scheme-less "//host/..." url gets https. */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }
}
