package com.pelmevex.app126437.entity;

import java.util.List;

/**
 * One page of visit records (the meet/records reply) and whether the signed-in user is a dating
 * VIP (login_vip 1); who visited the user is shown to VIPs only.
 */
public class MeetRecordEntity {

    public Integer login_vip;
    public List<MeetRecordListEntity> list;

    public Integer getLogin_vip() {
        return login_vip;
    }

    public void setLogin_vip(Integer login_vip) {
        this.login_vip = login_vip;
    }

    public List<MeetRecordListEntity> getList() {
        return list;
    }

    public void setList(List<MeetRecordListEntity> list) {
        this.list = list;
    }
}
