/*
 * A serializable intro text and URL, both starting out as empty strings.
 */
package com.pelmevex.app126437.newforum.entity;

import java.io.Serializable;

public class AddLinkEntity implements Serializable {
    //介绍
    public String introduce = "";
    //链接路径
    public String url = "";
}
