/*
 * Splash screen that, on its first resume, schedules three tasks on a main-thread Handler:
 * ShowLogoTask at 500 ms, ShowTextTask at 2000 ms and GoMainTask at 4000 ms.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

/**
 * app加载界面
 */
public class LoadingActivity extends BaseActivity {

    private int resumeCount;
    private Handler handler = new Handler();
    ImageView starImage;
    TextView bottomText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        initViews();
    }

    private void initViews() {
        bottomText = (TextView) findViewById(R.id.tvBottom);
        starImage = (ImageView) findViewById(R.id.ivStarComing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount makes sure the three tasks are posted only once, even if the screen resumes
        // again.
        if (resumeCount == 0) {
            resumeCount++;
            handler.postDelayed(new ShowLogoTask(this), 500);
            handler.postDelayed(new ShowTextTask(this), 2000);
            handler.postDelayed(new GoMainTask(this), 4000);
        }
    }
}
