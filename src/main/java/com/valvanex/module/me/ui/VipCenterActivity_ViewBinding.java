/*
 * Binds the four views that VipCenterActivity fills, looking each one up by its layout id, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must run first. Any missing id or wrong view class throws during binding.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
    target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
    // The layout id txt_me_level feeds the field tvMeLevel, unlike the tv_ ids of the other text
    // views.
    target.tvMeLevel = Utils.findRequiredViewAsType(source, R.id.txt_me_level, "field 'tvMeLevel'", TextView.class);
    // The level icon must be an ImageView, because setImageResource is called on it.
    target.ivMeLevel = Utils.findRequiredViewAsType(source, R.id.iv_me_level, "field 'ivMeLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // The target is cleared on the first call, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsumeNum = null;
    target.tvLeftNum = null;
    target.tvMeLevel = null;
    target.ivMeLevel = null;
  }
}
