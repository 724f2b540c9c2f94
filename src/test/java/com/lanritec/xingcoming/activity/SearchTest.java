/*
 * Drives the search screen under Robolectric against the stub server that setUp starts before each
 * test. openSearch reaches SearchActivity from the home screen's ivRight icon by replaying the
 * intent MainActivity started, and searchFor types a keyword and fires the keyboard's search
 * action. Each test then waits for the result list's adapter before checking the row count and the
 * tip text.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search the stars by name from the home tab's search icon. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	private SearchActivity openSearch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ivRight).performClick();
		// getNextStartedActivity returns the intent MainActivity sent, so SearchActivity is built
		// with whatever extras the real navigation passes.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	private static void searchFor(SearchActivity search, String keyword) {
		EditText edit = search.findViewById(R.id.etSearch);
		edit.setText(keyword);
		// Calling onEditorAction runs the field's editor-action handling, as pressing the
		// keyboard's search key would.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void findsAStarByNameAndOpensTheirPage() {
		SearchActivity search = openSearch();
		searchFor(search, "晓星");
		ListView list = search.findViewById(R.id.lv);
		// The test treats a non-null adapter as the sign that the search reply has been shown.
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("", ((TextView) search.findViewById(R.id.tvTip)).getText().toString());

		// getView(0, ...) builds a real row view for the click, which must open S001's page with
		// the star's name as its title.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("S001", intent.getStringExtra("storeNbr"));
		assertEquals("林晓星", intent.getStringExtra("title"));
	}

	@Test
	public void noHitShowsTheNoResultText() {
		SearchActivity search = openSearch();
		searchFor(search, "周星星");
		ListView list = search.findViewById(R.id.lv);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// A miss must still set an adapter, with zero rows, and fill the tip text.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("没有找到相关的明星", ((TextView) search.findViewById(R.id.tvTip)).getText().toString());
	}
}
