package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page moved to another page of replies. */
public class PageChangeEvent extends BaseJsEvent {
    private int page;

    public PageChangeEvent() {
    }

    public PageChangeEvent(String tag, int page) {
        setTag(tag);
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
