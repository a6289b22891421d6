package com.syrotec.mz.view;

import com.syrotec.mz.pojo.AboutSyrotec;

import java.util.List;

/**
 * About screen contract; loading and error hooks come from BaseView.
 */
public interface AboutView extends BaseView {
    /**
     * 获取当前应用版本
     * @return 版本号
     */
    String getAppVersion();

    /**
     * 显示关于信息列表
     * @param list 列表数据
     */
    void showAboutList(List<AboutSyrotec> list);
}
