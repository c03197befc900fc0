/*
 * Plain row object for a draft image: a nullable Long key, the owning draft's id and a file path.
 */
package com.wangjing.dbhelper.model;

/** An image of a draft (table IMAGE_ENTITY, com.greendao.ImageEntityDao); pid is the draft's id. */
public class ImageEntity {

    private Long id;
    /**
     * Holds only the draft's key, not the draft object, so the two are joined by id alone.
     */
    private Long pid;
    private String path;

    public ImageEntity() {
    }

    public ImageEntity(Long id, Long pid, String path) {
        this.id = id;
        this.pid = pid;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
