package remark;

/** Posted when the current user set (or cleared) the remark name of another user. */
public class RemarkNameEvent {
    private final String uid;
    private final String remark;

    public RemarkNameEvent(String uid, String remark) {
        this.uid = uid;
        this.remark = remark;
    }

    public String getUid() {
        return uid;
    }

    public String getRemark() {
        return remark;
    }
}
