/*
 * Computes points on a quadratic Bezier curve so that a Point animator can move along a bent path
 * through one control point.
 */
package com.pelmevex.app126437.wedgit;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierPointEvaluator implements TypeEvaluator<Point> {

    public Point controlPoint;

    public BezierPointEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        // At t=0.5, with start x 0, control x 100 and end x 200, this gives 0.25*0 + 0.5*100 +
        // 0.25*200 = 100; the int cast truncates.
        int x = (int)(Math.pow(1-t, 2) * startValue.x + 2 * t * (1-t) * controlPoint.x + Math.pow(t, 2) * endValue.x);
        int y = (int)(Math.pow(1-t, 2) * startValue.y + 2 * t * (1-t) * controlPoint.y + Math.pow(t, 2) * endValue.y);
        return new Point(x, y);
    }
}
