package draft;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import account.UserManager;

/**
 * The post editor's drafts, kept in the drafts box (DraftManager): a draft is the whole publish
 * page as JSON, listed with its title, its text, its plate and its first picture or video.
 */
public final class DraftDbHelper {

    private DraftDbHelper() {
    }

    /**
     * Saves the publish page (publishJson, a PublishForumPageData) as a draft: a new one when
     * draftId is -1 or names no draft any more, else over the draft with that id. type: the editor
     * it was written in; state: 0 kept as a draft, 1 being published.
     */
    public static NewDraftEntity saveDraft(Long draftId, int type, String publishJson, int state) {
        PublishForumPageData page = TextUtils.isEmpty(publishJson) ? null : JSON.parseObject(publishJson, PublishForumPageData.class);
        int targetId = 0;
        String title = "";
        String content = "";
        String fid = "";
        String forumName = "";
        int attachType = 0;
        String attachUrl = "";
        if (page != null) {
            targetId = page.target_id;
            title = page.title;
            if (page.items_data != null && !page.items_data.isEmpty() && page.items_data.get(0) != null) {
                content = page.items_data.get(0).contentWithOutHtml;
            }
            fid = String.valueOf(page.target_fid);
            forumName = page.forum_name;
            if (page.uploadFiles != null && !page.uploadFiles.isEmpty()) {
                FileEntity first = page.uploadFiles.get(0);
                attachType = first.getType();
                attachUrl = first.getType() == 2 ? first.getCoverImage() : first.getPath();
            }
        }
        String uid = String.valueOf(UserManager.getInstance().getUid());
        long id = DraftManager.insertOrUpdateDraft(draftId == null ? DraftManager.NEW_DRAFT_ID : draftId, targetId, uid,
                title, content == null ? "" : content, state, fid, forumName, attachType, attachUrl, publishJson, type);
        return new NewDraftEntity(id, type, publishJson, state);
    }

    /** Deletes the draft from the drafts box. */
    public static void deleteDraft(NewDraftEntity draft) {
        if (draft != null) {
            DraftManager.deleteDraft(draft.getDraftId());
        }
    }
}
