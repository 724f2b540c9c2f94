package com.lanritec.xingcoming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanritec.xingcoming.R;

/**
 * 多状态布局：每个状态一个子View，只显示当前状态的那个。
 * States: 0 content (the layout's own child), 1 error, 2 empty, 3 loading.
 * The error, empty and loading views come from app:msv_errorView, app:msv_emptyView and
 * app:msv_loadingView (layouts error_view, empty_view and loading_view when absent);
 * app:msv_viewState (content/error/empty/loading) picks the first state, content by default.
 */
public class MultiStateView extends FrameLayout {
	private final SparseArray<View> stateViews = new SparseArray<View>();
	private int viewState;

	public MultiStateView(Context context) {
		this(context, null);
	}

	public MultiStateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
		LayoutInflater inflater = LayoutInflater.from(context);
		setViewForState(inflater.inflate(a.getResourceId(R.styleable.MultiStateView_msv_errorView,
				R.layout.error_view), this, false), 1);
		setViewForState(inflater.inflate(a.getResourceId(R.styleable.MultiStateView_msv_emptyView,
				R.layout.empty_view), this, false), 2);
		setViewForState(inflater.inflate(a.getResourceId(R.styleable.MultiStateView_msv_loadingView,
				R.layout.loading_view), this, false), 3);
		viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, 0);
		a.recycle();
		showViewState();
	}

	/**
	 * The first child added that is not a state view (the child written in the layout) becomes
	 * the content view.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (stateViews.indexOfValue(child) < 0 && stateViews.get(0) == null) {
			stateViews.put(0, child);
		}
		super.addView(child, index, params);
		showViewState();
	}

	public View getView(int state) {
		return stateViews.get(state);
	}

	/**
	 * Replaces the view shown for the state.
	 */
	public void setViewForState(View view, int state) {
		View old = stateViews.get(state);
		if (old != null) {
			removeView(old);
		}
		stateViews.put(state, view);
		addView(view);
	}

	public void setViewState(int state) {
		viewState = state;
		showViewState();
	}

	private void showViewState() {
		for (int i = 0; i < stateViews.size(); i++) {
			stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == viewState ? View.VISIBLE : View.GONE);
		}
	}
}
