/*
 * Pages a fixed list of views in a ViewPager through the View-container callbacks, returning each
 * page view itself as its key. On the last page, unless the activity is a HelpActivity, it wires
 * two buttons. One finishes the guide through GuideActivity.signIn, and the other opens
 * LoginActivity. Both first store that the first run is done.
 */
package com.syrotec.mz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.syrotec.mz.R;
import com.syrotec.mz.view.activity.GuideActivity;
import com.syrotec.mz.view.activity.HelpActivity;
import com.syrotec.mz.view.activity.LoginActivity;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<View> pages;
    private Activity activity;

    public GuidePagerAdapter(List<View> pages, Activity activity) {
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches page and key.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return (pages != null) ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);

        if (this.activity instanceof HelpActivity) {
            if (position == pages.size() - 1) {

            }
        } else {
            if (position == pages.size() - 1) {
                // container.findViewById searches every page currently added to the pager, and
                // both ids must be present or the cast button is null.
                Button startBtn = (Button) container.findViewById(R.id.iv_start);
                startBtn.setOnClickListener(new GuideFinishListener(this));

                startBtn = (Button) container.findViewById(R.id.iv_start_mz);
                startBtn.setOnClickListener(new GuideLoginListener(this));
            }
        }
        return pages.get(position);
    }

    final void goToLogin() {
        Intent gotoLoginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(gotoLoginIntent);
        activity.finish();
    }

    final void finishGuide() {
        ((GuideActivity) activity).signIn();
    }

    final void markFirstRun() {
        SharedPreferences sp = activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the navigation each listener
        // performs next.
        sp.edit().putBoolean("isFirstIn", false).commit();
    }

    @Override
    public void startUpdate(View container) {
    }
}
