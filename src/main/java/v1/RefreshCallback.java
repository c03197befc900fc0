package v1;

/**
 * Called by {@link BarrageController} once a second while it runs: time to show the next barrages.
 */
public interface RefreshCallback {
    void onRefresh();
}
