/*
 * Carries the outcome of a reward video ad: a tag, a numeric status and a result string, all set
 * only through the three-argument constructor; the no-argument one leaves them null and zero.
 */
package reward;

/** The result of a reward video ad. */
public class InspireResultEvent {
    private String tag;
    private int status;
    private String result;

    public InspireResultEvent() {
    }

    public InspireResultEvent(String tag, int status, String result) {
        this.tag = tag;
        this.status = status;
        this.result = result;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
