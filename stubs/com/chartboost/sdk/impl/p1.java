// Stand-in for the Chartboost ad SDK's 3-D rotation (an ad SDK, not served here): turns the
// view from one angle to another about its vertical axis (or, when aboutY is false, its
// horizontal axis) through the given centre.
package com.chartboost.sdk.impl;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class p1 extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final boolean aboutY;
    private final Camera camera = new Camera();

    public p1(float fromDegrees, float toDegrees, float centerX, float centerY, boolean aboutY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.aboutY = aboutY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        if (aboutY) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
