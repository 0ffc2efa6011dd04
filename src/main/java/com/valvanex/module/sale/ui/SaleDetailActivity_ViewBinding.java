/*
 * Binds SaleDetailActivity's annotated view fields to the views with matching ids under the
 * activity's window, and clears them again on unbind. The binder keeps the activity as target
 * between the two calls, so unbind can be called only once. gLView and unbinder are not handled
 * here; the activity assigns those itself.
 */
package com.valvanex.module.sale.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.RoundImageView;
import com.valvanex.widget.RushBuyCountDownTimerView;

public class SaleDetailActivity_ViewBinding implements Unbinder {
  private SaleDetailActivity target;

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target, View source) {
    this.target = target;

    target.tvSaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_sale_title, "field 'tvSaleTitle'", TextView.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", RushBuyCountDownTimerView.class);
    target.tvSaleTsg = Utils.findRequiredViewAsType(source, R.id.tv_sale_tsg, "field 'tvSaleTsg'", TextView.class);
    target.tvSaleLeft = Utils.findRequiredViewAsType(source, R.id.tv_sale_left, "field 'tvSaleLeft'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'tvOpenPrice'", TextView.class);
    target.tvSalePriceNum = Utils.findRequiredViewAsType(source, R.id.tv_saleprice_num, "field 'tvSalePriceNum'", TextView.class);
    target.tvSalePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_saleprice_title, "field 'tvSalePriceTitle'", TextView.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.ivSaledetailImage = Utils.findRequiredViewAsType(source, R.id.iv_saledetail_image, "field 'ivSaledetailImage'", RoundImageView.class);
    target.backgroundImg = Utils.findRequiredView(source, R.id.background_img, "field 'backgroundImg'");
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvCollIntro = Utils.findRequiredViewAsType(source, R.id.tv_coll_intro, "field 'tvCollIntro'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException; the activity calls this
   * once, from onDestroy after stopping the countdown.
   */
  @Override
  @CallSuper
  public void unbind() {
    SaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleTitle = null;
    target.countdown = null;
    target.tvSaleTsg = null;
    target.tvSaleLeft = null;
    target.tvSaleNum = null;
    target.tvSalePrice = null;
    target.tvOpenPrice = null;
    target.tvSalePriceNum = null;
    target.tvSalePriceTitle = null;
    target.rlBuy = null;
    target.ivSaledetailImage = null;
    target.backgroundImg = null;
    target.tvCompanyName = null;
    target.tvBrandName = null;
    target.tvEnd = null;
    target.viewTop = null;
    target.tvCollIntro = null;
  }
}
