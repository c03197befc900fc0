package com.qianfanyun.base.entity.cloudad;

import java.io.Serializable;

/**
 * A smart cloud ad slot the site configured: its position type on the cloud-ad platform (0: none).
 */
public class SmartCloudAdEntity implements Serializable {
    private int ad_id;
    private int position_type;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }
}
