package com.pelmevex.app126437.entity.forum;

import java.io.Serializable;

/**
 * One classification field of a post in the old post editor. The program only names it, so it
 * holds nothing of its own.
 */
public class ClassifyInfoEntity implements Serializable {
}
