package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Count-down module (type 2104).
 */
public class InfoFlowCountDownEntity {
}
