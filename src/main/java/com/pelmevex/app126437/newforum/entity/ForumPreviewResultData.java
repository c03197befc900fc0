/*
 * Three plain string fields: id, share_url and order_id.
 */
package com.pelmevex.app126437.newforum.entity;

public class ForumPreviewResultData {

    public String id;
    public String share_url;
    public String order_id;
}
