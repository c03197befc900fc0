/*
 * One shared instance forwards each content-visit call, with its eleven arguments in the same
 * order, to the StatsManager singleton, which stores and logs the record.
 */
package statistics;

import stats.StatsManager;

/** The content statistics (see stats.StatsManager, which keeps them). */
public final class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void newsInfoVisitV2(String uid, String contentId, String forumId, String extra, String action,
                                String clientId, int duration, String kind, String time, String source, String ext) {
        // Nothing is kept here, so records live only in StatsManager.
        StatsManager.getInstance().newsInfoVisitV2(uid, contentId, forumId, extra, action, clientId, duration, kind, time, source, ext);
    }
}
