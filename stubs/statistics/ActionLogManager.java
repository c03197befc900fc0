/*
 * Stand-in for the app's user action log (likes and other actions, sent to the maker's analytics
 * service), which can't be had here. Only the members the app calls; nothing is reported.
 */
package statistics;

public class ActionLogManager {

    private static final ActionLogManager INSTANCE = new ActionLogManager();

    private ActionLogManager() {
    }

    public static ActionLogManager getInstance() {
        return INSTANCE;
    }

    /** Would report that uid liked (action 1) or unliked (2) the content id of the given source. */
    public void thumbsUpLogV2(String uid, String id, String content, int action, String source) {
    }
}
