package com.qianfanyun.base.wedgit.PreLoader;

/**
 * What a list's endless loading asks its screen (see RecyclerViewMoreLoader): whether there is more
 * and a load is under way, and how to load the next page. With preload open (the default), the next
 * page loads when the list is getPreLoadOffset() items from its end.
 */
public abstract class InfLoaderExecutor {

    public abstract boolean hasMoreData();

    public abstract boolean isLoading();

    public abstract int getPreLoadOffset();

    public abstract void getMoreData();

    public boolean openPreLoad() {
        return true;
    }
}
