package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Small picture card module (type 2042).
 */
public class InfoFlowSmallPicCardEntity {
}
