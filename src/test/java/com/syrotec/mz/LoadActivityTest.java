/*
 * Launches LoadActivity under Robolectric and follows the screen it starts. A fresh install
 * reaches the three-page guide. Once the guide's start button has been tapped on its last page, a
 * later launch goes straight to login.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.syrotec.mz.view.activity.GuideActivity;
import com.syrotec.mz.view.activity.LoadActivity;
import com.syrotec.mz.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

	@Test
	public void firstStartOpensTheGuide() throws Exception {
		GuideActivity guide = TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get());
		assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void oncePassedTheGuideStartsOpenTheLogin() throws Exception {
		GuideActivity guide = TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get());
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		// Page 2, set just above, is the last of the three pages; tapping its start button is what
		// marks the guide as passed for the later launch.
		guide.findViewById(R.id.iv_start_mz).performClick();
		assertTrue(TestSupport.next(guide) instanceof LoginActivity);

		assertTrue(TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get()) instanceof LoginActivity);
	}
}
