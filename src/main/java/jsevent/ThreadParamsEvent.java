package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/**
 * The values of a post that an older post page hands to the app through the JS bridge
 * (client_get_params4Android, deprecated): board, post, author, title, whether the user liked it,
 * collected it or may delete it, what to share and the reply count.
 */
public class ThreadParamsEvent extends BaseJsEvent {

    private final int fid;
    private final int tid;
    private final int authorId;
    private final String threadTitle;
    private final int isPing;
    private final int isFavor;
    private final String shareLink;
    private final String shareImg;
    private final String shareContent;
    private final String replyNum;
    private final int canDel;

    public ThreadParamsEvent(int fid, int tid, int authorId, String threadTitle, int isPing, int isFavor, String shareLink,
                             String shareImg, String shareContent, String replyNum, int canDel) {
        this.fid = fid;
        this.tid = tid;
        this.authorId = authorId;
        this.threadTitle = threadTitle;
        this.isPing = isPing;
        this.isFavor = isFavor;
        this.shareLink = shareLink;
        this.shareImg = shareImg;
        this.shareContent = shareContent;
        this.replyNum = replyNum;
        this.canDel = canDel;
    }

    public int getFid() {
        return fid;
    }

    public int getTid() {
        return tid;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public int getIsPing() {
        return isPing;
    }

    public int getIsFavor() {
        return isFavor;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public int getCanDel() {
        return canDel;
    }
}
