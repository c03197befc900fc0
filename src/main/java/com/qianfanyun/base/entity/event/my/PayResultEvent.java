package com.qianfanyun.base.entity.event.my;

import java.io.Serializable;

/**
 * Posted when a payment has ended: resultCode 9000 is paid; orderId the order, resultText the reason of a failure;
 * for a payment a web page asked, its callback (functionName) and the web view's tag.
 */
public class PayResultEvent implements Serializable {
    private int resultCode;
    private String resultText;
    private int orderId;
    private String functionName;
    private String tag;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
