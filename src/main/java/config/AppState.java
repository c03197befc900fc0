package config;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the running app that the start and the screens share.
 */
public final class AppState {
    /** The user chose the basic-function mode (no personalised content). */
    public static boolean baseFunctionMode;
    /** The start must go to the basic-function screen instead of the privacy prompt. */
    public static boolean needBaseFunction;

    private static int screenHeight;
    private static boolean conflict;
    private static List<String> shareWords = new ArrayList<>();

    private AppState() {
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int height) {
        screenHeight = height;
        ScreenConfig.screenHeight = height;
    }

    public static boolean isConflict() {
        return conflict;
    }

    public static void setConflict(boolean isConflict) {
        conflict = isConflict;
    }

    public static void setShareWords(List<String> words) {
        shareWords = words == null ? new ArrayList<String>() : words;
    }
}
