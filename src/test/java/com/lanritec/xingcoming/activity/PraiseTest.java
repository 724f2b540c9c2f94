/*
 * Exercises praising a post and taking the praise back against the stub server, checking the shown
 * count, the MomentPost fields isPraised and praistNum, and the rows of the server's praises
 * table. A change made on one screen is expected to reach the same post's objects on the other
 * screens. setUp snapshots the tables and tearDown restores them, so praises added here do not
 * reach other tests.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.entity.MomentPost;
import server.StubServer;

/** Praise and take it back, from a row and from the post's page. */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest {
	StubServer server;
	Runnable restore;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		restore = PostsSupport.keepTables(server);
	}

	@After
	public void tearDown() {
		restore.run();
	}

	/**
	 * Counts the praises the server has stored for a post, whatever any screen shows.
	 */
	private int praises(String nbr) {
		return server.db.where("praises", "targetObjNbr", nbr).size();
	}

	@Test
	public void praiseFromARowAndTakeItBackOnThePostsPage() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		MomentPost post = PostsSupport.post(square, "M002");
		// M002 starts unpraised by U100, and one praise takes both the row's count and the
		// server's table to 3.
		assertFalse(post.isPraised);
		View row = PostsSupport.row(square, "M002");
		row.findViewById(R.id.llPraise).performClick();
		TestSupport.waitFor(() -> post.isPraised);
		assertEquals("3", ((TextView) row.findViewById(R.id.tvPraiseNum)).getText().toString());
		assertEquals(3, praises("M002"));

		PersonalNewsDetailActivity page = PostsSupport.openPost(main, square, "M002");
		// The page's own post row; a tap there takes the praise back, moving the count from 3 to
		// 2.
		TextView count = (TextView) page.listView.findViewById(R.id.tvPraiseNum);
		assertEquals("3", count.getText().toString());
		page.listView.findViewById(R.id.llPraise).performClick();
		TestSupport.waitFor(() -> !page.personalNews.isPraised);
		assertEquals("2", count.getText().toString());
		assertEquals(2, praises("M002"));
		// "personalNewsPraise" keeps the square's row in step
		assertFalse(post.isPraised);
		assertEquals(2, post.praistNum);
	}

	@Test
	public void praiseCountNeverGoesBelowZeroNorCountsTwice() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		// A star's post list for U001 is built directly, so post M003 exists as two separate
		// MomentPost objects, one per screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarDynamicActivity.class).putExtra("userNbr", "U001");
		StarDynamicActivity stars = Robolectric.buildActivity(StarDynamicActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> stars.adapter != null);
		MomentPost inStars = PostsSupport.post(stars.listView, "M003");
		MomentPost inSquare = PostsSupport.post(square, "M003");
		assertEquals(0, inSquare.praistNum);

		// praised on one screen, then again on the other, which still shows it unpraised
		PostsSupport.row(stars.listView, "M003").findViewById(R.id.llPraise).performClick();
		TestSupport.waitFor(() -> inStars.isPraised);
		// The square's object still shows M003 unpraised, so its tap asks to praise again; the
		// server keeps a single praise and the count stays 1.
		PostsSupport.row(square, "M003").findViewById(R.id.llPraise).performClick();
		TestSupport.waitFor(() -> inSquare.isPraised);
		assertEquals(1, inSquare.praistNum);
		assertEquals(1, praises("M003"));

		// taken back on both
		PostsSupport.row(square, "M003").findViewById(R.id.llPraise).performClick();
		TestSupport.waitFor(() -> !inSquare.isPraised);
		// This take-back asks to remove a praise that is already gone; counts must stay at 0, not
		// drop to -1.
		PostsSupport.row(stars.listView, "M003").findViewById(R.id.llPraise).performClick();
		TestSupport.waitFor(() -> !inStars.isPraised);
		assertEquals(0, inStars.praistNum);
		assertEquals(0, inSquare.praistNum);
		assertEquals(0, praises("M003"));
	}
}
