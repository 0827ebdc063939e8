/*
 * Finds the back view, the ViewPager and the SlidingTabLayout of TuiKuanActivity by id and assigns
 * them to the activity's fields. unbind nulls all three fields, and it may be called only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TuiKuanActivity_ViewBinding implements Unbinder {
  private TuiKuanActivity target;

  @UiThread
  public TuiKuanActivity_ViewBinding(TuiKuanActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiKuanActivity_ViewBinding(TuiKuanActivity target, View source) {
    this.target = target;

    target.tKBack = Utils.findRequiredViewAsType(source, R.id.activity_tuikuan_back, "field 'tKBack'", TextView.class);
    // An id that is missing from the layout, or a view of the wrong class, makes the lookup throw.
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_me_refund_vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_me_refund_tab, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiKuanActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tKBack = null;
    target.vp = null;
    target.tabLayout = null;
  }
}
