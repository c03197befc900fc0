package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/** A post page as the site renders it: the HTML body and the native values that go with it. */
public class PostData implements Serializable {
    public String data;
    public Params params;

    public String getData() {
        return data;
    }

    public Params getParams() {
        return params;
    }
}
