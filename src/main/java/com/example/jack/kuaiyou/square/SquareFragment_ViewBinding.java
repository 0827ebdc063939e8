package com.example.jack.kuaiyou.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Connects SquareFragment's three view fields to views in the inflated layout, and clears them
 * again later. The constructor looks up each view by id and type and fails when a view is missing
 * or of another type. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  @UiThread
  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.squareVp = Utils.findRequiredViewAsType(source, R.id.fragment_square_vp, "field 'squareVp'", ViewPager.class);
    target.squareTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_square_tab, "field 'squareTablayout'", SlidingTabLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.fragment_square_search_icon, "field 'searchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.squareVp = null;
    target.squareTablayout = null;
    target.searchImg = null;
  }
}
