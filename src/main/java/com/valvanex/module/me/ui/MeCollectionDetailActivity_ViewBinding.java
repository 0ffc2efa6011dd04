/*
 * Connects the views of the collection detail screen to the fields of MeCollectionDetailActivity.
 * The constructor looks up each view by resource id under a root view and assigns it. unbind takes
 * the target once, refuses a second call, and sets every one of those fields back to null. The ids
 * here must match both the activity's fields and its layout, since each lookup is required.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.RoundImageView;

import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;

public class MeCollectionDetailActivity_ViewBinding implements Unbinder {
  private MeCollectionDetailActivity target;

  @UiThread
  public MeCollectionDetailActivity_ViewBinding(MeCollectionDetailActivity target) {
    // Starting from the decor view lets any id in the window's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCollectionDetailActivity_ViewBinding(MeCollectionDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // stated class. The quoted text names the field in that error message.
    target.ivCollImage = Utils.findRequiredViewAsType(source, R.id.iv_coll_image, "field 'ivCollImage'", RoundImageView.class);
    target.tvCollTitle = Utils.findRequiredViewAsType(source, R.id.tv_coll_title, "field 'tvCollTitle'", TextView.class);
    target.tvCollTsg = Utils.findRequiredViewAsType(source, R.id.tv_coll_tsg, "field 'tvCollTsg'", TextView.class);
    target.tvCollLeft = Utils.findRequiredViewAsType(source, R.id.tv_coll_left, "field 'tvCollLeft'", TextView.class);
    target.tvCollNum = Utils.findRequiredViewAsType(source, R.id.tv_coll_num, "field 'tvCollNum'", TextView.class);
    target.tvCollPrice = Utils.findRequiredViewAsType(source, R.id.tv_coll_price, "field 'tvCollPrice'", TextView.class);
    target.tvCollIntro = Utils.findRequiredViewAsType(source, R.id.tv_coll_intro, "field 'tvCollIntro'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvLineAdressName = Utils.findRequiredViewAsType(source, R.id.tv_line_addressname, "field 'tvLineAdressName'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvNumberName = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tvNumberName'", TextView.class);
    target.tvNumberDateName = Utils.findRequiredViewAsType(source, R.id.tv_number_date_name, "field 'tvNumberDateName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvCollDown = Utils.findRequiredViewAsType(source, R.id.tv_coll_down, "field 'tvCollDown'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    // The 3D surface is bound like the other views, even for an item that has no model and whose
    // surface is hidden later.
    target.gLView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'gLView'", ModelSurfaceView.class);
    // These two lookups have no type check, which matches the plain View type of their fields.
    target.backgroundImg = Utils.findRequiredView(source, R.id.background_img, "field 'backgroundImg'");
    target.ivBoxBottom = Utils.findRequiredView(source, R.id.iv_boxdetail_bottom, "field 'ivBoxBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCollectionDetailActivity target = this.target;
    // target is copied to a local and the field is cleared first, so a repeated unbind throws
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's references to the views once binding ends.
    target.ivCollImage = null;
    target.tvCollTitle = null;
    target.tvCollTsg = null;
    target.tvCollLeft = null;
    target.tvCollNum = null;
    target.tvCollPrice = null;
    target.tvCollIntro = null;
    target.tvCompanyName = null;
    target.tvLineAdressName = null;
    target.tvLineName = null;
    target.tvNumberName = null;
    target.tvNumberDateName = null;
    target.tvBrandName = null;
    target.tvCollDown = null;
    target.rlBottom = null;
    target.gLView = null;
    target.backgroundImg = null;
    target.ivBoxBottom = null;
  }
}
