/*
 * Hosts one content view that the user can drag to the right and that then settles on one of two
 * positions: page 0 at rest, or page 1 with the content scrolled a full width to the right. Touch
 * events go through onInterceptTouchEvent, which decides whether a gesture becomes a drag, and
 * then into onTouchEvent, which moves the scroll position and, on release, picks the target page
 * and animates there with a Scroller. Every scrollTo, whether from a drag or from computeScroll,
 * reports page, fraction and pixel offset to the external listener and to an inner tracker that
 * feeds the shadow drawn left of the content.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SlidingContentLayout extends ViewGroup {

    private View content;
	/**
	 * Id of the pointer whose motion drives the drag; -1 means none is tracked, and the touch code
	 * checks this before reading coordinates.
	 */
	protected int activePointerId = -1;

    /**
     * When false, both touch entry points return false at once, so the view neither intercepts nor
     * consumes touches.
     */
    private boolean enabled = true;
    /**
     * Last page chosen through setCurrentPage, 0 or 1; it is reused as the target when the active
     * pointer is missing on release.
     */
    private int currentPage = 0;

    /**
     * True from the start of a smoothScrollTo animation until completeScroll clears it.
     */
    private boolean isScrolling;

    protected VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    /**
     * Minimum horizontal travel, 25dp converted to pixels in init, that a release must exceed
     * before velocity alone can pick the page.
     */
    private int minDragDistance;
    /**
     * X of the down event; on release it is compared with the final X to get the total drag
     * distance.
     */
    private float initialMotionX;
    /**
     * Last processed pointer X; move handling turns the difference into scroll and carries
     * sub-pixel remainders in it.
     */
    private float lastMotionX;
    private float lastMotionY;
    private boolean isDragging;
    /**
     * Set once a gesture moves past the paging slop without qualifying as a rightward drag; it
     * stays set until the next down event, so the rest of the gesture is ignored.
     */
    private boolean dragBlocked;

    private OnPageChangeListener pageListener;
    /**
     * Inner listener that is notified every time, alongside the optional external one.
     */
    private OnPageChangeListener offsetTracker;

    private Scroller scroller;
    /**
     * Quintic ease-out shared by all instances for settle animations.
     */
    private static final Interpolator scrollInterpolator = new DecelerateQuintInterpolator();

    //drawing shadow
    private Paint shadowPaint;
    private int shadowWidth;
    private final int shadowWidthDp = 6;
    /**
     * Latest scroll fraction and pixel offset, copied in by PageOffsetTracker and read by
     * drawShadow.
     */
    private float positionOffset;
    private int positionOffsetPixels;
    /**
     * Scaled paging touch slop; horizontal motion must exceed it before a drag starts or is
     * blocked.
     */
    private int pagingTouchSlop;
    /**
     * Controls whether the shadow is drawn and whether the tracker stores offsets and redraws.
     */
    private boolean shouldDraw = true;

    public SlidingContentLayout(Context context) {
        this(context, null);
    }

    public SlidingContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	public SlidingContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A fling picks the page when the release moved more than minDragDistance and faster than the
     * minimum fling velocity: both rightward gives page 1, and anything else gives page 0.
     * Otherwise the nearer page wins by rounding the scroll fraction, so 0.62 gives page 1 and
     * 0.38 gives page 0.
     */
    private int determineTargetPage(float currentOffset, int velocityX, int deltaX) {
        int targetPage = 0;
        if (Math.abs(deltaX) > minDragDistance && Math.abs(velocityX) > minFlingVelocity) {
        	if(velocityX > 0 && deltaX > 0){
        		targetPage = 1;
        	}
        } else {
            targetPage = (int) (0 + Math.round(currentOffset));
        }
        return targetPage;
    }

    /**
     * Looks up the index of the given pointer in this event; when the pointer is absent it also
     * clears activePointerId, so callers can test that field instead of the index.
     */
    private int findPointerIndex(MotionEvent e, int id) {
        int activePointerIndex = MotionEventCompat.findPointerIndex(e, id);
        if (activePointerIndex == -1)
            activePointerId = -1;
        return activePointerIndex;
    }

    /**
     * Ends gesture tracking by clearing both drag flags and the active pointer and recycling the
     * velocity tracker, which the touch handlers obtain again on demand.
     */
    private void resetTouch() {
        isDragging = false;
        dragBlocked = false;
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Animates the scroll to (x, y). Duration grows with distance over release speed and is capped
     * at 500 ms. With a 1000 px wide content and dx 500: ratio 0.5, influence 0, distance 500, so
     * velocity 8000 gives 4 * round(62.5) = 252 ms, while velocity 2000 gives 1000, which is
     * capped to 500. With no velocity the 500 ms default stays.
     */
    private void smoothScrollTo(int x, int y, int velocity) {

        if (getChildCount() == 0) {
            // Nothing to do.
            return;
        }
        int sx = getScrollX();
        int sy = getScrollY();
        int dx = x - sx;
        int dy = y - sy;
        // Already at the target: stop any running animation and re-apply the position so listeners
        // still get an offset report.
        if (dx == 0 && dy == 0) {
            completeScroll();
            scrollTo(sx, sy);
            return;
        }

        isScrolling = true;

        final int width = getContentWidth();
        final int halfWidth = width / 2;
        // Fraction of a content width to travel, capped at 1.
        final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
        // The sine curve bends the distance around half a width: ratio 0.5 gives exactly
        // halfWidth, smaller ratios give less and larger ratios give more.
        final float distance = halfWidth + halfWidth *
                distanceInfluence(distanceRatio);

        int duration = 500;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            final float pageDelta = (float) Math.abs(dx) / width;
            final int pageDuration = (int) ((pageDelta + 1) * 100);
        }
        duration = Math.min(duration, 500);

        // The Scroller only records start, delta and duration; computeScroll, triggered by this
        // invalidate, moves the view frame by frame.
        scroller.startScroll(sx, sy, dx, dy, duration);
        invalidate();
    }

    /**
     * Stores the page and notifies both listeners before any scrolling starts, then either
     * animates there or jumps directly. Page 0 targets content.getLeft() and page 1 the negated
     * right edge, a full width to the right.
     */
    private void setCurrentPage(int page, boolean smooth, int velocity) {
        currentPage = page;
        int destX = getScrollForPage(page);
        if (pageListener != null)
            pageListener.onPageSelected(currentPage);
        offsetTracker.onPageSelected(currentPage);

        if (smooth) {
            smoothScrollTo(destX, 0, velocity);
        } else {
            completeScroll();
            scrollTo(destX, 0);
        }
    }

    //setup stuff
    private void init(Context context) {
        setWillNotDraw(false);
        // Settle animations use the quintic ease-out, so they start fast and slow down near the
        // target.
        scroller = new Scroller(context, scrollInterpolator);
        offsetTracker = new PageOffsetTracker();

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.BLACK);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        pagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Density converts dp values to pixels; at density 3, minDragDistance is 75 px and
        // shadowWidth is 18 px.
        float density = context.getResources().getDisplayMetrics().density;
        minDragDistance = (int) (25.0f * density);
        shadowWidth = (int) (shadowWidthDp * density);
    }

    /**
     * Darkens the strip from -positionOffsetPixels to 0, left of the content's edge, covering what
     * the content has uncovered. Alpha falls as the offset grows: offset 0 gives 180 and 0.5 gives
     * 90.
     */
    private void drawShadow(Canvas canvas) {

    	shadowPaint.setAlpha((int) ((1f - positionOffset) * 180));
        canvas.drawRect(-positionOffsetPixels, 0, 0, getHeight(), shadowPaint);
    }

    /**
     * When the tracked pointer lifts, switches to the other of the first two pointers (index 1 if
     * the lifted one was 0, else 0), resyncs lastMotionX to it and clears velocity history so the
     * handover does not count as a jump.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    private void startDrag() {
        isDragging = true;
    }

    /**
     * Splits |scrollX| into whole widths and a remainder. With width 1080 and scrollX -540 that is
     * position 0, 540 pixels and offset 0.5; at -1080 it is position 1 with offset 0. The width
     * must be nonzero, since integer division by zero throws.
     */
    private void updatePageOffset(int scrollX) {
        final int widthWithMargin = getWidth() ;
        final int position = Math.abs(scrollX) / widthWithMargin;
        final int pixelsOffset = (int) (Math.abs(scrollX) % widthWithMargin);
        final float offset = (float) pixelsOffset / widthWithMargin;

        // During a drag, page 0 is reported regardless of position, so page 1 only appears after a
        // release has settled a full width away.
        int page = isDragging ? 0 : position;

        dispatchPageScrolled(page, offset, pixelsOffset);
    }

    /**
     * Decides from the current move whether a gesture becomes a drag. Horizontal travel past the
     * paging slop that beats vertical travel and points right starts the drag and rebases the last
     * position. Horizontal travel past the slop in any other case blocks the gesture. Anything
     * smaller leaves both flags unchanged for a later move.
     */
    private void determineDrag(MotionEvent ev) {

        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == -1) {
            return;
        }
        final float x = MotionEventCompat.getX(ev, pointerIndex);
        final float y = MotionEventCompat.getY(ev, pointerIndex);
        final float dx = x - lastMotionX;
        final float dy = y - lastMotionY;
        final float xDiff = Math.abs(dx);
        final float yDiff = Math.abs(dy);

        if (xDiff > pagingTouchSlop && xDiff > yDiff && isMovingRight(dx)) {
            startDrag();
            lastMotionX = x;
            lastMotionY = y;
        } else if (xDiff > pagingTouchSlop ) {
            dragBlocked = true;
        }
    }

    private boolean isMovingRight(float dx){
            return dx > 0;
    }


    /**
     * Stops a running animation where it is and clears isScrolling; the view keeps whatever scroll
     * position the last frame set.
     */
    private void completeScroll() {
        if (isScrolling) {
            scroller.abortAnimation();
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
        }
        isScrolling = false;
    }

    /**
     * Returns true in every case, so onTouchEvent handles every event while the view is enabled.
     */
    private boolean canDrag(MotionEvent event) {
        return true;
    }

    private int getContentWidth(){
    	return this.content.getWidth(); 
    }

    /**
     * The left bound is minus the content width, where the content sits fully to the right; the
     * right bound 0 is its resting place.
     */
    private float getLeftBound() {
            return -content.getWidth();
    }

    private float getRightBound() {
        return 0;
    }

    //scrolling curve
    float distanceInfluence(float f) {
        // Maps a 0..1 ratio to a sine of its distance from 0.5, so the result is negative below
        // the middle, 0 at it and positive above.
        final float x = f - 0.5f;
        final float bt = (float) (x * 0.4712389167638204);
        final float t = FloatMath.sin(bt);
        return t;
    }

    /**
     * Scroll X for each page; any other number maps to 0.
     */
    public int getScrollForPage(int position) {
         switch (position) {
            case 0:
                return content.getLeft();
            case 1:
                return -content.getRight();
        }
        return 0;
    }
    
    /**
     * Sends each scroll report to the optional external listener and, in every case, to the
     * internal tracker.
     */
    protected void dispatchPageScrolled(int position,
			float positionOffset, int positionOffsetPixels) {
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		offsetTracker.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

    //Overrides
    @Override
    public void computeScroll() {
        // Each frame advances the scroller. scrollTo runs only when the position changed, but
        // invalidate keeps frames coming until the scroller finishes, after which completeScroll
        // clears isScrolling.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }
            invalidate();
        } else {
            completeScroll();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow is drawn after the children so it lies on top of them; it is skipped when
        // shouldDraw is off.
        super.dispatchDraw(canvas);
        if(shouldDraw){
        	drawShadow(canvas);
        }
    }

    public View getContentView(){
        return content;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled)
            return false;
        // Takes over the gesture from the content by returning true once isDragging is set; up and
        // cancel end tracking and never intercept.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            resetTouch();
            return false;
        }

        // Every non-down event of a blocked gesture ends here; resetTouch clears dragBlocked, so
        // it is set again to keep the rest of the gesture ignored.
        if (action != MotionEvent.ACTION_DOWN && dragBlocked) {
            resetTouch();
            dragBlocked = true;
            return false;
        }

        switch (action) {

            case MotionEvent.ACTION_DOWN:  
                final int index = MotionEventCompat.getActionIndex(ev);
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                if (activePointerId == -1)
                    break;
                initialMotionX = lastMotionX = MotionEventCompat.getX(ev, index);
                lastMotionY = MotionEventCompat.getY(ev, index);
                if (canDrag(ev)) {
                    isDragging = false;
                    dragBlocked = false;
                } else {
                    dragBlocked = true;
                }
                // A touch that lands while a settle animation runs is taken as a drag at once,
                // letting the user catch the moving content.
                if (!scroller.isFinished()) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                determineDrag(ev);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);  
                break;
        }

        // Movement is recorded here only before a drag starts; once dragging, onTouchEvent feeds
        // the tracker.
        if (!isDragging) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
        }
        return isDragging;  
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The single content child always fills this view's bounds.
        content.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers and passes exactly that size to the content.
        final int width = getDefaultSize(0, widthMeasureSpec);
        final int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        final int contentWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, width);
        final int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, height);
        
        content.measure(contentWidthSpec, contentHeightSpec);
    } 

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        // Because canDrag returns true, this branch consumes every event while enabled, and the
        // velocity tracker records each one.
        if (isDragging || canDrag(ev)) {
            final int action = ev.getAction();

            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // A down stops any settle animation so the new gesture starts from the current
                    // position.
                    completeScroll();

                    final int index = MotionEventCompat.getActionIndex(ev);
                    activePointerId = MotionEventCompat.getPointerId(ev, index);
                    initialMotionX = lastMotionX = ev.getX();

                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Without an intercepted drag, this move may start one; a blocked gesture
                    // returns false.
                    if (!isDragging) {
                        // A blocked gesture stays blocked until the next down, as in
                        // onInterceptTouchEvent.
                        if (!dragBlocked)
                            determineDrag(ev);
                        if (dragBlocked)
                            return false;
                    }

                    if (isDragging) {
                        final int activePointerIndex = findPointerIndex(ev, activePointerId);
                        if (activePointerId == -1) {
                            break;
                        }
                        final float x = MotionEventCompat.getX(ev, activePointerIndex);

                        // Moving the finger right gives a negative dx and lowers scrollX, shifting
                        // the content right; the result is clamped between getLeftBound and
                        // getRightBound.
                        float dx = lastMotionX - x;
                        lastMotionX = x;

                        float oldScrollX = getScrollX();
                        float scrollX = oldScrollX + dx;
                        float leftBound = getLeftBound();
                        float rightBound = getRightBound();
                        if (scrollX < leftBound) {
                            scrollX = leftBound;
                        } else if (scrollX > rightBound) {
                            scrollX = rightBound;
                        }

                        // scrollTo takes whole pixels, so the dropped fraction goes back into
                        // lastMotionX. For example, scrollX -10.6 scrolls to -10 and lowers
                        // lastMotionX by 0.6, so slow drags do not lose distance.
                        lastMotionX += scrollX - (int) scrollX;
                        scrollTo((int) scrollX, getScrollY());
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (isDragging) {
                        isDragging = false;
                        VelocityTracker velocityTracker = this.velocityTracker;
                        // Velocity in pixels per second, capped at the maximum fling velocity; a
                        // positive value means rightward.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);

                        // Fraction of a width the content has moved right: 0 at rest, 1 fully
                        // away.
                        float scrollOffset = (float) -getScrollX() / getContentWidth();
                        int activePointerIndex = findPointerIndex(ev, activePointerId);
                        // While the pointer is still in the event, the target comes from offset,
                        // velocity and total travel since the down; otherwise the current page is
                        // restored.
                        if (activePointerId != -1) {
                            final float x = MotionEventCompat.getX(ev, activePointerIndex);
                            setCurrentPage(determineTargetPage(scrollOffset, initialVelocity, (int) (x - initialMotionX)), true, initialVelocity);
                        } else {
                            setCurrentPage(currentPage, true, initialVelocity);
                        }
                        activePointerId = -1;
                        resetTouch(); 

                    } else {
                        // No drag happened; re-applying the scroll position sends a fresh offset
                        // report before tracking ends.
                        scrollTo(getScrollX(), getScrollY());
                        resetTouch();
                    }
                    break;
                }
                case MotionEventCompat.ACTION_POINTER_DOWN: {
                    // A new finger takes over as the active pointer, and lastMotionX jumps to it
                    // so its first move adds no scroll.
                    final int index = MotionEventCompat.getActionIndex(ev);
                    final float x = MotionEventCompat.getX(ev, index);
                    lastMotionX = x;
                    activePointerId = MotionEventCompat.getPointerId(ev, index);
                    break;
                }
                case MotionEventCompat.ACTION_POINTER_UP:
                    onSecondaryPointerUp(ev);
                    // After a possible handover, lastMotionX follows whichever pointer is now
                    // active.
                    int pointerIndex = findPointerIndex(ev, activePointerId);
                    if (activePointerId == -1) {
                        break;
                    }
                    final float    x = MotionEventCompat.getX(ev, pointerIndex);
                    lastMotionX = x;
                    break;
            }

            return true;
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll change, whether from dragging, animation or a page jump, is reported
        // through updatePageOffset.
        super.scrollTo(x, y);
        updatePageOffset(x);
    }

    public void setContent(View content) {
        // Keeps at most one child: the previous content is removed before the new one is added.
        if (this.content != null)
            removeView(this.content);
        this.content = content;
        addView(content);
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageListener = listener;
    }
    
    public void setShouldDraw(boolean shouldDraw){
    	this.shouldDraw = shouldDraw;
    }

    /**
     * Stores scroll offsets for drawShadow and redraws, but only while shadow drawing is on; page
     * selection is ignored.
     */
    private class PageOffsetTracker implements OnPageChangeListener {
        @Override
		public void onPageSelected(int i) {}

		@Override
		public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            if(shouldDraw){
            	SlidingContentLayout.this.positionOffset = positionOffset;
                SlidingContentLayout.this.positionOffsetPixels = positionOffsetPixels;
                invalidate();
            }
        }
    }

    /**
     * onPageScrolled is called for every scroll position, and onPageSelected when a page is
     * chosen.
     */
    public static interface OnPageChangeListener {
        public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels);
        public void onPageSelected(int i);
    }

}
