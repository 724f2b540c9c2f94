package com.lanritec.xingcoming.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView without the over-scroll glow, whose interception of child touches can be turned off
 * (so a child such as the time wheel keeps a vertical drag).
 */
public class NoShadowScrollView extends ScrollView {
	private boolean interceptTouchEvent = true;

	public NoShadowScrollView(Context context) {
		super(context);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public NoShadowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public NoShadowScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * false: touches go to the children until it is set back to true.
	 */
	public void setInterceptTouchEvent(boolean intercept) {
		this.interceptTouchEvent = intercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return interceptTouchEvent && super.onInterceptTouchEvent(ev);
	}
}
