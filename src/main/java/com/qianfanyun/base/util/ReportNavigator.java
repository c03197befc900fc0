package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the report screen (ReportActivity) for what the user reports: its kind (belong_type), its
 * id (belong_id), the user reported (user_id) and a second id where the kind has one (extend_id:
 * the reply of a thread, the room of a live).
 */
public class ReportNavigator {

    private static final String REPORT_ACTIVITY = "com.pelmevex.app126437.activity.ReportActivity";

    public static final int BELONG_THREAD = 1;
    public static final int BELONG_PAI = 2;
    public static final int BELONG_CONTENT = 3;
    public static final int BELONG_USER = 4;
    public static final int BELONG_LIVE = 5;

    private static void open(Context context, int belongType, int belongId, int userId, int extendId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, REPORT_ACTIVITY);
        intent.putExtra("belong_type", belongType);
        intent.putExtra("belong_id", belongId);
        intent.putExtra("user_id", userId);
        intent.putExtra("extend_id", extendId);
        intent.putExtra("type", belongType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Reports the reply pid of user uid in thread tid. */
    public static void jump(Context context, int tid, int uid, int pid) {
        open(context, BELONG_THREAD, tid, uid, pid);
    }

    public static void reportThread(Context context, int tid, int authorId) {
        open(context, BELONG_THREAD, tid, authorId, 0);
    }

    public static void reportPai(Context context, int paiId, int uid) {
        open(context, BELONG_PAI, paiId, uid, 0);
    }

    public static void reportContent(Context context, int contentId) {
        open(context, BELONG_CONTENT, contentId, 0, 0);
    }

    /** Reports content of a user's page (belongId) posted by uid. */
    public static void reportUserContent(Context context, int belongId, int uid) {
        open(context, BELONG_USER, belongId, uid, 0);
    }

    /** Reports the user. */
    public static void jumpToReport(Context context, int uid) {
        open(context, BELONG_USER, uid, uid, 0);
    }

    /** Reports the user reportedUid in the live liveId (room roomId), as reporterUid. */
    public static void openReport(Context context, int liveId, int roomId, int reportedUid, int reporterUid) {
        open(context, BELONG_LIVE, liveId, reportedUid, roomId);
    }
}
