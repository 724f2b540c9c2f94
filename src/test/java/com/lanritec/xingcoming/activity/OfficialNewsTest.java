/*
 * Exercises the official news detail screen and its comment list through Robolectric against the
 * stub server. openFirstNews taps the home list's first news row and builds the detail activity
 * from the started intent, so it gets the same extras a real tap sends. comments reads the stub
 * db's comments for one news number, so tests can count what the server kept. One test sends a
 * comment, seeds ten more and pages through them in CommentActivity. The other checks that empty,
 * blank and logged-out sends keep nothing.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.view.refreshlistview.XListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.entity.CommentInfo;
import server.StubServer;

/** Read an official news item from the home list, comment on it, page through its comments. */
@RunWith(RobolectricTestRunner.class)
public class OfficialNewsTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		// Set before each test; the comment counts below read this server's db.
		server = TestSupport.server();
	}

	/** The home tab's first news row (N015) opened the way the app opens it. */
	private OfficialNewsDetailActivity openFirstNews() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		XListView list = main.findViewById(R.id.lv);
		// Waits for more than the two header rows, so that position 2 is a news item.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// the list's first two rows are its headers
		list.performItemClick(null, 2, 2);
		// The click only records a start request; the detail is built from that recorded intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(OfficialNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OfficialNewsDetailActivity.class, intent).setup().get();
	}

	private List<JSONObject> comments(String newsNbr) {
		// Matches on targetObjNbr, so it counts every comment on that news item, whoever wrote it.
		return server.db.where("comments", "targetObjNbr", newsNbr);
	}

	@Test
	public void readsANewsItemCommentsAndPagesItsComments() throws Exception {
		TestSupport.login("U100", true);
		OfficialNewsDetailActivity news = openFirstNews();
		assertEquals("N015", news.newsNbr);
		// The WebView loads a URL ending in the news path for N015.
		assertTrue(shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("app/news/detail/N015"));

		// The count taken before sending keeps the check independent of comments already seeded
		// for N015.
		int before = comments("N015").size();
		((EditText) news.findViewById(R.id.etContent)).setText("盛典太精彩了");
		news.findViewById(R.id.llSend).performClick();
		// A successful send shows up three ways: one more stored comment, the success toast, and
		// an emptied input.
		TestSupport.waitFor(() -> comments("N015").size() == before + 1);
		TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((EditText) news.findViewById(R.id.etContent)).getText().toString());

		// ten more, so that the comments fill two pages
		for (int i = 1; i <= 10; i++) {
			// Ten comments by U001 numbered KT1..KT10. Their hour is "1" followed by i % 10: i=1
			// gives 11, i=9 gives 19, and i=10 gives 10.
			server.db.table("comments").add(new JSONObject().put("nbr", "KT" + i).put("targetObjNbr", "N015").put("userNbr", "U001")
					.put("commentType", "COMMENT").put("content", "早期评论" + i).put("createTime", "2026-11-15 1" + (i % 10) + ":00:00"));
		}
		// The top bar's right button starts the comment list for this item.
		news.findViewById(R.id.ivRight).performClick();
		Intent intent = shadowOf(news).getNextStartedActivity();
		CommentActivity list = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> list.commentAdapter != null);
		// The first page shows 10 of the before + 11 comments, led by the one just sent.
		assertEquals(10, list.commentAdapter.getCount());
		CommentInfo newest = (CommentInfo) list.commentAdapter.getItem(0);
		assertEquals("盛典太精彩了", newest.content);
		assertEquals("小明", newest.nickName);
		View loadMore = list.commentList.findViewById(R.id.xlistview_footer_content);
		loadMore.performClick();
		// After loading more, all before + 11 comments are shown and the footer hides, since
		// nothing is left to load.
		TestSupport.waitFor(() -> list.commentAdapter.getCount() == before + 11);
		assertEquals(View.GONE, loadMore.getVisibility());
	}

	@Test
	public void emptyOrRefusedCommentsAreNotKept() {
		TestSupport.login("U100", true);
		OfficialNewsDetailActivity news = openFirstNews();
		int before = comments("N015").size();
		// nothing typed: nothing is sent
		news.findViewById(R.id.llSend).performClick();
		TestSupport.waitFor(() -> true);
		assertNull(ShadowToast.getLatestToast());
		// only spaces: the server refuses it and the app shows why, keeping the text
		((EditText) news.findViewById(R.id.etContent)).setText("   ");
		news.findViewById(R.id.llSend).performClick();
		// The spaces pass the app's own check; the toast carries the server's refusal, and the
		// text stays in the input.
		TestSupport.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("   ", ((EditText) news.findViewById(R.id.etContent)).getText().toString());

		// logged out: the server asks for a login
		TestSupport.login("", true);
		((EditText) news.findViewById(R.id.etContent)).setText("你好");
		news.findViewById(R.id.llSend).performClick();
		// Logged out, the toast asks for a login, and the stored comment count is still what it
		// was before the test.
		TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, comments("N015").size());
	}
}
