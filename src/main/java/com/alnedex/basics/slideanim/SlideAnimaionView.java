/*
 * Two-layer sliding menu. The first child is a menu that sits scaled down and shifted left behind
 * the second child, the content. A drag from the left edge, or toggle(), moves and scales both
 * layers together, and on release the offset and velocity decide whether they animate open or
 * closed. The content's animation carries the Open/Close interpolator, which posts to SlideHandler
 * each frame so onSlide reports progress, and the matching listener, which sets state and clears
 * sliding and gestureActive when it ends. Those fields are package-private because these helper
 * classes write them.
 */
package com.alnedex.basics.slideanim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.alnedex.se.tools.DensityUtil;

import java.lang.ref.WeakReference;

public class SlideAnimaionView extends RelativeLayout {
    /**
     * Dragging direction.
     */
    private static final int LEFT_DIRECTION = 0, RIGHT_DIRECTION = 1;
    /**
     * Values of state. The helper listeners write these directly when an animation ends.
     */
    static final int CLOSE = 0, OPEN = 1;
    /**
     * Current direction.
     */
    private int direction = -1;
    /**
     * Current state, close or open.
     */
    int state = CLOSE;
    /**
     * Full display size in pixels from measureScreen, not this view's own size. Every offset and
     * threshold below is a fraction of screenWidth.
     */
    int screenWidth, screenHeight;
    private Context context;
    private View leftView, rightView;
    /**
     * Fingure down position.
     */
    private float downX, downY;
    /**
     * Time of ACTION_DOWN in ms. On release it tells a tap (under 300 ms) from a drag.
     */
    private long downTime;
    /**
     * Whether in sliding process or not.
     */
    boolean sliding;
    /**
     * Whether the current gesture has already been evaluated.
     */
    boolean gestureActive;
    /**
     * Last drag offset. Use for judging is open menu or close menu when finger up.
     */
    private float lastOffset;
    /**
     * Slide velocity.
     */
    private VelocityTracker velocityTracker;
    /**
     * Slide monitor.
     */
    public OnSlideListener slideListener;
    /**
     * When false, dragging is ignored unless the menu is open.
     */
    private boolean touchEnabled = true;

    /**
     * Top margin in dp; a drag that starts within it does not open the menu.
     */
    private int edgeThreshold = EDGE_THRESHOLD;
    /**
     * Default parameter of {@link SlideAnimaionView#edgeThreshold}.
     */
    private static final int EDGE_THRESHOLD = 70;
    /**
     * Receives message 1 from the drag code and from the interpolators, and turns each one into an
     * onSlide call.
     */
    SlideHandler handler;

    public SlideAnimaionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SlideAnimaionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideAnimaionView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Reads the screen size before any touch handling, since bindChildViews and dispatchTouchEvent
     * scale everything by screenWidth.
     */
    private void init(Context context) {
        this.context = context;
        measureScreen(context);
        handler = new SlideHandler(this);
    }

    /**
     * bind sliding menu and main content view.
     */
    private void bindChildViews(Context context) {
        // With fewer than two children nothing is bound, and dispatchTouchEvent passes events
        // through untouched. On a 1080 px wide screen the menu gets width 972, scale 0.8 and
        // translationX -756, which is its closed pose.
        if (getChildCount() >= 2) {
            this.leftView = getChildAt(0);
            this.rightView = getChildAt(1);
            LayoutParams leftParams = new LayoutParams((int) (screenWidth * 0.9f), LayoutParams.MATCH_PARENT);
            this.leftView.setLayoutParams(leftParams);
            /**
             * place the left view into its closed position.
             */
            leftView.setScaleX(0.8f);
            leftView.setScaleY(0.8f);
            leftView.setTranslationX(-screenWidth * 0.7f);
        }
    }

    /**
     * animate menu2 in.
     */
    private void animateRightIn(long duration) {
        // Closing pose for the content: back to the origin at full size. Only the content
        // animations carry the custom interpolator and listener, so state changes once per open or
        // close.
        rightView.animate().translationX(0).scaleX(1.0f).scaleY(1.0f).setDuration(duration)
                .setInterpolator(new CloseInterpolator(SlideAnimaionView.this))
                .setListener(new CloseAnimListener(SlideAnimaionView.this))
                .start();
    }

    /**
     * animate menu2 out.
     */
    private void animateRightOut(long duration) {
        // Opening pose: the content moves 0.69 of the screen to the right (745.2 px on a 1080 px
        // screen) and shrinks to 0.8. SlideHandler divides by this same distance to get its 0 to 1
        // factor.
        rightView.animate().translationX(screenWidth * 0.69f).scaleX(0.8f).scaleY(0.8f).setDuration(duration)
                .setInterpolator(new OpenInterpolator(SlideAnimaionView.this))
                .setListener(new OpenAnimListener(SlideAnimaionView.this))
                .start();
    }

    /**
     * animate menu1 in.
     */
    private void animateLeftIn(long duration) {
        // The menu animations use a plain interpolator and no listener. State is left to the
        // content animation, which runs alongside with the same duration.
        leftView.animate().translationX(0).scaleX(1f).scaleY(1f).setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * animate menu1 out.
     */
    private void animateLeftOut(long duration) {
        leftView.animate().translationX(-screenWidth * 0.7f).scaleX(0.8f).scaleY(0.8f).setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * open menus.
     */
    private void openMenu(long duration) {
        // Both animations start together with one duration, so the two layers stay in step.
        animateLeftIn(duration);
        animateRightOut(duration);
    }

    /**
     * close menus.
     */
    private void closeMenu(long duration) {
        animateLeftOut(duration);
        animateRightIn(duration);
    }

    /**
     * Takes the default display's metrics, so the size is the whole screen rather than this view's
     * bounds.
     */
    public void measureScreen(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Opens or closes the menu with animation.
     */
    public void toggle() {
        if (!isOpen()) {
            // Animation takes 300 ms here and 10 ms in toggleQuick. state only flips when the
            // content animation's end listener runs, so isOpen still reports the old state while
            // an animation is running.
            openMenu(300);
        } else {
            closeMenu(300);
        }
    }

    /**
     * Opens or closes the menu almost without animation.
     */
    public void toggleQuick() {
        if (!isOpen()) {
            openMenu(10);
        } else {
            closeMenu(10);
        }
    }

    /**
     * Closes the menu if it is open.
     */
    public void closeIfOpen() {
        if (isOpen()) {
            closeMenu(300);
        }
    }

    public boolean isOpen() {
        return state == OPEN;
    }

    /**
     * Holds the view weakly so that queued messages do not keep it reachable. A message that
     * arrives after the view has been collected is dropped.
     */
    static class SlideHandler extends Handler {
        WeakReference<SlideAnimaionView> viewRef;

        public SlideHandler(SlideAnimaionView view) {
            viewRef = new WeakReference<SlideAnimaionView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            SlideAnimaionView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case 1:
                        if (view.slideListener != null) {
                            // The factor is the content's translation divided by its open
                            // distance: 0 when closed and 1 when open. For example, 372.6 / 745.2
                            // = 0.5 at the halfway point on a 1080 px screen.
                            float factor = Math.abs(view.rightView.getTranslationX() / (view.screenWidth * 0.69f));
                            view.slideListener.onSlide(factor);
                        }
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Binds lazily in case the children were not present at onFinishInflate, for example when
        // they are added from code.
        if (leftView == null || rightView == null) {
            bindChildViews(context);
        }
        boolean result;
        // Falls back to normal dispatch when there are not two children, or when slide is disabled
        // and the menu is closed. An open menu can still be dragged shut while slide is disabled.
        if (leftView == null || rightView == null || !touchEnabled && !isOpen()) {
            result = super.dispatchTouchEvent(ev);
        } else {

            float x = ev.getX();
            float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    // One tracker per gesture: it is obtained or cleared on down, fed on each drag
                    // move, and recycled on up or cancel.
                    if (velocityTracker == null)
                        velocityTracker = VelocityTracker.obtain();
                    else
                        velocityTracker.clear();
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }

                    //event at right is only consumed by the top view(menu view2).
                    if (state == OPEN && downX > screenWidth * 0.8f) {
                        // Marks the gesture as a slide from the start, so the content's children
                        // never see a touch on the exposed right 20% of an open menu.
                        sliding = true;
                        gestureActive = true;
                    }
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - downX;
                    float dy = y - downY;
                    float totalDx = Math.abs(dx);
                    float totalDy = Math.abs(dy);
                    // Each gesture is classified once, on the first move that changes both axes.
                    // gestureActive then keeps later moves from reclassifying it.
                    if (!gestureActive && totalDx > 0 && totalDy > 0) {
                        if (totalDx > 1 || totalDy > 1) {
                            // Opening needs a closed menu and a press in the left tenth of the
                            // screen (x < 108 px on a 1080 px screen), below the top edgeThreshold
                            // dp.
                            if (state == CLOSE && downX < screenWidth * 0.1 && downY > DensityUtil.dip2px(getContext(), edgeThreshold)) {
                                // tan 40° is about 0.84, so only drags within 40° of horizontal
                                // become slides. A steeper drag still sets gestureActive and is
                                // left to the children for the rest of the gesture.
                                if (totalDy / totalDx < Math.tan(Math.toRadians(40))) {
                                    sliding = true;
                                }
                                gestureActive = true;
                            } else if (state == OPEN) {
                                if (downX < screenWidth * 0.8f) {
                                    if (totalDy / totalDx < Math.tan(Math.toRadians(40))) {
                                        sliding = true;
                                    }
                                    gestureActive = true;
                                } else {
                                    // A press on the exposed content, right of 80%, slides at any
                                    // angle.
                                    sliding = true;
                                    gestureActive = true;
                                }
                            }
                        }
                    }

                    if (sliding) {
                        if (dx >= 0 && state == CLOSE) {
                            //open menu animation, caused by menu view2(right) motion.
                            float scale = 0.8f + (1f - 0.8f) * dx / screenWidth;
                            // The layers follow the finger linearly. At dx = 540 on a 1080 px
                            // screen the menu has scale 0.9 and offset -378, and the content has
                            // scale 0.9 and sits at 372.6 px.
                            leftView.setScaleX(scale);
                            leftView.setScaleY(scale);
                            float offset = (dx - screenWidth) * 0.7f;
                            if (offset <= 0.7f * screenWidth) {
                                leftView.setTranslationX(offset);
                            }

                            float temScale = 1f - dx / screenWidth * (1f - 0.8f);
                            rightView.setScaleX(temScale);
                            rightView.setScaleY(temScale);
                            // This local shadows the field. It is copied into this.lastOffset
                            // below for the release decision.
                            float lastOffset = dx * 0.69f;
                            if (lastOffset <= 0.69f * screenWidth) {
                                rightView.setTranslationX(lastOffset);
                            }

                            this.lastOffset = lastOffset;
                            direction = RIGHT_DIRECTION;

                            if (velocityTracker != null) {
                                velocityTracker.addMovement(ev);
                                velocityTracker.computeCurrentVelocity(1000);
                            }
                            // Reports the new position through onSlide, the same path the
                            // animations use.
                            handler.sendEmptyMessage(1);
                            break;
                        } else if (dx <= 0 && state == OPEN) {
                            //close menu animation, the same previous motion above. Caused by menu view2 motion.
                            float scale = 1.0f + dx / screenWidth * (1f - 0.8f);
                            // Mirror of the open drag, starting from the open pose with a negative
                            // dx. For example, dx = -540 gives menu scale 0.9 and offset -378, and
                            // content scale 0.9 at 372.6 px.
                            leftView.setScaleX(scale);
                            leftView.setScaleY(scale);
                            float offset = 0.7f * dx;
                            leftView.setTranslationX(offset);

                            float temScale = 0.8f - dx / screenWidth * (1f - 0.8f);
                            rightView.setScaleX(temScale);
                            rightView.setScaleY(temScale);
                            float lastOffset = screenWidth * 0.69f + dx * 0.69f;
                            rightView.setTranslationX(lastOffset);

                            this.lastOffset = dx * 0.69f + screenWidth * 0.69f;
                            direction = LEFT_DIRECTION;

                            if (velocityTracker != null) {
                                velocityTracker.addMovement(ev);
                                velocityTracker.computeCurrentVelocity(1000);
                            }
                            // Same onSlide report as for the opening drag.
                            handler.sendEmptyMessage(1);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //a quick tap on the right part of an open menu closes it.
                    if (isOpen() && downX > screenWidth * 0.8f && Math.abs(ev.getX() - downX) < 10
                            && Math.abs(ev.getY() - downY) < 10 && Math.abs(System.currentTimeMillis() - downTime) < 300) {
                        // A tap on the exposed content, with under 10 px of movement and under 300
                        // ms, closes the menu.
                        closeIfOpen();
                    } else {
                        if (direction == RIGHT_DIRECTION) {
                            // An opening drag opens if it went past a third of the open distance
                            // (248.4 px on a 1080 px screen) or flung right faster than 1000 px/s.
                            // computeCurrentVelocity(1000) gives the velocity in px per second.
                            if (lastOffset > screenWidth * 0.69f / 3
                                    || (velocityTracker != null && velocityTracker.getXVelocity() > 1000)) {
                                openMenu(250);
                            } else {
                                closeMenu(250);
                            }
                        } else if (direction == LEFT_DIRECTION) {
                            // A closing drag closes once the content is within two thirds of the
                            // open distance (496.8 px on 1080) or on a leftward fling faster than
                            // 1000 px/s. Otherwise it springs back open.
                            if (lastOffset <= screenWidth * 0.69f * 2 / 3
                                    || (velocityTracker != null && velocityTracker.getXVelocity() < -1000)) {
                                closeMenu(250);
                            } else {
                                openMenu(250);
                            }
                        } else {
                            // No drag direction was set in this gesture. A short tap on the left
                            // part of an open menu only clears sliding, and any other slide is
                            // animated back to the current state.
                            if (isOpen() && downX < screenWidth * 0.8f && Math.abs(ev.getX() - downX) < 10
                                    && Math.abs(ev.getY() - downY) < 10 && Math.abs(System.currentTimeMillis() - downTime) < 300) {
                                sliding = false;
                            } else if (sliding) {
                                // Settle back into the current state; the animation listener clears sliding.
                                if (isOpen()) {
                                    openMenu(250);
                                } else {
                                    closeMenu(250);
                                }
                            }
                        }
                    }
                    // Resets the per-gesture values, so the next ACTION_DOWN starts from scratch.
                    direction = -1;
                    lastOffset = 0;
                    gestureActive = false;

                    //slide velocity
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            // The menu gets events through the normal dispatch; while sliding it is sent a cancel
            // instead, so it drops any touch in progress.
            if (sliding) {
                // A copy is used so the original event is left unchanged.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                leftView.dispatchTouchEvent(cancel);
                cancel.recycle();
                // While sliding, the event is consumed and the children do not get it.
                result = true;
            } else {
                result = super.dispatchTouchEvent(ev);
            }
        }
        return result;
    }


    /**
     * state open/close listener.
     */
    public interface OnSlideListener {
        void onSlide(float factor);

        void onOpened();

        void onClosed();
    }

    /**
     * Disable slide of views behind it
     */
    public void disableSlide() {
        touchEnabled = false;
    }

    /**
     * Enable disabled slide back. See method {@link #disableSlide()}
     */
    public void enableSlide() {
        touchEnabled = true;
    }

    public boolean isSliding() {
        return sliding;
    }

    @Override
    protected void onFinishInflate() {
        // Binds children inflated from XML before the first touch arrives.
        bindChildViews(context);
        super.onFinishInflate();
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }
}
