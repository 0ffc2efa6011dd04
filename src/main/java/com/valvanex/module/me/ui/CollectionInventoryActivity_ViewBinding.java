/*
 * Connects CollectionInventoryActivity's view fields and its onViewClicked method to the views of
 * its layout, and undoes that later. The one-argument constructor searches the activity's decor
 * view; the two-argument one looks up each id under the given root and fails at once if a required
 * view is absent or of the wrong type. The three tab containers get click listeners that forward
 * to onViewClicked, and their views are kept here so unbind can detach those listeners. unbind
 * nulls every field and may run once per binding.
 */
package com.valvanex.module.me.ui;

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

public class CollectionInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private CollectionInventoryActivity target;

  /**
   * Keeps the rl_super_card view so unbind can remove its click listener.
   */
  private View view7f09023d;

  private View view7f090232;

  private View view7f09021f;

  @UiThread
  public CollectionInventoryActivity_ViewBinding(CollectionInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionInventoryActivity_ViewBinding(final CollectionInventoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not under source or the view is not a ViewPager; the quoted text names
    // the field in that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainLine1 = Utils.findRequiredView(source, R.id.main_line1, "field 'mainLine1'");
    target.mainLine0 = Utils.findRequiredView(source, R.id.main_line0, "field 'mainLine0'");
    target.mainLine2 = Utils.findRequiredView(source, R.id.main_line2, "field 'mainLine2'");
    target.tvMeColl = Utils.findRequiredViewAsType(source, R.id.tv_me_coll, "field 'tvMeColl'", TextView.class);
    target.tvSuperCard = Utils.findRequiredViewAsType(source, R.id.tv_super_card, "field 'tvSuperCard'", TextView.class);
    target.tvBlindbox = Utils.findRequiredViewAsType(source, R.id.tv_blindbox, "field 'tvBlindbox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_super_card, "field 'rlSuperCard' and method 'onViewClicked'");
    target.rlSuperCard = Utils.castView(view, R.id.rl_super_card, "field 'rlSuperCard'", RelativeLayout.class);
    view7f09023d = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_coll, "field 'rlMeColl' and method 'onViewClicked'");
    target.rlMeColl = Utils.castView(view, R.id.rl_me_coll, "field 'rlMeColl'", RelativeLayout.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_blindbox has no field in the activity, so its view is held only here for the listener.
    view = Utils.findRequiredView(source, R.id.rl_blindbox, "method 'onViewClicked'");
    view7f09021f = view;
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
    CollectionInventoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.mainLine1 = null;
    target.mainLine0 = null;
    target.mainLine2 = null;
    target.tvMeColl = null;
    target.tvSuperCard = null;
    target.tvBlindbox = null;
    target.rlSuperCard = null;
    target.rlMeColl = null;

    // Detaching the listeners stops the views from calling into the activity after its fields are
    // cleared.
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
  }
}
