/*
 * Callback for a media picker: one method reports an image choice, and the other passes the chosen
 * video's MediaEntity.
 */
package com.pelmevex.app126437.activity.photo;

import lib.base.core.media.entity.MediaEntity;

import java.io.Serializable;

public interface PictureSelectCallBack extends Serializable {
    void chooseImageCallBack();

    void chooseVideoCallBack(MediaEntity mediaEntity);
}
