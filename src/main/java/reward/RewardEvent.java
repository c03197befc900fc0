package reward;

/**
 * The steps of a reward (tip) a web page started (type 1): state 1 at step 3 the order is made, at
 * step 4 it is done; state 2 it failed.
 */
public class RewardEvent {
    private String tag;
    private int type;
    private int state;
    private int step;
    private int orderId;
    private float gold;
    private String rewardContent;
    private String error;
    private String functionName;
    private Extra extra;

    public RewardEvent(String tag, int type, int state, int step, int orderId, float gold, String rewardContent, String error,
                       String functionName, Extra extra) {
        this.tag = tag;
        this.type = type;
        this.state = state;
        this.step = step;
        this.orderId = orderId;
        this.gold = gold;
        this.rewardContent = rewardContent;
        this.error = error;
        this.functionName = functionName;
        this.extra = extra;
    }

    public String getTag() { return tag; }
    public int getType() { return type; }
    public int getState() { return state; }
    public int getStep() { return step; }
    public int getOrderId() { return orderId; }
    public float getGold() { return gold; }
    public String getRewardContent() { return rewardContent; }
    public String getError() { return error; }
    public String getFunctionName() { return functionName; }
    public Extra getExtra() { return extra; }

    /** What came with the reward: the giver's message. */
    public static class Extra {
        private String content;

        public Extra(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
