/*
 * Small working replacement for ShadowLayout, written for this project from the app's calls: draws
 * a blurred shadow under each child, offset by distance along angle (degrees).
 */
package com.gigamole.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shadowed;
    private float angle;
    private float radius;
    private float distance;
    private int color;

    public ShadowLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setIsShadowed(boolean shadowed) {
        this.shadowed = shadowed;
        invalidate();
    }

    public void setShadowAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    public void setShadowRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setShadowDistance(float distance) {
        this.distance = distance;
        invalidate();
    }

    public void setShadowColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (shadowed && radius > 0) {
            double rad = Math.toRadians(angle);
            paint.setColor(color);
            paint.setShadowLayer(radius, (float) (distance * Math.cos(rad)), (float) (distance * Math.sin(rad)), color);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The shadow is each child's bounds drawn as a filled rectangle in the shadow
                // colour, whatever the child draws, whereas ShadowLayout blurs the alpha of the
                // children's drawn content.
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
