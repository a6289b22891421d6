/*
 * Activity that only runs the default creation step, sets no content view and does nothing on
 * click.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class SweepstakesActivity extends Activity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        
    }

}
