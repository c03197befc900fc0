/*
 * Serializable bundle of publish-page parameters, with forumPublishEnterFrom checked by lint
 * against ForumPublicEnterFrom. Serializing succeeds only if the FileEntity list and
 * NewDraftEntity objects it holds are serializable too.
 */
package com.pelmevex.app126437.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

public class ForumPublishPageParmer implements Serializable {
    public int publishId = 0;
    public int forumId;
    public List<FileEntity> list;
    @ForumPublicEnterFrom
    public int forumPublishEnterFrom;
    public NewDraftEntity myDraftEntity;
    public int fid;
    public String tag;
    public String functionName;
    public boolean isGoToMain;
    public String ext = "";
    public int sid = 0;

}
