/*
 * Shows a store leaderboard for a year, month or week, chosen by the "rankType" extra. initViews
 * builds a period string and a title from that type, then starts LoadRankTask. rankData is filled
 * by that task, and fillHeader shows its first three UserStore entries in a three-slot header
 * above the list. Tapping one of those three logos opens StoreDetailActivity for that store.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import app.adapter.RankAdapter;
import app.entity.UserStore;
import app.request.RankList;
import app.util.DateUtils;
import app.util.ImageUtils;

public class RankActivity extends BaseActivity implements View.OnClickListener {

	private View headerView;
	ListView listView;

	RankAdapter rankAdapter;
	/**
	 * Shared with LoadRankTask; ranks holds UserStore objects, cast on read.
	 */
	RankList rankData = new RankList();

	private SimpleDraweeView rank1Logo;
	private SimpleDraweeView rank2Logo;
	private SimpleDraweeView rank3Logo;
	private TextView rank1Name;
	private TextView rank2Name;
	private TextView rank3Name;
	private TextView rank1Role;
	private TextView rank2Role;
	private TextView rank3Role;
	private View rank1Container;
	private View rank2Container;
	private View rank3Container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		initViews();
	}

	private void initViews() {
		// rankType must not be null; an unrecognised value leaves cycle empty and sets no title.
		String rankType = getIntent().getStringExtra("rankType");
		headerView = View.inflate(context, R.layout.headview_rank, null);
		listView = (ListView) findViewById(R.id.lv);
		rank1Logo = (SimpleDraweeView) headerView.findViewById(R.id.ivLogo1);
		rank2Logo = (SimpleDraweeView) headerView.findViewById(R.id.ivLogo2);
		rank3Logo = (SimpleDraweeView) headerView.findViewById(R.id.ivLogo3);

		rank1Name = (TextView) headerView.findViewById(R.id.tvName1);
		rank2Name = (TextView) headerView.findViewById(R.id.tvName2);
		rank3Name = (TextView) headerView.findViewById(R.id.tvName3);
		rank1Role = (TextView) headerView.findViewById(R.id.tvRole1);
		rank2Role = (TextView) headerView.findViewById(R.id.tvRole2);
		rank3Role = (TextView) headerView.findViewById(R.id.tvRole3);
		rank1Container = headerView.findViewById(R.id.llRank1);
		rank2Container = headerView.findViewById(R.id.llRank2);
		rank3Container = headerView.findViewById(R.id.rlRank3);

		// The three logo taps are mapped in onClick to list positions 0, 1 and 2.
		headerView.findViewById(R.id.ivLogo1).setOnClickListener(this);
		headerView.findViewById(R.id.ivLogo2).setOnClickListener(this);
		headerView.findViewById(R.id.ivLogo3).setOnClickListener(this);

		listView.addHeaderView(headerView);

		String cycle = "";
		if (rankType.equals("YEAR_RANK")) {
			cycle = DateUtils.getYear();
			setTitleRes(R.string.year_rank);
		} else if (rankType.equals("MONTH_RANK")) {
			// Year and month are joined as plain strings, with no separator or padding added here.
			cycle = DateUtils.getYear() + "" + DateUtils.getMonth();
			setTitleRes(R.string.month_rank);
		} else if (rankType.equals("WEEK_RANK")) {
			cycle = DateUtils.getYear() + "" + DateUtils.getWeek();
			setTitleRes(R.string.week_rank);
		}

		// A retry reloads with the same cycle and rankType that were computed above.
		setRetryCallback(new RankRetryAction(this, cycle, rankType));
		loadRank(cycle, rankType);
	}

	/**
	 * Each slot is filled only if the list is long enough. With 2 entries, slots 1 and 2 show
	 * names, roles and logos and slot 3 becomes INVISIBLE. INVISIBLE, unlike GONE, keeps the
	 * slot's space so the header layout does not shift.
	 */
	final void fillHeader() {
		if (rankData.ranks.size() >= 1) {
			rank1Container.setVisibility(View.VISIBLE);
			UserStore store = (UserStore) rankData.ranks.get(0);
			rank1Name.setText(store.storeName);
			rank1Role.setText(store.note1);
			ImageUtils.displayDraweeImage(context, store.storeLogo, rank1Logo);
		} else {
			rank1Container.setVisibility(View.INVISIBLE);
		}

		if (rankData.ranks.size() >= 2) {
			rank2Container.setVisibility(View.VISIBLE);
			UserStore store = (UserStore) rankData.ranks.get(1);
			rank2Name.setText(store.storeName);
			rank2Role.setText(store.note1);
			ImageUtils.displayDraweeImage(context, store.storeLogo, rank2Logo);
		} else {
			rank2Container.setVisibility(View.INVISIBLE);
		}

		if (rankData.ranks.size() >= 3) {
			rank3Container.setVisibility(View.VISIBLE);
			UserStore store = (UserStore) rankData.ranks.get(2);
			rank3Name.setText(store.storeName);
			rank3Role.setText(store.note1);
			ImageUtils.displayDraweeImage(context, store.storeLogo, rank3Logo);
		} else {
			rank3Container.setVisibility(View.INVISIBLE);
		}
	}

	final void loadRank(String cycle, String rankType) {
		new LoadRankTask(this, cycle, rankType).run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The store's nbr and name are passed, the name as the detail screen's title.
		case R.id.ivLogo1: {
			UserStore store = (UserStore) rankData.ranks.get(0);
			Intent intent = new Intent(context, StoreDetailActivity.class);
			intent.putExtra("storeNbr", store.storeNbr);
			intent.putExtra("title", store.storeName);
			startActivity(intent);
			break;
		}

		case R.id.ivLogo2: {
			UserStore store = (UserStore) rankData.ranks.get(1);
			Intent intent = new Intent(context, StoreDetailActivity.class);
			intent.putExtra("storeNbr", store.storeNbr);
			intent.putExtra("title", store.storeName);
			startActivity(intent);
		}
			break;

		case R.id.ivLogo3: {
			UserStore store = (UserStore) rankData.ranks.get(2);
			Intent intent = new Intent(context, StoreDetailActivity.class);
			intent.putExtra("storeNbr", store.storeNbr);
			intent.putExtra("title", store.storeName);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

}
