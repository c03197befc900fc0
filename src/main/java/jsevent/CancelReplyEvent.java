package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page cancelled the reply it had started (JS bridge client_cancel_reply). */
public class CancelReplyEvent extends BaseJsEvent {
}
