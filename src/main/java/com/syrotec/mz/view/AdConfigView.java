package com.syrotec.mz.view;

import com.syrotec.mz.pojo.AdConfig;

import java.util.List;

/**
 * 广告配置列表视图。
 */
public abstract interface AdConfigView {
    /**
     * 以列表展示广告配置。
     * @param list 广告配置列表
     */
    abstract void showAdConfigs(List<AdConfig> list);

    /**
     * 以网格展示广告配置。
     * @param list 广告配置列表
     */
    abstract void showAdConfigGrid(List<AdConfig> list);

    /**
     * 从缓存加载广告配置列表。
     * @param listType 列表类型
     * @return 缓存的广告配置列表
     */
    abstract List<AdConfig> loadAdConfigCache(String listType);
}
