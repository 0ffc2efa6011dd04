/*
 * Fills SaleIndexFragment's two view fields from the fragment's inflated view and clears them
 * again on unbind; ButterKnife.bind in the fragment creates this binding and returns it as the
 * Unbinder. Each view lookup requires the id to exist with the expected type.
 */
package com.valvanex.module.sale;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

public class SaleIndexFragment_ViewBinding implements Unbinder {
  private SaleIndexFragment target;

  @UiThread
  public SaleIndexFragment_ViewBinding(SaleIndexFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type; the quoted text goes into
    // the error message.
    target.listSale = Utils.findRequiredViewAsType(source, R.id.list_sale, "field 'listSale'", PulltoRefreshRecyclerView.class);
    target.rlMeAution = Utils.findRequiredViewAsType(source, R.id.rl_me_aution, "field 'rlMeAution'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleIndexFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSale = null;
    target.rlMeAution = null;
  }
}
