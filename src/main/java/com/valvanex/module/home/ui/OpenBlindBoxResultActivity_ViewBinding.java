/*
 * Butter Knife binder for OpenBlindBoxResultActivity. It assigns the result list, box image, name,
 * price and save views from the given root, or from the window's decor view by default, into the
 * activity's fields. unbind sets all five fields to null and releases the target. Because the
 * target is cleared on the first call, calling unbind again throws IllegalStateException.
 */
package com.valvanex.module.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.RoundImageView;

public class OpenBlindBoxResultActivity_ViewBinding implements Unbinder {
  private OpenBlindBoxResultActivity target;

  @UiThread
  public OpenBlindBoxResultActivity_ViewBinding(OpenBlindBoxResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required, so a layout missing any of the five ids, or using a different view
   * type for one, fails while binding.
   */
  @UiThread
  public OpenBlindBoxResultActivity_ViewBinding(OpenBlindBoxResultActivity target, View source) {
    this.target = target;

    target.rvBox = Utils.findRequiredViewAsType(source, R.id.rv_box, "field 'rvBox'", RecyclerView.class);
    target.ivBoximage = Utils.findRequiredViewAsType(source, R.id.iv_boxdetail_image, "field 'ivBoximage'", RoundImageView.class);
    target.tvBoxName = Utils.findRequiredViewAsType(source, R.id.tv_box_name, "field 'tvBoxName'", TextView.class);
    target.tvBoxPrice = Utils.findRequiredViewAsType(source, R.id.tv_box_price, "field 'tvBoxPrice'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeping a local copy lets the fields be nulled after this.target has already been cleared.
    OpenBlindBoxResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBox = null;
    target.ivBoximage = null;
    target.tvBoxName = null;
    target.tvBoxPrice = null;
    target.tvSave = null;
  }
}
