/*
 * Searches city names by keyword through a new AppDao on each call, closing its database before
 * handing back the results.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.contract.CityRepository;
import com.syrotec.mz.dao.AppDao;

import java.util.List;

public class CityRepositoryImpl implements CityRepository {
    @Override
    public List<String> searchCities(Context context, String keyword) {
        AppDao appDao = new AppDao(context);
        List<String> cityNames = appDao.searchCityNames(keyword);

        appDao.closeDatabase();
        return cityNames;
    }
}
