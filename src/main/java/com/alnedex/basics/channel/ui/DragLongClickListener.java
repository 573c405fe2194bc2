/*
 * Starts a drag on long press in SubChannelDragGrid. It records the pressed position, measures the
 * item and the grid layout, captures the item as a bitmap and shows it as a floating window, then
 * hides the original cell. A new listener is made for each ACTION_DOWN, so it holds a copy of that
 * down event, from which the touch offsets are computed.
 */
package com.alnedex.basics.channel.ui;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alnedex.basics.R;

/**
 * 长按开始拖拽，弹出被拖动item的图片 <br/>
 */
class DragLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final SubChannelDragGrid	grid;
	final MotionEvent		event;

	DragLongClickListener(SubChannelDragGrid source, MotionEvent ev) {
		this.grid = source;
		// Copied with obtain because the caller's MotionEvent can be recycled after dispatch.
		this.event = MotionEvent.obtain(ev);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		int dragDownX = (int) event.getX();
		int dragDownY = (int) event.getY();
		grid.oldPosition = position;
		grid.dragPosition = position;
		if (grid.oldPosition < 3) {//前三项不可拖动
			return false;
		} else {
			ViewGroup dragParent = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
			final TextView itemTextView = (TextView) dragParent.findViewById(R.id.channel_name);
			itemTextView.setSelected(true);
			itemTextView.setEnabled(false);
			/*item的宽高*/
			grid.itemHeight = dragParent.getHeight();
			grid.itemWidth = dragParent.getWidth();
			grid.itemCount = grid.getCount();
			// Rows round up: 10 items in 4 columns give 2 full rows with remainder 2, so 3 rows.
			int rows = grid.itemCount / grid.columnCount;
			grid.remainderItems = grid.itemCount % grid.columnCount;
			if (grid.remainderItems != 0) {
				grid.totalRows = rows + 1;
			} else {
				grid.totalRows = rows;
			}
			if (grid.dragPosition != AdapterView.INVALID_POSITION) {
				grid.dragInnerX = grid.rawDownX - dragParent.getLeft();
				grid.dragInnerY = grid.rawDownY - dragParent.getTop();
				// Offset between screen and view coordinates of the down point.
				grid.dragOffsetX = (int) (event.getRawX() - dragDownX);
				grid.dragOffsetY = (int) (event.getRawY() - dragDownY);
				grid.dragParent = dragParent;
				dragParent.destroyDrawingCache();
				dragParent.setDrawingCacheEnabled(true);
				Bitmap dragBitmap = Bitmap.createBitmap(dragParent.getDrawingCache());
				//触发震动操作
				grid.vibrator.vibrate(50);
				grid.showDragView(dragBitmap, (int) event.getRawX(), (int) event.getRawY());
				grid.resetAdapterDrag();
				// visibility最后处理
				dragParent.setVisibility(View.INVISIBLE);
				grid.isAnimating = false;
				// 拖动期间不让父容器拦截事件
				grid.requestDisallowInterceptTouchEvent(true);
				return true;
			} else {
				return false;
			}
		}
		
	}
}
