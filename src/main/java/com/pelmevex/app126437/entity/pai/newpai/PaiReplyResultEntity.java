package com.pelmevex.app126437.entity.pai.newpai;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.io.Serializable;

/**
 * The reply the site made of a comment just sent: the comment as it is listed (data).
 */
public class PaiReplyResultEntity implements Serializable {

    public PaiReplyEntity data;

    public PaiReplyEntity getData() {
        return data;
    }

    public void setData(PaiReplyEntity data) {
        this.data = data;
    }
}
