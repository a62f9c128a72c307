/*
 * Spins a view through 359 degrees about its horizontal axis, pivoting on the view's center.
 * initialize stores the center and sets a one-second decelerating run; applyTransformation then
 * builds each frame's matrix from a Camera rotation.
 */
package com.bradaria.app.ui.signin;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private Camera camera;
    //x、y轴的中点坐标
    private int centerX, centerY;

    public Rotate3dAnimation() {
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();

        // Saving and restoring around each frame keeps rotations from piling up across frames.
        camera.save();
        // Angle follows the interpolated fraction, e.g. 0.5 gives 179.5 degrees.
        camera.rotateX(interpolatedTime * 359);
        camera.getMatrix(matrix);

        // Shifting to the center before the camera matrix and back after makes the turn pivot on
        // the center, not the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.centerX = width / 2;
        this.centerY = height / 2;
        //旋转时间1s
        setDuration(1000);
        setInterpolator(new DecelerateInterpolator());
    }
}
