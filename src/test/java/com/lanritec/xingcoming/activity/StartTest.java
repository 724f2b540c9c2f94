/*
 * Covers start-up and the main screen. The splash hands over to MainActivity, whose
 * FragmentTabHost keys each tab's fragment by its Chinese title; the center tab asks for a login,
 * the publish button depends on the kind of user, and resource ids resolve back to their names.
 * Each test builds its activities with Robolectric against the stub server started in setUp, and
 * idles the main looper by hand wherever the checked code posts queued or delayed work.
 */
package com.lanritec.xingcoming.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.TestSupport;

import app.fragment.HomeFragment;
import app.fragment.RankFragment;
import app.fragment.SquareFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	@Test
	public void splashHandsOverToMainWithFourTabs() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Idling the main looper for 5 seconds runs the splash's posted hand-over; before that, no
		// activity has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The splash closes itself after starting MainActivity.
		assertEquals(true, splash.isFinishing());

		// MainActivity is built from the splash's own intent, so the real hand-over is what gets
		// tested.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(R.id.tabHost);
		assertEquals("首页", tabHost.getCurrentTabTag());
		// Fragment tags equal the tab titles, so each tab's fragment is looked up by its title.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页") instanceof HomeFragment);
		main.findViewById(R.id.llSquare).performClick();
		// Switching tabs commits the fragment through the main looper, so the looper is idled
		// before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("明星广场") instanceof SquareFragment);
		main.findViewById(R.id.llRank).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("排行榜") instanceof RankFragment);
		// The top bar's title follows the selected tab.
		assertEquals("排行榜", ((TextView) main.findViewById(R.id.tvTopBarTitle)).getText().toString());
	}

	@Test
	public void centerTabAsksForLoginWhenLoggedOut() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Tab 0, the home tab, stays current, so the center tab is not switched to while the user
		// is logged out.
		assertEquals(0, ((FragmentTabHost) main.findViewById(R.id.tabHost)).getCurrentTab());
	}

	@Test
	public void publishButtonShowsOnlyForALoggedInStar() {
		// U100 logged in with true gets no publish button; U001 with false, the owner of store
		// S001, does.
		TestSupport.login("U100", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, main.findViewById(R.id.ivButton).getVisibility());

		TestSupport.login("U001", false);
		// A new MainActivity is built because the first one was set up under the other login.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View publish = main.findViewById(R.id.ivButton);
		assertEquals(View.VISIBLE, publish.getVisibility());
		publish.performClick();
		assertEquals(PublishChoiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resourceIdsKeepTheirGivenValues() {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("tvTopBarTitle", res.getResourceEntryName(R.id.tvTopBarTitle));
		assertEquals("activity_main", res.getResourceEntryName(R.layout.activity_main));
		assertEquals("homepage", res.getResourceEntryName(R.string.homepage));
		assertEquals("ic_launcher", res.getResourceEntryName(R.drawable.ic_launcher));
		assertEquals("white", res.getResourceEntryName(R.color.white));
		assertEquals("msv_errorView", res.getResourceEntryName(R.attr.msv_errorView));
	}
}
