/*
 * Plain row object for an image of a pai publish entry: a nullable Long key, the entry's id and a
 * file path.
 */
package com.wangjing.dbhelper.model;

/** An image of a pai publish entry (table IMAGE_PATH_ENTITY, com.greendao.ImagePathEntityDao); paiPublish is the entry's id. */
public class ImagePathEntity {

    private Long id;
    /**
     * A bare key of Pai_PublishEntity; unlike that entity's video field, nothing here loads the
     * linked object.
     */
    private Long paiPublish;
    private String path;

    public ImagePathEntity() {
    }

    public ImagePathEntity(Long id, Long paiPublish, String path) {
        this.id = id;
        this.paiPublish = paiPublish;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPaiPublish() {
        return paiPublish;
    }

    public void setPaiPublish(Long paiPublish) {
        this.paiPublish = paiPublish;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
