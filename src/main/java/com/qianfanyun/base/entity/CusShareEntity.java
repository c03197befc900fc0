package com.qianfanyun.base.entity;

import java.io.Serializable;

/** An extra entry a web page adds to the share panel: its title, icon and the JS to run when tapped. */
public class CusShareEntity implements Serializable {
    public String title;
    public String icon;
    public String callback;
}
