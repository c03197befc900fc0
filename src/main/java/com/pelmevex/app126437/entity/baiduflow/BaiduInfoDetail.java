/*
 * Holds a feed's id, reply and like counts, like flag and reply URL, all kept as strings.
 */
package com.pelmevex.app126437.entity.baiduflow;

public class BaiduInfoDetail {

    public String feed_id;
    public String reply_num;
    public String like_num;
    public String is_like;
    public String reply_url;
}
