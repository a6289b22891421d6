/*
 * Routes a tap on the settings list to the fragment's screen opener by row position.
 */
package com.syrotec.mz.widget;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final MySettingFragment fragment;
    SettingItemClickListener(MySettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1, 2 and 4 open share, withdrawal settings, system settings and about; row
        // 3 and anything past 4 do nothing.
        switch (position) {
            case 0:
                fragment.openShare();
                break;
            case 1:
                fragment.openWithdrawSet();
                break;
            case 2:
                fragment.openSystemSetting();
                break;
            case 4:
                fragment.openAbout();
                break;
            default:
                break;
        }
    }
}
