/*
 * Looks up QuanBuFragment's RecyclerView by id when constructed and stores it in the fragment's
 * field, and unbind drops that reference.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class QuanBuFragment_ViewBinding implements Unbinder {
  private QuanBuFragment target;

  @UiThread
  public QuanBuFragment_ViewBinding(QuanBuFragment target, View source) {
    this.target = target;

    // This is a required lookup, so a missing id or a view of another type fails here rather than
    // later as a null field.
    target.quanBuRv = Utils.findRequiredViewAsType(source, R.id.fragment_quanbu_rv, "field 'quanBuRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanBuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quanBuRv = null;
  }
}
