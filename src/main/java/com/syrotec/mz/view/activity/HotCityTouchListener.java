/*
 * Touch listener that changes a city label's colour when it is pressed.
 */
package com.syrotec.mz.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syrotec.mz.R;

class HotCityTouchListener implements View.OnTouchListener {
    final HotCityActivity activity;

    HotCityTouchListener(HotCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any exception, such as from the TextView cast, is caught and printed, so it does not
        // escape the touch callback.
        try{
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ((TextView) v).setTextColor(activity.context.getApplicationContext().getResources()
                            .getColor(R.color.gray_5cbfeb));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
