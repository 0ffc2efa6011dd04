/*
 * Binds the detail activity's eighteen view fields from the inflated layout and clears the same
 * eighteen on unbind. Widget-typed fields go through findRequiredViewAsType, which also checks the
 * view's class. The three fields declared as plain View use findRequiredView. The stored target is
 * the only state, and clearing it marks the binding as spent.
 */
package com.valvanex.module.home.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.RoundImageView;

import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;

public class CollectionDetailActivity_ViewBinding implements Unbinder {
  private CollectionDetailActivity target;

  @UiThread
  public CollectionDetailActivity_ViewBinding(CollectionDetailActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionDetailActivity_ViewBinding(CollectionDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or is of another class, with the quoted
    // field description in the message. A layout change therefore breaks binding at once rather
    // than later.
    target.ivCollImage = Utils.findRequiredViewAsType(source, R.id.iv_coll_image, "field 'ivCollImage'", RoundImageView.class);
    target.tvCollTitle = Utils.findRequiredViewAsType(source, R.id.tv_coll_title, "field 'tvCollTitle'", TextView.class);
    target.tvCollTsg = Utils.findRequiredViewAsType(source, R.id.tv_coll_tsg, "field 'tvCollTsg'", TextView.class);
    target.tvCollLeft = Utils.findRequiredViewAsType(source, R.id.tv_coll_left, "field 'tvCollLeft'", TextView.class);
    target.tvCollyue = Utils.findRequiredViewAsType(source, R.id.tv_coll_yue, "field 'tvCollyue'", TextView.class);
    target.tvYueNum = Utils.findRequiredViewAsType(source, R.id.tv_yue_num, "field 'tvYueNum'", TextView.class);
    target.tvCollNum = Utils.findRequiredViewAsType(source, R.id.tv_coll_num, "field 'tvCollNum'", TextView.class);
    target.tvCollPrice = Utils.findRequiredViewAsType(source, R.id.tv_coll_price, "field 'tvCollPrice'", TextView.class);
    target.tvCollBuy = Utils.findRequiredViewAsType(source, R.id.tv_coll_buy, "field 'tvCollBuy'", TextView.class);
    target.tvCollIntro = Utils.findRequiredViewAsType(source, R.id.tv_coll_intro, "field 'tvCollIntro'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The surfaceview id must be a ModelSurfaceView, the view the activity renders 3D models into.
    target.gLView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'gLView'", ModelSurfaceView.class);
    target.backgroundImg = Utils.findRequiredView(source, R.id.background_img, "field 'backgroundImg'");
    target.ivBoxBottom = Utils.findRequiredView(source, R.id.iv_boxdetail_bottom, "field 'ivBoxBottom'");
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.ivCollImage = null;
    target.tvCollTitle = null;
    target.tvCollTsg = null;
    target.tvCollLeft = null;
    target.tvCollyue = null;
    target.tvYueNum = null;
    target.tvCollNum = null;
    target.tvCollPrice = null;
    target.tvCollBuy = null;
    target.tvCollIntro = null;
    target.tvCompanyName = null;
    target.tvBrandName = null;
    target.rlBottom = null;
    target.gLView = null;
    target.backgroundImg = null;
    target.ivBoxBottom = null;
    target.tvEnd = null;
    target.viewTop = null;
  }
}
