package com.qianfanyun.base.entity.event.gift;

import com.pelmevex.app126437.entity.gift.GiftDisplayEntity;
import java.io.Serializable;

/**
 * Posted when sending a gift has ended (isSuccess 1: sent): the order, the gift shown, and for a gift a web page asked, its callback and the web view's tag.
 */
public class GiftResultEvent implements Serializable {
    private int isSuccess;
    private int orderId;
    private GiftDisplayEntity displayEntity;
    private String jsCallbackName;
    private String tag;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public GiftDisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public void setDisplayEntity(GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
