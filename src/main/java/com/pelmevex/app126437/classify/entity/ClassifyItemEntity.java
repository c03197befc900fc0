package com.pelmevex.app126437.classify.entity;

/**
 * One classify entry shown as a module row: its id, the link a tap opens (direct; rows without a
 * link are not opened), its category, its fields (varInList), the red packet attached to it (null:
 * none), whether it is pinned (top_effective), done (1) or already opened (clicked), and the time
 * it was last operated on.
 */
public class ClassifyItemEntity {

    public int info_id;
    public String link;
    public String direct;
    public String operate_time;
    public boolean top_effective;
    public int done;
    public boolean clicked;
    public CategoryDetailEntity category;
    public Object redpackage;
    public VarInListEntity varInList;

    public int getInfo_id() {
        return info_id;
    }

    public String getLink() {
        return link;
    }

    public String getDirect() {
        return direct;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public boolean isTop_effective() {
        return top_effective;
    }

    public int getDone() {
        return done;
    }

    public boolean isClicked() {
        return clicked;
    }

    public CategoryDetailEntity getCategory() {
        return category;
    }

    public Object getRedpackage() {
        return redpackage;
    }

    public VarInListEntity getVarInList() {
        return varInList;
    }
}
