/*
 * Inflates a fixed loading placeholder layout and holds no state; the empty public constructor
 * lets the framework recreate it.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrotec.mz.R;

public class LoadingPlaceholderFragment extends Fragment {


    public LoadingPlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_loading_place_holder, container, false);
    }
}
