/*
 * Shows full-size images in a swipeable pager. The list of URLs comes from the launching intent's
 * "photoUrls" extra, and the first page shown comes from "position". initViews reads both extras.
 * ImagesPagerAdapter inflates one item view per URL up front and binds each image only when the
 * pager instantiates that page. The page-change listener and the back handler are separate
 * classes, each given this activity.
 */
package com.lanritec.xingcoming.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;

import java.util.ArrayList;

import app.util.ImageUtils;

/**
 * 大图浏览
 */
public class ImagesGalleyActivity extends BaseActivity {

    TextView albumNumView;
    private ViewPager viewPager;
    private int position;
    ArrayList photoUrls = new ArrayList();
    private ImagesPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initViews();
    }

    private void initViews() {
        // The "photoUrls" extra is required: the adapter constructor and the counter text both
        // call size() on it.
        photoUrls = (ArrayList) getIntent().getSerializableExtra("photoUrls");
        position = getIntent().getIntExtra("position", 0);
        albumNumView = (TextView) findViewById(R.id.tvAlbumNum);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new ImagesPagerAdapter(photoUrls);
        viewPager.setAdapter(adapter);
        // The counter always starts as "1/N", for example "1/5" for five URLs, even when
        // setCurrentItem below then opens a different page.
        albumNumView.setText(1 + "/" + photoUrls.size());
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        findViewById(R.id.llBack).setOnClickListener(new BaseBackClickListener(this));
        // This must come after setAdapter because the pager needs the page count; ViewPager clamps
        // an index outside 0..count-1 into that range.
        viewPager.setCurrentItem(position);
    }

    /**
     * Keeps one view per URL, created eagerly, so a page's view is reused whenever the pager
     * destroys it and instantiates it again.
     */
    class ImagesPagerAdapter extends PagerAdapter {
        private ArrayList photoUrls = new ArrayList();
        private ArrayList itemViews = new ArrayList();

        public ImagesPagerAdapter(ArrayList photoUrls) {
            this.photoUrls = photoUrls;
            for (int i = 0; i < this.photoUrls.size(); i++) {
                // Inflates one view per URL, so getCount equals the number of URLs. The null
                // parent leaves each view unattached until instantiateItem adds it.
                itemViews.add(View.inflate(context, R.layout.viewpager_item_album, null));
            }
        }
        @Override
        public int getCount() {
            return itemViews.size();
        }
        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return v == obj;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the cached view; it stays in itemViews for the next instantiateItem at
            // the same index.
            View view = (View) itemViews.get(position);
            container.removeView(view);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View) itemViews.get(position);
            ImageView albumImage = (ImageView) view.findViewById(R.id.ivAlbum);
            // The image is requested again every time the page is instantiated, using the URL at
            // the same index after ImageUtils.resolveUrl.
            ImageUtils.displayImage2(context,
                    ImageUtils.resolveUrl((String) photoUrls.get(position)), albumImage);
            albumImage.setOnClickListener(new ImageClickListener(this));
            container.addView(view);
            return view;
        }
    }
}
