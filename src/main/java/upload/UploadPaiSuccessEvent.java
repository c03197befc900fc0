package upload;

/** A short post (pai) finished uploading. */
public class UploadPaiSuccessEvent {
    private int sid;

    public UploadPaiSuccessEvent() {
    }

    public UploadPaiSuccessEvent(int sid) {
        this.sid = sid;
    }

    public int getSid() {
        return sid;
    }
}
