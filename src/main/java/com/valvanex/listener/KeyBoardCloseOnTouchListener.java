/*
 * Hides the soft keyboard when a touch moves more than 3 dp vertically from the previous event,
 * unless the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. It returns false, so the
 * view still handles the touch normally.
 */
package com.valvanex.listener;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.valvanex.utils.DensityUtils;

public class KeyBoardCloseOnTouchListener implements View.OnTouchListener {

    Activity mContext;
    /**
     * Y of the previous event; it starts at 0, so the first event is compared against the top
     * edge.
     */
    private float oldY;

    public KeyBoardCloseOnTouchListener(Activity context) {
        mContext = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float currentY = motionEvent.getY();
        // At density 3 the threshold is 9 px, so a step from y 100 to 112 hides the keyboard.
        if (Math.abs(currentY - oldY) > DensityUtils.dp2px(mContext, 3)) {
            // Only a window that asks to keep the keyboard hidden is skipped; adjust and navigation
            // flags do not matter.
            if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                View decorView = mContext.getWindow().peekDecorView();
                // peekDecorView returns null before the window has a decor, and then nothing is
                // hidden.
                if (decorView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
            }
        }
        // Updated on every event, so the threshold applies per step, not to the total drag
        // distance.
        oldY = currentY;
        return false;
    }
}
