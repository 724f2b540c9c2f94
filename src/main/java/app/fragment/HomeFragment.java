/*
 * Builds the home tab: a pull-to-refresh news list whose header holds an advert gallery, indicator
 * dots and shortcut buttons. Loading runs as a chain: initViews calls loadAdverts, and
 * AdvertCallback then builds the indicators and calls loadPage(1). Paging state in currentPage and
 * pageSize is shared with OfficialNewsPageTask and its callback. Most fields are package-visible
 * because the helper listener, task and callback classes in this package read and write them
 * directly. User info is fetched only when the session already holds a user number.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.BannerAdapter;
import app.adapter.HomeNewsAdapter;
import app.config.UserSession;
import app.request.AlbumList;
import app.request.NewsList;
import app.util.CommonUtils;
import app.util.DialogUtil;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.activity.ApplyOrderActivity;
import com.lanritec.xingcoming.activity.LoginActivity;
import com.lanritec.xingcoming.activity.MyCollectedStoresActivity;
import com.lanritec.xingcoming.activity.MyOrdersActivity;
import com.lanritec.xingcoming.activity.SearchActivity;
import com.lanritec.xingcoming.activity.StarCategoryActivity;
import com.lanritec.xingcoming.view.MultiStateView;
import com.lanritec.xingcoming.view.MyGallery;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
	Activity activity;
	/*The root view for fragment*/
	private View rootView;
	/*The header view of the news list*/
	private View headerView;
	/*The gallery that used to show advert*/
	MyGallery gallery;
	private LinearLayout indicatorContainer = null;
	/**
	 * Holds one ImageView per album, at the same index as the album, and is rebuilt by
	 * buildIndicators.
	 */
	ArrayList indicatorViews;
	BannerAdapter galleryAdapter;
	/* The text that displays all orders text */
	private TextView allOrderText;
	/* The search icon */
	private ImageView searchIcon;
	/*the list view*/
    XListView listView;
	/*the adapter*/
	HomeNewsAdapter newsAdapter;
	/*the news list*/
	NewsList newsList = new NewsList();
	/*page size*/
	int pageSize = 10;
	/*current page*/
	int currentPage = 1;
	/*the state view*/
	MultiStateView stateView;
	/* The album data List*/
	AlbumList adData = new AlbumList();
	/**
	 * Index of the highlighted indicator. It starts at 0, and the first gallery selection resets
	 * it.
	 */
	int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the first advert load are set up only once per fragment instance,
        // since rootView is kept.
        if (rootView == null) {
        	activity = getActivity();
            rootView = View.inflate(activity, R.layout.fragment_homepage, null);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A View can have only one parent, so the cached view is detached from its previous
        // container before it is returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.getInstance().isGeneralRole()) {
            // The label also becomes the order screen's title when llOrders is clicked.
            allOrderText.setText(R.string.all_orders);
        } else {
            allOrderText.setText(R.string.all_task);
        }
    }

    private void initViews() {
    	listView = (XListView) findView(R.id.lv);
		this.stateView = (MultiStateView)this.findView(R.id.multiStateView);
    	searchIcon = (ImageView) findView(R.id.ivRight);
    	listView.setXListViewListener(this);
    	searchIcon.setImageResource(R.drawable.ic_home_search);
    	searchIcon.setOnClickListener(this);
    	listView.setOnItemClickListener(new HomeNewsItemClick(this));

        headerView = View.inflate(activity, R.layout.homepage_headview, null);
        
        gallery = (MyGallery) headerView.findViewById(R.id.myGallery);
        allOrderText = (TextView)headerView.findViewById(R.id.tvAllOrder);
        indicatorContainer = (LinearLayout) headerView.findViewById(R.id.ll_focus_indicator_container);
        
        // Set click listener
        headerView.findViewById(R.id.llAppointment).setOnClickListener(this);
        headerView.findViewById(R.id.llCategory).setOnClickListener(this);
    	headerView.findViewById(R.id.llMyAttention).setOnClickListener(this);
    	headerView.findViewById(R.id.llOrders).setOnClickListener(this);

        // The header is added here, before any adapter is set. The news adapter is attached later
        // by OfficialNewsPageCallback.
        listView.addHeaderView(headerView);

    	gallery.setFocusable(true);  
    	gallery.setOnItemSelectedListener(new HomeGalleryItemSelected(this));
    	gallery.setOnItemClickListener(new HomeGalleryItemClick(this));
    	// State view 1 is the one AdvertCallback and OfficialNewsPageCallback show on failure, so
    	// its retry button restarts the advert and news chain.
    	stateView.getView(1).findViewById(R.id.retry).setOnClickListener(new HomeRetryClick(this));
    	
    	loadAdverts();
    	// An empty session number means no user to fetch, so the request is skipped.
    	if(!CommonUtils.isEmptyString(UserSession.getInstance().getUserData().nbr)){
    		loadUserInfo();
    	}
    }

	void loadNewsDetail(String newsNbr){
    	new NewsDetailTask(this, newsNbr).run();
    }
    
    final void loadAdverts(){
		new AdvertTask(this).run();
    }

    void loadPage(int index){
    	new OfficialNewsPageTask(this, index).run();
    }

    private void loadUserInfo(){
    	new UserInfoTask(this).run();
    }
    
    final void buildIndicators(){
		int indicatorSize;
		int radioPadding;
		LinearLayout.LayoutParams params;
    	indicatorViews = new ArrayList();
        // One dot is made per album, with the loop index as its view id. Each dot is a square 11dp
        // wide with 2dp padding, sized through dpToPx. All dots start unselected until
        // HomeGalleryItemSelected marks one.
        for(int i = 0; i < adData.albums.size(); i++){
        	ImageView imageView = new ImageView(activity);
        	imageView.setId(i);
        	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        	indicatorSize = CommonUtils.dpToPx(activity, 11.0F);
        	radioPadding = CommonUtils.dpToPx(activity, 2.0F);
        	params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        	imageView.setLayoutParams(params);
            imageView.setPadding(radioPadding, radioPadding, radioPadding, radioPadding);
            imageView.setImageResource(R.drawable.ic_focus);
            indicatorViews.add(imageView);
            indicatorContainer.addView(imageView);
        }
    }
    
	private View findView(int id){
		return this.rootView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.llAppointment:
			// Only general-role users may open this screen. Others see a message and nothing is
			// started.
			if (!UserSession.getInstance().isGeneralRole()) {
				DialogUtil.showMessage(activity, R.string.this_function_only_to_general_role);
				return;
			}
			startActivity(new Intent(activity, ApplyOrderActivity.class));
			break;
		case R.id.llCategory:
			startActivity(new Intent(activity, StarCategoryActivity.class));
			break;
		case R.id.llMyAttention:
			// This check comes first, so a logged-out user goes to login before any role message.
			if (!UserSession.getInstance().isLoggedIn()) {
                startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
			if (!UserSession.getInstance().isGeneralRole()) {
				DialogUtil.showMessage(activity, R.string.this_function_only_to_general_role);
				return;
			}
			startActivity(new Intent(activity, MyCollectedStoresActivity.class));
			break;
		case R.id.llOrders:
			if (!UserSession.getInstance().isLoggedIn()) {
				startActivity(new Intent(activity, LoginActivity.class));
				return;
			}
			String kind;
			// Same role-based kind strings as CenterFragment's all-orders row.
			if (UserSession.getInstance().isGeneralRole()) {
				kind = "0";
			} else {
				kind = "6,7";
			}
			Intent intentAll = new Intent(activity, MyOrdersActivity.class);
			intentAll.putExtra("kind", kind);
			intentAll.putExtra("title", allOrderText.getText().toString());
			activity.startActivity(intentAll);
			break;
		case R.id.ivRight:
                startActivity(new Intent(activity, SearchActivity.class));
	    	break;
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 makes OfficialNewsPageCallback replace the list and adapter instead of appending.
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// Requests currentPage, which the callback has already moved past the last non-empty page.
		loadPage(currentPage);
	}
    
	final void stopRefresh(){
		// Ends both the pull-down and load-more animations, called once a page reply succeeds.
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
