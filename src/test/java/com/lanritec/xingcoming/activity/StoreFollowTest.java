/*
 * Follows and unfollows 陈思远 (S002), reached through a search, and checks the page's button text,
 * its fan count and the stub server's collects table. openStarPage builds a fresh page each time,
 * so a second page shows what the server stored, not what the first page holds. follows reports
 * whether any collects row of a user targets a given store. The second test checks the guards:
 * while logged out, the login screen opens; a star account only gets a toast.
 */
package com.lanritec.xingcoming.activity;

import static com.lanritec.xingcoming.activity.StoreDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Follow and unfollow a star on their page (found by search). */
@RunWith(RobolectricTestRunner.class)
public class StoreFollowTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/** Home → search "思远" → 陈思远's page (S002), loaded. */
	private StoreDetailActivity openStarPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ivRight).performClick();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		EditText edit = search.findViewById(R.id.etSearch);
		edit.setText("思远");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = search.findViewById(R.id.lv);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// The search for 思远 has 陈思远 as its first row, which opens S002.
		list.performItemClick(null, 0, 0);
		StoreDetailActivity star = Robolectric.buildActivity(StoreDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> star.adapter != null);
		return star;
	}

	private boolean follows(String userNbr, String storeNbr) {
		// Rows are filtered by userNbr first, then any row whose targetNbr equals the store
		// counts; optString keeps rows without targetNbr from throwing.
		return server.db.where("collects", "userNbr", userNbr).stream().anyMatch(c -> c.optString("targetNbr").equals(storeNbr));
	}

	@Test
	public void followAndUnfollowChangeTheButtonFansAndServer() {
		TestSupport.login("U100", true);
		StoreDetailActivity star = openStarPage();
		View page = star.getWindow().getDecorView();
		assertEquals("加关注", text(page, R.id.tvAttention));
		assertEquals("粉丝 0", text(page, R.id.tvFansNum));

		star.findViewById(R.id.llAttention).performClick();
		// The test waits for the activity's attended flag to turn true before it reads the views.
		TestSupport.waitFor(() -> star.attended);
		assertEquals("取消关注", text(page, R.id.tvAttention));
		// The fan count goes from 0 to 1 on follow and back to 0 on unfollow.
		assertEquals("粉丝 1", text(page, R.id.tvFansNum));
		assertTrue(follows("U100", "S002"));
		// the server keeps it: the page opened again shows it
		StoreDetailActivity again = openStarPage();
		assertEquals("取消关注", text(again.getWindow().getDecorView(), R.id.tvAttention));
		assertEquals("粉丝 1", text(again.getWindow().getDecorView(), R.id.tvFansNum));

		// A second click on the first page's button unfollows.
		star.findViewById(R.id.llAttention).performClick();
		TestSupport.waitFor(() -> !star.attended);
		assertEquals("加关注", text(page, R.id.tvAttention));
		assertEquals("粉丝 0", text(page, R.id.tvFansNum));
		assertFalse(follows("U100", "S002"));
	}

	@Test
	public void followNeedsALoggedInOrdinaryUser() {
		// logged out: the login screen opens and nothing is sent
		StoreDetailActivity star = openStarPage();
		star.findViewById(R.id.llAttention).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(star).getNextStartedActivity().getComponent().getClassName());
		// No toast is shown: opening the login screen is the only reaction.
		assertNull(ShadowToast.getLatestToast());

		// a star can't follow
		TestSupport.login("U001", false);
		star = openStarPage();
		star.findViewById(R.id.llAttention).performClick();
		assertEquals("此功能仅对普通用户开放", ShadowToast.getTextOfLatestToast());
		TestSupport.waitFor(() -> true);
		assertEquals("加关注", text(star.getWindow().getDecorView(), R.id.tvAttention));
		// Nothing reaches the collects table for the star account.
		assertFalse(follows("U001", "S002"));
	}
}
