/*
 * Draws a letter column over the list's right edge and turns touches there into jumps. The letters
 * are painted after the children in dispatchDraw. A touch within barWidth of the right edge maps
 * its y coordinate to one of the 27 letters. jumpTo then finds that letter among the adapter's
 * SectionIndexer sections and selects that section's first row, shifted by the header count.
 */
package com.alnedex.basics.city.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView with an A-Z index bar on its right edge, shown when setFastScrollEnabled(true) and not
 * in search mode. Touching a letter jumps to the first row of that section.
 */
public class ContactListViewImpl extends ListView {

	/**
	 * Index 0 is '#', followed by A-Z, 27 slots in all. This count sets both the slot height when
	 * drawing and the touch-to-letter mapping.
	 */
	private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private boolean indexBarEnabled = false;
	private boolean inSearchMode = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float barWidth;

	public ContactListViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// The bar is 20dp wide; at density 3.0 that is a 60px strip measured from the right edge.
		barWidth = 20 * density;
		paint.setColor(Color.GRAY);
		paint.setTextSize(11 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** Shows the index bar in place of the platform fast scroller. */
	@Override
	public void setFastScrollEnabled(boolean enabled) {
		indexBarEnabled = enabled;
		invalidate();
	}

	public void setInSearchMode(boolean inSearchMode) {
		this.inSearchMode = inSearchMode;
		invalidate();
	}

	private boolean barShown() {
		return indexBarEnabled && !inSearchMode;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!barShown()) {
			return;
		}
		// Each letter gets an equal slice of the height. At 810px the step is 30px, so letter i
		// has its baseline at 30*i + 22.5.
		float step = (float) getHeight() / LETTERS.length();
		float x = getWidth() - barWidth / 2;
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(String.valueOf(LETTERS.charAt(i)), x, step * i + step * 0.75f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any action except CANCEL in the strip causes a jump, including MOVE, so dragging along
		// the bar keeps jumping. Returning true keeps those events from super.onTouchEvent.
		if (barShown() && ev.getX() >= getWidth() - barWidth
				&& ev.getAction() != MotionEvent.ACTION_CANCEL) {
			// y=400 on an 810px view gives 400/810*27 = 13.3, so index 13, letter 'M'. The clamp
			// handles drags that go above 0 or below the bottom.
			int index = (int) (ev.getY() / getHeight() * LETTERS.length());
			index = Math.max(0, Math.min(LETTERS.length() - 1, index));
			jumpTo(String.valueOf(LETTERS.charAt(index)));
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void jumpTo(String letter) {
		ListAdapter adapter = getAdapter();
		// ListView wraps the adapter in a HeaderViewListAdapter once headers or footers exist, and
		// that wrapper is not a SectionIndexer, so it is unwrapped first.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionIndexer)) {
			return;
		}
		SectionIndexer indexer = (SectionIndexer) adapter;
		Object[] sections = indexer.getSections();
		// A letter that is not among the sections is ignored and the list stays put.
		// getHeaderViewsCount is added because the section positions count only the wrapped
		// adapter's rows.
		for (int i = 0; i < sections.length; i++) {
			if (letter.equals(sections[i])) {
				setSelection(indexer.getPositionForSection(i) + getHeaderViewsCount());
				return;
			}
		}
	}
}
