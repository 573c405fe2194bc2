/*
 * Reads colour, scale and stroke level from XML, builds one MaterialMenuDrawable sized from them
 * and draws it within the padded area; setTransformationOffset passes straight through to the
 * drawable.
 */
package com.alnedex.materialmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.alnedex.basics.StyleableAttrs;

/**
 * View that shows a MaterialMenuDrawable, styled by StyleableAttrs.MaterialMenuView
 * (mm_color, mm_scale, mm_strokeWidth 0 thin / 1 regular / 2 thick).
 */
public class MaterialMenuView extends View {

    private final MaterialMenuDrawable drawable;

    public MaterialMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.MaterialMenuView, defStyleAttr, 0);
        int color = a.getColor(StyleableAttrs.Styleable.MaterialMenuView_mm_color, Color.WHITE);
        // Without attributes the icon is white, at scale 1 and with stroke level 0.
        int scale = a.getInteger(StyleableAttrs.Styleable.MaterialMenuView_mm_scale, 1);
        int stroke = a.getInteger(StyleableAttrs.Styleable.MaterialMenuView_mm_strokeWidth, 0);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        // Width is 20 dp × scale and stroke is (2 + level) dp × scale; at density 2, scale 1 and
        // level 1 that gives 40 px and 6 px.
        drawable = new MaterialMenuDrawable(color, 20 * density * scale, (2 + stroke) * density * scale);
        // The drawable's invalidateSelf then invalidates this view, which verifyDrawable must
        // accept.
        drawable.setCallback(this);
    }

    public void setTransformationOffset(MaterialMenuDrawable.AnimationState state, float value) {
        drawable.setTransformationOffset(state, value);
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        // Without this, invalidation requests from the drawable would not be accepted for this
        // view.
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are the view size minus padding, and the drawable centres itself in them.
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
