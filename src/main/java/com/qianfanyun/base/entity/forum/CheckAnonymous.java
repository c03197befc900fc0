package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/** Whether a board lets replies be anonymous (1) and shows the anonymous switch (1). */
public class CheckAnonymous implements Serializable {
    public int anonymous;
    public int select_anonymous_btn;
}
