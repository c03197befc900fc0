package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Topic recommend module (type 212).
 */
public class InfoFlowTopicRecommendEntity {
}
