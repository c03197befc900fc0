package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page asks to like the post and to be told through jsCallbackName (JS bridge client_ping_thread). */
public class PingThreadEvent extends BaseJsEvent {

    private final String jsCallbackName;

    public PingThreadEvent(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
