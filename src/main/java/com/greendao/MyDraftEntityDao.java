/*
 * Maps MyDraftEntity objects to the fourteen columns of MY_DRAFT_ENTITY and back. Five columns are
 * NOT NULL and match primitive fields: TARGET_ID, STATE, ATTACH_TYPE and TYPE as int, and TIME as
 * long. These are bound and read unconditionally. The other nine are boxed or String fields, bound
 * only when non-null and read through isNull checks. One column order ties everything together: a
 * Property's ordinal n is bind index n + 1, cursor position offset + n, and place n in the CREATE
 * TABLE text. Adding, removing or moving a column means changing all four, in both bindValues
 * overloads and both readEntity methods.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wangjing.dbhelper.model.MyDraftEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "MY_DRAFT_ENTITY": A draft of the drafts box (see MyDraftEntity).
 */
public class MyDraftEntityDao extends AbstractDao<MyDraftEntity, Long> {

    public static final String TABLENAME = "MY_DRAFT_ENTITY";

    /** The columns, for QueryBuilder conditions. */
    public static class Properties {
        /**
         * _id is the key: ordinal 0, bind index 1, read at offset.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Pid = new Property(1, Long.class, "pid", false, "PID");
        public static final Property Uid = new Property(2, String.class, "uid", false, "UID");
        /**
         * int property over a NOT NULL column, so it is never bound or read as null.
         */
        public static final Property TargetId = new Property(3, int.class, "targetId", false, "TARGET_ID");
        public static final Property Title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public static final Property State = new Property(6, int.class, "state", false, "STATE");
        public static final Property Fid = new Property(7, String.class, "fid", false, "FID");
        public static final Property ForumName = new Property(8, String.class, "forumName", false, "FORUM_NAME");
        public static final Property AttachType = new Property(9, int.class, "attachType", false, "ATTACH_TYPE");
        public static final Property AttachUrl = new Property(10, String.class, "attachUrl", false, "ATTACH_URL");
        public static final Property PublishJson = new Property(11, String.class, "publishJson", false, "PUBLISH_JSON");
        public static final Property Type = new Property(12, int.class, "type", false, "TYPE");
        /**
         * Last column: ordinal 13, bound at 14, read with getLong at offset + 13, since time is a
         * long and may not fit an int.
         */
        public static final Property Time = new Property(13, long.class, "time", false, "TIME");
    }

    public MyDraftEntityDao(DaoConfig config) {
        super(config);
    }

    public MyDraftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS so an existing table is kept; false makes CREATE fail on one.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, since reads use positions, not
        // names.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DRAFT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PID\" INTEGER ," +
                "\"UID\" TEXT ," +
                "\"TARGET_ID\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"CONTENT\" TEXT ," +
                "\"STATE\" INTEGER NOT NULL ," +
                "\"FID\" TEXT ," +
                "\"FORUM_NAME\" TEXT ," +
                "\"ATTACH_TYPE\" INTEGER NOT NULL ," +
                "\"ATTACH_URL\" TEXT ," +
                "\"PUBLISH_JSON\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"TIME\" INTEGER NOT NULL)");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DRAFT_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyDraftEntity entity) {
        // Unbound parameters are NULL; clearing first keeps the previous entity's values from
        // filling this entity's null fields.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL so AUTOINCREMENT assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; bind index
        // 4 is ordinal 3.
        stmt.bindLong(4, entity.getTargetId());
        String title = entity.getTitle();
        if (title != null) {
            // Example of the index rule: Title has ordinal 4, so it binds at 5 and is read at
            // offset + 4.
            stmt.bindString(5, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getState());
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(8, fid);
        }
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(9, forumName);
        }
        stmt.bindLong(10, entity.getAttachType());
        String attachUrl = entity.getAttachUrl();
        if (attachUrl != null) {
            stmt.bindString(11, attachUrl);
        }
        String publishJson = entity.getPublishJson();
        if (publishJson != null) {
            stmt.bindString(12, publishJson);
        }
        stmt.bindLong(13, entity.getType());
        // Index 14 is the last of the fourteen parameters, the TIME column.
        stmt.bindLong(14, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyDraftEntity entity) {
        // Must bind exactly as the DatabaseStatement overload above; the two are kept as copies.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        stmt.bindLong(4, entity.getTargetId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getState());
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(8, fid);
        }
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(9, forumName);
        }
        stmt.bindLong(10, entity.getAttachType());
        String attachUrl = entity.getAttachUrl();
        if (attachUrl != null) {
            stmt.bindString(11, attachUrl);
        }
        String publishJson = entity.getPublishJson();
        if (publishJson != null) {
            stmt.bindString(12, publishJson);
        }
        stmt.bindLong(13, entity.getType());
        stmt.bindLong(14, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is its first
        // column.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MyDraftEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: the nine nullable columns are null-checked,
        // while the five NOT NULL ones are read directly with getInt or getLong.
        return new MyDraftEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getLong(offset + 13));
    }

    @Override
    public void readEntity(Cursor cursor, MyDraftEntity entity, int offset) {
        // Overwrites every field of an existing object from the row, with the same null handling
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetId(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setFid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setForumName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAttachType(cursor.getInt(offset + 9));
        entity.setAttachUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPublishJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        // TIME is read as long, matching its long field; getInt here would cut off large values.
        entity.setTime(cursor.getLong(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyDraftEntity entity, long rowId) {
        // rowId is the id SQLite assigned; storing it gives the entity a key for later update and
        // delete.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyDraftEntity entity) {
        // Null entity gives null, while hasKey below requires a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MyDraftEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
