/*
 * Declares a no-argument source of city names, returned as a list of strings.
 */
package com.syrotec.mz.contract;

import java.util.List;

/**
 * 获取城市列表
 */
public interface CityNameProvider {
    List<String> getCityNames();
}
