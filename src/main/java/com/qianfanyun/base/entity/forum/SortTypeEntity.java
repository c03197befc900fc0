package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/**
 * A plate's classification scheme as the old post editor keeps it. The program only names it, so
 * it holds nothing of its own.
 */
public class SortTypeEntity implements Serializable {
}
