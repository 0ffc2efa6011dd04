/*
 * Assigns ExchangeDetailActivity's view fields from a root view when it is constructed, and nulls
 * them again in unbind. The one-argument constructor uses the window's decor view as that root, so
 * the content view must already be set.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.RoundImageView;

/**
 * Binds ExchangeDetailActivity's image and name views; a missing id or a wrong view type throws during binding.
 */
public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  private ExchangeDetailActivity target;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message, so a failed lookup names the field.
    target.ivTransferImage = Utils.findRequiredViewAsType(source, R.id.iv_transfer_image, "field 'ivTransferImage'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTransferImage = null;
    target.tvName = null;
  }
}
