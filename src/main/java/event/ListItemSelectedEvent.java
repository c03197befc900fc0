package event;

/**
 * Posted by ListChoiceDialog when a row is picked: the selection the dialog was shown with, the
 * row's text and its 1-based position.
 */
public class ListItemSelectedEvent {

    private int selectedIndex;
    private String content;
    private int position;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
