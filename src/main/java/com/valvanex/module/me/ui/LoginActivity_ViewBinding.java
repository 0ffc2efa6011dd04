/*
 * Connects LoginActivity's fields to views in the inflated layout and routes clicks on the code
 * button to onViewClicked. The constructor finds each view by id under the source view and casts
 * it to the field's type; a missing id makes the required lookup throw, with the quoted field name
 * in the message. unbind reverses this once: it nulls every field and detaches the click listener.
 * A second call throws because target is already null.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.valvanex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View tvTimeCountView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtLoginUsername = Utils.findRequiredViewAsType(source, R.id.edt_login_username, "field 'edtLoginUsername'", TextInputEditText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_timeCount, "field 'tvTimeCount' and method 'onViewClicked'");
    target.tvTimeCount = Utils.castView(view, R.id.tv_timeCount, "field 'tvTimeCount'", TextView.class);
    tvTimeCountView = view;
    // The debouncing listener drops a click that follows another too quickly, then passes accepted
    // clicks to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginUsername = null;
    target.edtLoginPassword = null;
    target.tvTimeCount = null;
    target.checkBox = null;
    target.tvPrivacy = null;

    tvTimeCountView.setOnClickListener(null);
    tvTimeCountView = null;
  }
}
