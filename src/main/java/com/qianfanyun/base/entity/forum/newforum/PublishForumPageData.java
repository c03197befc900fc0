package com.qianfanyun.base.entity.forum.newforum;

import android.text.TextUtils;

import com.pelmevex.app126437.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app126437.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.pai.MarkSetItem;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post being written on the forum publish screens (and what the site keeps of a draft or a post
 * being edited): the plate (target_fid / forum_name, sub-plate target_sid, thread type), the title
 * and the body items (items_data: text with its attaches, a vote...), place, who may see it
 * (show_range), cover, summary, music, declarations (mark_set), the files still to upload
 * (uploadFiles, fujianFiles: attachments) and what the site said about it (error).
 */
public class PublishForumPageData implements Serializable {

    public int publish_id;
    public int target_id;
    public int target_fid;
    public String forum_name = "";
    public int target_sid;
    public int target_type;
    public int sid;
    public String title = "";
    public List<ForumItemEntity> items_data = new ArrayList<>();
    public ThemeTypeEntity themeTypeEntity;
    public String address = "";
    public String latitude = "";
    public String longitude = "";
    /** Who may see the post: "0" everyone; "3" paid (and the other ranges the plate offers). */
    public String show_range = "0";
    /** The cover style (-1: no cover set). */
    public int show_type = -1;
    public List<CommonAttachEntity> attaches = new ArrayList<>();
    public String summary = "";
    public MusicModel music = new MusicModel();
    public int allow_reply = 1;
    public int allow_like = 1;
    public List<MarkSetItem> mark_set = new ArrayList<>();
    /** The attachments the site keeps for a saved post. */
    public List<CommonAttachEntity> attach_files = new ArrayList<>();
    public String ext = "";
    /** Why the site won't take the post (empty: it will). */
    public String error = "";
    public List<FileEntity> uploadFiles = new ArrayList<>();
    public List<FileEntity> fujianFiles = new ArrayList<>();
    public List<FileEntity> fileEntityList = new ArrayList<>();
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();

    /** The name of the post's show range, as the plate's publish settings call it. */
    public String getShow_range_Name() {
        PublishInitConfig config = ForumPublishDataManager.getInstance().publishInitConfig;
        if (config != null && config.show_range != null) {
            for (ShowRangeBean bean : config.show_range) {
                if (bean != null && TextUtils.equals(bean.type, show_range)) {
                    return bean.name;
                }
            }
        }
        return "公开";
    }

    private boolean hasBody() {
        if (!TextUtils.isEmpty(title)) {
            return true;
        }
        if (items_data != null) {
            for (ForumItemEntity item : items_data) {
                if (item != null && (!TextUtils.isEmpty(item.content) || (item.attaches != null && !item.attaches.isEmpty()))) {
                    return true;
                }
            }
        }
        return (uploadFiles != null && !uploadFiles.isEmpty()) || (fujianFiles != null && !fujianFiles.isEmpty());
    }

    /** Whether the post may go out (mode 1 publish, 2 preview): it has a plate and some content. */
    public boolean judgeIsPublishEnable(int mode) {
        return target_fid > 0 && hasBody();
    }

    /** Why the post may not go out yet. */
    public String unablePublishTip(int mode) {
        if (target_fid <= 0) {
            return "请选择版块";
        }
        if (!hasBody()) {
            return mode == 2 ? "请输入内容后再预览" : "请输入内容";
        }
        return "";
    }
}
