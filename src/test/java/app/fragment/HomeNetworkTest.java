/*
 * Robolectric tests of the home tab over the network layer. Each one starts MainActivity and waits
 * on the fragment's fields rather than on fixed delays. They cover the first news page and paging,
 * the error state after wrongly signed replies, token renewal with a retried call and its failure,
 * and the update dialog, which appears only once the seeded version is raised. A test that changes
 * the server's behaviour or its seed data restores it in a finally block, so later tests see the
 * usual replies.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.config.UserSession;
import app.entity.NewsInfo;
import server.StubServer;

/** The home tab against the stand-in server: adverts, news paging, the signature check, token refresh, the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeNetworkTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/**
	 * Builds and starts a new MainActivity on each call, so each call sends the home tab's
	 * requests again. The update test relies on this to see the changed version.
	 */
	private HomeFragment startHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
	}

	@Test
	public void homeTabShowsAdvertsAndPagesTheNews() {
		HomeFragment home = startHome();
		// The first page holds ten news items. More are asked for by clicking the list footer.
		TestSupport.waitFor(() -> home.newsList.news.size() == 10);
		assertEquals(3, home.adData.albums.size());
		assertEquals(3, home.indicatorViews.size());
		assertEquals("年度盛典回顾", ((NewsInfo) home.newsList.news.get(0)).newsName);
		// stateView's view 0 is the one visible after a good load. View 1 is the one the failure
		// tests wait for.
		assertEquals(View.VISIBLE, home.stateView.getView(0).getVisibility());

		View loadMore = home.listView.findViewById(R.id.xlistview_footer_content);
		loadMore.performClick();
		TestSupport.waitFor(() -> home.newsList.news.size() == 15);
		assertEquals("春节活动预告", ((NewsInfo) home.newsList.news.get(6)).newsName);
		// a short page ends paging
		assertEquals(View.GONE, loadMore.getVisibility());

		home.onRefresh();
		TestSupport.waitFor(() -> home.newsList.news.size() == 10);
		// The value currentPage holds after the refresh has reloaded the first page of ten.
		assertEquals(2, home.currentPage);
	}

	@Test
	public void badlySignedReplyEndsInTheErrorState() {
		// Set before the activity starts so that the very first replies fail. It is reset in
		// finally so that other tests get properly signed replies.
		server.signWrongly = true;
		try {
			HomeFragment home = startHome();
			TestSupport.waitFor(() -> home.stateView.getView(1).getVisibility() == View.VISIBLE);
			assertEquals(0, home.newsList.news.size());
		} finally {
			server.signWrongly = false;
		}
	}

	@Test
	public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
		HomeFragment home = startHome();
		TestSupport.waitFor(() -> home.newsList.news.size() == 10);
		// The token before expiry, kept to prove that the retried call used a renewed one.
		String token = UserSession.getInstance().getToken();
		// Makes the server reject the current token, so the next load-more needs a sysLogin
		// renewal before the news call can be retried and add the five items.
		server.expireTokens();
		home.listView.findViewById(R.id.xlistview_footer_content).performClick();
		TestSupport.waitFor(() -> home.newsList.news.size() == 15);
		assertNotEquals(token, UserSession.getInstance().getToken());

		// a token the server won't renew ends the waiting call in its error state
		@SuppressWarnings("unchecked")
		Map<String, StubServer.Call> calls = (Map<String, StubServer.Call>) callsField().get(server);
		// Keeps the normal sysLogin handler, read through reflection from the server's private
		// calls map, so it can be put back in finally.
		StubServer.Call sysLogin = calls.get("sysLogin");
		// From here on every renewal fails with a client-error refusal, so the expired token can't
		// be replaced and the refresh has to end in view 1.
		server.on("sysLogin", request -> {
			throw new StubServer.Refusal("RETURN_MSG_CLIENT_ERROR", "客户端未授权");
		});
		try {
			server.expireTokens();
			home.onRefresh();
			TestSupport.waitFor(() -> home.stateView.getView(1).getVisibility() == View.VISIBLE);
		} finally {
			server.on("sysLogin", sysLogin);
		}
	}

	private static Field callsField() throws NoSuchFieldException {
		Field calls = StubServer.class.getDeclaredField("calls");
		// calls is private in StubServer, so access is opened for the test.
		calls.setAccessible(true);
		return calls;
	}

	@Test
	public void updateIsOfferedOnlyForANewerVersion() throws Exception {
		JSONObject version = server.db.seed.getJSONObject("version");
		HomeFragment home = startHome();
		TestSupport.waitFor(() -> home.newsList.news.size() == 10);
		// Lets pending work run, so that a missing dialog means no update was offered rather than
		// a late reply.
		TestSupport.settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// the request is logged without the session's token
		boolean logged = false;
		// Finds the updateApp request among the "http" logs. It must appear, and must carry no
		// "token" field.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("http")) {
			if (item.msg.contains("updateApp")) {
				assertFalse(item.msg.contains("\"token\""));
				logged = true;
			}
		}
		assertTrue(logged);

		// Edits the seed in place, raising the version to code 2, "1.1", so the next start offers
		// an update.
		version.put("verCode", 2).put("verName", "1.1");
		try {
			startHome();
			TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1"));
			// An optional update can be dismissed.
			assertTrue(shadowOf(dialog).isCancelable());

			// a forced update can't be put off
			version.put("forced", true);
			startHome();
			// Waits for a dialog other than the first one, because the latest-dialog lookup would
			// otherwise still return the first.
			TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
			AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
			assertFalse(shadowOf(forced).isCancelable());
			// A forced dialog can't be cancelled and hides its negative button.
			assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		} finally {
			// Puts back version code 1, "1.0", not forced, so the other tests are offered no
			// update.
			version.put("verCode", 1).put("verName", "1.0").put("forced", false);
		}
	}
}
