package com.pelmevex.app126437.newforum.entity;

import com.pelmevex.app126437.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts offered for a post's pictures (two or more), in a collage 300 units wide:
 * "1" the pictures one under another, "2" side by side (up to three), "3" a grid (two columns up to
 * four pictures, three beyond), "4" the first picture large over the others in a row (three or
 * more).
 */
public final class PingTuDataUtils {

    public static final String TYPE_VERTICAL = "1";
    public static final String TYPE_HORIZONTAL = "2";
    public static final String TYPE_GRID = "3";
    public static final String TYPE_ONE_LARGE = "4";

    private static final int WIDTH = 300;

    private PingTuDataUtils() {
    }

    public static List<PingTuModel> getPinTuData(List<String> pics) {
        List<PingTuModel> models = new ArrayList<>();
        int n = pics == null ? 0 : pics.size();
        if (n == 0) {
            return models;
        }
        // One under another, each 300 x 200.
        List<SingleImageInfo> vertical = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            vertical.add(new SingleImageInfo(pics.get(i), 0, i * 200, WIDTH, 200));
        }
        models.add(new PingTuModel(TYPE_VERTICAL, R.drawable.pingtu_vertical_normal, R.drawable.pingtu_vertical_select, WIDTH, n * 200, vertical));
        // Side by side, square cells.
        if (n <= 3) {
            int cell = WIDTH / n;
            List<SingleImageInfo> horizontal = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                horizontal.add(new SingleImageInfo(pics.get(i), i * cell, 0, cell, cell));
            }
            models.add(new PingTuModel(TYPE_HORIZONTAL, R.drawable.pingtu_horizontal_normal, R.drawable.pingtu_horizontal_select, WIDTH, cell, horizontal));
        }
        // A grid of square cells.
        int columns = n <= 4 ? 2 : 3;
        int cell = WIDTH / columns;
        List<SingleImageInfo> grid = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            grid.add(new SingleImageInfo(pics.get(i), (i % columns) * cell, (i / columns) * cell, cell, cell));
        }
        int rows = (n + columns - 1) / columns;
        models.add(new PingTuModel(TYPE_GRID, R.drawable.pingtu_grid_normal, R.drawable.pingtu_grid_select, WIDTH, rows * cell, grid));
        // The first large (300 x 200), the others in a row under it.
        if (n >= 3) {
            int small = WIDTH / (n - 1);
            List<SingleImageInfo> oneLarge = new ArrayList<>();
            oneLarge.add(new SingleImageInfo(pics.get(0), 0, 0, WIDTH, 200));
            for (int i = 1; i < n; i++) {
                oneLarge.add(new SingleImageInfo(pics.get(i), (i - 1) * small, 200, small, small));
            }
            models.add(new PingTuModel(TYPE_ONE_LARGE, R.drawable.pingtu_one_large_normal, R.drawable.pingtu_one_large_select, WIDTH, 200 + small, oneLarge));
        }
        return models;
    }
}
