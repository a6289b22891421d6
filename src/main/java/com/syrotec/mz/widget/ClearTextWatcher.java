/*
 * Keeps the clear button of a MyEditText in step with its content: hidden while the field is
 * empty, and visible once it holds any text.
 */
package com.syrotec.mz.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearTextWatcher implements TextWatcher {
    final MyEditText editText;
    ClearTextWatcher(MyEditText editText){
        this.editText=editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (editText.contentEditText.getText().toString() == null
                || editText.contentEditText.getText().toString().equals("")) {
            // INVISIBLE rather than GONE keeps the button's space, so the field does not shift as
            // text comes and goes.
            editText.clearButton.setVisibility(View.INVISIBLE);
        } else {
            editText.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
