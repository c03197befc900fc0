/*
 * Stores one row per thread id, holding a scroll offset and a type, in the SQLite file
 * forum_view_state.db, which is opened lazily on first use. A later insert for the same tid
 * overwrites the earlier row. update is only an insert of the entity's values, and findById
 * returns null when no row exists.
 */
package forumstate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

/** Keeps, per post, where the reader left it (table forum_view_state of the app's database). */
public final class ForumViewStateDao {

    private static Helper helper;

    private ForumViewStateDao() {
    }

    /**
     * Synchronized so that concurrent first calls create only one helper; the context comes from
     * AppLaunchUtils, and the writable database is asked for on each call.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = AppLaunchUtils.getContext();
            helper = new Helper(context);
        }
        return helper.getWritableDatabase();
    }

    public static ForumViewStateEntity findById(int tid) {
        Cursor cursor = db().rawQuery("SELECT tid, scroll_y, type FROM forum_view_state WHERE tid = ?", new String[]{String.valueOf(tid)});
        try {
            if (cursor.moveToFirst()) {
                return new ForumViewStateEntity(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public static void insert(int tid, int scrollY, int type) {
        ContentValues values = new ContentValues();
        values.put("tid", tid);
        values.put("scroll_y", scrollY);
        values.put("type", type);
        // tid is the primary key, so CONFLICT_REPLACE turns a second insert for the same tid into
        // a replacement of that row.
        db().insertWithOnConflict("forum_view_state", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void update(ForumViewStateEntity entity) {
        insert(entity.getTid(), entity.getScrollY(), entity.getType());
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "forum_view_state.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE forum_view_state (tid INTEGER PRIMARY KEY, scroll_y INTEGER, type INTEGER)");
        }

        /**
         * Schema version 1 defines no upgrade steps.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
