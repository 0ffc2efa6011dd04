package com.valvanex.utils;

import android.content.Context;

import com.valvanex.widget.SimpleDialog;

public class DialogUtil {

	static SimpleDialog dialog;
	
	public static void getSingleDialogShow(Context cxt) {
		// Built once from the first context passed; contexts passed in later calls are ignored.
		if (dialog == null) {
			dialog = new SimpleDialog(cxt);
		}
		dialog.show();
	}

	public static void getSingleDialogDisMiss() {
		if (dialog != null) {
			dialog.dismiss();
		} else {
			return;
		}
	}
}
