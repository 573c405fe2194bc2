/*
 * Converts touch events into scroll and fling callbacks on a GestureListener, and on newer
 * platforms also runs pinch detection. The create factory picks one of three handlers by platform
 * level, and each builds on the one below it. The pointer handler tracks the active finger and
 * then runs the basic drag and fling logic. The scale handler first passes each event to a
 * ScaleGestureDetector and then does the same.
 */
package com.alnedex.basics.detail.ui.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchHandler {
	/**
	 * Assigned only by create, after construction; it must be set before the first drag, because
	 * onScroll is called on it without a null check.
	 */
	GestureListener listener;
	
	public abstract boolean onTouchEvent(MotionEvent event);
	
	public abstract boolean isScaling();
	
	public static TouchHandler create(Context context, GestureListener listener) {
		TouchHandler handler;
		// Multi-pointer MotionEvent methods arrive at Eclair and ScaleGestureDetector at Froyo, so
		// each level gets the richest handler it can run.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			handler = new BasicTouchHandler(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			handler = new PointerTouchHandler(context);
		} else {
			handler = new ScaleTouchHandler(context);
		}
		handler.listener = listener;
		return handler;
	}
	
	public interface GestureListener {
		void onScale(float factor, float x, float y);
		
		void onScroll(float dx, float dy);
		
		void onFling(float x, float y, float vx, float vy);
	}
	
	private static class BasicTouchHandler extends TouchHandler {
		private VelocityTracker velocityTracker;
		private boolean dragging;
		float lastX;
		float lastY;
		final float touchSlop;
		final float minFlingVelocity;
		
		public BasicTouchHandler(Context context) {
			final ViewConfiguration config = ViewConfiguration.get(context);
			minFlingVelocity = config.getScaledMinimumFlingVelocity();
			touchSlop = config.getScaledTouchSlop();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The action is compared unmasked, so secondary pointer down and up actions match no
			// case here and are ignored.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// A fresh tracker is obtained per gesture and released again on up or cancel.
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				lastX = getEventX(event);
				lastY = getEventY(event);
				dragging = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				final float x = getEventX(event);
				final float y = getEventY(event);
				final float dx = x - lastX;
				final float dy = y - lastY;
				if (!dragging) {
					// Once past the slop, dragging stays on until the next down. With a slop of
					// 16, a move of (10, 12) measures 15.6 and is ignored, while (12, 12) measures
					// 17.0 and starts the drag.
					dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}
				if (dragging) {
					listener.onScroll(dx, dy);
					// The anchor moves only while dragging, so the first scroll carries the whole
					// distance from the down point and later ones only the step since the previous
					// scroll.
					lastX = x;
					lastY = y;
					if (velocityTracker != null) {
						velocityTracker.addMovement(event);
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				if (dragging && velocityTracker != null) {
					lastX = getEventX(event);
					lastY = getEventY(event);
					velocityTracker.addMovement(event);
					// Units of 1000 give pixels per second. A fling needs either axis at or above
					// the minimum, and its velocity is passed negated along with the release
					// point.
					velocityTracker.computeCurrentVelocity(1000);
					final float vX = velocityTracker.getXVelocity();
					final float vY = velocityTracker.getYVelocity();
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			// Cancel frees the tracker without reporting any fling.
			case MotionEvent.ACTION_CANCEL:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			return true;
		}
		
		float getEventX(MotionEvent event) {
			return event.getX();
		}
		
		float getEventY(MotionEvent event) {
			return event.getY();
		}
		
		@Override
		public boolean isScaling() {
			return false;
		}
		
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	private static class ScaleTouchHandler extends PointerTouchHandler {
		private final ScaleGestureDetector scaleDetector;
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

		public ScaleTouchHandler(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}
		
		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The detector sees each event before the drag logic, and drag scrolling still runs
			// during a pinch; isScaling lets callers tell the two apart.
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
		
	}
	
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private static class PointerTouchHandler extends BasicTouchHandler {
		/**
		 * -1 means no pointer is currently active.
		 */
		private int activePointerId = -1;
		private int activePointerIndex = 0;

		public PointerTouchHandler(Context context) {
			super(context);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = -1;
				break;
			case MotionEvent.ACTION_POINTER_UP: {
				final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// When the driving finger lifts, the other of the first two pointers takes
					// over and the anchor jumps to it, so the next move does not report the gap
					// between fingers as a scroll.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = event.getPointerId(newPointerIndex);
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
			}
			}
			// Recomputed on every event because indices can shift as fingers come and go. If the
			// id is absent, findPointerIndex gives -1, and getEventX and getEventY then fall back
			// through their catch to the primary pointer.
			activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
			return super.onTouchEvent(event);
		}
		
		@Override
		float getEventX(MotionEvent event) {
			float x;
			try {
				x = event.getX(activePointerIndex);
			} catch (Exception e) {
				x = event.getX();
			}
			return x;
		}
		
		@Override
		float getEventY(MotionEvent event) {
			float y;
			try {
				y = event.getY(activePointerIndex);
			} catch (Exception e) {
				y = event.getY();
			}
			return y;
		}
		
	}
	
}
