package com.wangjing.dbhelper.model;

import com.greendao.DaoSession;
import com.greendao.PublishVideoEntityDao;

import org.greenrobot.greendao.DaoException;

/**
 * A pai (short post) waiting to be published or being uploaded (table PAI_PUBLISH_ENTITY,
 * com.greendao.Pai_PublishEntityDao): its owner, its upload state and its video, which is
 * resolved through the DAO session it was loaded from.
 */
public class Pai_PublishEntity {

    private Long id;
    private int uid;
    private int state;
    private Long video;

    private transient DaoSession daoSession;
    private transient PublishVideoEntity publishVideoEntity;
    private transient Long publishVideoEntityResolvedKey;

    public Pai_PublishEntity() {
    }

    public Pai_PublishEntity(Long id, int uid, int state, Long video) {
        this.id = id;
        this.uid = uid;
        this.state = state;
        this.video = video;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Long getVideo() {
        return video;
    }

    public void setVideo(Long video) {
        this.video = video;
    }

    /** The entry's video, loaded on first use (null when it has none). */
    public PublishVideoEntity getPublishVideoEntity() {
        Long key = this.video;
        if (publishVideoEntityResolvedKey == null || !publishVideoEntityResolvedKey.equals(key)) {
            DaoSession session = this.daoSession;
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PublishVideoEntityDao targetDao = session.getPublishVideoEntityDao();
            PublishVideoEntity loaded = key == null ? null : targetDao.load(key);
            synchronized (this) {
                publishVideoEntity = loaded;
                publishVideoEntityResolvedKey = key;
            }
        }
        return publishVideoEntity;
    }

    public void setPublishVideoEntity(PublishVideoEntity publishVideoEntity) {
        synchronized (this) {
            this.publishVideoEntity = publishVideoEntity;
            video = publishVideoEntity == null ? null : publishVideoEntity.getId();
            publishVideoEntityResolvedKey = video;
        }
    }

    /** Called by the DAO when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
