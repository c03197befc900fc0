/*
 * Public-field list item in which score is kept as a string, so numeric use needs parsing.
 */
package com.pelmevex.app126437.entity;

public class ZhiBuEntity {

    public int index;
    public String cover;
    public String name;
    public String badge;
    public String score;
    public String unit;
    public String direct;
}
