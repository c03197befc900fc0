package com.qianfanyun.base.entity.event.pai;

/**
 * Posted when a payment for the make-friends (meet) membership has succeeded: the dating screens
 * reload what membership unlocks.
 */
public class RewardSuccessEvent {
}
