package readstatus;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/**
 * A post page changed how its replies are read (JS bridge changeReadStatus): only the author's
 * (isSeeMaster), the order of the likes (supportOrder) and of the replies (replyOrder).
 */
public class ChangeReadStatusEvent extends BaseJsEvent {

    private int isSeeMaster;
    private int supportOrder;
    private int replyOrder;

    public int getIsSeeMaster() {
        return isSeeMaster;
    }

    public void setIsSeeMaster(int isSeeMaster) {
        this.isSeeMaster = isSeeMaster;
    }

    public int getSupportOrder() {
        return supportOrder;
    }

    public void setSupportOrder(int supportOrder) {
        this.supportOrder = supportOrder;
    }

    public int getReplyOrder() {
        return replyOrder;
    }

    public void setReplyOrder(int replyOrder) {
        this.replyOrder = replyOrder;
    }
}
