/*
 * Shared base for the app's fragments: each subclass supplies a layout id, and onCreateView
 * inflates it and stores the host activity in the protected activity field. It also implements
 * BaseView's loading calls. showLoadingView adds a LoadingPlaceholderFragment into R.id.container
 * of the host activity, and hideLoadingView removes the most recent one.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrotec.mz.R;
import com.syrotec.mz.view.BaseView;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Assigned in onAttach and onCreateView. Subclasses read it for intents, preferences, services
     * and finishing the host.
     */
    protected Activity activity;
    protected LoadingPlaceholderFragment loadingFragment;

    /**
     * Each subclass returns the layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        this.activity = getActivity();
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showNetworkError() {
        // Looks the string up by name through the SMS SDK helper. When it is found, nothing is
        // shown here; BankSettingFragment overrides this method to show a toast.
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");
        if (resId > 0) {
        }
    }

    @Override
    public void showLoadingView() {
        // Each call creates a new placeholder and overwrites the reference, so hideLoadingView can
        // remove only the latest one.
        loadingFragment = new LoadingPlaceholderFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, loadingFragment)
                .commit();
    }

    @Override
    public void hideLoadingView() {
        // Any exception from the removal is logged and swallowed. In that case loadingFragment is
        // not cleared, because the null assignment comes after the commit.
        try{
            if (loadingFragment != null) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(loadingFragment)
                        .commit();
                loadingFragment = null;
            }
        }catch (Exception e){
            Log.e("BaseFragment","关闭removeActivityLoadingFragment异常");
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorCode(int stringResId) {

    }
}
