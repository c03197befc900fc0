package forumlike;

import android.view.View;

/**
 * The like button of a post page: passes taps on to the page and shows the liked state
 * (1 liked, 0 not; 2 and 3 while a like or an unlike is being sent).
 */
public class DataConverter {

    /** Told when the like button is tapped. */
    public interface OnClickCallback {
        void onClick();
    }

    private View view;
    private int state;

    public void bind(View view, final OnClickCallback callback) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
    }

    /** The button's state: 2 liking, 3 unliking. */
    public void setState(int state) {
        this.state = state;
        if (view != null) {
            view.setSelected(state == 2);
        }
    }

    /** Shows the post's like state as the site answered it (1 liked). */
    public void updateState(int likeState) {
        this.state = likeState;
        if (view != null) {
            view.setSelected(likeState == 1);
        }
    }

    public void setLikeState(int likeState) {
        updateState(likeState);
    }

    public int getState() {
        return state;
    }
}
