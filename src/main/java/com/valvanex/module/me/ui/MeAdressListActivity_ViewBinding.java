/*
 * Fills MeAdressListActivity's list field from the given root view and clears it on unbind. With
 * only the activity given, the lookup starts at its decor view, so setContentView must come first.
 */
package com.valvanex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;

/**
 * Binds MeAdressListActivity's address list; a missing id or a wrong view type throws during binding.
 */
public class MeAdressListActivity_ViewBinding implements Unbinder {
  private MeAdressListActivity target;

  @UiThread
  public MeAdressListActivity_ViewBinding(MeAdressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAdressListActivity_ViewBinding(MeAdressListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAdressListActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
