package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.timepicker.TimeWheelAdapter;
import com.lanritec.xingcoming.view.timepicker.WheelMetrics;

import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyOrderConfigCallback extends ResponseHandler {

	final ApplyOrderLoadTask task;

	ApplyOrderConfigCallback(ApplyOrderLoadTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onSuccessData(String response) {
		try {
			DialogUtil.hideLoading();
			JSONObject data = new JSONObject(response);
			data = data.optJSONObject("D");
			data = data.optJSONObject("sysConfig");
			// confValue is the day offset of the first bookable date. The calendar moves by
			// dayOffset - 1, and each loop step adds a day first, so the first entry is today +
			// dayOffset. Example: dayOffset 2 gives entries from two to sixty-one days ahead.
			this.task.activity.dayOffset = data.optInt("confValue");
			Calendar presentCalendar = Calendar.getInstance();
			presentCalendar.setTime(new Date());
			presentCalendar.add(Calendar.DAY_OF_YEAR, this.task.activity.dayOffset - 1);
			// offer the next 60 days after the configured offset
			for (int i = 0; i < 60; i++) {
				presentCalendar.add(Calendar.DAY_OF_YEAR, 1);
				this.task.activity.timeList.add(this.task.activity.dateFormat
						.format(presentCalendar.getTime()));
			}
			this.task.activity.timeWheel.setAdapter(new TimeWheelAdapter(
					this.task.activity.timeList));
			WheelMetrics metrics = new WheelMetrics(this.task.activity);
			// The division is done first in integer math, e.g. itemSize 250 gives 2 * 3 = 6, so
			// any remainder below 100 is dropped.
			this.task.activity.timeWheel.itemHeight = (metrics.getItemSize() / 100) * 3;
			this.task.activity.timeWheel
					.setWheelViewTextColor(this.task.activity.getResources()
							.getColor(R.color.color_70w_transparent));
			this.task.activity.timeWheel
					.setCurrentValueTextColor(this.task.activity.getResources()
							.getColor(R.color.white));
			this.task.activity.timeWheel
					.setOnWheelChangeListener(new DateWheelChangeListener(this));
			this.task.activity.timeWheel
					.setOnTouchListener(new ApplyOrderTouchListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailureData(String code, String message) {
		DialogUtil.hideLoading();
		DialogUtil.showError(this.task.activity.context, message);
	}

}
