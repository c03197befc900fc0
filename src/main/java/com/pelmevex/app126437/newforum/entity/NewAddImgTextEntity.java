/*
 * One serializable text-and-images block: input text, mention text, mentioned ids as both a string
 * and an int array, image files, a position and a hint. setAtUidsArray keeps the id string and
 * array in step. setAtUidsInt and setAtUids each change only one of them, so the two can disagree.
 */
package com.pelmevex.app126437.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewAddImgTextEntity implements Serializable{
    @Override
    public String toString() {
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }

    /**
     * A fixed serialVersionUID keeps saved instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 1889161524672752794L;
    private String inputContent = "";
    private String atContent;
    private String atUids;
    private List<FileEntity> imagePath = new ArrayList<>();
    /**
     * -1 is the starting value before any position is set.
     */
    private int position = -1;
    private String hintName;
    private int[] atUidsInt;

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public String getAtUids() {
        return atUids;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    public void setAtUidsInt(int[] atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    /**
     * Builds a comma-joined id string and keeps the same array reference. For example, {12, 34,
     * 56} gives "12,34,56", {7} gives "7", and an empty array gives "". A null array throws at the
     * length check.
     */
    public void setAtUidsArray(int[] atUidsInt) {
        atUids = "";
        this.atUidsInt = atUidsInt;
        // Only the last element is written without a trailing comma.
        for (int i = 0; i < atUidsInt.length; i++) {
            if (i != atUidsInt.length - 1) {
                atUids = atUids + atUidsInt[i] + ",";
            } else {
                atUids = atUids + atUidsInt[i];
            }
        }
    }

    /**
     * Returns the live list, so callers that change it change this entity.
     */
    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
