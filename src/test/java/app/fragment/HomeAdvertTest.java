/*
 * A Robolectric test that starts the main activity, waits for the home fragment's advert gallery
 * to be filled, then clicks adverts at three positions and checks the activity each click starts.
 * The news advert is followed into the web page to check its title and the HTML it loads. The star
 * advert is checked by its storeNbr extra, and the link advert by the URL the web page loads.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;
import com.lanritec.xingcoming.activity.MainActivity;
import com.lanritec.xingcoming.activity.StoreDetailActivity;
import com.lanritec.xingcoming.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home adverts open their targets (A001 news N001, A002 star S001, A003 a link). */
@RunWith(RobolectricTestRunner.class)
public class HomeAdvertTest {

	@Before
	public void setUp() throws Exception {
		// Called before any activity is built, so the home tab's first requests have a server to
		// reach.
		TestSupport.server();
	}

	@Test
	public void advertsOpenTheirNewsStarAndLink() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
		// Clicks are only made once the gallery adapter exists, which ties them to the advert
		// reply having been handled rather than to a fixed delay.
		TestSupport.waitFor(() -> home.galleryAdapter != null);

		// "news": the article is fetched and shown as HTML
		home.gallery.performItemClick(null, 0, 0);
		// Only this first click waits for a started activity, since the news page follows a fetch
		// of the article. The other two clicks are read straight away.
		TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent news = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), news.getComponent().getClassName());
		WebActivity page = Robolectric.buildActivity(WebActivity.class, news).setup().get();
		assertEquals("新闻详情", ((TextView) page.findViewById(R.id.tvTopBarTitle)).getText().toString());
		String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("星来了正式上线"));

		// "store": the star's page
		home.gallery.performItemClick(null, 1, 1);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("S001", store.getStringExtra("storeNbr"));

		// "link": the address in a web page (positions wrap round the three adverts)
		home.gallery.performItemClick(null, 5, 5);
		Intent link = shadowOf(main).getNextStartedActivity();
		page = Robolectric.buildActivity(WebActivity.class, link).setup().get();
		assertEquals("http://localhost:8080/seed/advert3.png", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
