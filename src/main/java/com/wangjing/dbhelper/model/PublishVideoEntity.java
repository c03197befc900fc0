/*
 * Holds one uploaded video's row id and url; a Pai_PublishEntity stores only this id in its video
 * field and loads the row through its DAO session on first use.
 */
package com.wangjing.dbhelper.model;

/** The video of a pai publish entry (table PUBLISH_VIDEO_ENTITY, com.greendao.PublishVideoEntityDao). */
public class PublishVideoEntity {

    private Long id;
    private String url;

    public PublishVideoEntity() {
    }

    public PublishVideoEntity(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
