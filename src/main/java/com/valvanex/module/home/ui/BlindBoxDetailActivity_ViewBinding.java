/*
 * Wires BlindBoxDetailActivity's annotated fields to views found under a source view and routes
 * both open buttons to onViewClicked. The one-argument constructor uses the window's decor view as
 * the source. Every lookup goes through Utils, so a missing or wrongly typed view fails with an
 * error naming the field. The two button views are kept so unbind can detach their listeners;
 * unbind nulls every field and may run only once.
 */
package com.valvanex.module.home.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.NoScrollGridView;
import com.valvanex.widget.RoundImageView;

public class BlindBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as spent.
   */
  private BlindBoxDetailActivity target;

  /**
   * Kept only so unbind can remove this button's listener after the target's fields are nulled.
   */
  private View tvOpenOnceView;

  private View tvOpenMoreView;

  @UiThread
  public BlindBoxDetailActivity_ViewBinding(BlindBoxDetailActivity target) {
    // The decor view is the window's root, so any view in the content layout can be found;
    // setContentView must already have run, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlindBoxDetailActivity_ViewBinding(final BlindBoxDetailActivity target, View source) {
    this.target = target;

    target.ivBoxdetailImage = Utils.findRequiredViewAsType(source, R.id.iv_boxdetail_image, "field 'ivBoxdetailImage'", RoundImageView.class);
    target.tvBoxTitle = Utils.findRequiredViewAsType(source, R.id.tv_box_title, "field 'tvBoxTitle'", TextView.class);
    target.tvBoxName = Utils.findRequiredViewAsType(source, R.id.tv_box_name, "field 'tvBoxName'", TextView.class);
    target.gvBlindbox = Utils.findRequiredViewAsType(source, R.id.gv_blindbox, "field 'gvBlindbox'", NoScrollGridView.class);
    target.tvBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_box_count, "field 'tvBoxCount'", TextView.class);
    target.tvBoxYue = Utils.findRequiredViewAsType(source, R.id.tv_box_yue, "field 'tvBoxYue'", TextView.class);
    target.tvBoxBalance = Utils.findRequiredViewAsType(source, R.id.tv_box_balance, "field 'tvBoxBalance'", TextView.class);
    View view;
    // The description names both the field and the method, so a lookup failure says what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.tv_open_once, "field 'tvOpenOnce' and method 'onViewClicked'");
    target.tvOpenOnce = Utils.castView(view, R.id.tv_open_once, "field 'tvOpenOnce'", TextView.class);
    tvOpenOnceView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_more, "field 'tvOpenMore' and method 'onViewClicked'");
    target.tvOpenMore = Utils.castView(view, R.id.tv_open_more, "field 'tvOpenMore'", TextView.class);
    tvOpenMoreView = view;
    // Same debounced routing as the single-open button; onViewClicked tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // No type check is needed here because the field is declared as a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindBoxDetailActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoxdetailImage = null;
    target.tvBoxTitle = null;
    target.tvBoxName = null;
    target.gvBlindbox = null;
    target.tvBoxCount = null;
    target.tvBoxYue = null;
    target.tvBoxBalance = null;
    target.tvOpenOnce = null;
    target.tvOpenMore = null;
    target.tvEnd = null;
    target.viewTop = null;
    target.rlBottom = null;

    // Listeners are removed through the saved references because the target's button fields were
    // already set to null above.
    tvOpenOnceView.setOnClickListener(null);
    tvOpenOnceView = null;
    tvOpenMoreView.setOnClickListener(null);
    tvOpenMoreView = null;
  }
}
