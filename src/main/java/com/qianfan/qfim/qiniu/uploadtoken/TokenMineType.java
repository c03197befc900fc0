package com.qianfan.qfim.qiniu.uploadtoken;

/** The kind of file an upload token is good for (the site's type: 0 pictures, 1 videos). */
public enum TokenMineType {
    IMG(0),
    VIDEO(1);

    private final int type;

    TokenMineType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
