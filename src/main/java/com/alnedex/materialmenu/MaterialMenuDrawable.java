package com.alnedex.materialmenu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Menu icon drawn as three lines that morph between a burger and a back arrow. The offset runs
 * 0..2: 0 burger, 1 arrow, 2 burger again after a full turn.
 */
public class MaterialMenuDrawable extends Drawable {

    public enum AnimationState {
        BURGER_ARROW
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float width;
    private final float gap;
    private float offset;

    public MaterialMenuDrawable(int color, float width, float strokeWidth) {
        this.width = width;
        this.gap = width / 3;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void setTransformationOffset(AnimationState state, float value) {
        offset = Math.max(0, Math.min(2, value));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float ratio = offset <= 1 ? offset : 2 - offset;
        float half = width / 2;
        canvas.save();
        canvas.translate(getBounds().exactCenterX(), getBounds().exactCenterY());
        canvas.rotate(offset * 180);
        canvas.drawLine(-half, 0, half, 0, paint);
        // top and bottom lines swing from the burger bars to the arrow head
        float startX = -half + ratio * half * 1.1f;
        float startY = gap + ratio * (half * 0.85f - gap);
        float endY = gap * (1 - ratio);
        canvas.drawLine(startX, -startY, half, -endY, paint);
        canvas.drawLine(startX, startY, half, endY, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
