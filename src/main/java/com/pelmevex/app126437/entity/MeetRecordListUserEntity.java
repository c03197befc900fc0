package com.pelmevex.app126437.entity;

import com.pelmevex.app126437.entity.home.DatingHomeHeaderEntity;

/**
 * The user of a meet record: the member's card.
 */
public class MeetRecordListUserEntity {

    public DatingHomeHeaderEntity data;

    public DatingHomeHeaderEntity getData() {
        return data;
    }

    public void setData(DatingHomeHeaderEntity data) {
        this.data = data;
    }
}
