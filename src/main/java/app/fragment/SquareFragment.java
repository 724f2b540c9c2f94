/*
 * Shows a pull-to-refresh, load-more list of moment posts under a title, inside a multi-state view
 * whose error page carries a retry button. The root view is inflated once and reused; each
 * onCreateView registers the fragment on the EventBus and onDestroyView unregisters it. Pages load
 * through PersonalNewsPageTask, while event handlers patch or remove posts in newsList by nbr and
 * refresh the adapter.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.PersonalNewsAdapter;
import app.entity.MomentPost;
import app.request.PersonalNewsList;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.MultiStateView;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 广场
 */
public class SquareFragment extends Fragment implements XListView.IXListViewListener {
	XListView listView;
	PersonalNewsAdapter adapter;
	MultiStateView stateView;
	PersonalNewsList newsList = new PersonalNewsList();
	private View contentView;
	Activity activity;
	int pageSize = 10;
	int pageIndex = 1;
	private TextView titleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and initViews run only the first time, so the first page load is not repeated
		// when the fragment's view is recreated.
		if (contentView == null) {
			activity = getActivity();
			contentView = View
					.inflate(activity, R.layout.fragment_square, null);
			initViews();
		}
		EventBus.getDefault().register(this);
		// The cached view may still be attached to the previous container; detaching it first
		// keeps it from being added to two parents.
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}

		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {
		titleView = (TextView) findView(R.id.tvTopBarTitle);
		listView = (XListView) findView(R.id.lv);
		stateView = (MultiStateView) findView(R.id.multiStateView);

		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new SquareItemClickListener(this));
		titleView.setText(R.string.star_square);

		// Index 1 of the state view supplies the view holding the retry button.
		View errorView = stateView.getView(1);
		View retryButton = errorView.findViewById(R.id.retry);
		retryButton.setOnClickListener(new SquareRetryClickListener(this));

		loadPage(1);
	}

	void loadPage(int page) {
		new PersonalNewsPageTask(this, page).run();
	}

	private View findView(int id) {
		return contentView.findViewById(id);
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// Passes the current pageIndex field, initially 1, whereas refresh always passes 1.
		loadPage(pageIndex);
	}

	@Subscriber(tag = "personalNewsPraise")
	private void onEventPraise(MomentPost moment) {
		// Matches by nbr and copies only the praise state and count, so the adapter redraws
		// without reloading; it stops at the first match.
		for (int i = 0; i < newsList.newsList.size(); i++) {
			MomentPost vo = (MomentPost) newsList.newsList.get(i);
			if (vo.nbr.equals(moment.nbr)) {
				vo.isPraised = moment.isPraised;
				vo.praistNum = moment.praistNum;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Subscriber(tag = "personalNewsComment")
	private void onEventComment(MomentPost moment) {
		for (int i = 0; i < newsList.newsList.size(); i++) {
			MomentPost vo = (MomentPost) newsList.newsList.get(i);
			if (vo.nbr.equals(moment.nbr)) {
				vo.commentNum = moment.commentNum;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Subscriber(tag = "deleteDynamic")
	private void onEventDeleteDynamic(MomentPost moment) {
		for (int i = 0; i < newsList.newsList.size(); i++) {
			MomentPost vo = (MomentPost) newsList.newsList.get(i);
			if (vo.nbr.equals(moment.nbr)) {
				// Breaking right after the removal avoids walking indexes that shifted when the
				// list shrank.
				newsList.newsList.remove(i);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Subscriber(tag = "publishDynamic")
	private void onEventPublishDynamic(final String msg) {
		// Shows the refresh header and reloads page 1; the message text is not used.
		listView.startRefresh();
		loadPage(1);
	}

}
