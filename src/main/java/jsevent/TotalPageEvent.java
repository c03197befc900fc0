package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/**
 * An older post page's page count and like count, through the JS bridge (client_get_totalpage,
 * deprecated).
 */
public class TotalPageEvent extends BaseJsEvent {

    private final int totalPage;
    private final int pingNum;

    public TotalPageEvent(int totalPage, int pingNum) {
        this.totalPage = totalPage;
        this.pingNum = pingNum;
    }
}
