package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page's error page asks the app to go on, by the kind of error (JS bridge jump_from_error). */
public class JumpFromErrorEvent extends BaseJsEvent {

    private final int type;

    public JumpFromErrorEvent(int type) {
        this.type = type;
    }
}
