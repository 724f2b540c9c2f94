/*
 * Wheel listener that turns the newly selected timeList entry into the appointment date. It parses
 * the string at newValue with dateFormat into appointDate. It then formats that date with the
 * given pattern into dateText and shows it in timeText.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.view.timepicker.WheelChangeListener;
import com.lanritec.xingcoming.view.timepicker.WheelView;

import java.text.ParseException;

import app.util.DateUtils;

class DateWheelChangeListener implements WheelChangeListener{
    final ApplyOrderConfigCallback owner;

    DateWheelChangeListener(ApplyOrderConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            owner.task.activity.appointDate = owner.task.activity.dateFormat.parse((String) owner.task.activity.timeList.get(newValue));
            owner.task.activity.dateText = DateUtils.formatDate(owner.task.activity.appointDate, "yyyy年MM月dd日");
            owner.task.activity.timeText.setText(owner.task.activity.dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
