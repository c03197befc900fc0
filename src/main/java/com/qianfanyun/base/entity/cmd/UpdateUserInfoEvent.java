package com.qianfanyun.base.entity.cmd;

import java.io.Serializable;

/**
 * Posted when the signed-in user's info has changed; screens showing it reload it.
 */
public class UpdateUserInfoEvent implements Serializable {
}
