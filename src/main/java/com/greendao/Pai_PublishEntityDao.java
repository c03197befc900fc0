/*
 * Maps Pai_PublishEntity objects to PAI_PUBLISH_ENTITY: an autoincrement _id, UID and STATE as NOT
 * NULL ints, and a nullable VIDEO column. It keeps the session it was built with and gives that
 * session to each entity it attaches. Properties ordinals, CREATE TABLE order, bind indexes
 * (ordinal plus one) and cursor offsets (offset plus ordinal) share one column order and must
 * change together.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wangjing.dbhelper.model.Pai_PublishEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "PAI_PUBLISH_ENTITY": The pai publish entries (see Pai_PublishEntity); entries get their DAO session for their video.
 */
public class Pai_PublishEntityDao extends AbstractDao<Pai_PublishEntity, Long> {

    public static final String TABLENAME = "PAI_PUBLISH_ENTITY";

    /** The columns, for QueryBuilder conditions. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int property over a NOT NULL column: always bound, and read without an isNull check.
         */
        public static final Property Uid = new Property(1, int.class, "uid", false, "UID");
        public static final Property State = new Property(2, int.class, "state", false, "STATE");
        /**
         * Long property over a nullable column: bound only when non-null and read through isNull.
         */
        public static final Property Video = new Property(3, Long.class, "video", false, "VIDEO");
    }

    /**
     * Set only by the constructor that takes a session; a DAO made with the config-only
     * constructor leaves it null, and attachEntity then gives entities null.
     */
    private DaoSession daoSession;

    public Pai_PublishEntityDao(DaoConfig config) {
        super(config);
    }

    public Pai_PublishEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS so an existing table is kept; false makes CREATE fail on one.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAI_PUBLISH_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" INTEGER NOT NULL ," +
                "\"STATE\" INTEGER NOT NULL ," +
                "\"VIDEO\" INTEGER)");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAI_PUBLISH_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pai_PublishEntity entity) {
        // Unbound parameters are NULL, so clearing stops the previous entity's VIDEO value from
        // standing in for a null one here.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid and state are primitive ints, bound unconditionally to match their NOT NULL columns.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getState());
        Long video = entity.getVideo();
        if (video != null) {
            stmt.bindLong(4, video);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Pai_PublishEntity entity) {
        // Must bind exactly as the DatabaseStatement overload above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getState());
        Long video = entity.getVideo();
        if (video != null) {
            stmt.bindLong(4, video);
        }
    }

    @Override
    protected final void attachEntity(Pai_PublishEntity entity) {
        // The base class handles the identity scope first; the entity then gets this DAO's session
        // for its own lookups.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Pai_PublishEntity readEntity(Cursor cursor, int offset) {
        // Positions 1 and 2 are NOT NULL ints and are read directly; only _id and VIDEO are
        // null-checked.
        return new Pai_PublishEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Pai_PublishEntity entity, int offset) {
        // Overwrites every field of an existing object from the row, with the same null handling
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setVideo(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Pai_PublishEntity entity, long rowId) {
        // rowId is the id SQLite assigned; storing it gives the entity a key for later update and
        // delete.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Pai_PublishEntity entity) {
        // A null entity gives a null key; hasKey below dereferences its argument and so needs a
        // non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Pai_PublishEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
