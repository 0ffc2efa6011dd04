/*
 * A Dialog that shows dialog_normal_layout centered in its window; every constructor runs
 * initDialog(), so the layout and behavior are the same whichever one is used.
 */
package com.valvanex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvanex.R;

public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context) {
        super(context);
        initDialog();
    }

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    protected SimpleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
    }

    private void initDialog(){
        // Inflated without a parent, so the view gets its layout parameters only when it is added
        // to the dialog.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_normal_layout, null);
        this.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setContentView(layout);
        this.getWindow().setGravity(Gravity.CENTER);
        // A touch outside the window cancels the dialog, so a cancel listener given to the
        // protected constructor runs.
        this.setCanceledOnTouchOutside(true);
    }
}
