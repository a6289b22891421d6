/*
 * Returns a hard-coded list of 24 Chinese city names in a fixed order, with no lookup or I/O.
 */
package com.syrotec.mz.contract.impl;

import com.syrotec.mz.contract.CityNameProvider;

import java.util.ArrayList;
import java.util.List;

public class CityNameProviderImpl implements CityNameProvider {
    @Override
    public List<String> getCityNames() {
        // A new ArrayList is built on each call, so a caller can change its copy without changing
        // what later calls return.
        List<String> cityNameList = new ArrayList<>();
        cityNameList.add("北京");
        cityNameList.add("上海");
        cityNameList.add("广州");
        cityNameList.add("深圳");
        cityNameList.add("天津");
        cityNameList.add("南京");
        cityNameList.add("杭州");
        cityNameList.add("成都");
        cityNameList.add("武汉");
        cityNameList.add("重庆");
        cityNameList.add("沈阳");
        cityNameList.add("西安");
        cityNameList.add("大连");
        cityNameList.add("青岛");
        cityNameList.add("苏州");
        cityNameList.add("宁波");
        cityNameList.add("无锡");
        cityNameList.add("厦门");
        cityNameList.add("长沙");
        cityNameList.add("南昌");
        cityNameList.add("合肥");
        cityNameList.add("福州");
        cityNameList.add("济南");
        cityNameList.add("郑州");
        return cityNameList;
    }
}
