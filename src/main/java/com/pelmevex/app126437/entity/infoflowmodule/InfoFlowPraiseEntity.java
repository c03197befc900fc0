package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Praise module (type 141).
 */
public class InfoFlowPraiseEntity {
}
