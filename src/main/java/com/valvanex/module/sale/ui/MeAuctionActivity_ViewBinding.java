/*
 * Binds MeAuctionActivity's seven view fields and sends clicks on the two header rows to
 * onViewClicked; unbind nulls the fields and removes both click listeners. The two header rows are
 * also kept in private fields, so that unbind can still reach them after the target's own fields
 * are cleared. The one-argument constructor binds against the activity window's decor view.
 */
package com.valvanex.module.sale.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvanex.R;

public class MeAuctionActivity_ViewBinding implements Unbinder {
  private MeAuctionActivity target;

  private View rlSaleUnpayView;
  private View rlSaleProgressView;

  @UiThread
  public MeAuctionActivity_ViewBinding(MeAuctionActivity target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAuctionActivity_ViewBinding(final MeAuctionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of the wrong type; the quoted text names the
    // field in the error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainLine1 = Utils.findRequiredView(source, R.id.main_line1, "field 'mainLine1'");
    target.mainLine0 = Utils.findRequiredView(source, R.id.main_line0, "field 'mainLine0'");
    target.tvAaleUnpay = Utils.findRequiredViewAsType(source, R.id.tv_sale_unpay, "field 'tvAaleUnpay'", TextView.class);
    target.tvAaleProgress = Utils.findRequiredViewAsType(source, R.id.tv_sale_progress, "field 'tvAaleProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sale_unpay, "field 'rlSaleUnpay' and method 'onViewClicked'");
    // The same view is both cast into the field and given the click listener, so the field and the
    // click target are one object.
    target.rlSaleUnpay = Utils.castView(view, R.id.rl_sale_unpay, "field 'rlSaleUnpay'", RelativeLayout.class);
    rlSaleUnpayView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, and passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sale_progress, "field 'rlSaleProgress' and method 'onViewClicked'");
    target.rlSaleProgress = Utils.castView(view, R.id.rl_sale_progress, "field 'rlSaleProgress'", RelativeLayout.class);
    rlSaleProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAuctionActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.mainLine1 = null;
    target.mainLine0 = null;
    target.tvAaleUnpay = null;
    target.tvAaleProgress = null;
    target.rlSaleUnpay = null;
    target.rlSaleProgress = null;

    // The kept references are used here because the target's fields were already set to null
    // above.
    rlSaleUnpayView.setOnClickListener(null);
    rlSaleUnpayView = null;
    rlSaleProgressView.setOnClickListener(null);
    rlSaleProgressView = null;
  }
}
