/*
 * A GridView of subscribed channels that supports long-press drag reordering, with the first three
 * positions fixed. Each ACTION_DOWN installs a DragLongClickListener that, on long press, fills
 * the shared drag fields and shows a floating bitmap through WindowManager. onTouchEvent then
 * moves that bitmap, calls animateReorder to slide the cells between the drag and target
 * positions, and on release removes the bitmap and records the drop. DragAnimationListener commits
 * the adapter move when the target's animation ends, so the package-private fields here are state
 * shared with those two listeners.
 */
package com.alnedex.basics.channel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alnedex.basics.channel.adapter.SubChannelAdapter;
import com.alnedex.se.tools.DensityUtil;

/**
 * 可拖拽排序的已订阅频道GridView
 */
public class SubChannelDragGrid extends GridView{
	/*按下位置*/
	public int										rawDownX, rawDownY;
	/**
	 * Cell being dragged; set with oldPosition on long press and moved to dropPosition after each
	 * finished swap.
	 */
	public int										dragPosition;
	public int										downX, downY;
	/**
	 * Cell under the finger when a swap starts or when the finger lifts.
	 */
	int												dropPosition;
	/**
	 * Position the adapter move starts from when a swap animation finishes.
	 */
	int												oldPosition;
	/*每个channel的宽高*/
	int												itemWidth;
	int												itemHeight;
	/*所有item的个数*/
	int												itemCount;
	/*长按处点击view在view中的位置，用于设置拖动效果*/
	int												dragInnerX;
	int												dragInnerY;
	/*屏幕坐标与view内坐标的偏移*/
	int												dragOffsetX;
	int												dragOffsetY;
	int												totalRows;
	int												remainderItems;
	/**
	 * Cell being animated in the current step of the animateReorder loop.
	 */
	private int										tempPosition;
	Vibrator										vibrator;
	private View									dragView			= null;
	ViewGroup										dragParent			= null;
	private WindowManager							windowManager		= null;
	private WindowManager.LayoutParams				dragLayoutParams	= null;
	/**
	 * 一行的列数 <br>
	 */
	int												columnCount			= 4;
	/**
	 * 动画显示状态：true时拖动的item不能和drop target交换位置 <br>
	 */
	boolean											isAnimating			= false;
	/**
	 * toString of the drop target's animation; DragAnimationListener compares against it so that
	 * only that animation's end commits the move.
	 */
	String											lastAnimationTag;
	/**
	 * 拖动弹出的view放大的比例
	 **/
	private double									dragScale			= 1.2;
	/**
	 * item间距，用于计算位移比例
	 */
	private int										dragPaddingPx		= 3;
	
	public SubChannelDragGrid(Context context) {
		super(context);
		init(context);
	}
	
	public SubChannelDragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SubChannelDragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * 移除拖动的view
	 */
	private void removeDragView() {
		// Does nothing when no floating view is shown, so showDragView can call it first.
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}
	
	/**
	 * 更新弹出的图片视图
	 * 
	 * @param rawX
	 * @param rawY
	 */
	private void updateDragView(int x, int y, int rawX, int rawY) {
		if (dragView != null) {
			dragLayoutParams.alpha = 0.6F;
			// Keeps the finger at the same spot inside the floating view: the window origin is the
			// finger position minus the inner offset.
			dragLayoutParams.x = rawX - dragInnerX;
			dragLayoutParams.y = rawY - dragInnerY;
			windowManager.updateViewLayout(dragView, dragLayoutParams);
		}
	}
	
	final void resetAdapterDrag() {
		((SubChannelAdapter) getAdapter()).setEditMode(false);
	}
	
	/**
	 * 松手时记录落点并刷新adapter
	 */
	private void dropAt(int x, int y) {
		// pointToPosition returns INVALID_POSITION when the finger lifts outside any cell.
		dropPosition = pointToPosition(x, y);
		SubChannelAdapter adapter = (SubChannelAdapter) getAdapter();
		adapter.setEditMode(true);
		adapter.notifyDataSetChanged();
	}
	
	public Animation createMoveAnimation(float xValue, float yValue) {
		// Offsets are fractions of the cell's own size, so 1.0 moves one cell width; fillAfter
		// keeps the cell at its end point until the adapter redraws.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, xValue, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, yValue);
		animation.setFillAfter(true);
		animation.setDuration(300);
		return animation;
	}
	
	/**
	 * 
	 * 拖拽过程中触发了另一个位置，用动画移动其间的item<br/>
	 */
	public void animateReorder(int x, int y) {
		int position = pointToPosition(x, y);
		//前三项固定，不参与换位
		if (position <= 2 || position == AdapterView.INVALID_POSITION || position == dragPosition) {
			return;
		}
		dropPosition = position;
		if (dragPosition != oldPosition) {
			dragPosition = oldPosition;
		}
		int step;
		if (dragPosition != oldPosition && dragPosition == dropPosition) {
			step = 0;
		}else {
			// Dragging from 5 to 9 gives step 4 and animates cells 6 to 9; from 9 to 5 gives -4
			// and animates cells 8 down to 5.
			step = dropPosition - dragPosition;
		}
		if (step != 0) {
			int count = Math.abs(step);
			if (position != dragPosition) {
				((ViewGroup) this.getChildAt(dragPosition)).setVisibility(View.INVISIBLE);
			}else {
				return;
			}
			
			// One cell plus the gap as a fraction of the cell: a 3 px gap on a 100 px cell gives
			// 1.03.
			float x_vlaue = ((float) dragPaddingPx / itemWidth) + 1.0f;
			float y_value = ((float) dragPaddingPx / itemHeight) + 1.0f;
			Log.d("x_vlaue", "x_vlaue = " + x_vlaue);
			for (int i = 0; i < count; i++) {
				float xValue = 0.0f, yValue = 0.0f;
				if (step > 0) {
					//向后拖动，其间的item依次向前移动一格
					tempPosition = dragPosition + i + 1;
					// With 4 columns, moving from 5 to 9: cells 6 and 7 share row 1 with 5 and
					// shift left; 8 starts row 2 and jumps to the end of row 1 (x +3, y -1); 9
					// shifts left.
					if (dragPosition / columnCount == tempPosition / columnCount) {
						xValue = -x_vlaue;
					} else {
						//行首的item移到上一行末尾
						if (tempPosition % 4 == 0) {
							xValue = 3.0f * x_vlaue;
							yValue = - y_value;
						} else {
							xValue = -x_vlaue;
						}
					}
				} else {
					//向前拖动，其间的item依次向后移动一格
					tempPosition = dragPosition - i - 1;
					// Moving from 9 to 5: cell 8 shares row 2 and shifts right; 7 ends row 1 (7 +
					// 1 divisible by 4) and wraps to the start of row 2; 6 and 5 shift right.
					if (dragPosition / columnCount == tempPosition / columnCount) {
						xValue = x_vlaue;
					} else {
						int space = tempPosition + 1;
						//行末的item移到下一行行首
						if (space % 4 == 0) {
							yValue = y_value;
							xValue = -3.0f * x_vlaue;
						}else {
							xValue = x_vlaue;
						}
					}
				}
				ViewGroup moveView = (ViewGroup) this.getChildAt(tempPosition);
				Animation moveAnimation = createMoveAnimation(xValue, yValue);
				moveView.startAnimation(moveAnimation);
				if (tempPosition == dropPosition) {
					lastAnimationTag = moveAnimation.toString();
				}
				// Each moved cell gets its own listener; every start sets isAnimating, and only
				// the drop target's end clears it.
				moveAnimation.setAnimationListener(new DragAnimationListener(this));
			}
		}
	}
	
	public void init(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		dragPaddingPx = DensityUtil.dip2px(context, dragPaddingPx);
	}
	
	/**
	 * 显示拖动时候弹出的item图片视图
	 * 
	 * @param imageBitmap
	 * @param rawX
	 * @param rawY
	 */
	public void showDragView(Bitmap imageBitmap, int rawX, int rawY) {
		// An earlier floating view is removed first, so only one stays attached to the window.
		removeDragView();
		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		//x、y以左上角为基准定位
		dragLayoutParams.x = rawX - dragInnerX;
		dragLayoutParams.y = rawY - dragInnerY;
		// Shown at 1.2 times the bitmap size; for example, 100x60 becomes 120x72.
		dragLayoutParams.width = (int) (dragScale * imageBitmap.getWidth());
		dragLayoutParams.height = (int) (dragScale * imageBitmap.getHeight());
		// Not touchable or focusable, so touches keep reaching the grid underneath while the view
		// follows the finger.
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		dragLayoutParams.windowAnimations = 0;
		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(imageBitmap);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(iv, dragLayoutParams);
		dragView = iv;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			//记录按下位置，并为本次按下设置长按监听
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			rawDownX = (int) ev.getX();
			rawDownY = (int) ev.getY();
			// A fresh long-press listener for each press carries this down event to the long-press
			// handler.
			setOnItemClickListener(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 测量出所有子项目需要占据的尺寸
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	/**
	 * 
	 * 拖动中处理移动和松手<br/>
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a floating view no drag is in progress, so plain GridView handling applies.
		if (dragView == null || dragPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		boolean handled = super.onTouchEvent(ev);
		int moveX = (int) ev.getX();
		int moveY = (int) ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				rawDownX = (int) ev.getX();
				downY = (int) ev.getY();
				rawDownY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				updateDragView(moveX, moveY, (int) ev.getRawX(), (int) ev.getRawY());
				// 动画进行中不接受新的换位
				if (isAnimating) {
					break;
				}
				animateReorder(moveX, moveY);
				if (pointToPosition(moveX, moveY) != AdapterView.INVALID_POSITION) {
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release or cancel ends the drag: the floating view goes, dropAt refreshes the
				// adapter in edit mode, and the parent may intercept touches again.
				removeDragView();
				dropAt(moveX, moveY);
				requestDisallowInterceptTouchEvent(false);
				break;
		}
		return handled;
	}
	
	/**
	 * 
	 * 设置本次按下对应的长按监听 <br/>
	 */
	public void setOnItemClickListener(MotionEvent ev) {
		// Replaces the long-click listener with one bound to this down event.
		setOnItemLongClickListener(new DragLongClickListener(this, ev));
	}
}
