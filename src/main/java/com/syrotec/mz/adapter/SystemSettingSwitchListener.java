/*
 * Applies a toggle from a settings row. The switch on the row's holder is set to match, and the
 * change is then sent by setting id. Id 1 goes to ApplicationController.setOnlyWifi, id 2 goes to
 * setAllowLock on the application instance, and any other id is ignored after logging.
 */
package com.syrotec.mz.adapter;

import android.util.Log;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.pojo.SystemSetting;
import com.syrotec.mz.widget.WiperSwitch;

class SystemSettingSwitchListener implements WiperSwitch.OnChangedListener {
    final SystemSettingAdapter adapter;
    final SystemSettingAdapter.SystemSettingViewHolder holder;
    final SystemSetting setting;

    SystemSettingSwitchListener(SystemSettingAdapter adapter, SystemSettingAdapter.SystemSettingViewHolder holder, SystemSetting setting) {
        this.adapter = adapter;
        this.holder = holder;
        this.setting = setting;
    }

    @Override
    public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
        // Makes the holder's switch show the state that was reported.
        holder.switchView.setChecked(checkState);
        Log.i("devlog", setting.getId() + "State");
        switch (setting.getId()) {
            case 1:
                ApplicationController.setOnlyWifi(adapter.context, checkState);
                Log.i("devlog", checkState + "111111");
                break;
            case 2:
                ((ApplicationController) adapter.context.getApplicationContext()).setAllowLock(adapter.context, checkState);
                Log.i("devlog", checkState + "22222222");
                break;
            default:
                break;
        }
    }
}
