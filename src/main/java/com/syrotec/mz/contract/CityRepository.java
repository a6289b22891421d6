/*
 * Declares a keyword lookup of city names; the Context lets the shown implementation open its
 * AppDao.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import java.util.List;

/**
 * 查询城市
 */
public interface CityRepository {
    List<String> searchCities(Context context, String keyword);
}
