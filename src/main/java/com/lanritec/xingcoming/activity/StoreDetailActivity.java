/*
 * Shows a store's page: a header with name, background, fan count, role text, a follow toggle and
 * a tab cursor, above a paged news list. onCreate binds the views and starts loadStoreInfo, then
 * sizes the cursor. Each load, follow and unfollow method runs a separate task object given this
 * activity, and those tasks reach the package-visible fields. updateHeader copies storeInfo and
 * ownerInfo into the header views. onClick handles following, switches the two list tabs, and
 * opens the owner's dynamics or a booking screen.
 */
package com.lanritec.xingcoming.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import app.adapter.NewsListAdapter;
import app.config.UserSession;
import app.event.CommodityParams;
import app.request.PersonalNewsList;
import app.request.StarCommodityList;
import app.request.UserInfo;
import app.util.CommonUtils;
import app.util.DialogUtil;
import app.util.ImageUtils;

/**
 * 商家详情界面
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Nothing in this class fills it. updateHeader and the dynamic and booking clicks read
     * storeInfo.store, so they need it populated first.
     */
    StarCommodityList storeInfo = new StarCommodityList();
    /**
     * Supplies roleNames for the header, and nbr as the owner whose news onRefresh and onLoadMore
     * request.
     */
    UserInfo ownerInfo = new UserInfo();
    /**店铺动态*/
    PersonalNewsList dataList = new PersonalNewsList();
    /**分页*/
    boolean pullLoadEnabled = true;
    int pageSize = 10;
    /**
     * Page that onLoadMore requests; nothing in this class advances it.
     */
    int pageIndex = 1;
    /**商家编号*/
    String storeNbr;
    /**关注人数*/
    int fansNum;
    /**是否关注*/
    boolean attended;
    /**顶部*/
    private TextView titleText;//标题
    private TextView fansNumText;//关注数目
    private TextView nameText;//名字

    private TextView role1Text;
    private TextView role2Text;
    TextView attentionText;//关注
    private ImageView bgImage;//背景
    ImageView attentionIcon;
    private View headerView;

    XListView listView;
    NewsListAdapter adapter;
    /**顶部分类*/
    private ImageView cursor;
    /**动画图片宽度*/
    private int cursorWidth;
    /**
     * Left margin that centres the cursor image within a quarter of the usable width; set by
     * initCursor.
     */
    private int cursorOffset = 0;
    /**
     * Tab the cursor currently sits under. moveCursor updates it only when it builds an animation.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);

        initViews();
        initCursor();
    }

    private void initViews() {
        storeNbr = getIntent().getStringExtra("storeNbr");
        String storeName = getIntent().getStringExtra("title");
        listView = (XListView)findViewById(R.id.lv);
        titleText = (TextView)findViewById(R.id.tvTopBarTitle);
        if (!CommonUtils.isEmptyString(storeName)) {
            titleText.setText(storeName);
        }
        headerView = View.inflate(context, R.layout.headview_store_detail, null);

        fansNumText = (TextView)headerView.findViewById(R.id.tvFansNum);
        nameText = (TextView)headerView.findViewById(R.id.tvName);

        role1Text = (TextView)headerView.findViewById(R.id.tvRole1);
        role2Text = (TextView)headerView.findViewById(R.id.tvRole2);

        attentionText = (TextView)headerView.findViewById(R.id.tvAttention);

        bgImage = (ImageView)headerView.findViewById(R.id.ivBg);
        attentionIcon = (ImageView)headerView.findViewById(R.id.ivIconAttention);
        /**顶部*/
        cursor = (ImageView)headerView.findViewById(R.id.cursor);

        headerView.findViewById(R.id.llAttention).setOnClickListener(this);
        headerView.findViewById(R.id.llStarNews).setOnClickListener(this);
        headerView.findViewById(R.id.llStarDetail).setOnClickListener(this);
        headerView.findViewById(R.id.llStarDynamic).setOnClickListener(this);
        headerView.findViewById(R.id.llStarAppoint).setOnClickListener(this);
        listView.addHeaderView(headerView);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new StoreDetailItemClickListener(this));
        setRetryCallback(new StoreDetailReloadListener(this));
        // Loading starts only after every header view is bound, so the views updateHeader writes
        // to already exist.
        loadStoreInfo();// 商家信息

    }

    /**
     * Needs storeInfo.store to be non-null. The store name goes to both the top bar and the
     * header. The background image is fetched by prefixing storeBg with a fixed host, and the fan
     * count is formatted through R.string.fans_num_n.
     */
    final void updateHeader() {
        titleText.setText(storeInfo.store.storeName);
        nameText.setText(storeInfo.store.storeName);
        ImageUtils.displayImage2(context, "http://www.celebrity-app.example/" + storeInfo.store.storeBg, bgImage);
        fansNumText.setText(getString(R.string.fans_num_n, fansNum));
        role1Text.setText(ownerInfo.roleNames);
    }

    /**
     * Splits the screen width, less 40 dp of padding, into four tab slots and centres the cursor
     * bitmap in the first one. For example, at 1080 px wide and 3x density the padding is 120,
     * leaving 960 and a slot of 240; with a 60 px roller image, cursorOffset = (240 - 60) / 2 =
     * 90.
     */
    private void initCursor() {
        cursor = (ImageView)findViewById(R.id.cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.roller).getWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int padding = CommonUtils.dpToPx(context, 40.0F);
        screenWidth = screenWidth - padding;
        cursorOffset = (screenWidth / 4 - cursorWidth) / 2;
        cursor.setMinimumWidth(screenWidth / 4);
        cursor.setMaxWidth(screenWidth / 4);
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);
    }

    private void moveCursor(int index) {
        // One step is 2 * cursorOffset + cursorWidth, which is about one slot width. With the
        // numbers above, one = 240 and two = 480.
        int one = cursorOffset * 2 + cursorWidth;
        int two = one * 2;
        Animation animation = null;
        // Each case builds a slide from the current tab's position to the target. Choosing the
        // current tab again, or an index outside 0 to 2, leaves animation null, so nothing moves
        // and currentTab is kept.
        switch (index) {
            case 0 :
                if (currentTab == 1) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                } else if (currentTab == 2) {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                }
                break;
            case 1 :
                if (currentTab == 0) {
                    animation = new TranslateAnimation(cursorOffset, one, 0, 0);
                } else if (currentTab == 2) {
                    animation = new TranslateAnimation(two, one, 0, 0);
                }
                break;
            case 2 :
                if (currentTab == 0) {
                    animation = new TranslateAnimation(cursorOffset, two, 0, 0);
                } else if (currentTab == 1) {
                    animation = new TranslateAnimation(one, two, 0, 0);
                }
                break;
        }

        if (animation != null) {
            currentTab = index;
            // setFillAfter keeps the cursor at its end position after the 300 ms slide instead of
            // snapping back.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
        }
    }

    private void cancelAttention() {
        new StoreUnfollowTask(this).run();
    }

    private void attention() {
        new StoreFollowTask(this).run();
    }

    final void loadFollowStatus() {
        new StoreFollowStatusTask(this).run();
    }

    final void loadStoreInfo() {
        new StoreDetailInfoTask(this).run();
    }

    final void loadOwnerInfo() {
        new StoreDetailOwnerTask(this).run();
    }

    final void loadFansCount() {
        new StoreDetailCountTask(this).run();
    }

    final void loadNews(String ownerNbr, int pageIndex) {
        new OfficialNewsLoadTask(this, pageIndex, ownerNbr).run();
    }

    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAttention :
                //关注
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else if (!UserSession.getInstance().isGeneralRole()) {
                    DialogUtil.showToast(context, R.string.this_function_only_to_general_role);
                } else {
                    // attended picks unfollow or follow. A waiting dialog is shown first, and its
                    // reference is not kept here.
                    if (attended) {
                        DialogUtil.showWaitingDialog(context);
                        cancelAttention();
                    } else {
                        DialogUtil.showWaitingDialog(context);
                        attention();
                    }
                }
                break;
            case R.id.llStarNews :
                //资讯
                moveCursor(0);
                // The news tab hides user info in the rows and restores load-more from
                // pullLoadEnabled; the star-circle tab below shows user info and disables
                // load-more.
                adapter.setShowUserInfo(false);
                adapter.notifyDataSetChanged();
                listView.setPullLoadEnable(pullLoadEnabled);
                break;
            case R.id.llStarDetail :
                //明星圈
                moveCursor(1);
                adapter.setShowUserInfo(true);
                adapter.notifyDataSetChanged();
                listView.setPullLoadEnable(false);
                break;
            case R.id.llStarDynamic :
                // 动态
                Intent intent = new Intent(context, StarDynamicActivity.class);
                // The owner number becomes the "userNbr" extra, which StarDynamicActivity reads to
                // choose whose news to list.
                intent.putExtra("userNbr", storeInfo.store.ownerNbr);
                startActivity(intent);
                break;
            case R.id.llStarAppoint :
                //预约
                CommodityParams params = new CommodityParams();
                // CommodityParams carries the store name in starName and the whole storeInfo in storeInfo,
                // under the "CommodityParams" extra.
                params.starName = storeInfo.store.storeName;
                params.storeInfo = storeInfo;
                intent = new Intent(context, ApplyOrderActivity.class);
                intent.putExtra("CommodityParams", params);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 of ownerInfo.nbr's news; load-more asks for the
        // page held in pageIndex.
        loadNews(ownerInfo.nbr, 1);
    }

    @Override
    public void onLoadMore() {
        loadNews(ownerInfo.nbr, pageIndex);
    }

}
