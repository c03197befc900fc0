package com.qianfanyun.base.entity.event.my;

/** A red packet a web page asked to open was opened (open 1) or not (err says why). */
public class JsOpenRedPacketEvent {
    public Object object;
    public int open;
    public String err;
    private String functionName;

    public JsOpenRedPacketEvent() {
    }

    public JsOpenRedPacketEvent(Object object, int open, String err, String functionName) {
        this.object = object;
        this.open = open;
        this.err = err;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
