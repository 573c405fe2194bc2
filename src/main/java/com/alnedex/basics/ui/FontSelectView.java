/*
 * Draws a font-size picker: a horizontal track with tickCount evenly spaced ticks, a small and a
 * large "A" above the two ends, and a bitmap thumb. onSizeChanged derives the tick positions from
 * the view width and puts the thumb on selectedIndex. onTouchEvent lets the thumb be dragged along
 * the track, and on release or tap it snaps the thumb to the nearest tick and reports that index
 * to OnSelectListener. tickPositions is only created at the first size change, so drawing and
 * touch handling assume the view has been laid out.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.StyleableAttrs;

public class FontSelectView extends View {

    private Paint linePaint;
    // 控件宽高
    private float viewHeight, viewWidth;

    /**
     * The static fields here are shared by all instances, and every constructor overwrites them with
     * its own density values.
     */
    private float startX = 0;// 起点X值

    private static float tickHalfHeight = 15; // 半个刻度边长

    private int tickCount = 4; // 刻度数目

    private float[] tickPositions; // 刻度位置

    private float tickSpacing; // 刻度间隔

    private static float baseSize = 30; // 字体基本大小

    private static float labelGap = 6; //  label间距

    private float thumbX; // 滑块的圆心位置

    private float downX; // 按下时X坐标

    private boolean dragging; // 是否是在拖拽状态中

    private int selectedIndex; // 选择了的刻度

    private String[] labels = {"A", "", "", "A"}; // 字指示

    private float textSize;

    private OnSelectListener listener;
    private float labelTextWidth;
    private TextPaint textPaint;
    private Context context;
    private Bitmap thumbBitmap;

    public FontSelectView(Context context) {
        this(context, null);
    }

    public FontSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // get attributes
        TypedArray typedArr = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.FontSelectView);

        tickCount = 4;
        textSize = typedArr.getInt(1,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                this.getResources().getDisplayMetrics()));
        typedArr.recycle();

        linePaint = new Paint();
        linePaint.setColor(0xFFAAAAAA);
        linePaint.setAntiAlias(true);
        textSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                this.getResources().getDisplayMetrics());
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DITHER_FLAG);
        textPaint.setColor(Color.parseColor("#ff4d4d4d"));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.font_setting_slide);
        // Starts on the middle tick, index 2 of 4.
        selectedIndex = tickCount / 2;
        // The track is inset on both sides by the left padding, which is read once here.
        startX=getPaddingLeft();
        tickHalfHeight =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources().getDisplayMetrics());
        baseSize =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, this.getResources().getDisplayMetrics());
        labelGap =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources().getDisplayMetrics());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits 10 dp below the vertical centre, which leaves room for the labels above
        // it.
        float y = viewHeight / 2f;
        y = y+
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics());
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        // 直线开始
        canvas.drawLine(startX, y, viewWidth - startX, y, linePaint);

        linePaint.setStyle(Paint.Style.FILL);
        // 刻度
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(tickPositions[i], y - tickHalfHeight,
                    tickPositions[i], y + tickHalfHeight, linePaint);
        }
        // 文字尺寸指示
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, this.getResources().getDisplayMetrics()));

        // The labels are drawn at 12 sp over the first tick and 18 sp over the last, each moved
        // left by a third of its text size. They sit baseSize plus labelGap above the track.
        canvas.drawText("A", getPaddingLeft()-textPaint.getTextSize()/3f, y - baseSize
                - labelGap, textPaint);

        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, this.getResources().getDisplayMetrics()));

        // (tickCount - 1) * tickSpacing past the left padding is the last tick's x, since startX
        // equals the left padding.
        canvas.drawText("A", getPaddingLeft()+(tickCount-1)*tickSpacing-textPaint.getTextSize()/3f, y - baseSize
                - labelGap, textPaint);

        linePaint.setColor(0xFFAAAAAA);

        // 滑块
        canvas.drawBitmap(thumbBitmap, thumbX - thumbBitmap.getWidth() / 2, y
                        - thumbBitmap.getHeight() / 2,
                linePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Screen size comes from the resources' display metrics, so any context works.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenSize[] = { metrics.widthPixels, metrics.heightPixels };
        //获取宽高的测量模式及值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Without an exact width the view takes the screen width, capped by an AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            int unified = screenSize[0];
            if (widthMode == MeasureSpec.AT_MOST) {
                unified = Math.min(widthSize, screenSize[0]);
            }
            widthSize = unified;
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // The default height is six times baseSize, which is 72 dp with the 12 dp value.
            int unified = (int) (baseSize * 6);
            if (heightMode == MeasureSpec.AT_MOST) {
                unified = Math.min(heightSize, unified);
            }
            heightSize = unified;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // 刻度间隔
        tickPositions = new float[tickCount];
        // Example: a width of 400 and a startX of 20 give spacing (400 - 40) / 3 = 120, with ticks
        // at 20, 140, 260 and 380.
        tickSpacing = (viewWidth - startX * 2) / (tickCount - 1);

        for (int i = 0; i < tickCount; i++) {
            tickPositions[i] = startX + i * tickSpacing;
        }
        // 滑块位置
        thumbX = tickPositions[selectedIndex];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();

                // A drag only starts if the press lands within baseSize of the thumb centre
                // horizontally.
                if (Math.abs(downX - thumbX) <= baseSize) {
                    dragging = true;
                } else {
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 处于拖拽状态中
                if (!dragging || event.getX() < startX
                        || event.getX() > viewWidth - startX) {
                    // Moves outside the track are ignored, so the thumb stays at its last position
                    // inside the track.
                    break;
                }
                // 更新滑块位置
                thumbX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Cancel drops the drag and puts the thumb back on the selected tick, without
                // notifying.
                thumbX = tickPositions[selectedIndex];
                invalidate();
                break;
            // Handles ACTION_UP and every other action not listed above.
            default:
                // 没有进入拖拽状态，则进循区域检测
                if (dragging || Math.abs(event.getX() - downX) < 10) {
                    // Snaps only after a drag, or after a near-tap within 10 px of the press
                    // point. Other releases just end the gesture.
                    float xVal = event.getX();
                    float tmp = Float.MAX_VALUE;
                    float dis = 0f;
                    int finger = 0;
                    // 获取离event x值最近的刻度
                    for (int i = 0; i < tickPositions.length; i++) {
                        // Only a strictly smaller distance replaces the best so far, so a tie
                        // keeps the lower index.
                        dis = Math.abs(xVal - tickPositions[i]);
                        if (dis < tmp) {
                            tmp = dis;
                            finger = i;
                        }
                    }
                    // For example, a release at x 200 with ticks at 20, 140, 260 and 380 is 60 px
                    // from both 140 and 260, so index 1 wins.
                    selectedIndex = finger;
                    // 边界附近点击用户的微小动作不做变化
                    if ((selectedIndex == 0 && dis <= 0)
                            || (selectedIndex == labels.length - 1 && dis >= 0)) {
                        if (listener != null) {
                            listener.onSelect(selectedIndex);
                        }
                        thumbX = tickPositions[selectedIndex];
                        invalidate();
                        return true;
                    }

                    thumbX = tickPositions[selectedIndex];
                    invalidate();
                    if (listener != null) {
                        listener.onSelect(selectedIndex);
                    }
                }
                dragging = false;
                break;
        }
        // Always consumes the event, so a press anywhere on the view keeps receiving the rest of
        // the gesture.
        return true;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb to the given tick once laid out, notifies and redraws; out-of-range
     * positions are ignored.
     */
    public void setSelection(int position) {
        if (position < 0 || position >= tickCount) {
            return;
        }
        this.selectedIndex = position;
        // Before the first layout tickPositions is null, and onSizeChanged places the thumb from
        // selectedIndex later.
        if (tickPositions != null) {
            thumbX = tickPositions[position];
        }
        if (listener != null) {
            listener.onSelect(position);
        }
        invalidate();
    }

    /**
     * set label texts
     */
    public void setString(String[] labels) {

        // Needs a non-empty array, since the first entry is measured at once.
        this.labels = labels;
        labelTextWidth=textPaint.measureText(this.labels[0]);

    }

    /**
     * 选择监听器
     */
    public interface OnSelectListener {

        void onSelect(int position);

    }

}
