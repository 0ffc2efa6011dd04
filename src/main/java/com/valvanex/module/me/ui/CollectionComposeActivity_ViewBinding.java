/*
 * Butter Knife binding that finds the RecyclerView under a root view, the window decor view by
 * default, and stores it in CollectionComposeActivity.rvCollection. unbind clears the field and
 * fails if it is called a second time.
 */
package com.valvanex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;

public class CollectionComposeActivity_ViewBinding implements Unbinder {
  private CollectionComposeActivity target;

  @UiThread
  public CollectionComposeActivity_ViewBinding(CollectionComposeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionComposeActivity_ViewBinding(CollectionComposeActivity target, View source) {
    this.target = target;

    // Throws if rv_collection is missing from the layout or is not a RecyclerView.
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionComposeActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollection = null;
  }
}
