package com.valvanex.utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.valvanex.widget.SimpleDialog;

public class DialogUtil {

	static SimpleDialog dialog;
	
	public static void getSingleDialogShow(Context cxt) {
		// Built again for another context, so the dialog always belongs to the caller's window.
		if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != cxt) {
			dialog = new SimpleDialog(cxt);
		}
		dialog.show();
	}

	public static void getSingleDialogDisMiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Dropped so that it no longer holds on to its activity.
			dialog = null;
		} else {
			return;
		}
	}
}
