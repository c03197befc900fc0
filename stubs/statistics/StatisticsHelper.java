/*
 * Stand-in for the app's content statistics reporter (collects and likes of posts, sent to the
 * maker's analytics service), which can't be had here. Only the members the app calls; nothing is
 * reported.
 */
package statistics;

public class StatisticsHelper {

    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    private StatisticsHelper() {
    }

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    /** Would report that the user collected (true) or uncollected a content item of this type. */
    public void newsInfoCollectV2(String uid, String id, String title, String type, boolean collect) {
    }

    /** Would report a like (1) or unlike (2) of a post. */
    public void thumbsUpLogV2(String uid, String fid, String postKey, int action, String type) {
    }
}
