package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/** A goods entry already put on a live room or a post (data: the goods, named by id). */
public class LiveGoodsEntity implements Serializable {

    public GoodsData data;

    /** The goods an entry is for. */
    public static class GoodsData implements Serializable {
        public int id;
    }
}
