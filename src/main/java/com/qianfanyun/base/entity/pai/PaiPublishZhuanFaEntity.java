package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

/** A post being forwarded into a short post (pai): which post, and what the pai shows of it. */
public class PaiPublishZhuanFaEntity implements Serializable {
    public String tid;
    public String title;
    public String image;
    public String link;
}
