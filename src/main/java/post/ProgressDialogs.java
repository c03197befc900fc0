package post;

/** Whether the app's own progress dialog style is available (else the platform one is used). */
public final class ProgressDialogs {

    private ProgressDialogs() {
    }

    public static boolean isAvailable() {
        return false;
    }
}
