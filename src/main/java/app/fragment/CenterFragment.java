/*
 * Shows the personal-center tab: the user's name and avatar, three order shortcuts, and links to
 * settings, messages and profile editing. The inflated root view is cached and reused each time
 * the view is created. Each time, CenterInfoTask fetches fresh user data from the server, and it
 * runs again when a "login" event arrives on EventBus. onResume sets labels by role and fills the
 * name and avatar from the session. The click handler opens the order list with a role-dependent
 * kind string and the shown label as the title.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.UserSession;
import app.request.UserInfo;
import app.util.CommonUtils;
import app.util.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.activity.EditUserInfoActivity;
import com.lanritec.xingcoming.activity.MessageActivity;
import com.lanritec.xingcoming.activity.MyOrdersActivity;
import com.lanritec.xingcoming.activity.SettingActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered on EventBus once, in initViews, and unregistered in onDestroy. The private subscriber
 * method is found by the event bus itself.
 */
public class CenterFragment extends Fragment implements View.OnClickListener {
    /**
     * Package-visible, like nameText and avatarView, so CenterInfoCallback can update the header
     * after the fetch.
     */
    Activity activity;
    private View rootView;
    /* The text that displays all order text */
    private TextView allOrdersText;
    /* The text that displays underway order text */
    private TextView underwayText;
    /* The text that displays finished order text */
    private TextView finishedText;
    /* The text that displays fragment title text */
    private TextView titleText;
    /* The text that displays user's nick name */
    TextView nameText;
    /* The image that displays user avatar */
    SimpleDraweeView avatarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener setup run only on the first call, so the fragment keeps its views
        // and one EventBus registration across view re-creation.
        if (rootView == null) {
            activity = getActivity();
            rootView = View.inflate(activity, R.layout.fragment_center, null);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A View can have only one parent, so the cached view is detached before it is handed back
        // to the container.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every view creation, not only the first, so the name and avatar are refreshed
        // from the server each time the tab's view is rebuilt.
        loadUserInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels follow the session role each time the tab resumes. The same text is later sent as
        // the order screen's title in onClick.
        if (UserSession.getInstance().isGeneralRole()) {
            allOrdersText.setText(R.string.all_orders);
            underwayText.setText(R.string.underway_order);
            finishedText.setText(R.string.wait_receive_order);
        } else {
            allOrdersText.setText(R.string.all_task);
            underwayText.setText(R.string.will_finish_task);
            finishedText.setText(R.string.wait_apply_task);
        }
        UserInfo info = UserSession.getInstance().getUserData();
        // Empty session values leave the current text and image in place. CenterInfoCallback sets
        // them even when they are empty.
        if (!CommonUtils.isEmptyString(info.nickName)) {
            nameText.setText(info.nickName);
        }
        if (!CommonUtils.isEmptyString(info.headPic)) {
            ImageUtils.displayDraweeImage(activity, info.headPic, avatarView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Registering here ties the subscription to the cached root view, which is built once.
        EventBus.getDefault().register(this);

        allOrdersText = (TextView) findView(R.id.tvAllOrders);
        underwayText = (TextView) findView(R.id.tvUnderwayOrders);
        finishedText = (TextView) findView(R.id.tvFinishedOrders);
        titleText = (TextView) findView(R.id.tvTopBarTitle);
        nameText = (TextView) findView(R.id.tvName);
        avatarView = (SimpleDraweeView) findView(R.id.ivLogo);

        findView(R.id.llAllOrders).setOnClickListener(this);
        findView(R.id.llUnderwayOrders).setOnClickListener(this);
        findView(R.id.llFinishedOrders).setOnClickListener(this);
        findView(R.id.llSetting).setOnClickListener(this);
        findView(R.id.llMessage).setOnClickListener(this);
        findView(R.id.llUserInfo).setOnClickListener(this);

        titleText.setText(R.string.personal_center);
    }

    private void loadUserInfo() {
        new CenterInfoTask(this).run();
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Matched by the "login" tag, so after a login the user info is fetched again for the current
     * session user.
     */
    @Subscriber(tag = "login")
    private void onEventLogin(String message) {
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // For this row and the two below, the kind string depends on role and is used as given,
        // and the title is whatever label onResume set.
        case R.id.llAllOrders:
            String all;
            if (UserSession.getInstance().isGeneralRole()) {
                all = "0";
            } else {
                all = "6,7";
            }
            Intent intentAll = new Intent(activity, MyOrdersActivity.class);
            intentAll.putExtra("kind", all);
            intentAll.putExtra("title", allOrdersText.getText().toString());
            activity.startActivity(intentAll);
            break;
        case R.id.llUnderwayOrders:
            String kind;
            if (UserSession.getInstance().isGeneralRole()) {
                kind = "1,2,7,6,8,9,10";
            } else {
                kind = "6";
            }
            Intent intent = new Intent(activity, MyOrdersActivity.class);
            intent.putExtra("kind", kind);
            intent.putExtra("title", underwayText.getText().toString());
            activity.startActivity(intent);
            break;
        case R.id.llFinishedOrders:
            String kind2;
            if (UserSession.getInstance().isGeneralRole()) {
                kind2 = "3";
            } else {
                kind2 = "7";
            }
            Intent intent2 = new Intent(activity, MyOrdersActivity.class);
            intent2.putExtra("kind", kind2);
            intent2.putExtra("title", finishedText.getText().toString());
            activity.startActivity(intent2);
            break;
        case R.id.llUserInfo:
            startActivity(new Intent(activity, EditUserInfoActivity.class));
            break;
        case R.id.llMessage:
            startActivity(new Intent(activity, MessageActivity.class));
            break;
        case R.id.llSetting:
            startActivity(new Intent(activity, SettingActivity.class));
            break;
        }
    }
}
