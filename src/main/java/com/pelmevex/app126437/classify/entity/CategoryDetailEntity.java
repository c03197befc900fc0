package com.pelmevex.app126437.classify.entity;

/**
 * A classify category: its id, its name and the address of its logo.
 */
public class CategoryDetailEntity {

    public int id;
    public String name;
    public String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
