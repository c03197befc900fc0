package com.qianfanyun.base.map;

import com.qianfanyun.base.entity.LocationResultEntity;

/** Told the result of a location request. */
public interface LocationListener {

    void locationSuccess(LocationResultEntity resultEntity);

    void locationError(String msg);
}
