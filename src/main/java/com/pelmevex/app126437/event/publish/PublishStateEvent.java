package com.pelmevex.app126437.event.publish;

/** Posted when a pai being published changed state (started, uploaded, failed). */
public class PublishStateEvent {
}
