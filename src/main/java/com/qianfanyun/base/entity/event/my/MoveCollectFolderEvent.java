package com.qianfanyun.base.entity.event.my;

/** Posted when collected items were moved to another folder, so the folder list reloads. */
public class MoveCollectFolderEvent {
}
