package com.qianfanyun.base.entity.event.my;

/** Posted when a collected item was removed, so the folder list reloads. */
public class RemoveCollectEvent {
}
