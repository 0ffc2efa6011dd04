/*
 * Shows and hides the soft keyboard through the system InputMethodManager. The EditText overloads
 * target one field's window, and the Activity overload targets the activity's whole window.
 */
package com.valvanex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordUtils {
    public static void openKeybord(EditText mEditText, Context mContext){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on this field, then also calls toggleSoftInput with a forced show,
        // whose hide flag only affects a keyboard that was shown implicitly.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    public static void closeKeybord(EditText mEditText, Context mContext){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard however it was shown, as long as the field's window
        // currently owns the input.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static void closeKeybord(Activity activity){
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Only a window that asks to keep the keyboard hidden is skipped; adjust and navigation
        // flags do not matter.
        if (attrs.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // peekDecorView returns null when the window's decor has not been created yet, and it
            // does not create one; in that case there is no window token and nothing is hidden.
            View peekDecorView = activity.getWindow().peekDecorView();
            if (peekDecorView!=null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
            }
        }
    }
}
