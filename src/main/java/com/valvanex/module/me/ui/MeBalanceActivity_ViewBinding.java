/*
 * Assigns MeBalanceActivity's two TextView fields from the layout by id, throwing with the field
 * name if either is missing. unbind sets both back to null. No listeners are attached, so unbind
 * has nothing else to release, and a second call throws because target is cleared on the first.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;

public class MeBalanceActivity_ViewBinding implements Unbinder {
  private MeBalanceActivity target;

  @UiThread
  public MeBalanceActivity_ViewBinding(MeBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeBalanceActivity_ViewBinding(MeBalanceActivity target, View source) {
    this.target = target;

    target.tvMeYue = Utils.findRequiredViewAsType(source, R.id.tv_me_yue, "field 'tvMeYue'", TextView.class);
    target.tvTakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_take_money, "field 'tvTakeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeYue = null;
    target.tvTakeMoney = null;
  }
}
