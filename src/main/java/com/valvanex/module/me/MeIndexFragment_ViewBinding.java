/*
 * Connects MeIndexFragment's annotated fields and its onViewClicked handler to an inflated view
 * tree. The constructor looks up each view by id, casts it to the field's type and stores it in
 * the fragment; eight of those views also get a click listener that forwards to onViewClicked.
 * Those eight views are also kept in this object, so unbind can still detach their listeners after
 * it has nulled the fragment's fields. The constructor runs on the main thread, and unbind may run
 * only once.
 */
package com.valvanex.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.CircleImageView;

public class MeIndexFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private MeIndexFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those first and still needs these
   * views to remove their listeners; ll_me_blindbox is held only here.
   */
  private View llMeChangeView;
  private View llMeExitView;
  private View rlMeIntegralView;
  private View rlMeBalanceView;
  private View llCollMeanView;
  private View llCollComposeView;
  private View llCollGiveView;
  private View llMeBlindboxView;

  @UiThread
  public MeIndexFragment_ViewBinding(final MeIndexFragment target, View source) {
    this.target = target;

    View view;
    target.txtMeName = Utils.findRequiredViewAsType(source, R.id.txt_me_name, "field 'txtMeName'", TextView.class);
    target.ivMeAvator = Utils.findRequiredViewAsType(source, R.id.iv_me_avator, "field 'ivMeAvator'", CircleImageView.class);
    target.llMeSetting = Utils.findRequiredViewAsType(source, R.id.ll_me_setting, "field 'llMeSetting'", LinearLayout.class);
    // Plain lookup first, then castView, because the same View serves both the typed field and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.ll_me_change, "field 'llMeChange' and method 'onViewClicked'");
    target.llMeChange = Utils.castView(view, R.id.ll_me_change, "field 'llMeChange'", LinearLayout.class);
    llMeChangeView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, and the flag is shared by all such listeners, so a fast double tap on any of
    // these rows calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMeStepContract = Utils.findRequiredViewAsType(source, R.id.ll_me_contract, "field 'llMeStepContract'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_me_exit, "field 'LlMeExit' and method 'onViewClicked'");
    target.LlMeExit = Utils.castView(view, R.id.ll_me_exit, "field 'LlMeExit'", LinearLayout.class);
    llMeExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMeVerison = Utils.findRequiredViewAsType(source, R.id.txt_me_verison, "field 'txtMeVerison'", TextView.class);
    target.me_note_count = Utils.findRequiredViewAsType(source, R.id.me_note_count, "field 'me_note_count'", TextView.class);
    target.rlMeHeader = Utils.findRequiredViewAsType(source, R.id.rl_me_header, "field 'rlMeHeader'", RelativeLayout.class);
    target.txMeTitle = Utils.findRequiredViewAsType(source, R.id.tx_me_title, "field 'txMeTitle'", TextView.class);
    target.txMePhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'txMePhone'", TextView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tvBalanceNum'", TextView.class);
    target.ivMeMore = Utils.findRequiredViewAsType(source, R.id.iv_me_more, "field 'ivMeMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_integral, "field 'rlMeIntegral' and method 'onViewClicked'");
    target.rlMeIntegral = Utils.castView(view, R.id.rl_me_integral, "field 'rlMeIntegral'", RelativeLayout.class);
    rlMeIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_balance, "field 'rlMeBalance' and method 'onViewClicked'");
    target.rlMeBalance = Utils.castView(view, R.id.rl_me_balance, "field 'rlMeBalance'", RelativeLayout.class);
    rlMeBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coll_mean, "field 'llCollMean' and method 'onViewClicked'");
    target.llCollMean = Utils.castView(view, R.id.ll_coll_mean, "field 'llCollMean'", LinearLayout.class);
    llCollMeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coll_compose, "field 'llCollCompose' and method 'onViewClicked'");
    target.llCollCompose = Utils.castView(view, R.id.ll_coll_compose, "field 'llCollCompose'", LinearLayout.class);
    llCollComposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coll_give, "field 'llCollGive' and method 'onViewClicked'");
    target.llCollGive = Utils.castView(view, R.id.ll_coll_give, "field 'llCollGive'", LinearLayout.class);
    llCollGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMeLevel = Utils.findRequiredViewAsType(source, R.id.iv_me_level, "field 'ivMeLevel'", ImageView.class);
    target.ivMeGender = Utils.findRequiredViewAsType(source, R.id.iv_me_gender, "field 'ivMeGender'", ImageView.class);
    target.tvMeLevel = Utils.findRequiredViewAsType(source, R.id.txt_me_level, "field 'tvMeLevel'", TextView.class);
    // This id has no matching field, so only the listener is set and the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_me_blindbox, "method 'onViewClicked'");
    llMeBlindboxView = view;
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
    MeIndexFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its destroyed view tree without holding it;
    // fragment code that touches these fields after this point gets null.
    target.txtMeName = null;
    target.ivMeAvator = null;
    target.llMeSetting = null;
    target.llMeChange = null;
    target.llMeStepContract = null;
    target.LlMeExit = null;
    target.txtMeVerison = null;
    target.me_note_count = null;
    target.rlMeHeader = null;
    target.txMeTitle = null;
    target.txMePhone = null;
    target.tvIntegralNum = null;
    target.tvBalanceNum = null;
    target.ivMeMore = null;
    target.rlMeIntegral = null;
    target.rlMeBalance = null;
    target.llCollMean = null;
    target.llCollCompose = null;
    target.llCollGive = null;
    target.ivMeLevel = null;
    target.ivMeGender = null;
    target.tvMeLevel = null;

    // Listeners are removed through the saved views because the fields above are already null, and
    // each listener holds a reference to target.
    llMeChangeView.setOnClickListener(null);
    llMeChangeView = null;
    llMeExitView.setOnClickListener(null);
    llMeExitView = null;
    rlMeIntegralView.setOnClickListener(null);
    rlMeIntegralView = null;
    rlMeBalanceView.setOnClickListener(null);
    rlMeBalanceView = null;
    llCollMeanView.setOnClickListener(null);
    llCollMeanView = null;
    llCollComposeView.setOnClickListener(null);
    llCollComposeView = null;
    llCollGiveView.setOnClickListener(null);
    llCollGiveView = null;
    llMeBlindboxView.setOnClickListener(null);
    llMeBlindboxView = null;
  }
}
