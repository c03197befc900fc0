/* Stand-in for the Rong media (live streaming) SDK's provider: no media SDK can be had, so it hands out EmptyMediaSdk. */
package media;

public final class MediaSdkProvider {
    private static final EmptyMediaSdk EMPTY = new EmptyMediaSdk();

    private MediaSdkProvider() {
    }

    public static EmptyMediaSdk get() {
        return EMPTY;
    }
}
