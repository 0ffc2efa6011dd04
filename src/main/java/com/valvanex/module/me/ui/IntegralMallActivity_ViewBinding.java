/*
 * Finds IntegralMallActivity's rv_mall and tv_jifen under the activity's decor view or a given
 * root and assigns them, throwing if either is absent or of the wrong type. unbind clears both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    target.rvMall = Utils.findRequiredViewAsType(source, R.id.rv_mall, "field 'rvMall'", PulltoRefreshRecyclerView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMall = null;
    target.tvJifen = null;
  }
}
