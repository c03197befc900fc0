package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

/**
 * The video module row of a paid-video page: its videos.
 */
public class InfoFlowVideoEntity implements Serializable {

    public List<ContentPayVideoInfo> items;

    public List<ContentPayVideoInfo> getItems() {
        return items;
    }

    public void setItems(List<ContentPayVideoInfo> items) {
        this.items = items;
    }
}
