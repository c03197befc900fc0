package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Roll notice module (type 206).
 */
public class InfoFlowRollNoticeEntity {
}
