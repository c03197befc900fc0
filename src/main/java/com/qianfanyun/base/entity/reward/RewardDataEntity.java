package com.qianfanyun.base.entity.reward;

import java.io.Serializable;

/**
 * What a reward is for, as the reward page and the reward ranking get it: the user rewarded
 * (toUid), the kind of target (targetType: 1 a post, 2 a pai), the target's id (targetTid) and link,
 * where the reward started (targetSource), and whether the page is to load its link (needUrl).
 */
public class RewardDataEntity implements Serializable {
    private int toUid;
    private int targetType;
    private String targetLink;
    private int targetTid;
    private int targetSource;
    private boolean needUrl;

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public void setTargetLink(String targetLink) {
        this.targetLink = targetLink;
    }

    public int getTargetTid() {
        return targetTid;
    }

    public void setTargetTid(int targetTid) {
        this.targetTid = targetTid;
    }

    public int getTargetSource() {
        return targetSource;
    }

    public void setTargetSource(int targetSource) {
        this.targetSource = targetSource;
    }

    public boolean isNeedUrl() {
        return needUrl;
    }

    public void setNeedUrl(boolean needUrl) {
        this.needUrl = needUrl;
    }
}
