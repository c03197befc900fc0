/*
 * Holds reward settings and state: cash and gold option lists kept as strings, a format code,
 * prompt and default texts, a reward count, a summary and the rewarding users. Accessors read and
 * write the fields directly, so unset lists and strings come back as null and unset ints as 0.
 */
package com.pelmevex.app126437.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonUserEntity;

import java.util.List;

public class PaiRewardEntity {
    /**
     * Option values are stored as strings, so any numeric use must parse them; nothing here checks
     * their format.
     */
    public List<String> cash_cfg;
    public int format;
    public List<String> gold_cfg;
    public String reward_beg_txt;
    public String reward_default_txt;
    /**
     * reward_num is stored separately from users, so it need not equal users.size().
     */
    public int reward_num;
    public String summary;
    public List<CommonUserEntity> users;

    public List<String> getCash_cfg() {
        return cash_cfg;
    }

    public void setCash_cfg(List<String> cash_cfg) {
        this.cash_cfg = cash_cfg;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public List<String> getGold_cfg() {
        return gold_cfg;
    }

    public void setGold_cfg(List<String> gold_cfg) {
        this.gold_cfg = gold_cfg;
    }

    public String getReward_beg_txt() {
        return reward_beg_txt;
    }

    public void setReward_beg_txt(String reward_beg_txt) {
        this.reward_beg_txt = reward_beg_txt;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public String getReward_default_txt() {
        return reward_default_txt;
    }

    public void setReward_default_txt(String reward_default_txt) {
        this.reward_default_txt = reward_default_txt;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<CommonUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<CommonUserEntity> users) {
        this.users = users;
    }
}
