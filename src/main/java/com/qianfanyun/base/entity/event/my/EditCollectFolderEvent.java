package com.qianfanyun.base.entity.event.my;

/** Posted when a collection folder was made or edited, so the folder list reloads. */
public class EditCollectFolderEvent {
}
