package common.core.base.widget.dialog;

/**
 * The "more" menu of a pai row (its actions on the post and its author). The menu itself is not part
 * of this program; its listener is what the rows hand on.
 */
public class MoreActionDialog {

    /** Told what the user did from the menu. */
    public interface OnActionListener {
        /** An action changed the row at position. */
        void onAction(int position);

        /** The user removed (blocked) the author with this id: their rows go. */
        void onRemoveUser(int userId);
    }

    private MoreActionDialog() {
    }
}
