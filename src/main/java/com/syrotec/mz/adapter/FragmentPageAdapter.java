/*
 * Shows a fixed list of fragments as ViewPager pages, and each fragment's own view serves as the
 * page object. The constructor registers the adapter as both the pager's adapter and its
 * page-change listener, so building it is all the wiring needed. When a page is selected, the
 * fragment last recorded in currentPosition gets onPause and the new one gets onResume. Every
 * pager event is then forwarded to an optional PageChangeListener.
 */
package com.syrotec.mz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器
 * <p/>
 * 对要填充到ViewPager的内容数组(Fragment数组)进行包装，并提供访问功能
 */
public class FragmentPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * 被管理的Fragment的集合
     */
    private List<Fragment> fragments;

    /**
     * ViewPager
     */
    private ViewPager viewPager;

    /**
     * 记录当前显示的页码
     */
    private int currentPosition = 0;

    public FragmentPageAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;

        // setOnPageChangeListener keeps a single listener, so setting another one on this pager
        // later would stop the pause and resume calls in onPageSelected.
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        // 返回包装的页面数量
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the fragment's view itself, so a page matches its object only by
        // identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 删除指定位置的页面
        container.removeView(fragments.get(position).getView());
    }

    /**
     * Example: on the first request for page 1 the fragment is added and its view is attached;
     * after destroyItem the fragment is still added, so the next request only attaches the same
     * view again.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 获取指定位置的Fragment
        Fragment fragment = fragments.get(position);

        // 判断Fragment的状态
        if (!fragment.isAdded()) {
            // add(fragment, tag) gives no container id and tags the fragment with its simple class
            // name, so the pager, not the fragment manager, places the fragment's view.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            String fragmentName = fragment.getClass().getSimpleName();

            fragmentTransaction.add(fragment, fragmentName);
            fragmentTransaction.commit();

            // Running pending transactions at once makes the fragment build its view now, so
            // getView() below reads it in this same call.
            fragmentManager.executePendingTransactions();
        }

        // A view that already has a parent cannot be added again, so it is attached only while it
        // is detached, for example after destroyItem removed it.
        if (fragment.getView().getParent() == null) {
            // 将指定位置的View添加到ViewPager容器中
            container.addView(fragment.getView());
        }

        // 返回指定位置的视图
        return fragment.getView();
    }

    /**
     * 页面变化时的监听器
     */
    private PageChangeListener pageChangeListener;

    /**
     * 设置页面变化时的监听器
     *
     * @param listener 页面变化时的监听器
     */
    public void setPageChangeListener(PageChangeListener listener) {
        // A null listener turns forwarding off, because each pager callback checks for null first.
        pageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Example: moving from page 0 to page 2 calls onPause on fragment 0, calls onResume on
     * fragment 2 if it is added, and sets currentPosition to 2; because currentPosition starts at
     * 0, the first selection always pauses page 0.
     */
    @Override
    public void onPageSelected(int position) {
        // 调用上一个Fragment的暂停方法
        fragments.get(currentPosition).onPause();

        // 调用当前Fragment的唤醒方法
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }

        // 更改当前显示的页码
        currentPosition = position;

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * 页面变化时的监听器
     */
    public static class PageChangeListener {

        /**
         * 页面滚动时发生的动作
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 标签选择时发生的动作
         *
         * @param position 被选择标签的index
         */
        public void onPageSelected(int position) {
        }

        /**
         * 页面滚动状态改变时发生的动作
         */
        public void onPageScrollStateChanged(int state) {
        }
    }
}
