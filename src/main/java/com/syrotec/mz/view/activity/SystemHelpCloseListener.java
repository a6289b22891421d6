/*
 * Click handler that closes the system help screen; each click finishes the activity given to it.
 */
package com.syrotec.mz.view.activity;

import android.view.View;

class SystemHelpCloseListener implements View.OnClickListener {
    final SystemHelpActivity activity;

    SystemHelpCloseListener(SystemHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
