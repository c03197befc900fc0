package com.qianfanyun.base.entity.gold;

/**
 * Whether a new user's gift waits.
 */
public class JudgeNewGiftEntity {
    public static class DataEntity {
    }
}
