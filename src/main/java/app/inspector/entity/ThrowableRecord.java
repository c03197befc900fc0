package app.inspector.entity;

/**
 * A recorded throwable, one row of table "throwables" (see ThrowableDao): where it was caught
 * (tag), when, its class, its message and its stack trace (content). id is the row id, given on
 * insert.
 */
public class ThrowableRecord {
    public long id;
    public String tag;
    public Long date;
    public String clazz;
    public String message;
    public String content;
}
