/*
 * Runs a city search through CityRepository and hands the returned result, with the caller's
 * update flag, straight to SelectionView.showSelection.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.CityRepository;
import com.syrotec.mz.contract.impl.CityRepositoryImpl;
import com.syrotec.mz.view.SelectionView;

/**
 * Looks the city names up in the local database and shows them at once.
 */
public class SuggestionPresenter extends BasePresenter {

    private SelectionView view;
    private CityRepository model;

    public SuggestionPresenter(SelectionView view) {
        this.view = view;
        model = new CityRepositoryImpl();
    }

    /**
     * The search runs synchronously on whichever thread calls this. No callback or loading state
     * is involved.
     */
    public void loadSuggestions(Context context, String keyword, boolean update) {
        view.showSelection(model.searchCities(context, keyword), update);
    }
}
