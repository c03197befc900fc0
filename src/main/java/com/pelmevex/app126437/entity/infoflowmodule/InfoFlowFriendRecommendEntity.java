package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Friend recommend module (type 122).
 */
public class InfoFlowFriendRecommendEntity {
}
