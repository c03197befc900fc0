package com.pelmevex.app126437.entity;

/**
 * One visit record (footprint): the other user, how many visits (times_desc, e.g. "来访3次")
 * and when the last one was (last_access_desc).
 */
public class MeetRecordListEntity {

    public MeetRecordListUserEntity user;
    public String times_desc;
    public String last_access_desc;

    public MeetRecordListUserEntity getUser() {
        return user;
    }

    public void setUser(MeetRecordListUserEntity user) {
        this.user = user;
    }

    public String getTimes_desc() {
        return times_desc;
    }

    public void setTimes_desc(String times_desc) {
        this.times_desc = times_desc;
    }

    public String getLast_access_desc() {
        return last_access_desc;
    }

    public void setLast_access_desc(String last_access_desc) {
        this.last_access_desc = last_access_desc;
    }
}
