package com.pelmevex.app126437.fragment.circle;

/**
 * One tab of a tribe (党支部) page: the tribe's id, the tab's id and its name.
 */
public class TribeTabEntity {
    public int tribe_id;
    public int id;
    public String name;
}
