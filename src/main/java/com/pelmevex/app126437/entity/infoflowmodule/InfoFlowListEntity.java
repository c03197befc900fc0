/*
 * Keeps one row's data in public fields, each with a getter and setter. Two kinds of value sit
 * side by side: the row fields (id, link target, login flag, advert id, Baidu feed urls) and the
 * flags hasRead and fromBaiduFlow, which nothing in this class sets, so both start false.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

import java.util.List;

/**
 * One post row of an info-flow list (left picture, no image, one image, three images, banner).
 * Rows from the Baidu content feed carry their own detail url and click-report urls.
 */
public class InfoFlowListEntity {
    public int id;
    public String direct;
    /**
     * An int flag rather than a boolean; 0 is also what a value that is never set gives.
     */
    public int need_login;
    public int advert_id;
    /**
     * Booleans default to false, so a new row counts as unread and as not from the Baidu feed
     * until a setter says otherwise.
     */
    public boolean hasRead;
    public boolean fromBaiduFlow;
    public String info_flow_id;
    public String baidu_flow_url;
    /**
     * No default, so the list is null until it is set; a reader should check before iterating.
     */
    public List<String> clickDc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getNeed_login() {
        return need_login;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public int getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(int advert_id) {
        this.advert_id = advert_id;
    }

    public boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isFromBaiduFlow() {
        return fromBaiduFlow;
    }

    public void setFromBaiduFlow(boolean fromBaiduFlow) {
        this.fromBaiduFlow = fromBaiduFlow;
    }

    public String getInfo_flow_id() {
        return info_flow_id;
    }

    public void setInfo_flow_id(String info_flow_id) {
        this.info_flow_id = info_flow_id;
    }

    public String getBaidu_flow_url() {
        return baidu_flow_url;
    }

    public void setBaidu_flow_url(String baidu_flow_url) {
        this.baidu_flow_url = baidu_flow_url;
    }

    public List<String> getClickDc() {
        return clickDc;
    }

    public void setClickDc(List<String> clickDc) {
        this.clickDc = clickDc;
    }
}
