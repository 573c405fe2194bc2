/*
 * Draws a fixed-height list footer: one line of status text centred on the device width, plus two
 * icons on either side of the text in state 4. setState picks the text, background and text colour
 * for codes 0 to 7 and recomputes the text position; onDraw only paints what setState prepared.
 * Clicks go to FooterClickListener, which reads the state back through getmState.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.common.TitleSizeConfig;
import com.alnedex.se.tools.DensityUtil;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.LogTools;

/**
 * 底部加载控件
 * 
 */
public class XFooterView extends View {

	private int viewHeight;            //控件高度
	private int iconWidth;             //网络图标宽度
	private int iconPadding;           //网络图标和文字之间的距离
	private Rect goIconBounds;         //go图标线框
	private Rect noNetworkIconBounds;  //无网络图标线框
	private float  textWidth;          //文字占的宽度
	OnFootClickListener footListener;
	private DrawFilter drawFilter;     //画笔做图
	private Paint paint;

	/**
	 * Status code 0 to 7; 4 is the no-network case that shows icons and white text and opens
	 * system settings on click. The field is public, and writing it directly skips the text and
	 * colour updates in setState.
	 */
	public int state = 0; // 底部状态

	private Drawable goIcon;
	private Drawable noNetworkIcon;
	private String text;
	/**
	 * Text baseline position, computed in the constructor and again after each state change.
	 */
	private float textX, textY;
	private boolean drawLoading = true; // 绘制loading

	public XFooterView(Context context, int viewHeight) {
		super(context);
		this.viewHeight = viewHeight;
		TitleSizeConfig.loadTitleSize(getContext());
		text = getResources().getString(R.string.load_more);

		//网络icon图片
		iconWidth = getResources().getDimensionPixelSize(R.dimen.xfoot_icon_nonetwork_width);  
		//网络icon与文字之间的间距，居中对显示
		iconPadding = getResources().getDimensionPixelSize(R.dimen.xfoot_icon_nonetwork_padding); 

		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(TitleSizeConfig.titleSize);
		int textPadingTop = DensityUtil.dip2px(getContext(), 3.0f);

		// Baseline at mid-height plus half the title size, raised by 3dp; height 120, size 40 and
		// 3dp = 6 px give 60 + 20 - 6 = 74.
		textY = viewHeight / 2 + TitleSizeConfig.titleSize / 2 - textPadingTop;

		//文字主要用于计算设置文字位于居中的位置
		textWidth = paint.measureText(text);
		// Centred on the device width rather than the view's own width, so the text is centred
		// only when the footer spans the screen.
		textX = (DeviceConfig.getDeviceWidth() - textWidth) / 2;

		//设置单击事件
		this.setOnClickListener(new FooterClickListener(this));
	}

	public int getmState() {
		return state;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		canvas.drawText(text, textX, textY, paint);
		//设置无网络icon图标
		if (4 == state) {
			// The icons exist only after setState(4) has run once; before that they are skipped.
			if(noNetworkIcon!=null){
				noNetworkIcon.setBounds(noNetworkIconBounds);
				noNetworkIcon.draw(canvas);
			}
			if(goIcon!=null) {
				goIcon.setBounds(goIconBounds);
				goIcon.draw(canvas);
			}
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is forced to exactly viewHeight; width follows the parent's spec.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
	}

	/**
	 * 是否绘制loading
	 * 
	 * @param drawLoading
	 */
	public void setDrawLoading(boolean drawLoading) {
		this.drawLoading = drawLoading;
	}

	/**
	 *  View监听事件
	 * @param l
	 */
	public void setOnFootViewOnclickListener(OnFootClickListener l) {
		this.footListener = l;
	}

	public void setState(int state) {
		// Setting the current state again does nothing, so no text, colour or position work is
		// repeated.
		if (state != this.state) {
			LogTools.showLog("footstate", "\u72b6\u6001\u6539\u53d8\uff1a" + state);
			switch (state) {
			case 0:
				text = getResources().getString(R.string.load_more);
				setBackgroundColor(Color.TRANSPARENT);
				break;
			case 1:
				text = getResources().getString(R.string.load_data_up);
				setBackgroundColor(Color.TRANSPARENT);
				break;
			case 2:
				text = getResources().getString(R.string.load_more);
				setBackgroundColor(Color.TRANSPARENT);
				break;
			case 3:
				text = getResources().getString(R.string.load_error);
				setBackgroundColor(Color.TRANSPARENT);
				break;
			// 设置网络加载异常状态
			case 4:
				text = getResources().getString(R.string.load_no_network);
				setBackgroundColor(getResources().getColor(R.color.no_network_bg));
				break;
			case 5:
				text = getResources().getString(R.string.load_no_data);
				setBackgroundColor(Color.TRANSPARENT);
				break;
			case 6:
				text = getResources().getString(R.string.load_error_bug);
				setBackgroundColor(Color.TRANSPARENT);
				break;
			case 7:
				text = getResources().getString(
						R.string.load_no_data_mycollect);
				setBackgroundColor(Color.TRANSPARENT);
				break;
			// An unknown code keeps the previous text and background but is still stored as the
			// state.
			default:
				break;
			}
			//状态改变后，重新计算位置
			textWidth = paint.measureText(text);
			this.state = state;
			textX = (DeviceConfig.getDeviceWidth() - textWidth) / 2;

			// Icon bounds are built once, on the first entry into state 4, from the text position
			// at that moment. The no-network icon ends iconPadding left of the text and the go
			// icon starts iconPadding right of it; both are iconWidth wide and centred vertically.
			if(4==this.state){
				if(noNetworkIcon==null) {
					noNetworkIcon = getResources().getDrawable(R.drawable.icon_noopen);
					noNetworkIconBounds = new Rect((int)textX - iconWidth - iconPadding, viewHeight/2 - iconWidth/2, (int)textX - iconPadding, viewHeight/2 + iconWidth/2);
				}
				if(goIcon == null) {
					goIconBounds = new Rect((int)(textX + textWidth + iconPadding), viewHeight/2 - iconWidth/2, (int)(textX + textWidth + iconWidth + iconPadding), viewHeight/2 + iconWidth/2);
					goIcon = getResources().getDrawable(R.drawable.icon_go);
				}
				// White text on the no-network background, black in every other state.
				paint.setColor(Color.WHITE);
			}else{
				paint.setColor(Color.BLACK);
			}
		}
	}

	public interface OnFootClickListener {
		void onFootClick();
	}
}
