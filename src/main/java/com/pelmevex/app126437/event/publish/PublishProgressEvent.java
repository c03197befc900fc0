package com.pelmevex.app126437.event.publish;

/** Posted as a pai being published uploads, each time its progress moves. */
public class PublishProgressEvent {
}
