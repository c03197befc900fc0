/*
 * Display name, style value, and selected and enabled flags for one cover option.
 */
package com.pelmevex.app126437.newforum.entity;

public class CoverStyleEntity {
    public String name;
    public int style;
    public boolean isSelect;
    public boolean isEnable;
}
