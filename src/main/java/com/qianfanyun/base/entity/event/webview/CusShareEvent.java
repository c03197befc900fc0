package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.CusShareEntity;

import java.util.List;

/** A web page sets its own entries of the share panel. */
public class CusShareEvent {
    private List<CusShareEntity> list;

    public CusShareEvent(List<CusShareEntity> list) {
        this.list = list;
    }

    public List<CusShareEntity> getList() {
        return list;
    }
}
