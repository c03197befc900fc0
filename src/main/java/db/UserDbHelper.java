package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import forumstate.ForumViewStateDao;

/**
 * The app's user database ("user.db"):
 * <ul>
 * <li>table {@code user}: the signed-in user (one row while someone is signed in), read by
 * account.UserManager;</li>
 * <li>table {@code old_user}: users kept by earlier versions, moved into {@code user} once at the
 * start;</li>
 * <li>table {@code login_account}: the accounts signed in on this device, offered for switching
 * (the password column holds what UserLoginEntity keeps, its encoded form).</li>
 * </ul>
 * User rows hold the entity as JSON, keyed by uid. Values always go to SQLite as parameters.
 */
public class UserDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "user.db";
    private static final int DB_VERSION = 1;

    private static volatile UserDbHelper instance;

    private final UserDao userDao;
    private final UserDao oldUserDao;

    private UserDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        userDao = new UserDao(this, "user");
        oldUserDao = new UserDao(this, "old_user");
    }

    public static UserDbHelper getInstance() {
        if (instance == null) {
            synchronized (UserDbHelper.class) {
                if (instance == null) {
                    instance = new UserDbHelper(AppLaunchUtils.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (uid INTEGER PRIMARY KEY, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE old_user (uid INTEGER PRIMARY KEY, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE login_account (uid INTEGER PRIMARY KEY, user_name TEXT, user_password TEXT, login_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The signed-in user's table. */
    public static UserDao getUserDao() {
        return getInstance().userDao;
    }

    /** The table of users kept by earlier versions. */
    public static UserDao getOldUserDao() {
        return getInstance().oldUserDao;
    }

    /** Makes this user the signed-in one: the user table then holds only this row. */
    public void saveUserInfo(UserDataEntity user) {
        userDao.replaceAll(Collections.singletonList(user));
    }

    /** Saves (or refreshes) an account signed in on this device. */
    public void saveLoginAccount(UserLoginEntity account) {
        ContentValues values = new ContentValues();
        values.put("uid", account.getUid());
        values.put("user_name", account.getUserName());
        values.put("user_password", account.getUserPassword());
        values.put("login_time", account.getLoginTime());
        getWritableDatabase().insertWithOnConflict("login_account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The accounts signed in on this device, the latest first. */
    public List<UserLoginEntity> getLoginAccounts() {
        List<UserLoginEntity> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT uid, user_name, user_password, login_time FROM login_account ORDER BY login_time DESC", null);
        try {
            while (cursor.moveToNext()) {
                UserLoginEntity account = new UserLoginEntity();
                account.setUid(cursor.getInt(0));
                account.setUserName(cursor.getString(1));
                account.setUserPassword(cursor.getString(2));
                account.setLoginTime(cursor.getLong(3));
                list.add(account);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Removes an account from the device's list. */
    public void deleteAccount(UserLoginEntity account) {
        if (account == null) {
            return;
        }
        getWritableDatabase().delete("login_account", "uid = ?", new String[]{String.valueOf(account.getUid())});
    }

    /** Saves where the reader left a post. */
    public void update(ForumViewStateEntity state) {
        ForumViewStateDao.update(state);
    }

    /**
     * One table of users, its rows cached in memory after the first read (the signed-in user is
     * read on almost every screen).
     */
    public static class UserDao {
        private final SQLiteOpenHelper helper;
        private final String table;
        private List<UserDataEntity> cache;

        UserDao(SQLiteOpenHelper helper, String table) {
            this.helper = helper;
            this.table = table;
        }

        /** Every user row (a copy of the list). */
        public synchronized List<UserDataEntity> queryAll() {
            if (cache == null) {
                List<UserDataEntity> list = new ArrayList<>();
                Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT data FROM " + table + " ORDER BY rowid", null);
                try {
                    while (cursor.moveToNext()) {
                        list.add(JSON.parseObject(cursor.getString(0), UserDataEntity.class));
                    }
                } finally {
                    cursor.close();
                }
                cache = list;
            }
            return new ArrayList<>(cache);
        }

        /** Adds (or replaces, by uid) these users. */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public synchronized void insertAll(List users) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (Object o : (List<Object>) users) {
                    insert(db, (UserDataEntity) o);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                cache = null;
            }
        }

        /** The table then holds exactly these users. */
        public synchronized void replaceAll(List<UserDataEntity> users) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete(table, null, null);
                for (UserDataEntity user : users) {
                    insert(db, user);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                cache = null;
            }
        }

        public synchronized void deleteAll() {
            helper.getWritableDatabase().delete(table, null, null);
            cache = null;
        }

        private void insert(SQLiteDatabase db, UserDataEntity user) {
            ContentValues values = new ContentValues();
            values.put("uid", user.getUser_id());
            values.put("data", JSON.toJSONString(user));
            db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    // ---- the drafts database (greenDAO, file "draft.db"): the drafts box's tables ----

    private static volatile com.greendao.DaoSession draftSession;

    private static com.greendao.DaoSession getDraftSession() {
        if (draftSession == null) {
            synchronized (UserDbHelper.class) {
                if (draftSession == null) {
                    com.greendao.DaoMaster.OpenHelper helper =
                            new com.greendao.DaoMaster.OpenHelper(AppLaunchUtils.getContext(), "draft.db");
                    draftSession = new com.greendao.DaoMaster(helper.getWritableDb()).newSession();
                }
            }
        }
        return draftSession;
    }

    /** The drafts (MyDraftEntity). */
    public static com.greendao.MyDraftEntityDao getMyDraftDao() {
        return getDraftSession().getMyDraftEntityDao();
    }

    /** The images of drafts (ImageEntity, by the draft's id). */
    public static com.greendao.ImageEntityDao getImageDao() {
        return getDraftSession().getImageEntityDao();
    }

    /** The pai publish entries (Pai_PublishEntity). */
    public static com.greendao.Pai_PublishEntityDao getPaiPublishDao() {
        return getDraftSession().getPai_PublishEntityDao();
    }

    /** The videos of pai publish entries (PublishVideoEntity). */
    public static com.greendao.PublishVideoEntityDao getPublishVideoDao() {
        return getDraftSession().getPublishVideoEntityDao();
    }

    /** The images of pai publish entries (ImagePathEntity, by the entry's id). */
    public static com.greendao.ImagePathEntityDao getImagePathDao() {
        return getDraftSession().getImagePathEntityDao();
    }
}
