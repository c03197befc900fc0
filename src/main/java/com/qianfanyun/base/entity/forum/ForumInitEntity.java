package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/**
 * The site's answer to opening the old post editor on a plate. The program only names it (the old
 * editor's page data keeps its data), so it holds nothing of its own.
 */
public class ForumInitEntity implements Serializable {

    /** The data of the answer. */
    public static class DataEntity implements Serializable {
    }
}
