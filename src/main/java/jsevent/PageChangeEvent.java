package jsevent;

/** A post page moved to another page of replies. */
public class PageChangeEvent {
    private String tag;
    private int page;

    public PageChangeEvent() {
    }

    public PageChangeEvent(String tag, int page) {
        this.tag = tag;
        this.page = page;
    }

    public String getTag() {
        return tag;
    }

    public int getPage() {
        return page;
    }
}
