package com.qianfanyun.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Arithmetic with a fixed number of decimals. Called statically or through INSTANCE. */
public class MathUtils {

    public static final MathUtils INSTANCE = new MathUtils();

    private MathUtils() {
    }

    /** a / b rounded half up to scale decimals, e.g. divide(1080, 720, 1) = 1.5; 0 when b is 0. */
    public static double divide(int a, int b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
