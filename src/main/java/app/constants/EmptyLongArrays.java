/*
 * Exposes four zero-length long arrays as shared public constants.
 */
package app.constants;

public final class EmptyLongArrays {
    /**
     * Each initializer creates a separate array instance.
     */
    public static final long[] emptyLongsA = {};
    public static final long[] emptyLongsB = {};
    public static final long[] emptyLongsC = {};
    public static final long[] emptyLongsD = {};

}
