/*
 * Reacts to the lock screen's glow pad. Grabbing the handle shows the unlock amount only for ad
 * type 2. Triggering target 0 unlocks the screen, and target 2 hands off to the activity's ad
 * handling.
 */
package com.syrotec.mz.view.activity;

import android.util.Log;
import android.view.View;

import net.frakbot.glowpadbackport.GlowPadView;

class LockScreenGlowListener implements GlowPadView.OnTriggerListener {
    final LockScreenActivity activity;

    LockScreenGlowListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGrabbed(View v, int handle) {
        Log.e("ddd", "" + activity.adConfig.getType().equals("2"));
        // 广告类型为2时显示解锁金额
        activity.glowPad.setmAllowShowUnloackMoneyTv2(activity.adConfig.getType().equals("2"));
    }

    @Override
    public void onReleased(View v, int handle) {
    }

    @Override
    public void onTrigger(View v, int target) {
        switch (target) {
            case 0://解锁
                if (activity.adConfig.getType().equals("2")) {
                    // For type 2 ads, unlocking also reports task 2003 with the ad's appid before
                    // the screen closes.
                    activity.completeTask("2003", activity.adConfig.getAppid());
                }
                activity.finish();
                break;
            case 2:
                activity.handleAdType();
                break;
            default:
                break;
        }
        // These steps run after every target, including target 0 after finish has been called:
        // both money labels are hidden and the pad is reset.
        activity.moneyText.setVisibility(View.GONE);
        activity.rightMoneyText.setVisibility(View.GONE);
        activity.glowPad.reset(true);
    }

    @Override
    public void onGrabbedStateChange(View v, int handle) {
    }

    @Override
    public void onFinishFinalAnimation() {
    }
}
