/*
 * Draws comment text from a StaticLayout, limiting it to three lines when the text is longer.
 * bindText stores the text and calls measureText, which builds the layout and, for long text,
 * rebuilds it from the substring that fills the first three lines. relayout later rebuilds from
 * the full stored text at the stored width, so it relies on bindText having run first. onDraw
 * paints whichever layout is current.
 */
package com.alnedex.basics.comment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.alnedex.basics.detail.model.Comment;
import com.alnedex.se.tools.LogTools;

public class CommentTextView extends View {
	private StaticLayout layout;
	private TextPaint paint;
	private String truncatedText;
	private String text;
	private int textColor;
	private boolean truncated;
	private int width;
	private int lineEnd;
	private final float baseTextSize = 14F;
	private float textSize = baseTextSize;
	/**
	 * textSize goes straight to Paint.setTextSize, so it is in pixels.
	 */
	public CommentTextView(Context context, int textSize) {
		super(context);
		this.textSize = textSize;
		this.paint = new TextPaint();
		initTextColor();
		paint.setColor(textColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(this.textSize);
	}

	

	private void initTextColor(){
		this.textColor = Color.parseColor("#4d4d4d");
	}

	/**
	 * Rebuilds the layout from the full text at the last measured width.
	 */
	public void relayout() {
		LogTools.showLog("comment", "modifyNoCaculate");
		this.layout = new StaticLayout(this.text,this. paint, this.width, Layout.Alignment.ALIGN_NORMAL,
				1.0F, 0, false);
		invalidate();
	}

	/**
	 * Lays out the text, cutting it to the first three lines when it is longer.
	 *
	 * @return whether the text was cut
	 */
	public boolean measureText(int width, final String text) {

		this.truncated = false;
		this.width = width;

		this.layout = new StaticLayout(text, this.paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
		// getLineEnd(3) asks for the end of the fourth line; an ArrayIndexOutOfBoundsException is
		// taken to mean the text has three lines or fewer, which leaves lineEnd at 0.
		try {
			this.lineEnd = this.layout.getLineEnd(3);
		} catch (ArrayIndexOutOfBoundsException e) {
			this.lineEnd = 0;
		}

		if (this.lineEnd != 0) {
			this.lineEnd = this.layout.getLineEnd(2);
			this.truncatedText = text.substring(0, this.lineEnd);
			this.layout = new StaticLayout(this.truncatedText, this.paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0,
					false);
			this.truncated = true;
		}
		return this.truncated;
	}

	public boolean bindText(String text, int width, Comment comment) {
		this.text = text;
		boolean tag = measureText(width, text);
		invalidate();
		return tag;
	}

	/**
	 * Both sizes come from the current layout, which is the cut one after truncation, and are 0
	 * before any layout exists.
	 */
	public int getRectHeight() {
		return this.layout == null ? 0 : this.layout.getHeight();
	}

	public int getRectWidth() {
		return this.layout == null ? 0 : this.layout.getWidth();
	}

	public StaticLayout getStaticLayout() {
		return this.layout;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		LogTools.showLog("comment", "onDraw:" + (this.layout != null ? this.layout.getText() : null));
		if (this.layout != null) {
			this.layout.draw(canvas);
		}

		super.onDraw(canvas);
	}

	public void setStaticLayout(StaticLayout layout) {
		this.layout = layout;
	}
}
