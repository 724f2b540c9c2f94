/*
 * Searches stores by keyword. The editor-action listener and the item-click listener both receive
 * this activity. search() runs SearchTask with the keyword. searchData, resultList, tipText and
 * resultAdapter are package-private, so same-package classes can reach them. Cancel closes the
 * screen.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import app.adapter.SearchResultAdapter;
import app.request.StoreList;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	EditText keywordEdit;
	ListView resultList;
	TextView tipText;
	SearchResultAdapter resultAdapter;

	/**
	 * Holder for search results, created when the activity is created.
	 */
	StoreList searchData = new StoreList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
	}

	private void initViews() {
		keywordEdit = (EditText) findViewById(R.id.etSearch);
		resultList = (ListView) findViewById(R.id.lv);
		tipText = (TextView) findViewById(R.id.tvTip);
		findViewById(R.id.tvCancel).setOnClickListener(this);
		keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * Every call builds and runs a new SearchTask for the given keyword.
	 */
	final void search(String keyword) {
		new SearchTask(this, keyword).run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCancel:
				finish();
				break;

			default:
				break;
		}
	}
}
