/*
 * Holds a list of CommonAttachEntity objects under attaches.
 */
package com.pelmevex.app126437.newforum.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class JsCommonAttachData {

    public List<CommonAttachEntity> attaches;
}
