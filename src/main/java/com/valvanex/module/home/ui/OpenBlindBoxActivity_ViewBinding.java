/*
 * Butter Knife binder for OpenBlindBoxActivity. It looks up the required box image, title and
 * count views by id in the given root, or in the window's decor view when no root is passed, and
 * assigns them to the activity's fields. unbind sets those three fields to null and releases the
 * target, so it can run only once; a second call throws IllegalStateException.
 */
package com.valvanex.module.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.RoundImageView;

public class OpenBlindBoxActivity_ViewBinding implements Unbinder {
  private OpenBlindBoxActivity target;

  @UiThread
  public OpenBlindBoxActivity_ViewBinding(OpenBlindBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBlindBoxActivity_ViewBinding(OpenBlindBoxActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds a different view type.
    target.ivBoxImage = Utils.findRequiredViewAsType(source, R.id.iv_boxdetail_image, "field 'ivBoxImage'", RoundImageView.class);
    target.tvBoxName = Utils.findRequiredViewAsType(source, R.id.tv_box_title, "field 'tvBoxName'", TextView.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_count, "field 'tvBoxNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBlindBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoxImage = null;
    target.tvBoxName = null;
    target.tvBoxNum = null;
  }
}
