/*
 * Finds the RecyclerView with id rv_take_money in a view tree and assigns it to the
 * MeBalanceTakeListActivity field. unbind clears that field again.
 */
package com.valvanex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;

public class MeBalanceTakeListActivity_ViewBinding implements Unbinder {
  private MeBalanceTakeListActivity target;

  @UiThread
  public MeBalanceTakeListActivity_ViewBinding(MeBalanceTakeListActivity target) {
    // The decor view holds the whole window, so the id is found wherever it sits in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeBalanceTakeListActivity_ViewBinding(MeBalanceTakeListActivity target, View source) {
    this.target = target;

    target.rvTakeMoney = Utils.findRequiredViewAsType(source, R.id.rv_take_money, "field 'rvTakeMoney'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeBalanceTakeListActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTakeMoney = null;
  }
}
