/*
 * Opens the sub-category screen for a tapped role. It passes the role and whether the category
 * choice started from the apply flow.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.UserRole;

class StarCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final LoadStarCategoryCallback callback;

	StarCategoryItemClickListener(LoadStarCategoryCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped, and other positions index roles at position - 1, so position 3
		// opens roles.get(2).
		if (position != 0) {
			UserRole role = (UserRole) this.callback.task.activity.dataList.roles
					.get(position - 1);
			Intent intent = new Intent(this.callback.task.activity.context,
					SubStarCategoryActivity.class);
			intent.putExtra("RoleVO", role);
			intent.putExtra("isChoiceStarFromApply",
					this.callback.task.activity.choiceStarFromApply);
			this.callback.task.activity.startActivity(intent);
		}
	}

}
