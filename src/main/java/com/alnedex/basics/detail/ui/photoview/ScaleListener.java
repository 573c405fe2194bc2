package com.alnedex.basics.detail.ui.photoview;

import android.view.ScaleGestureDetector;

/**
 * Passes pinch scaling on to the handler's GestureListener, read at event time since it is
 * assigned after construction.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final TouchHandler handler;

	ScaleListener(TouchHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		handler.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
