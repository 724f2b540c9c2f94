/*
 * Main screen with four bottom tabs in a FragmentTabHost, drawn with custom text and icon views
 * instead of the tab widget's own indicators. onCreate starts crash reporting and the push SDK,
 * calls UserSession.login(), registers with EventBus and then builds the tabs. selectTab is where
 * both the hosted fragment and the bar colours change, and it records currentTab. On each resume
 * the activity rereads the login state to show or hide the publish button, and it moves off the
 * personal center tab after a logout.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lanritec.xingcoming.R;

import app.config.UserSession;
import app.fragment.CenterFragment;
import app.fragment.HomeFragment;
import app.fragment.RankFragment;
import app.fragment.SquareFragment;
import io.fabric.sdk.android.Fabric;
import com.crashlytics.android.Crashlytics;
import app.util.DialogUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面
 */
public class MainActivity extends FragmentBaseActivity implements View.OnClickListener {

    private FragmentTabHost tabHost;
    /**
     * tabFragments, tabTextIds, tabIconIds, normalIcons, selectedIcons and tabTitles are parallel:
     * index i in each describes the same tab, so they must keep the same length and order.
     */
    private Class tabFragments[] = new Class[]{
            HomeFragment.class, SquareFragment.class, RankFragment.class, CenterFragment.class
    };
    private String[] tabTitles;// 底部标题栏
    private int[] tabTextIds = new int[]{
            R.id.tvHomePage, R.id.tvWish, R.id.tvRank, R.id.tvCenter
    };
    private int[] tabIconIds = new int[]{
            R.id.ivHomePage, R.id.ivWish, R.id.ivRank, R.id.ivCenter
    };
    private TextView tabTextViews[];
    private ImageView tabIconViews[];
    private boolean loggedOut;
    private View publishButton;
    private View bottomCenterView;
    private int[] normalIcons = new int[]{
            R.drawable.bottom_nav_index, R.drawable.bottom_nav_news, R.drawable.bottom_nav_find,
            R.drawable.bottom_nav_mine
    };
    private int[] selectedIcons = new int[]{
            R.drawable.bottom_nav_index_selected, R.drawable.bottom_nav_news_selected,
            R.drawable.bottom_nav_find_selected, R.drawable.bottom_nav_mine_selected
    };
    private int currentTab;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fabric.with(this, new Crashlytics());
        PushManager.getInstance().initialize(getApplicationContext());
        UserSession.getInstance().login();
        // Registered here and unregistered in onDestroy; EventBus finds the private @Subscriber
        // methods below through their annotation and tag.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        tabTextViews = new TextView[tabTextIds.length];
        tabIconViews = new ImageView[tabIconIds.length];
        tabTitles = new String[]{
                getString(R.string.homepage), getString(R.string.star_square),
                getString(R.string.rank), getString(R.string.personal_center)
        };
        for (int i = 0; i < tabTextIds.length; i++) {
            tabTextViews[i] = (TextView) findViewById(tabTextIds[i]);
            tabIconViews[i] = (ImageView) findViewById(tabIconIds[i]);
        }
        publishButton = findViewById(R.id.ivButton);
        bottomCenterView = findViewById(R.id.llBottomCenter);
        publishButton.setOnClickListener(this);
        findViewById(R.id.llHomepage).setOnClickListener(this);
        findViewById(R.id.llCenter).setOnClickListener(this);
        findViewById(R.id.llRank).setOnClickListener(this);
        findViewById(R.id.llSquare).setOnClickListener(this);
        tabHost = (FragmentTabHost) findViewById(R.id.tabHost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.tabContent);
        tabHost.getTabWidget().setDividerDrawable(null);
        int count = tabFragments.length;
        for (int i = 0; i < count; i++) {
            // Each tab's real indicator is an empty View; the visible bar is the separate text and
            // icon views. The localized titles double as the tab tags.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(new View(this));
            tabHost.addTab(spec, tabFragments[i], null);
        }
        // selectTab(0) is still needed after this, because setCurrentTabByTag alone does not
        // recolour the custom bar views.
        tabHost.setCurrentTabByTag(tabTitles[0]);
        selectTab(0);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed from the session on every resume, which overrides whatever the login and
        // logout events set in the meantime.
        loggedOut = !UserSession.getInstance().isLoggedIn();
        updatePublishButton(loggedOut);
        // Index 3 is the personal center tab. If the user logged out while it was showing, a
        // switch back to the home tab is posted 10 ms later.
        if (loggedOut && currentTab == 3) {
            new Handler().postDelayed(new HomeTabSelectRunnable(this), 10);
        }
    }

    /**
     * The publish button and its center container are shown only to a logged-in user whose role is
     * not general; logged-out and general-role users get both hidden.
     */
    private void updatePublishButton(boolean loggedOut) {
        if (loggedOut) {
            publishButton.setVisibility(View.GONE);
            bottomCenterView.setVisibility(View.GONE);
        } else if (UserSession.getInstance().isGeneralRole()) {
            publishButton.setVisibility(View.GONE);
            bottomCenterView.setVisibility(View.GONE);
        } else {
            publishButton.setVisibility(View.VISIBLE);
            bottomCenterView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Runs CheckUpdateRunnable directly on the calling thread during initViews.
        new CheckUpdateRunnable(this).run();
    }

    @Subscriber(tag = "login")
    private void onEventLogin(String event) {
        // These handlers only set the flag; the button's visibility is not updated until the next
        // onResume.
        loggedOut = false;
    }

    @Subscriber(tag = "logout")
    private void onEventLogout(String event) {
        loggedOut = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llHomepage:
                selectTab(0);
                break;
            case R.id.llSquare:
                selectTab(1);
                break;
            case R.id.ivButton:
                // Mirrors updatePublishButton: logged-out users are sent to login, general-role
                // users get no action, and everyone else opens PublishChoiceActivity.
                if (UserSession.getInstance().isLoggedIn()) {
                    if (!UserSession.getInstance().isGeneralRole()) {
                        startActivity(new Intent(context, PublishChoiceActivity.class));
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.llRank:
                selectTab(2);
                break;
            case R.id.llCenter:
                // The personal center needs a login. Without one, the tab stays unchanged and the
                // login screen opens instead.
                if (UserSession.getInstance().isLoggedIn()) {
                    selectTab(3);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets currentTab first so onResume's logout check sees the latest tab. It then resets all
     * four tabs to white with their normal icons and paints tab i yellow with its selected icon; i
     * must be 0 to 3, or the array lookups throw.
     */
    void selectTab(int i) {
        currentTab = i;
        tabHost.setCurrentTabByTag(tabTitles[i]);
        int enableColor = Color.parseColor("#fccf00");
        int disableColor = Color.parseColor("#ffffff");
        for (int j = 0; j < tabTextIds.length; j++) {
            tabTextViews[j].setTextColor(disableColor);
            tabIconViews[j].setBackgroundResource(normalIcons[j]);
        }
        tabTextViews[i].setTextColor(enableColor);
        tabIconViews[i].setBackgroundResource(selectedIcons[i]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // A press more than 2000 ms after the last recorded one shows the toast, records the time
        // and consumes the key. A press within 2000 ms finishes the activity. For example, presses
        // at 10000 ms and 11500 ms are 1500 ms apart, so the second one exits.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                DialogUtil.showToast(context, R.string.press_exit);
                lastBackPressTime = System.currentTimeMillis();
                ret = true;
            } else {
                finish();
                ret = super.onKeyDown(keyCode, event);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
