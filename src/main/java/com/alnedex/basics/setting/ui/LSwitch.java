/*
 * Draws a toggle as a round thumb that rests at the left end of a track when unchecked and at the
 * right end when checked, joined by a line. onDraw draws either the resting state or the moving
 * thumb, then calls animateStep. animateStep moves thumbX and progress one step toward the target
 * and invalidates, so frames repeat until animState is back to MODE_IDLE. A touch that starts on
 * the thumb drags it, and on release the state is set by which side of the midpoint the thumb ends
 * on. setChecked and performClick animate the change; setCheckedBySet does not.
 */
package com.alnedex.basics.setting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ToggleButton;

public class LSwitch extends ToggleButton {

    private Paint checkedPaint = new Paint();
    private Paint uncheckedPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint xferPaint = new Paint();
    private RectF leftRect;
    private RectF rightRect;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Per-frame thumb travel and progress change, both recomputed in layoutRects.
     */
    private float moveStep = 5;
    private float alphaStep = 0.01f;
    /**
     * MODE_IDLE draws the resting state, MODE_TOUCHING follows the finger without stepping, and
     * MODE_OPENING and MODE_CLOSING step the thumb toward the right or left end.
     */
    private final int MODE_IDLE = 0;
    private final int MODE_CLOSING = 1;
    private final int MODE_OPENING = 2;
    private final int MODE_TOUCHING = 3;
    private int animState = MODE_IDLE;
    private final int animDuration = 100;
    private final int colorChecked = 0xfff44336;
    private final int colorUnchecked = 0xff868384;

    /**
     * Line colours: the same values as colorChecked and colorUnchecked, with the alpha byte
     * lowered from 0xff to 0x66.
     */
    private final int alphaChecked = 0x66f44336;
    private final int alphaUnchecked = 0x66868384;
    /**
     * Preferred height, scaled from 60 px per 1280 px of screenWidth; maxSize is twice that for
     * the 2:1 track. Example: a screenWidth of 1920 gives baseSize 90 and maxSize 180.
     */
    private int baseSize;
    private final int maxSize;
    /**
     * progress shapes the moving ring: stroke width is the thumb width times progress, and radius
     * is half the thumb width times (1 - progress). Animations run it between 0.1 and 0.5.
     */
    private float checkedProgress = 0.5f;
    private float uncheckedProgress = 0.1f;
    private float progress = 0.0f;
    private float thumbX;
    private float touchStartX;
    private boolean touching = false;
    /**
     * Stays true until a drag carries the thumb across the midpoint. Once it is false, the release
     * is consumed so ToggleButton does not also click, and the flag is reset. Dragging back across
     * the midpoint before release does not restore it.
     */
    private boolean clickPending = true;
    /**
     * Static, so the first instance fills it from the default display's getHeight and every later
     * instance reuses that value.
     */
    public static int screenWidth;

    public LSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        if (screenWidth <= 0)
            screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getHeight();
        baseSize = (int) (60 * screenWidth / 1280f);
        maxSize = baseSize * 2;
    }

    // Fits a 2:1 track into the view, centred along the longer side.
    private void layoutRects() {
        if (this.getHeight() == 0 || this.getWidth() == 0) {
            return;
        }
        int l = 0, t = 0;
        float size, offset;
        float padding = baseSize * 0.1f;
        final int height = this.getHeight();
        final int width = this.getWidth();
        // leftRect is the thumb at its unchecked place and rightRect the thumb at its checked
        // place, offset apart. Example: a 120×60 view with baseSize 60 gives padding 6, size 48
        // and offset 60, so leftRect spans 6 to 54 and rightRect spans 66 to 114.
        if (width >= height * 2) {
            int scope = height * 2;
            size = height - padding * 2;
            l = (width - scope) / 2;
            offset = scope - size - padding * 2;
            // thumbX still holds its earlier value at this point. onSizeChanged zeroes it first,
            // so in the example the step is 60 / 6.6666665 = 9 px and the thumb covers 60 px in 7
            // frames.
            moveStep = (scope - offset - thumbX) / 6.6666665f;
        } else {
            int scope = width / 2;
            size = scope - padding * 2;
            t = (height - scope) / 2;
            offset = width - size - padding * 2;
            moveStep = (width - offset - thumbX) / 6.6666665f;
        }
        leftRect = new RectF();
        leftRect.left = l + padding;
        leftRect.top = t + padding;
        leftRect.right = leftRect.left + size;
        leftRect.bottom = leftRect.top + size;
        thumbX = leftRect.left;
        rightRect = new RectF();
        rightRect.left = leftRect.left + offset;
        rightRect.top = leftRect.top;
        rightRect.right = leftRect.right + offset;
        rightRect.bottom = leftRect.bottom;

        checkedPaint.setColor(colorChecked);
        checkedPaint.setStyle(Paint.Style.FILL);
        checkedPaint.setAntiAlias(true);
        uncheckedPaint.setColor(colorUnchecked);
        uncheckedPaint.setStyle(Paint.Style.FILL);
        uncheckedPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        strokePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(leftRect.width() * 0.1f);
        // With the fixed 0.5 and 0.1 this gives 0.06 per frame, so progress also spans its range
        // in 7 frames.
        alphaStep = (checkedProgress - uncheckedProgress) / 6.6666665f;
    }

    private void moveThumb(float delta) {
        thumbX += delta;
        if (thumbX <= leftRect.left)
            thumbX = leftRect.left;
        else if (thumbX >= rightRect.left)
            thumbX = rightRect.left;
    }

    long lastDrawTime;

    private void animateStep() {
        // Only the two animated modes move anything; returning here ends the frame loop that
        // onDraw drives.
        if (animState == MODE_IDLE || animState == MODE_TOUCHING) {
            return;
        }
        switch (animState) {
            case MODE_OPENING:
                thumbX += moveStep;
                if (thumbX >= rightRect.left) {
                    thumbX = rightRect.left;
                }
                progress += alphaStep;
                if (progress >= checkedProgress) {
                    progress = checkedProgress;
                }
                // The animation ends only when both the thumb and progress have reached their
                // limits. The invalidate below still runs once more, so the resting state gets
                // drawn.
                if (thumbX >= rightRect.left && progress >= checkedProgress)
                    animState = MODE_IDLE;
                break;
            case MODE_CLOSING:
                thumbX -= moveStep;
                if (thumbX <= leftRect.left) {
                    thumbX = leftRect.left;
                }
                progress -= alphaStep;
                if (progress <= uncheckedProgress) {
                    progress = uncheckedProgress;
                }
                if (thumbX <= leftRect.left && progress <= uncheckedProgress)
                    animState = MODE_IDLE;
                break;
        }
        strokePaint.setStrokeWidth(leftRect.width() * progress);
        if (thumbX <= leftRect.left)
            thumbX = leftRect.left;
        else if (thumbX >= rightRect.left)
            thumbX = rightRect.left;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled switch consumes every event without passing it on to onTouchEvent.
        if (!isEnabled()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lays out on the first draw if onSizeChanged has not produced the rects yet.
        if (leftRect == null) {
            layoutRects();
            lastDrawTime = System.currentTimeMillis();
        }
        lastDrawTime = System.currentTimeMillis();
        canvas.setDrawFilter(drawFilter);
        linePaint.setColor(isChecked() ? alphaChecked
                : alphaUnchecked);
        // The resting state also snaps thumbX to the matching end, so a later drag or animation
        // starts from there. When checked it draws a full thumb on the right; when unchecked, a
        // thumb at 0.9 size on the left.
        if (animState == MODE_IDLE) {
            if (isChecked()) {
                canvas.drawCircle(rightRect.centerX(), rightRect.centerY(), rightRect.width() / 2, checkedPaint);
                canvas.drawLine(leftRect.left, leftRect.centerY(), rightRect.left, leftRect.centerY(), linePaint);
                thumbX = rightRect.left;
            } else {
                canvas.drawCircle(leftRect.centerX(), leftRect.centerY(), leftRect.width() / 2 * .9f, uncheckedPaint);
                canvas.drawLine(leftRect.right, leftRect.centerY(), rightRect.right, leftRect.centerY(), linePaint);
                thumbX = leftRect.left;
            }
        } else {
            // While moving, the thumb is drawn as a ring. Example: with a thumb width of 48 at
            // progress 0.5, the radius is 12 and the stroke 24, which fills the disc; at 0.1 the
            // radius is 21.6 and the stroke 4.8, a thin ring.
            strokePaint.setColor(isChecked() ? colorChecked
                    : colorUnchecked);
            canvas.drawCircle(thumbX + leftRect.width() / 2, leftRect.centerY(), leftRect.width() / 2
                    * (1 - progress), strokePaint);
            canvas.drawLine(leftRect.left, leftRect.centerY(), thumbX, leftRect.centerY(), linePaint);
            canvas.drawLine(thumbX + leftRect.width(), leftRect.centerY(), rightRect.right, leftRect.centerY(), linePaint);
        }
        animateStep();
    }

    /**
     * Aims for a 2:1 view no larger than maxSize by baseSize unless a dimension is EXACTLY.
     * Example: AT_MOST width 150, UNSPECIFIED height, baseSize 90 gives w = min(180, 150) = 150
     * and h = 90; because 150 is not above 180, h becomes 75. Unknown mode pairs take the given
     * sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        int w, h;
        switch (wm) {
            case MeasureSpec.EXACTLY:
                switch (hm) {
                    case MeasureSpec.EXACTLY:
                        w = ws;
                        h = hs;
                        break;
                    case MeasureSpec.AT_MOST:
                        w = ws;
                        h = Math.min(Math.min(baseSize, hs), w / 2);
                        break;
                    case MeasureSpec.UNSPECIFIED:
                        w = ws;
                        h = Math.min(baseSize, w / 2);
                        break;
                    default:
                        w = ws;
                        h = hs;
                        break;
                }
                break;
            case MeasureSpec.AT_MOST:
                switch (hm) {
                    case MeasureSpec.EXACTLY:
                        // With an exact height, the width is at least twice that height, even if
                        // this exceeds ws.
                        w = Math.max(Math.min(maxSize, ws), hs * 2);
                        h = hs;
                        break;
                    case MeasureSpec.AT_MOST:
                        w = Math.min(maxSize, ws);
                        h = Math.min(baseSize, hs);
                        break;
                    case MeasureSpec.UNSPECIFIED:
                        w = Math.min(maxSize, ws);
                        h = baseSize;
                        if (w > h * 2) {
                            w = h * 2;
                        } else
                            h = w / 2;
                        break;
                    default:
                        w = ws;
                        h = hs;
                        break;
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                switch (hm) {
                    case MeasureSpec.EXACTLY:
                        w = Math.min(maxSize, hs * 2);
                        h = hs;
                        break;
                    case MeasureSpec.AT_MOST:
                        w = maxSize;
                        h = Math.min(baseSize, hs);
                        if (w > h * 2) {
                            w = h * 2;
                        } else
                            h = w / 2;
                        break;
                    case MeasureSpec.UNSPECIFIED:
                        w = maxSize;
                        h = baseSize;
                        if (w > h * 2) {
                            w = h * 2;
                        } else
                            h = w / 2;
                        break;
                    default:
                        w = ws;
                        h = hs;
                        break;
                }
                break;
            default:
                w = ws;
                h = hs;
                break;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        thumbX = 0;
        layoutRects();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A drag starts only when the press lands on the thumb's half: the right half when
            // checked, the left half when unchecked. A press on the other half is left to
            // ToggleButton's own handling.
            case MotionEvent.ACTION_DOWN:
                touching = false;
                if ((isChecked() && event.getX() > (getWidth() / 2))
                        || (!isChecked() && event.getX() < (getWidth() / 2))) {
                    progress = isChecked() ? checkedProgress : uncheckedProgress;
                    strokePaint.setStrokeWidth(leftRect.width() * progress);
                    touching = true;
                    animState = MODE_TOUCHING;
                    touchStartX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    moveThumb(event.getX() - touchStartX);
                    touchStartX = event.getX();
                    invalidate();
                    if (clickPending) {
                        // (width - thumb width) / 2 is the thumbX at which the thumb's centre
                        // reaches the view's centre. Example: width 120 and thumb 48 give 36.
                        if (isChecked() && thumbX <= (getWidth() - leftRect.width()) / 2
                                || !isChecked() && thumbX >= (getWidth() - leftRect.width()) / 2)
                            clickPending = false;
                    }
                    // Drag moves are consumed so ToggleButton does not act on them.
                    return true;
                }
                break;
            // There is no break here: the final finger offset is applied, then the release is
            // handled together with CANCEL and OUTSIDE.
            case MotionEvent.ACTION_UP:
                if (touching)
                    moveThumb(event.getX() - touchStartX);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (touching) {
                    if (isChecked()) {
                        if (thumbX <= (getWidth() - leftRect.width()) / 2) {
                            // setChecked sets its own animState, and the next line confirms the
                            // direction. A thumb that did not cross the midpoint animates back to
                            // the side it left.
                            this.setChecked(false);
                            animState = MODE_CLOSING;
                        } else
                            animState = MODE_OPENING;
                    } else {
                        if (thumbX >= (getWidth() - leftRect.width()) / 2) {
                            this.setChecked(true);
                            animState = MODE_OPENING;
                        } else
                            animState = MODE_CLOSING;
                    }
                    invalidate();
                    // If the thumb never crossed, the release goes on to ToggleButton and can
                    // still count as a click, which toggles through performClick. So a plain tap
                    // on the thumb toggles the switch.
                    if (!clickPending) {
                        clickPending = true;
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The direction is taken from the state before super.performClick toggles it.
        animState = isChecked() ? MODE_CLOSING : MODE_OPENING;
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Every change made through here animates, including the toggle that performClick performs
        // and the row taps on the settings screen.
        animState = checked ? MODE_OPENING : MODE_CLOSING;
        super.setChecked(checked);
        invalidate();
    }

    public void setCheckedBySet(boolean checked) {
        // Jumps to the new state without animation; the change still goes through
        // super.setChecked.
        animState = MODE_IDLE;
        super.setChecked(checked);
        invalidate();
    }
}
