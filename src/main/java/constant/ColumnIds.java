package constant;

/**
 * Layout ids of the column kinds, as a column fragment reports them.
 */
public final class ColumnIds {
    /** The placeholder column. */
    public static final int DEFAULT = 0;

    private ColumnIds() {
    }
}
