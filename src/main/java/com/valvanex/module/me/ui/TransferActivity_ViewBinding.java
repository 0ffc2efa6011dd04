/*
 * Binds TransferActivity's image, mobile-number input and name label by id, and clears all three
 * on unbind. The lookup root is the decor view unless a view is passed in, and unbind works once
 * before it throws IllegalStateException.
 */
package com.valvanex.module.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.RoundImageView;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    // The view is checked against the app's RoundImageView class, so the layout must use that
    // widget for this id.
    target.ivTransferImage = Utils.findRequiredViewAsType(source, R.id.iv_transfer_image, "field 'ivTransferImage'", RoundImageView.class);
    // The layout id et_mobile feeds the field editMobile.
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'editMobile'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTransferImage = null;
    target.editMobile = null;
    target.tvName = null;
  }
}
