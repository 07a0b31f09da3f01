/*
 * Gives a ShapeDrawable a vertical white-to-black linear gradient fitted to the drawable, rebuilt
 * on every resize.
 */
package com.dorridex.mytour.view;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final CustomFAB fab;
    GradientShaderFactory(CustomFAB fa) {
        this.fab = fa;
    }
    @Override
    public Shader resize(final int width, final int height) {
        // The gradient runs from y=0 to the full height at x=0, so the color changes only
        // vertically; a null positions array spaces the four colors evenly, and CLAMP holds the
        // end colors.
        final LinearGradient linearGradient = new LinearGradient((float)0, (float)0, (float)0, (float)height,
                new int[] { Color.WHITE, Color.GRAY, Color.DKGRAY, Color.BLACK, }, null, Shader.TileMode.CLAMP);
        return linearGradient;
    }

}
