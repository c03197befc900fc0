package app.inspector.entity;

/**
 * One row of the crash inspector's list: the summary columns of a recorded throwable (table
 * "throwables", see ThrowableDao), without its stack trace.
 */
public class ThrowableOverview {
    public long id;
    public String tag;
    public Long date;
    public String clazz;
    public String message;
}
