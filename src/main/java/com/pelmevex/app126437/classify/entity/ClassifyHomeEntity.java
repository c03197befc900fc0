package com.pelmevex.app126437.classify.entity;

import java.util.List;

/**
 * The classify tab's data: the categories, the areas to choose from ("全部" first) and the entries
 * asked for, each with the uid of its owner.
 */
public class ClassifyHomeEntity {
    public List<CategoryDetailEntity> categories;
    public List<String> areas;
    public List<Entry> list;

    /** A listed entry and its owner. */
    public static class Entry extends ClassifyItemEntity {
        public int uid;
    }
}
