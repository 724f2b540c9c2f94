/*
 * Counts down on the login screen's validateButton by showing the seconds left, then restores the
 * button's label when finished.
 */
package com.lanritec.xingcoming.activity;

import android.os.CountDownTimer;

import com.lanritec.xingcoming.R;

class SendCodeCountDownTimer extends CountDownTimer {
	final SendCodeCallback owner;

	SendCodeCountDownTimer(SendCodeCallback owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 119900 ms left shows "119s" and 1050 ms shows
		// "0s".
		millisUntilFinished = ((millisUntilFinished - 100) / 1000);
		int sec = (int) millisUntilFinished;
		owner.owner.activity.validateButton.setText(sec + "s");
	}

	@Override
	public void onFinish() {
		System.out.println("done");
		owner.owner.activity.validateButton.setText(R.string.validate);
	}
}
