package com.pelmevex.app126437.util;

import android.content.Context;
import android.util.Log;

/**
 * Statistics of the home modules: which module rows and ads were shown and clicked, and where.
 * Each report is one line in the log under the tag "StatUtil".
 */
public class StatUtil {
    private static final String TAG = "StatUtil";

    /**
     * A click on a module row: its view type, sub type, position in the list and the item's id.
     */
    public static void reportClick(int type, int subType, int position, int id) {
        report("click", "type=" + type + " sub=" + subType + " position=" + position + " id=" + id);
    }

    /**
     * A click on an ad or advert row, under its position code.
     */
    public static void reportClick(Context context, int type, String code, String id) {
        report("click", "type=" + type + " code=" + code + " id=" + id);
    }

    /**
     * A module row that came into view.
     */
    public static void reportExposure(int position, int type, int id, String direct) {
        report("exposure", "type=" + type + " position=" + position + " id=" + id + " direct=" + direct);
    }

    public static void reportAdShow(int id, String code, String title) {
        reportAdShow(String.valueOf(id), code, title);
    }

    public static void reportAdShow(String id, String code, String title) {
        report("ad_show", "code=" + code + " id=" + id + " title=" + title);
    }

    public static void reportAdClick(int id, String code, String title) {
        reportAdClick(String.valueOf(id), code, title);
    }

    public static void reportAdClick(String id, String code, String title) {
        report("ad_click", "code=" + code + " id=" + id + " title=" + title);
    }

    /**
     * Where in the list an advert row was clicked.
     */
    public static void reportAdvertPosition(int id, String code, int position) {
        report("advert_position", "code=" + code + " id=" + id + " position=" + position);
    }

    private static void report(String event, String values) {
        Log.i(TAG, event + " " + values);
    }
}
