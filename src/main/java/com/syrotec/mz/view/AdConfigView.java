package com.syrotec.mz.view;

import com.syrotec.mz.pojo.AdConfig;

import java.util.List;

/**
 * 广告配置列表视图。
 */
public abstract interface AdConfigView {
    /**
     * 展示广告配置列表。
     * @param list 广告配置列表
     */
    abstract void showAdConfigs(List<AdConfig> list);

    /**
     * 追加广告配置到现有列表。
     * @param list 追加的广告配置
     */
    abstract void appendAdConfigs(List<AdConfig> list);

    /**
     * 从缓存加载广告配置列表。
     * @param listType 列表类型
     * @return 缓存的广告配置列表
     */
    abstract List<AdConfig> loadAdConfigCache(String listType);
}
