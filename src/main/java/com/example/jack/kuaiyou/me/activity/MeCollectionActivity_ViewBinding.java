/*
 * Binds MeCollectionActivity's three annotated view fields to views found by id, and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any given root. Each lookup throws if the id is missing or the
 * view has another type. unbind works only once: the first call clears target, so a second call
 * throws.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeCollectionActivity_ViewBinding implements Unbinder {
  private MeCollectionActivity target;

  @UiThread
  public MeCollectionActivity_ViewBinding(MeCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCollectionActivity_ViewBinding(MeCollectionActivity target, View source) {
    this.target = target;

    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_me_collection_back, "field 'backTv'", TextView.class);
    target.collectionRv = Utils.findRequiredViewAsType(source, R.id.activity_me_collection_rv, "field 'collectionRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_me_collection_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.collectionRv = null;
    target.smartRefreshLayout = null;
  }
}
