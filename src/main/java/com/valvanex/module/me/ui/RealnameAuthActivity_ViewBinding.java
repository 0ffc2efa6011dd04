/*
 * Wires the twelve views of RealnameAuthActivity from the layout by id and sets them back to null
 * on unbind. The one-argument constructor uses the activity's decor view as the search root; the
 * two-argument form accepts any root view. Each lookup throws if its id is absent or the view has
 * the wrong class, so the layout must contain every one of them.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;

public class RealnameAuthActivity_ViewBinding implements Unbinder {
  private RealnameAuthActivity target;

  @UiThread
  public RealnameAuthActivity_ViewBinding(RealnameAuthActivity target) {
    // The decor view is only usable as a root after setContentView, which is why onCreate calls
    // bind after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealnameAuthActivity_ViewBinding(RealnameAuthActivity target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The two divider lines are bound as plain View, so no class check is applied to them.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    target.llAlready = Utils.findRequiredViewAsType(source, R.id.ll_already, "field 'llAlready'", LinearLayout.class);
    // The layout id tv_already_tip feeds the field tvAlready, so renaming either side must keep
    // the two paired.
    target.tvAlready = Utils.findRequiredViewAsType(source, R.id.tv_already_tip, "field 'tvAlready'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealnameAuthActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views once it is destroyed.
    target.editName = null;
    target.iv1 = null;
    target.editNum = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvSave = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.tvAuthName = null;
    target.tvAuthNum = null;
    target.llAlready = null;
    target.tvAlready = null;
  }
}
