package com.syrotec.mz.contract;

import com.syrotec.mz.pojo.AboutSyrotec;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.view.callback.VersionProvider;

import java.util.List;

/**
 * 关于页面内容
 */
public interface AboutProvider {
    /**
     * Returns the about page rows; the version provider supplies the version text.
     */
    List<AboutSyrotec> getAboutItems(UserAccountInfo userAccountInfo, VersionProvider versionProvider);
}
