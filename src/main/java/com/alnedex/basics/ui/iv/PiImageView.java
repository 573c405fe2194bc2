package com.alnedex.basics.ui.iv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnedex.basics.StyleableAttrs;

/**
 * ImageView that clips its content to rounded corners once setFourCorners(true) is set.
 * corner_radius comes from StyleableAttrs.RoundedImageView or setCornerRadius.
 */
public class PiImageView extends ImageView {

    private boolean fourCorners;
    private float cornerRadius;
    private boolean loadBitmapOk;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public PiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.RoundedImageView, defStyle, 0);
        cornerRadius = a.getDimensionPixelSize(StyleableAttrs.Styleable.RoundedImageView_corner_radius, 0);
        a.recycle();
    }

    public void setFourCorners(boolean fourCorners) {
        this.fourCorners = fourCorners;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /** Marks whether the image now shown is the loaded one (false while a new url is pending). */
    public void setLoadBitmapOk(boolean ok) {
        this.loadBitmapOk = ok;
    }

    /** Drops the drawable so its bitmap can be collected. */
    public void recycle() {
        setImageDrawable(null);
        loadBitmapOk = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fourCorners && cornerRadius > 0) {
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
