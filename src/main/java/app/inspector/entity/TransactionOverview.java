package app.inspector.entity;

/**
 * One row of the network inspector's list: the summary columns of a recorded HTTP exchange (table
 * "transactions", see HttpTransactionDao), without its headers and bodies.
 */
public class TransactionOverview {
    public long id;
    public Long requestDate;
    public Long tookMs;
    public String protocol;
    public String method;
    public String host;
    public String path;
    public String scheme;
    public Integer responseCode;
    public Long requestPayloadSize;
    public Long responsePayloadSize;
    public String error;
}
