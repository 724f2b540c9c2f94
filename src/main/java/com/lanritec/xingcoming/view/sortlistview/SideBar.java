/*
 * A vertical index strip that draws 27 labels, A to Z then #, in equal-height slots and maps the
 * finger's vertical position to one of them. onDraw sizes the text to fit a slot and highlights
 * the chosen index. onTouchEvent updates that index, swaps the background, tells the listener and
 * shows the letter in the helper TextView. It clears all of this when the finger lifts or the
 * gesture is cancelled. Both methods share chosen, which is -1 while no finger is down.
 */
package com.lanritec.xingcoming.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

/**
 * 右侧字母索引条："A".."Z" and "#" from top to bottom. Touching a letter tells the listener and
 * shows the letter in the TextView given by setTextView while the finger is down.
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private static final int TEXT_COLOR = 0xFF666666;
	private static final int CHOSEN_COLOR = 0xFF3399FF;

	private SideBarTouchListener listener;
	private TextView textView;
	/** Index of the touched letter, -1 when not touched. */
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float maxTextSize;
	private Drawable normalBackground;

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The 12sp text cap in pixels, taken once at construction.
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
		// Kept so that the background in place before any touch can be put back after a touch
		// replaces it.
		normalBackground = getBackground();
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(SideBarTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = (float) getHeight() / LETTERS.length;
		// Text never exceeds 80% of a slot. For example, a 540px bar gives 20px slots and text of
		// at most 16px.
		paint.setTextSize(Math.min(maxTextSize, singleHeight * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Centres the glyphs vertically in a slot, because ascent is negative and descent is
		// positive.
		float baseline = singleHeight / 2 - (fm.ascent + fm.descent) / 2;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? CHOSEN_COLOR : TEXT_COLOR);
			paint.setTypeface(i == chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			canvas.drawText(LETTERS[i], getWidth() / 2f, singleHeight * i + baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The slot under the finger. For example, y=270 on a 540px bar gives 270/540*27 = 13,
		// which is "N". Indexes outside 0..26 are ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackground(normalBackground);
			chosen = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// Only a change of letter fires the listener, so sliding within one slot does not
			// repeat callbacks.
			if (index != chosen && index >= 0 && index < LETTERS.length) {
				chosen = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
			break;
		}
		// Consumes every event, so the later moves and the lift keep coming to this view.
		return true;
	}

	public interface SideBarTouchListener {
		void onTouchingLetterChanged(String s);
	}
}
