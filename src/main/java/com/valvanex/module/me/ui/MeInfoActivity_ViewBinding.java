/*
 * Looks up MeInfoActivity's avatar, name and mobile views under a root view and stores them in its
 * fields. unbind nulls all three fields again. Without an explicit root, the constructor searches
 * the decor view, so the activity's content view must be set before binding.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.CircleImageView;

/**
 * Binds MeInfoActivity's avatar, nickname and mobile views; a missing id or a wrong view type throws during binding.
 */
public class MeInfoActivity_ViewBinding implements Unbinder {
  private MeInfoActivity target;

  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeInfoActivity target = this.target;
    // A repeated unbind throws instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etName = null;
    target.tvMobile = null;
  }
}
