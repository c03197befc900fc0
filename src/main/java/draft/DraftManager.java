package draft;

import com.greendao.ImageEntityDao;
import com.wangjing.dbhelper.model.MyDraftEntity;

import db.UserDbHelper;

/**
 * The drafts box's store: drafts saved from the post editor (table of MyDraftEntity in the drafts
 * database, see UserDbHelper.getMyDraftDao()) and the images kept with them.
 */
public final class DraftManager {

    /** The draft id that means "not saved yet". */
    public static final long NEW_DRAFT_ID = -1L;

    private DraftManager() {
    }

    /** The draft with that id, or null. */
    public static MyDraftEntity getDraftById(Long id) {
        if (id == null) {
            return null;
        }
        return UserDbHelper.getMyDraftDao().load(id);
    }

    /** Deletes the draft and the images kept with it. */
    public static void deleteDraft(Long id) {
        if (id == null) {
            return;
        }
        UserDbHelper.getImageDao().queryBuilder().where(ImageEntityDao.Properties.Pid.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        UserDbHelper.getMyDraftDao().deleteByKey(id);
    }

    /**
     * Saves a draft: a new one when draftId is -1 (or names no draft any more), else the draft
     * with that id is overwritten. Returns the draft's id.
     */
    public static long insertOrUpdateDraft(Long draftId, int targetId, String uid, String title, String content,
                                           int state, String fid, String forumName, int attachType,
                                           String attachUrl, String publishJson, int type) {
        MyDraftEntity draft = null;
        if (draftId != null && draftId != NEW_DRAFT_ID) {
            draft = getDraftById(draftId);
        }
        boolean isNew = draft == null;
        if (isNew) {
            draft = new MyDraftEntity();
        }
        draft.setTargetId(targetId);
        draft.setUid(uid);
        draft.setTitle(title);
        draft.setContent(content);
        draft.setState(state);
        draft.setFid(fid);
        draft.setForumName(forumName);
        draft.setAttachType(attachType);
        draft.setAttachUrl(attachUrl);
        draft.setPublishJson(publishJson);
        draft.setType(type);
        draft.setTime(System.currentTimeMillis());
        if (isNew) {
            return UserDbHelper.getMyDraftDao().insert(draft);
        }
        UserDbHelper.getMyDraftDao().update(draft);
        return draft.getId();
    }
}
