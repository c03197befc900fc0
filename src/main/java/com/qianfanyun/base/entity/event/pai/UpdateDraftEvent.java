package com.qianfanyun.base.entity.event.pai;

/**
 * Posted when the drafts changed (a draft saved, published or deleted), so the drafts box can reload.
 */
public class UpdateDraftEvent {
}
