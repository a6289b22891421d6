/*
 * Empties the wrapped MyEditText's content field on click, after which ClearTextWatcher hides the
 * clear button.
 */
package com.syrotec.mz.widget;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final MyEditText editText;
    ClearTextClickListener(MyEditText editText){
        this.editText = editText;
    }
    @Override
    public void onClick(View v) {
        editText.contentEditText.setText("");
    }
}
