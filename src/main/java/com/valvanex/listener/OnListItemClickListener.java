/*
 * Callback that receives the position of a clicked list item.
 */
package com.valvanex.listener;

public interface OnListItemClickListener {
    void onItemClickListener(int pos);
}
