package event;

/**
 * Posted when a theme (post type) is picked in a forum's filter: its type id, and what changed
 * ("THEME_CHANGE").
 */
public class TypeSelectEvent {

    private int typeId;
    private String type;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
