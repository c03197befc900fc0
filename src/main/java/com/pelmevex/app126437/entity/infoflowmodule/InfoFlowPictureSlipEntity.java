package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Picture slip module (type 202).
 */
public class InfoFlowPictureSlipEntity {
}
