/*
 * A Robolectric test of the star square tab. It logs a user in, opens the tab from the main
 * activity and waits for the first ten posts. It then builds rows straight from the adapter to
 * check the poster's name, the picture grid or single picture, the comment count and the video
 * click. Next it loads the last page, refreshes back to the first, and clicks a row to check the
 * post handed to the detail activity. openSquare and indexOf are shared helpers that find posts by
 * nbr rather than by fixed position.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.activity.MainActivity;
import com.lanritec.xingcoming.activity.PersonalNewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.entity.MomentPost;
import app.util.ImageUtils;

/** The star square: the posts from the server, paging, refresh, the rows, a post's page. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	/** The square tab of a freshly started app, its first page loaded. */
	static SquareFragment openSquare(MainActivity main) {
		// The tab's fragment is only in place after the click's queued work runs on the main
		// looper, so the looper is idled before the lookup by tag.
		main.findViewById(R.id.llSquare).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SquareFragment square = (SquareFragment) main.getSupportFragmentManager().findFragmentByTag("明星广场");
		// Waits for both the adapter and a full first page of ten posts.
		TestSupport.waitFor(() -> square.adapter != null && square.newsList.newsList.size() == 10);
		return square;
	}

	/**
	 * Index of the post with this nbr in the loaded list, or -1 if it is not there. This keeps the
	 * row checks independent of where each post lands.
	 */
	static int indexOf(SquareFragment square, String nbr) {
		for (int i = 0; i < square.newsList.newsList.size(); i++) {
			if (((MomentPost) square.newsList.newsList.get(i)).nbr.equals(nbr)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void squarePagesThePostsAndOpensOne() {
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SquareFragment square = openSquare(main);
		assertEquals("M003", ((MomentPost) square.newsList.newsList.get(0)).nbr);

		// rows: two pictures in the grid, one picture alone, a video
		View row = square.adapter.getView(indexOf(square, "M001"), null, square.listView);
		assertEquals("林晓星", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.gv).getVisibility());
		// Two pictures fill a grid of two cells. A single picture uses ivOneImage instead and
		// hides the grid, as M002 shows.
		assertEquals(2, ((android.widget.GridView) row.findViewById(R.id.gv)).getAdapter().getCount());
		assertEquals("1", ((TextView) row.findViewById(R.id.tvCommentNum)).getText().toString());
		row = square.adapter.getView(indexOf(square, "M002"), null, square.listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivOneImage).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.gv).getVisibility());
		row = square.adapter.getView(indexOf(square, "M005"), null, square.listView);
		// The video area starts an ACTION_VIEW intent whose data is the full address that
		// ImageUtils.resolveUrl makes from the video's seed path.
		row.findViewById(R.id.rlVideo).performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(ImageUtils.resolveUrl("seed/video.mp4"), play.getData().toString());

		// the second page is the last
		View loadMore = square.listView.findViewById(R.id.xlistview_footer_content);
		loadMore.performClick();
		// The second page adds only two posts, 10 + 2 = 12, ending with M012.
		TestSupport.waitFor(() -> square.newsList.newsList.size() == 12);
		assertEquals("M012", ((MomentPost) square.newsList.newsList.get(11)).nbr);
		assertEquals(View.GONE, loadMore.getVisibility());

		square.onRefresh();
		TestSupport.waitFor(() -> square.newsList.newsList.size() == 10);
		// The refresh reloads the first ten posts and shows the footer again, so paging can start
		// over.
		assertEquals(View.VISIBLE, loadMore.getVisibility());

		// a row opens the post's page (the list's own header is position 0)
		square.listView.performItemClick(null, indexOf(square, "M002") + 1, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonalNewsDetailActivity.class.getName(), open.getComponent().getClassName());
		// The whole post travels as a serializable extra, not just its nbr.
		assertEquals("M002", ((MomentPost) open.getSerializableExtra("PersonalNewsVO")).nbr);
	}
}
