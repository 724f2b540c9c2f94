/*
 * Drives a post's detail page end to end against the stub server. Each test logs a user in, builds
 * the main screen and opens the square list through PostsSupport, then reaches the page by tapping
 * a row or a row's comment button. Assertions read the page's own fields (requestData.comments,
 * commentCountText, bottomBar) and the server's tables, and check the square's MomentPost objects
 * to see that changes made on the page reach the list. setUp snapshots the posts, comments,
 * praises and uploads tables and tearDown puts them back, so comments sent or posts deleted in one
 * test are gone before the next.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.entity.CommentInfo;
import server.StubServer;

/** A post's page: its comments, sending one, deleting my comment and my post. */
@RunWith(RobolectricTestRunner.class)
public class PersonalNewsDetailTest {
	/**
	 * The shared stub server; its db is queried directly to confirm what the page's requests
	 * stored or removed.
	 */
	StubServer server;
	/**
	 * Puts the kept tables back; it must be taken in setUp, before any test writes to the server.
	 */
	Runnable restore;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		// The snapshot is taken before any login or activity exists, so it holds the tables
		// exactly as seeded.
		restore = PostsSupport.keepTables(server);
	}

	@After
	public void tearDown() {
		// Runs after failing tests too, so posts deleted here (M008, M001) and comments sent here
		// are back for later tests on the same server.
		restore.run();
	}

	@Test
	public void commentsArePagedUntilTheLastPage() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		PersonalNewsDetailActivity page = PostsSupport.openPost(main, square, "M002");
		assertEquals("新剧杀青啦，期待与大家见面。", ((TextView) page.listView.findViewById(R.id.tvContent)).getText().toString());
		// The count shows all 12 comments of the post while only the first page of 10 is loaded,
		// so it does not come from the list's size.
		assertEquals("12", page.commentCountText.getText().toString());
		assertEquals(10, page.requestData.comments.size());
		// Comments come newest first: the first one loaded is comment 12, and after the second
		// page the last of the 12 is comment 1.
		assertEquals("第12条评论", page.requestData.comments.get(0).content);
		// comments follow the list's header and the post
		View row = page.listView.getAdapter().getView(2, null, page.listView);
		assertEquals("第12条评论", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
		assertEquals("赵子琪", ((TextView) row.findViewById(R.id.tvName)).getText().toString());

		// The list's load-more footer; a click on it asks the server for the next page.
		View loadMore = page.listView.findViewById(R.id.xlistview_footer_content);
		loadMore.performClick();
		// The second page brings the remaining 2 comments (12 − 10), appended after the first ten.
		TestSupport.waitFor(() -> page.requestData.comments.size() == 12);
		assertEquals("第1条评论", page.requestData.comments.get(11).content);
		// With all 12 loaded the footer is hidden, so no further page can be asked for.
		assertEquals(View.GONE, loadMore.getVisibility());
	}

	@Test
	public void commentIsSentAndAnEmptyOneRefused() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		// the row's comment button opens the page with the comment bar open
		PostsSupport.row(square, "M003").findViewById(R.id.llComment).performClick();
		PersonalNewsDetailActivity page = PostsSupport.follow(main, PersonalNewsDetailActivity.class);
		// The comment bar opens only after the page has loaded, so the test waits for it instead
		// of asserting at once.
		TestSupport.waitFor(() -> page.bottomBar.getVisibility() == View.VISIBLE);
		EditText input = (EditText) page.findViewById(R.id.etContent);
		View send = page.findViewById(R.id.llSend);

		send.performClick();
		// Idling the main looper lets any dialog appear; none does, so an empty field is stopped
		// before anything is sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Blank text passes the page's own check but the server refuses it, and nothing is stored
		// for M003.
		input.setText("   ");
		send.performClick();
		// the loading dialog shows first; the server's refusal follows
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "评论内容不能为空".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertEquals(0, server.db.where("comments", "targetObjNbr", "M003").size());

		input.setText("加油！");
		send.performClick();
		// M003 starts with no comments, so the sent comment becomes the only entry and the count
		// goes from 0 to 1.
		TestSupport.waitFor(() -> page.requestData.comments.size() == 1);
		assertEquals("加油！", page.requestData.comments.get(0).content);
		assertEquals("1", page.commentCountText.getText().toString());
		// The comment bar closes once the send has succeeded.
		assertEquals(View.GONE, page.bottomBar.getVisibility());
		assertEquals("加油！", server.db.where("comments", "targetObjNbr", "M003").get(0).optString("content"));
		// the square's row follows ("personalNewsComment")
		assertEquals(1, PostsSupport.post(square, "M003").commentNum);
	}

	@Test
	public void myCommentIsDeletedByALongPress() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		PersonalNewsDetailActivity page = PostsSupport.openPost(main, square, "M003");
		// Opens the comment bar and sends a comment, so that U100 has a comment of its own to
		// delete.
		page.findViewById(R.id.llComment).performClick();
		((EditText) page.findViewById(R.id.etContent)).setText("沙发");
		page.findViewById(R.id.llSend).performClick();
		TestSupport.waitFor(() -> page.requestData.comments.size() == 1);

		// the first comment is at position 2
		page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, null, 2, 0);
		// A long press on one's own comment shows a menu dialog; clicking its view both dismisses
		// it and deletes the comment.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(menu.isShowing());
		shadowOf(menu).getView().performClick();
		assertTrue(!menu.isShowing());
		TestSupport.waitFor(() -> page.requestData.comments.isEmpty());
		// The delete reaches every place that holds the comment: the page's list, its count, the
		// server's table and the square's post.
		assertEquals("0", page.commentCountText.getText().toString());
		assertEquals(0, server.db.where("comments", "targetObjNbr", "M003").size());
		assertEquals(0, PostsSupport.post(square, "M003").commentNum);
	}

	@Test
	public void deleteIsOfferedOnlyOnMyOwnPostAndComment() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		assertEquals(View.GONE, PostsSupport.row(square, "M002").findViewById(R.id.tvDelete).getVisibility());
		PersonalNewsDetailActivity page = PostsSupport.openPost(main, square, "M002");
		// M002 belongs to another user, so the page's post row hides the delete button just as the
		// square's row does.
		assertEquals(View.GONE, page.listView.findViewById(R.id.tvDelete).getVisibility());
		CommentInfo first = page.requestData.comments.get(0);
		assertEquals("U004", first.userNbr);
		// The dialog shown before the presses; a long press on another user's comment (U004) must
		// leave it as the latest, compared by identity.
		Dialog before = ShadowDialog.getLatestDialog();
		page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, null, 2, 0);
		assertSame(before, ShadowDialog.getLatestDialog());
		// the fourth is mine
		assertEquals("U100", page.requestData.comments.get(3).userNbr);
		// Positions 0 and 1 are the list header and the post, so comment index i sits at position
		// i + 2; the fourth comment is at 5.
		page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, null, 5, 0);
		assertNotSame(before, ShadowDialog.getLatestDialog());

		// Logged in again as the post's author with a fresh main screen, the delete button shows
		// on that user's post in its row and on its page.
		TestSupport.login("U001", false);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		square = PostsSupport.openSquare(main);
		assertEquals(View.VISIBLE, PostsSupport.row(square, "M003").findViewById(R.id.tvDelete).getVisibility());
		PersonalNewsDetailActivity mine = PostsSupport.openPost(main, square, "M003");
		assertEquals(View.VISIBLE, mine.listView.findViewById(R.id.tvDelete).getVisibility());
	}

	@Test
	public void myPostIsDeletedAfterConfirmingAndTheSquareDropsIt() {
		TestSupport.login("U001", false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView square = PostsSupport.openSquare(main);
		PersonalNewsDetailActivity page = PostsSupport.openPost(main, square, "M008");
		// The delete button on the page's post row asks for confirmation first; only the positive
		// button sends the delete.
		page.listView.findViewById(R.id.tvDelete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除这条动态吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The page finishes after the server has deleted the post, and the square drops it without
		// the test reloading anything.
		TestSupport.waitFor(() -> page.isFinishing());
		assertNull(server.db.find("news", "nbr", "M008"));
		assertNull(PostsSupport.post(square, "M008"));

		// from the square's row
		PostsSupport.row(square, "M001").findViewById(R.id.tvDelete).performClick();
		// The same confirmation from the square's row; here the square removes the post itself, so
		// the test waits for it to leave the adapter.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> PostsSupport.post(square, "M001") == null);
		assertNull(server.db.find("news", "nbr", "M001"));
	}
}
