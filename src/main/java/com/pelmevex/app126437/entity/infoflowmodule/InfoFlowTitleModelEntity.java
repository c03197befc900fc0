package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * A title row put above a section of a list.
 */
public class InfoFlowTitleModelEntity {
    public String title;
}
