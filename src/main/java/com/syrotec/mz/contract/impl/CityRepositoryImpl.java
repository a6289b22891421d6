package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.contract.CityRepository;
import com.syrotec.mz.dao.AppDao;

import java.util.List;

public class CityRepositoryImpl implements CityRepository {
    @Override
    public List<String> queryCitiesByProvince(Context context, String provinceName) {
        AppDao appDao = new AppDao(context);
        List<String> cityNames = appDao.searchCityNames(provinceName);

        // Closed right after the query, so each call opens fresh database access.
        appDao.closeDatabase();
        return cityNames;
    }
}
