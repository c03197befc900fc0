/*
 * Registers the five draft-database DAO classes at schema version 1 and builds sessions from their
 * configs. OpenHelper creates all five tables when a database file is new. A DAO registered in the
 * constructor also needs a table in createAllTables and a lookup in DaoSession; without the
 * registration, that lookup finds no config.
 */
package com.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The schema of the draft database: its tables and the sessions over it. */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the master and to OpenHelper, so the opened file and the registered schema
     * carry the same number.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a config into daoConfigMap, which DaoSession's constructor reads
        // by DAO class.
        registerDaoClass(MyDraftEntityDao.class);
        registerDaoClass(Pai_PublishEntityDao.class);
        registerDaoClass(PublishVideoEntityDao.class);
        registerDaoClass(ImagePathEntityDao.class);
        registerDaoClass(ImageEntityDao.class);
    }

    /** Creates every table of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MyDraftEntityDao.createTable(db, ifNotExists);
        Pai_PublishEntityDao.createTable(db, ifNotExists);
        PublishVideoEntityDao.createTable(db, ifNotExists);
        ImagePathEntityDao.createTable(db, ifNotExists);
        ImageEntityDao.createTable(db, ifNotExists);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same key twice yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file and creates the schema on first use. */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false omits IF NOT EXISTS, so a table already in the file would make this statement
            // fail.
            createAllTables(db, false);
        }
    }
}
