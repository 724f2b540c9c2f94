/*
 * Fragment-capable counterpart of BaseActivity that only stores itself as context in onCreate, so
 * the field is null before then.
 */
package com.lanritec.xingcoming.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base activity for Fragment, includes contextual info
 *
 */
public class FragmentBaseActivity extends FragmentActivity {
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
