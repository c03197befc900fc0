/*
 * Builds one DAO per draft table from the master's configs, each with its own cloned config and an
 * identity scope of the requested type. It then registers each DAO under its entity class so the
 * base session's generic calls can find it. The constructor's order matters: configs first, then
 * the DAOs made from them, then registration. The getters hand out the same five DAO instances for
 * the session's lifetime.
 */
package com.greendao;

import com.wangjing.dbhelper.model.ImageEntity;
import com.wangjing.dbhelper.model.ImagePathEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.PublishVideoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of the draft database, sharing one identity scope each. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig myDraftEntityDaoConfig;
    private final DaoConfig pai_PublishEntityDaoConfig;
    private final DaoConfig publishVideoEntityDaoConfig;
    private final DaoConfig imagePathEntityDaoConfig;
    private final DaoConfig imageEntityDaoConfig;

    private final MyDraftEntityDao myDraftEntityDao;
    private final Pai_PublishEntityDao pai_PublishEntityDao;
    private final PublishVideoEntityDao publishVideoEntityDao;
    private final ImagePathEntityDao imagePathEntityDao;
    private final ImageEntityDao imageEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from that of other sessions built from
        // the same map. A DAO class missing from the map makes get return null and clone throw.
        myDraftEntityDaoConfig = daoConfigMap.get(MyDraftEntityDao.class).clone();
        myDraftEntityDaoConfig.initIdentityScope(type);
        pai_PublishEntityDaoConfig = daoConfigMap.get(Pai_PublishEntityDao.class).clone();
        pai_PublishEntityDaoConfig.initIdentityScope(type);
        publishVideoEntityDaoConfig = daoConfigMap.get(PublishVideoEntityDao.class).clone();
        publishVideoEntityDaoConfig.initIdentityScope(type);
        imagePathEntityDaoConfig = daoConfigMap.get(ImagePathEntityDao.class).clone();
        imagePathEntityDaoConfig.initIdentityScope(type);
        imageEntityDaoConfig = daoConfigMap.get(ImageEntityDao.class).clone();
        imageEntityDaoConfig.initIdentityScope(type);

        // Each DAO gets this session; Pai_PublishEntityDao keeps it to hand to the entities it
        // attaches.
        myDraftEntityDao = new MyDraftEntityDao(myDraftEntityDaoConfig, this);
        pai_PublishEntityDao = new Pai_PublishEntityDao(pai_PublishEntityDaoConfig, this);
        publishVideoEntityDao = new PublishVideoEntityDao(publishVideoEntityDaoConfig, this);
        imagePathEntityDao = new ImagePathEntityDao(imagePathEntityDaoConfig, this);
        imageEntityDao = new ImageEntityDao(imageEntityDaoConfig, this);

        // Keyed by entity class, so AbstractDaoSession methods that take an entity pick the DAO
        // for that entity's class.
        registerDao(MyDraftEntity.class, myDraftEntityDao);
        registerDao(Pai_PublishEntity.class, pai_PublishEntityDao);
        registerDao(PublishVideoEntity.class, publishVideoEntityDao);
        registerDao(ImagePathEntity.class, imagePathEntityDao);
        registerDao(ImageEntity.class, imageEntityDao);
    }

    public MyDraftEntityDao getMyDraftEntityDao() {
        return myDraftEntityDao;
    }

    public Pai_PublishEntityDao getPai_PublishEntityDao() {
        return pai_PublishEntityDao;
    }

    public PublishVideoEntityDao getPublishVideoEntityDao() {
        return publishVideoEntityDao;
    }

    public ImagePathEntityDao getImagePathEntityDao() {
        return imagePathEntityDao;
    }

    public ImageEntityDao getImageEntityDao() {
        return imageEntityDao;
    }
}
