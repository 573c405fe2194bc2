/*
 * Tracks the swap animations started by SubChannelDragGrid.animateReorder. It blocks new swaps
 * while they run, and when the animation tagged as the drop target ends, it moves the channel in
 * the adapter and makes the drop position the new drag origin.
 */
package com.alnedex.basics.channel.ui;

import android.view.animation.Animation;

import com.alnedex.basics.channel.adapter.SubChannelAdapter;

class DragAnimationListener implements Animation.AnimationListener {

	final SubChannelDragGrid	grid;

	DragAnimationListener(SubChannelDragGrid source) {
		this.grid = source;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 只在目标位置的动画结束时交换数据并更新位置
		if (animation.toString().equalsIgnoreCase(grid.lastAnimationTag)) {
			((SubChannelAdapter) grid.getAdapter()).moveChannel(grid.oldPosition, grid.dropPosition);
			grid.oldPosition = grid.dropPosition;
			grid.dragPosition = grid.dropPosition;
			grid.isAnimating = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		grid.isAnimating = true;
	}
}
