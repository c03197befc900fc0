package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A draft of the post editor as the editor hands it on: the id of its row in the drafts box
 * (MyDraftEntity), the kind of editor it was written in (type), the whole publish page as JSON and
 * its state (0 kept as a draft, 1 being published).
 */
public class NewDraftEntity implements Serializable {

    private final Long draftId;
    private final int type;
    private final String publishJson;
    private final int state;

    public NewDraftEntity(Long draftId, int type, String publishJson, int state) {
        this.draftId = draftId;
        this.type = type;
        this.publishJson = publishJson;
        this.state = state;
    }

    public Long getDraftId() {
        return draftId;
    }

    public int getType() {
        return type;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public int getState() {
        return state;
    }
}
