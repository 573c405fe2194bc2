/*
 * Lets the user swipe an activity away to the right. Construction moves the window's existing
 * content into a SlidingContentLayout and puts this layout in its place in the decor view. When
 * the content settles a full width away, the finish callback runs and the activity finishes.
 * Scroll offsets can also drive a custom animation in place of the default shadow.
 */
package com.alnedex.basics.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private final int edgeFlag = 1;

    private Activity activity;
    private SlidingContentLayout pager;
    private View contentView;
    private OnAnimListener animListener;
    private OnFinishListener finishListener;
    private SlidingContentLayout.OnPageChangeListener pageListener;

    public SwipeBackLayout(Context context) {
      this(context, null);
    }
    
    public SwipeBackLayout(Context context, AttributeSet attrs){
      this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new SlidingContentLayout(context);
        addView(pager);
        pageListener = new SwipePageListener();
        pager.setOnPageChangeListener(pageListener);
        
        // The context must be the Activity itself; any other context fails this cast.
        activity = (Activity) context;
        wrapActivity(activity);
    }

    /**
     * Takes the decor view's first child, the window content, out of the decor, hands it to the
     * pager, then adds this layout to the decor in its place.
     */
    private void wrapActivity(Activity activity) {
    	ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorContent  = (ViewGroup) decor.getChildAt(0);

        decor.removeView(decorContent);
        setContentView(decorContent);
        decor.addView(this);
    }

    private void setContentView(View decorContent) {
    	contentView = decorContent;
        pager.setContent(decorContent);
    }
    
    /**
     * A custom animation replaces the shadow, so shadow drawing is turned off.
     */
    public void setOnAnimListener(OnAnimListener listener){
    	this.animListener = listener;
    	
    	pager.setShouldDraw(false);
    }
    
    public void setOnFinishListener(OnFinishListener listener){
    	this.finishListener = listener;
    }
    
    private class SwipePageListener implements SlidingContentLayout.OnPageChangeListener{

		@Override
		public void onPageSelected(int i) {
			
		}

		@Override
		public void onPageScrolled(int i, float positionOffset,
				int positionOffsetPixels) {
			// Page 1 is reported only after the content has settled a full width away, which marks
			// a completed swipe; the finish callback runs before the activity finishes.
			if (i == 1){
				if(finishListener != null){
					finishListener.onFinish();
				}
				activity.finish();
			}
			
			if(animListener != null){
				animListener.onAnimate(contentView, positionOffset, positionOffsetPixels);
			}
		}
    }
    
    public static interface OnAnimListener{
    	public void onAnimate(View contentView, float positionOffset,
				int positionOffsetPixels);
    }
    
    public static interface OnFinishListener{
    	public void onFinish();
    }
}
