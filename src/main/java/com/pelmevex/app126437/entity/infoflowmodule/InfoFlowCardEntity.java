package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Card module (type 204).
 */
public class InfoFlowCardEntity {
}
