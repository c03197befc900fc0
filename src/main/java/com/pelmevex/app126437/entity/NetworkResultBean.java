/*
 * Serializable pair of a title string and an untyped param object, both set through the
 * constructor.
 */
package com.pelmevex.app126437.entity;

import java.io.Serializable;

/**
 * desc :从动态的网络结果 ----回来 是否需要刷新详情
 */

public class NetworkResultBean implements Serializable {
    public NetworkResultBean(String title,Object o ){
        this.title = title;
        this.param = o;
    }
    private String title;//标题
    /**
     * Typed as Object, so readers must cast it to whatever type the producer stored.
     */
    private Object param;//索引 位置

    public Object getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
