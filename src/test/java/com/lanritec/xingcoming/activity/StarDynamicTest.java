/*
 * Opens StarDynamicActivity straight from an intent carrying userNbr U001 while logged in as U100.
 * It checks that the post list holds only U001's three posts, with M003 first and no footer for
 * more pages, and that post M001 opens its detail page with its comment loaded. PostsSupport reads
 * the posts out of the list and follows the click to the detail activity.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.entity.MomentPost;

/** A star's posts, opened from the star's page as its llStarDynamic does: {userNbr = the store's owner}. */
@RunWith(RobolectricTestRunner.class)
public class StarDynamicTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	@Test
	public void starsPostsAreListedAndOpen() {
		TestSupport.login("U100", true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarDynamicActivity.class).putExtra("userNbr", "U001");
		StarDynamicActivity stars = Robolectric.buildActivity(StarDynamicActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> stars.adapter != null);
		// All three posts fit in one page, which is why the footer checked below stays GONE.
		assertEquals(3, PostsSupport.posts(stars.listView).size());
		for (MomentPost post : PostsSupport.posts(stars.listView)) {
			assertEquals("U001", post.promulgator);
		}
		assertEquals("M003", PostsSupport.posts(stars.listView).get(0).nbr);
		assertEquals(View.VISIBLE, stars.multiStateView.getView(0).getVisibility());
		// one short page: nothing more to load
		assertEquals(View.GONE, stars.listView.findViewById(R.id.xlistview_footer_content).getVisibility());

		PersonalNewsDetailActivity page = PostsSupport.openPost(stars, stars.listView, "M001");
		assertEquals("M001", page.personalNews.nbr);
		// requestData holds the loaded detail; in the stub data M001 has exactly one comment.
		assertEquals(1, page.requestData.comments.size());
	}
}
