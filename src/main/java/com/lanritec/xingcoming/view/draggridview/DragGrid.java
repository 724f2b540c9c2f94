package com.lanritec.xingcoming.view.draggridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * GridView whose items are reordered by dragging: a long press picks a cell up, its image
 * follows the finger, and each cell it passes over takes its place (adapter.moveItem) until the
 * finger is lifted (adapter.clearHidden). The adapter must be a DragGridBaseAdapter.
 */
public class DragGrid extends GridView implements AdapterView.OnItemLongClickListener {
	private final Paint dragPaint = new Paint();
	/** Position the dragged item now has, or INVALID_POSITION when nothing is dragged. */
	private int dragPosition = INVALID_POSITION;
	private Bitmap dragBitmap;
	private float touchX;
	private float touchY;
	/** Touch point within the dragged cell. */
	private float dragOffsetX;
	private float dragOffsetY;

	public DragGrid(Context context) {
		super(context);
		init();
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		dragPaint.setAlpha(180);
		setOnItemLongClickListener(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= ((DragGridBaseAdapter) getAdapter()).getListCount()) {
			return false;
		}
		dragPosition = position;
		dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(dragBitmap));
		dragOffsetX = touchX - view.getLeft();
		dragOffsetY = touchY - view.getTop();
		view.setVisibility(View.INVISIBLE);
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		invalidate();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		touchX = ev.getX();
		touchY = ev.getY();
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int target = pointToPosition((int) touchX, (int) touchY);
			if (target != INVALID_POSITION && target != dragPosition && target < adapter.getListCount()) {
				adapter.moveItem(dragPosition, target);
				dragPosition = target;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			dragBitmap = null;
			adapter.clearHidden();
			invalidate();
			// Ends the grid's own touch handling without a click.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, touchX - dragOffsetX, touchY - dragOffsetY, dragPaint);
		}
	}
}
