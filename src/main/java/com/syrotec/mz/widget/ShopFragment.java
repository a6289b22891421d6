/*
 * Shows a shop screen with four tabs of radio buttons in a horizontally scrolling bar above a
 * ViewPager of four pages. onCreateView finds the views, builds the pages and tabs, then attaches
 * the listeners. Checking a tab moves the pager through ShopTabCheckListener. Swiping the pager
 * clicks the matching tab through ShopTabSelectListener, so the tabs and pages stay in step. Both
 * listeners read the package-visible fields navGroup, viewPager and navScrollView.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *商城界面
 */
public class ShopFragment extends Fragment{
    /**
     * The tab count comes from this array's length; it must stay equal to the number of pages
     * added in initData, because tab i selects page i.
     */
    public static String[] tabTitles={"充值","提现","实物","优惠"};
    /**
     * Written by ShopTabCheckListener with the left edge of the checked tab, in pixels.
     */
    int selectedLeft=0;
    SyncHorizontalScrollView navScrollView;
    ViewPager viewPager;
    private int tabWidth;
    RadioGroup navGroup;
    //左右滚动的小箭头
    private ImageView navLeftArrow,navRightArrow;
    private RelativeLayout navLayout;
    private LayoutInflater inflater;
    private LinearLayout backButton;
    /**
     * Set in onAttach, which runs before onCreateView, so initData can use it for the window
     * metrics and the inflater service.
     */
    Activity activity;
    public List<Fragment> fragments = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        // Order matters: initData uses the views that initViews finds. Listeners come last, so
        // checking tab 0 in initTabs does not fire ShopTabCheckListener.
        initViews(rootView);
        initData();
        initListeners();
        return rootView;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
    private void initListeners() {
        navGroup.setOnCheckedChangeListener(new ShopTabCheckListener(this));
    }

    /**
     * 加载数据
     */
    private void initData() {
        // A view made again for this fragment gets new pages instead of four more.
        fragments.clear();
        fragments.add(new QCoinFragment());
        fragments.add(new WithdrawFragment());
        fragments.add(new ProductFragment());
        fragments.add(new OthersFragment());
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Four tabs share the screen width evenly; a 1080-pixel-wide screen gives 270 pixels per
        // tab.
        tabWidth = dm.widthPixels / 4;

        navScrollView.init(navLayout,navLeftArrow,navRightArrow,activity);
        navScrollView.updateArrows();

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initTabs();
        // The adapter is not kept in a field; its page listener is what links page swipes back to
        // the tabs.
        new FragmentPageAdapter(getActivity().getSupportFragmentManager(), viewPager, fragments)
                .setPageChangeListener(new ShopTabSelectListener(this));
    }

    /**
     * 加载顶部标题
     */
    private void initTabs() {

        // Clearing first stops a re-created view from stacking a second set of tabs onto the
        // group.
        navGroup.removeAllViews();
        for (int i = 0; i < tabTitles.length; i++) {
            RadioButton rb = (RadioButton) inflater.inflate(
                    R.layout.nav_radiogroup_item, null);
            // The id equals the index, so ShopTabCheckListener can use the checked id both as a
            // child index and as a page number.
            rb.setId(i);
            rb.setCompoundDrawablePadding(2);
            rb.setPadding(10, 10, 10, 10);
            rb.setText(tabTitles[i]);
            rb.setLayoutParams(new ViewGroup.LayoutParams(
                    tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only the first tab starts checked, which matches the pager's first page.
            rb.setChecked(i == 0);
            navGroup.addView(rb);
        }

    }

    /**
     * 加载控件
     */
    private void initViews(View rootView) {
        navLayout = (RelativeLayout) rootView.findViewById(R.id.rl_nav);
        navScrollView = (SyncHorizontalScrollView)rootView.findViewById(R.id.mHsv);
        navGroup=(RadioGroup)rootView.findViewById(R.id.rg_nav_content);
        navLeftArrow = (ImageView)rootView.findViewById(R.id.iv_nav_left);
        navRightArrow = (ImageView)rootView.findViewById(R.id.iv_nav_right);
        viewPager=(ViewPager)rootView.findViewById(R.id.mViewPager);
        backButton=(LinearLayout)rootView.findViewById(R.id.bt_back);
        backButton.setOnClickListener(new ShopBackClickListener(this));
    }
}
