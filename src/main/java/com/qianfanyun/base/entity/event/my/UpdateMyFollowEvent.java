package com.qianfanyun.base.entity.event.my;

/** Posted when the current user's follow or fan list changed (a fan removed), so the lists reload. */
public class UpdateMyFollowEvent {
}
