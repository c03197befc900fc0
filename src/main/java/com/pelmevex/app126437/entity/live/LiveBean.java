package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * A live room as the site hands it over (create, refresh or update a live): its data.
 */
public class LiveBean implements Serializable {
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }
}
