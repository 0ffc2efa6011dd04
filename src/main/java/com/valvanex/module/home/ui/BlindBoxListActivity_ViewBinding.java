/*
 * Sets the activity's rvBox from the inflated layout, throwing if R.id.rv_box is missing or is not
 * a PulltoRefreshRecyclerView, and nulls it again on unbind.
 */
package com.valvanex.module.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

public class BlindBoxListActivity_ViewBinding implements Unbinder {
  private BlindBoxListActivity target;

  @UiThread
  public BlindBoxListActivity_ViewBinding(BlindBoxListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlindBoxListActivity_ViewBinding(BlindBoxListActivity target, View source) {
    this.target = target;

    target.rvBox = Utils.findRequiredViewAsType(source, R.id.rv_box, "field 'rvBox'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindBoxListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the check above.
    this.target = null;

    target.rvBox = null;
  }
}
