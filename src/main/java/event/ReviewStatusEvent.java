package event;

/** Posted with the review state of the current user's dating profile: 0 under review, 2 refused, -1 unknown. */
public class ReviewStatusEvent {
    private final int reviewStatus;

    public ReviewStatusEvent(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }
}
