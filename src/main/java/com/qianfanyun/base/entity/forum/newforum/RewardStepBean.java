package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/** One step of a post's reward (tip) choices: its label, its value and whether it is chosen. */
public class RewardStepBean implements Serializable {
    public String title;
    public int value;
    public boolean isSelect;

    /** The amount of the reward, as the site writes it (e.g. "0.50"). */
    public String cash;
}
