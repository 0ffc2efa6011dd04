/*
 * Callback for a dialog's confirm action, with no arguments.
 */
package com.valvanex.listener;

public interface OnDialogClickListener {
    void onSure();
}
