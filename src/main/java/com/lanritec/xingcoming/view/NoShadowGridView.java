package com.lanritec.xingcoming.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView without the over-scroll glow that measures all its rows, so it shows every item
 * inside a list row. A touch that starts on an empty area of the grid goes to the
 * OnTouchInvalidPositionListener set with setOnTouchInvalidPositionListener.
 */
public class NoShadowGridView extends GridView {
	private OnTouchInvalidPositionListener invalidPositionListener;
	/** Whether the current touch started outside every item. */
	private boolean touchOnInvalidPosition;

	public NoShadowGridView(Context context) {
		super(context);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public NoShadowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public NoShadowGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
		this.invalidPositionListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size makes the grid as tall as all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * Each event of a touch that starts on an empty area is handed to the listener with its
	 * action (MotionEvent.ACTION_DOWN 0, ACTION_UP 1, ...); its answer is whether the grid takes
	 * the touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchOnInvalidPosition = invalidPositionListener != null
					&& pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION;
		}
		if (touchOnInvalidPosition) {
			return invalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
		}
		return super.onTouchEvent(ev);
	}

	public interface OnTouchInvalidPositionListener {
		boolean onTouchInvalidPosition(int action);
	}
}
