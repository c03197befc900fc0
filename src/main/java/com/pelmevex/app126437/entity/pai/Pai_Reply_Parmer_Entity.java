/*
 * Serializable set of reply request fields. The Integer fields stay null when unset, so an omitted
 * reply_id, side_id or position differs from 0.
 */
package com.pelmevex.app126437.entity.pai;

import java.io.Serializable;
import java.util.List;

public class Pai_Reply_Parmer_Entity implements Serializable {
    public List<Integer> at_uid;

    public String content;
    public Integer reply_id;
    public String device;
    public String mac;
    public String lat;
    public String lng;
    public String net;
    public String product_code;
    public Integer side_id;

    public Integer position;
}
