/*
 * Holds the tid, fid and title of a published forum post, set only by the three-argument
 * constructor; the empty constructor leaves 0, 0 and null.
 */
package upload;

/** A forum post finished uploading. */
public class UploadPublishForumSuccessEvent {
    private int tid;
    private int fid;
    private String title;

    public UploadPublishForumSuccessEvent() {
    }

    public UploadPublishForumSuccessEvent(int tid, int fid, String title) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }
}
