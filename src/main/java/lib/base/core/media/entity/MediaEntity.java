package lib.base.core.media.entity;

import java.io.Serializable;

/**
 * A picked video, as the picture selector's callback (PictureSelectCallBack.chooseVideoCallBack)
 * hands it on. No part of this program reads or fills its content.
 */
public class MediaEntity implements Serializable {
}
