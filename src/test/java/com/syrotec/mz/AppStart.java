/*
 * Runs the app's launch path under Robolectric and prints, for each screen reached, its activity
 * class and the non-empty texts of its visible views. start follows LoadActivity to the next
 * screen, pages that screen's ViewPager to its third page, clicks the start button and follows
 * again. It then builds LoadActivity a second time to print where a repeat launch goes. follow
 * takes the activity started from the given one through TestSupport.next, and collect walks its
 * view tree depth first.
 */
package com.syrotec.mz;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrotec.mz.view.activity.LoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): boots ApplicationController and the launcher under Robolectric with the
 * backend stand-in up, and prints each screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSupport.online();
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		// The screen after LoadActivity is used as the guide; setCurrentItem(2, false) jumps
		// straight to the page holding iv_start_mz, without animation.
		Activity guide = follow(Robolectric.buildActivity(LoadActivity.class).setup().get());
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		guide.findViewById(R.id.iv_start_mz).performClick();
		follow(guide);
		System.out.println("-- second start");
		follow(Robolectric.buildActivity(LoadActivity.class).setup().get());
	}

	private static Activity follow(Activity from) throws Exception {
		Activity shown = TestSupport.next(from);
		StringBuilder texts = new StringBuilder();
		collect(shown.getWindow().getDecorView(), texts);
		System.out.println("Screen: " + shown.getClass().getSimpleName() + " " + texts);
		return shown;
	}

	private static void collect(View v, StringBuilder out) {
		// A view that is not VISIBLE ends the walk for its whole subtree, so texts inside hidden
		// containers are never printed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
