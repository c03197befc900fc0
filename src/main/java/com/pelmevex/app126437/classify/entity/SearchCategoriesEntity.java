package com.pelmevex.app126437.classify.entity;

/**
 * One category of a classify search result: its id, its name and how many entries of it matched.
 */
public class SearchCategoriesEntity {

    public int id;
    public String name;
    public int total;

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }
}
