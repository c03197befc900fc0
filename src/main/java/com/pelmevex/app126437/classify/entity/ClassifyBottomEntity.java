package com.pelmevex.app126437.classify.entity;

import java.io.Serializable;

/**
 * The entry that the manage / refresh bottom sheet acts on: its info id, and where its row stands
 * in the list (position, and the index of the entry in its module).
 */
public class ClassifyBottomEntity implements Serializable {

    public int info_id;
    public int position;
    public int index;

    public int getInfo_id() {
        return info_id;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }
}
