package com.chuckerteam.chucker.internal.data.entity;

/**
 * A recorded HTTP exchange of the network inspector, one row of table "transactions" (see
 * app.inspector.HttpTransactionDao): when it was sent and how long it took, the request's protocol,
 * method, host, path and scheme, the answer's code, the sizes of both bodies, and the error of a
 * failed exchange. id is the row id, given on insert. (The inspector's own copy of the entity, under
 * the package name of the Chucker library it comes from; Chucker's own class is internal to that
 * library.)
 */
public class HttpTransaction {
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
