package event;

import com.qianfanyun.base.entity.forum.SortData;

/**
 * Posted when an option of a classification filter is picked: the option, and what changed
 * ("fliter_select").
 */
public class FilterSelectEvent {

    private String type;
    private SortData.DataEntity entity;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SortData.DataEntity getEntity() {
        return entity;
    }

    public void setEntity(SortData.DataEntity entity) {
        this.entity = entity;
    }
}
