/*
 * Looks up two EditText fields and one TextView by resource id in a view tree and stores them in
 * the fields of a MeBalanceTakeActivity. unbind later sets those three fields back to null.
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

public class MeBalanceTakeActivity_ViewBinding implements Unbinder {
  private MeBalanceTakeActivity target;

  @UiThread
  public MeBalanceTakeActivity_ViewBinding(MeBalanceTakeActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeBalanceTakeActivity_ViewBinding(MeBalanceTakeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class. The
    // quoted text names the field in that error.
    target.etZfbMobile = Utils.findRequiredViewAsType(source, R.id.et_zfb_mobile, "field 'etZfbMobile'", EditText.class);
    target.etZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'etZfbName'", EditText.class);
    target.tvMeYue = Utils.findRequiredViewAsType(source, R.id.tv_me_yue, "field 'tvMeYue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeBalanceTakeActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etZfbMobile = null;
    target.etZfbName = null;
    target.tvMeYue = null;
  }
}
