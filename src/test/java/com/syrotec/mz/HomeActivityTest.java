/*
 * Checks that a signed-in user whose first-run flag is cleared reaches HomeActivity in two steps
 * from LoadActivity. It then checks that each of the four bottom RadioButtons swaps the visible
 * fragment. shown polls the fragment manager until exactly one fragment is visible, so each
 * assertion waits for the asynchronous fragment transaction to finish.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.syrotec.mz.view.activity.HomeActivity;
import com.syrotec.mz.view.activity.LoadActivity;
import com.syrotec.mz.widget.HistoryListFragment;
import com.syrotec.mz.widget.HomeFragment;
import com.syrotec.mz.widget.MySettingFragment;
import com.syrotec.mz.widget.ShareFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void signedInUserReachesHomeAndItsFourTabsSwitchTheShownFragment() throws Exception {
		TestSupport.signIn();
		// The flag is committed synchronously before LoadActivity is built, so the launch sees it;
		// the two nested next calls then expect HomeActivity as the second screen started.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).commit();
		HomeActivity home = TestSupport.next(TestSupport.next(Robolectric.buildActivity(LoadActivity.class).setup().get()));
		assertTrue(shown(home) instanceof HomeFragment);
		RadioButton orders = (RadioButton) home.findViewById(R.id.rb_order), invite = (RadioButton) home.findViewById(R.id.rb_invite);
		assertEquals("订单|邀请", orders.getText() + "|" + invite.getText());
		orders.performClick();
		assertTrue(shown(home) instanceof HistoryListFragment);
		invite.performClick();
		assertTrue(shown(home) instanceof ShareFragment);
		((RadioButton) home.findViewById(R.id.rb_more)).performClick();
		assertTrue(shown(home) instanceof MySettingFragment);
		((RadioButton) home.findViewById(R.id.rb_home)).performClick();
		assertTrue(shown(home) instanceof HomeFragment);
	}

	/** The one fragment shown, once a tab's loading placeholder has left with its list's answer. */
	private static Fragment shown(HomeActivity home) throws Exception {
		List<Fragment> visible = new ArrayList<Fragment>();
		// The list is cleared and refilled on every poll; while zero or several fragments are
		// visible, the poll keeps going until a single one remains.
		TestSupport.waitUntil(() -> {
			visible.clear();
			for (Fragment f : home.getSupportFragmentManager().getFragments()) {
				if (f.isVisible()) {
					visible.add(f);
				}
			}
			return visible.size() == 1;
		});
		return visible.get(0);
	}
}
