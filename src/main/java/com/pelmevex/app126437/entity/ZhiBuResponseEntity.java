/*
 * A title with a list of ZhiBuEntity items, both held in public fields.
 */
package com.pelmevex.app126437.entity;

import java.util.List;

public class ZhiBuResponseEntity {

    public String title;
    public List<ZhiBuEntity> list;
}
