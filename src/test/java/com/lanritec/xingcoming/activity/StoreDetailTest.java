/*
 * Opens a star's page the way the home screen does, by clicking the second gallery advert. It
 * checks the header fields, the star circle tab's profile, a news row's link and where the posts
 * and booking buttons lead. text reads a TextView by id under any root view, and StoreFollowTest
 * imports it. The test waits for the gallery's and the page's adapters before reading them, since
 * both are filled from the stub server.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.view.MyGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.entity.MomentPost;
import app.event.CommodityParams;

/** A star's page, opened from the home tab's star advert (A002 → S001). */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void starPageShowsTheStarFansFollowStateAndNews() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyGallery gallery = main.findViewById(R.id.myGallery);
		TestSupport.waitFor(() -> gallery.getAdapter() != null);
		// The gallery item at position 1 is the advert that points at store S001.
		gallery.performItemClick(null, 1, 1);
		StoreDetailActivity star = Robolectric.buildActivity(StoreDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> star.adapter != null);

		// The header fields are read from the window's decor view rather than from the list.
		assertEquals("林晓星", text(star.getWindow().getDecorView(), R.id.tvTopBarTitle));
		assertEquals("林晓星", text(star.getWindow().getDecorView(), R.id.tvName));
		assertEquals("歌手", text(star.getWindow().getDecorView(), R.id.tvRole1));
		assertEquals("粉丝 1", text(star.getWindow().getDecorView(), R.id.tvFansNum));
		assertEquals("加关注", text(star.getWindow().getDecorView(), R.id.tvAttention));
		assertEquals(1, star.adapter.getCount());
		// The news rows are held in dataList.newsList as MomentPost objects.
		assertEquals("林晓星新专辑发布", ((MomentPost) star.dataList.newsList.get(0)).newsName);

		// the star circle tab shows the star's profile
		star.findViewById(R.id.llStarDetail).performClick();
		// After the switch to the profile tab, row 0 of the same adapter is the star's profile
		// view.
		View profile = star.adapter.getView(0, null, star.listView);
		assertEquals("白羊座", text(profile, R.id.tvConstellation));
		assertEquals("O型", text(profile, R.id.tvBlood));
		// Switching back to the news tab puts the news rows back in the list before the click
		// below.
		star.findViewById(R.id.llStarNews).performClick();

		// a news row (after the list's two headers) opens the article
		star.listView.performItemClick(null, 2, 2);
		Intent news = shadowOf(star).getNextStartedActivity();
		assertEquals(OfficialNewsDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("N101", news.getStringExtra("newsNbr"));
		// the star's posts and the booking form
		star.findViewById(R.id.llStarDynamic).performClick();
		// The posts screen gets the store owner's user number, U001, not the store number.
		assertEquals("U001", shadowOf(star).getNextStartedActivity().getStringExtra("userNbr"));
		star.findViewById(R.id.llStarAppoint).performClick();
		// The booking form receives the star's name inside the CommodityParams extra.
		assertEquals("林晓星", ((CommodityParams) shadowOf(star).getNextStartedActivity().getSerializableExtra("CommodityParams")).starName);
	}
}
