/*
 * Builds the fixed list of five about-page rows, asking the VersionProvider only for the text of
 * the last row, the update check.
 */
package com.syrotec.mz.contract.impl;

import com.syrotec.mz.contract.AboutProvider;
import com.syrotec.mz.pojo.AboutSyrotec;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.view.callback.VersionProvider;

import java.util.ArrayList;
import java.util.List;

public class AboutProviderImpl implements AboutProvider{
    @Override
    public List<AboutSyrotec> getAboutItems(UserAccountInfo userAccountInfo, VersionProvider versionProvider) {
        // Rows are gathered in itemList and then copied here, so every call returns a new list;
        // userAccountInfo is not read.
        List<AboutSyrotec> aboutSyrotecList = new ArrayList<>();
        String version = versionProvider.getAppVersion();

        List<AboutSyrotec> itemList = new ArrayList<>();
        // Each row gets a null second value and false as its third; only the update row carries a
        // non-null second value.
        AboutSyrotec aboutFunction = new AboutSyrotec("功能介绍",null,false);
        itemList.add(aboutFunction);

        AboutSyrotec aboutContact = new AboutSyrotec("联系我们",null,false);
        itemList.add(aboutContact);

        AboutSyrotec aboutFeedback = new AboutSyrotec("意见反馈",null,false);
        itemList.add(aboutFeedback);
        AboutSyrotec aboutQuestion = new AboutSyrotec("常见问题",null,false);
        itemList.add(aboutQuestion);
        // The version is shown as V2.1 for 2.1, and a null version gives Vnull.
        AboutSyrotec aboutUpdate = new AboutSyrotec("检查更新",String.format("V%s", version),false);
        itemList.add(aboutUpdate);
        aboutSyrotecList.addAll(itemList);
        return aboutSyrotecList;
    }
}
