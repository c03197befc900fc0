/*
 * View animation that moves its target along a circular arc of a given radius, by default 30
 * pixels around a full 360 degrees.
 */
package com.pelmevex.app126437.wedgit;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class OrbitAnimation extends Animation {
    public int radius; // 运行轨迹的半径
    public int sweepAngle; // 运行扇形的角度

    public OrbitAnimation()
    {
        this.radius = 30;
        this.sweepAngle = 360;
    }

    public OrbitAnimation(int radius, int sweepAngle)
    {
        this.radius = radius;
        this.sweepAngle = sweepAngle;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // 计算当前运行的角度
        double currAngle = interpolatedTime * Math.PI;
        // currAngle*sweepAngle/180 is the swept angle in radians. With 360, interpolatedTime 0.25
        // gives pi/2, so the offset moves from (30, 0) at the start to (0, 30).
        int top = (int)(radius * Math.cos(currAngle * sweepAngle / 180));
        int left = (int)(radius * Math.sin(currAngle * sweepAngle / 180));
        t.getMatrix().setTranslate(top, left);
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
