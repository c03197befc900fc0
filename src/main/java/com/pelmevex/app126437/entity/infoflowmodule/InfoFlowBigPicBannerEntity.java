package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Big picture banner module (type 2103).
 */
public class InfoFlowBigPicBannerEntity {
}
