package com.lanritec.xingcoming.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器: a vertical wheel of text items with the current item in the middle. The owner feeds
 * it touch events through setEvent; dragging up or down moves the current item one item per
 * itemHeight dragged, telling the WheelChangeListener each time.
 */
public class WheelView extends View {
	/** Items shown when the height is not fixed by the layout. */
	private static final int VISIBLE_ITEMS = 5;

	/** Height of one item in pixels. */
	public int itemHeight;
	private TimeWheelAdapter adapter;
	private int currentItem;
	/** How far the items are dragged from their rest place, at most half an item either way. */
	private float scrollOffset;
	private float lastY;
	private int textColor = 0xFF999999;
	private int currentTextColor = 0xFF333333;
	private float maxTextSize;
	private WheelChangeListener changeListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Shows the adapter's items, the first one current.
	 */
	public void setAdapter(TimeWheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setWheelViewTextColor(int color) {
		textColor = color;
		invalidate();
	}

	public void setCurrentValueTextColor(int color) {
		currentTextColor = color;
		invalidate();
	}

	public void setOnWheelChangeListener(WheelChangeListener listener) {
		this.changeListener = listener;
	}

	/**
	 * A touch event on the wheel (in its own coordinates).
	 */
	public void setEvent(MotionEvent event) {
		if (adapter == null) {
			return;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down brings earlier items to the middle, dragging up later ones.
			while (scrollOffset > itemHeight / 2f && currentItem > 0) {
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			invalidate();
			break;
		}
	}

	private void setCurrentItem(int item) {
		int old = currentItem;
		currentItem = item;
		if (changeListener != null) {
			changeListener.onChanged(this, old, item);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int height = itemHeight * VISIBLE_ITEMS;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || itemHeight <= 0) {
			return;
		}
		paint.setTextSize(Math.min(maxTextSize, itemHeight * 0.6f));
		Paint.FontMetrics fm = paint.getFontMetrics();
		float centerY = getHeight() / 2f + scrollOffset - (fm.ascent + fm.descent) / 2;
		int range = getHeight() / itemHeight / 2 + 1;
		int first = Math.max(0, currentItem - range);
		int last = Math.min(adapter.getItemsCount() - 1, currentItem + range);
		for (int i = first; i <= last; i++) {
			paint.setColor(i == currentItem ? currentTextColor : textColor);
			canvas.drawText(adapter.getItem(i), getWidth() / 2f, centerY + (i - currentItem) * itemHeight, paint);
		}
	}
}
