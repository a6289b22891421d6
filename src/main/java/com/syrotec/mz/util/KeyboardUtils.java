/*
 * Lets screens drop the soft keyboard when a touch lands away from a text field.
 * isTouchOutsideEditText checks the touch against the field's bounds in its window, and
 * hideKeyboard closes the keyboard for a given window token.
 */
package com.syrotec.mz.util;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static boolean isTouchOutsideEditText(View v, MotionEvent e) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For a field
            // at left 10 with width 100, both x 10 and x 110 are outside.
            if (!(e.getX() > left && e.getX() < right && e.getY() > top && e
                    .getY() < bottom)) {
                return true;
            } else {
                return false;
            }
        }
        // 如果焦点不是EditText则忽略。
        return false;
    }

    public static void hideKeyboard(Context context ,IBinder token) {
        // A null token does nothing.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
