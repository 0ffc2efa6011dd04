/*
 * Sets MeExchangeActivity's list view field from a root view and nulls it on unbind. The
 * single-argument form searches the window's decor view, so the layout must already be set.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;

/**
 * Binds MeExchangeActivity's code list; a missing id or a wrong view type throws during binding.
 */
public class MeExchangeActivity_ViewBinding implements Unbinder {
  private MeExchangeActivity target;

  @UiThread
  public MeExchangeActivity_ViewBinding(MeExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeExchangeActivity_ViewBinding(MeExchangeActivity target, View source) {
    this.target = target;

    target.lvExchange = Utils.findRequiredViewAsType(source, R.id.lv_exchange, "field 'lvExchange'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeExchangeActivity target = this.target;
    // Calling unbind again throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExchange = null;
  }
}
