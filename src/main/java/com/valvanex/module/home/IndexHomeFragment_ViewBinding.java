/*
 * Connects IndexHomeFragment's two view fields to views in its layout and later disconnects them.
 * The constructor looks up list_home and iv_me_avator in source. unbind nulls both fields and the
 * target, so a second call throws.
 */
package com.valvanex.module.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvanex.R;
import com.valvanex.widget.CircleImageView;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

public class IndexHomeFragment_ViewBinding implements Unbinder {
  private IndexHomeFragment target;

  @UiThread
  public IndexHomeFragment_ViewBinding(IndexHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message.
    target.listIndexHome = Utils.findRequiredViewAsType(source, R.id.list_home, "field 'listIndexHome'", PulltoRefreshRecyclerView.class);
    target.ivMeAvator = Utils.findRequiredViewAsType(source, R.id.iv_me_avator, "field 'ivMeAvator'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listIndexHome = null;
    target.ivMeAvator = null;
  }
}
