/*
 * Checks the star category screens. MainActivity's llCategory opens StarCategoryActivity, whose
 * three categories each open SubStarCategoryActivity with the chosen UserRole in the RoleVO extra.
 * openCategory walks that path and waits for each adapter, names and header read the rows back,
 * and touchLetter presses the SideBar to jump to a letter. The second test adds three stores to
 * the stub server's database and removes them in a finally block, so the shared table is left as
 * it was.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.view.sortlistview.SideBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.entity.StoreInfo;
import app.entity.UserRole;
import server.StubServer;

/** The star categories from the home header, and a category's stars in A–Z order with the side index. */
@RunWith(RobolectricTestRunner.class)
public class StarCategoryTest {
	/**
	 * The stub server from TestSupport.server(); the hash test edits its stores table directly.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/** Home → categories → the category in list row `row` (after the list's header). */
	private SubStarCategoryActivity openCategory(int row, String roleName) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCategory).performClick();
		StarCategoryActivity categories = Robolectric.buildActivity(StarCategoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = categories.findViewById(R.id.lv);
		TestSupport.waitFor(() -> categories.adapter != null);
		assertEquals(3, categories.adapter.getCount());
		// Positions here count the list's header as position 0, so row 1 is the first category.
		list.performItemClick(null, row, row);
		Intent intent = shadowOf(categories).getNextStartedActivity();
		assertEquals(roleName, ((UserRole) intent.getSerializableExtra("RoleVO")).roleName);
		SubStarCategoryActivity stars = Robolectric.buildActivity(SubStarCategoryActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> stars.adapter != null);
		return stars;
	}

	private static List<String> names(SubStarCategoryActivity stars) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < stars.adapter.getCount(); i++) {
			// Each adapter item is a StoreInfo, so the returned list follows the order the rows
			// are shown in.
			names.add(((StoreInfo) stars.adapter.getItem(i)).storeName);
		}
		return names;
	}

	/** The letter header a row shows, or "" when it shows none. */
	private static String header(SubStarCategoryActivity stars, int position) {
		TextView title = stars.adapter.getView(position, null, stars.listView).findViewById(R.id.tvTitle);
		// Only a VISIBLE title counts as a header; an INVISIBLE or GONE one reads as "".
		return title.getVisibility() == View.VISIBLE ? title.getText().toString() : "";
	}

	/** Touches the side bar on a letter, A at the top … # at the bottom, and lets go. */
	private static void touchLetter(SubStarCategoryActivity stars, int index) {
		SideBar bar = stars.findViewById(R.id.sidrbar);
		// The bar is split into 27 equal bands, A to Z then #, and y is the middle of band index;
		// for example index 11 (L) on a 270-pixel bar gives y = 270 * 11.5 / 27 = 115.
		float y = bar.getHeight() * (index + 0.5f) / 27;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// The letter dialog showing while the finger is down proves the press reached the bar.
		assertEquals(View.VISIBLE, stars.findViewById(R.id.dialog).getVisibility());
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		TestSupport.waitFor(() -> true);
	}

	@Test
	public void categoryListsItsStarsAToZAndOpensTheirPages() {
		SubStarCategoryActivity stars = openCategory(1, "歌手");
		// The 歌手 category holds two stars, ordered by the pinyin initial of their names: 安 under
		// A, 林 under L.
		assertEquals(List.of("安雅", "林晓星"), names(stars));
		assertEquals("A", header(stars, 0));
		assertEquals("L", header(stars, 1));
		assertEquals(View.INVISIBLE, stars.findViewById(R.id.dialog).getVisibility());
		// 'L' - 'A' is 11, the L band; 林晓星 is the first L row, at position 1, so the list selects
		// it.
		touchLetter(stars, 'L' - 'A');
		assertEquals(1, stars.listView.getSelectedItemPosition());

		// Position 1 here is adapter index 1, 林晓星, the same row the side bar selected.
		stars.listView.performItemClick(null, 1, 1);
		Intent intent = shadowOf(stars).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("S001", intent.getStringExtra("storeNbr"));
		assertEquals("林晓星", intent.getStringExtra("title"));
	}

	@Test
	public void namesNotStartingWithAChineseLetterGoUnderHash() throws Exception {
		List<JSONObject> added = new ArrayList<JSONObject>();
		// Three stores in role R003: a Latin name, a name starting with a digit and a Chinese one,
		// each to become a row of the 主持人 category.
		for (String[] s : new String[][] { { "ST1", "Nova" }, { "ST2", "7号乐队" }, { "ST3", "白露" } }) {
			added.add(new JSONObject().put("nbr", s[0]).put("storeName", s[1]).put("roleNbrs", "R003"));
		}
		// Added straight into the stub database, so the category request returns them along with
		// the existing 王一鸣.
		server.db.table("stores").addAll(added);
		try {
			SubStarCategoryActivity stars = openCategory(3, "主持人");
			// Chinese names come first by pinyin initial (白 B, 王 W), then 7号乐队 and Nova, which
			// both fall under #, even though Nova starts with a Latin letter.
			assertEquals(List.of("白露", "王一鸣", "7号乐队", "Nova"), names(stars));
			assertEquals("B", header(stars, 0));
			assertEquals("W", header(stars, 1));
			assertEquals("#", header(stars, 2));
			// Only the first row of a letter group shows the header, so Nova, coming after 7号乐队
			// under #, shows none.
			assertEquals("", header(stars, 3));
			// Index 26 is the last band, #, which selects the first # row at position 2.
			touchLetter(stars, 26);
			assertEquals(2, stars.listView.getSelectedItemPosition());
			// no star under A: the list stays where it is
			touchLetter(stars, 0);
			assertEquals(2, stars.listView.getSelectedItemPosition());
		} finally {
			// Removing the same JSONObject instances restores the shared table even when an
			// assertion above fails.
			server.db.table("stores").removeAll(added);
		}
	}
}
