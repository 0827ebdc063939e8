/*
 * Connects ReportActivity's back icon, grid, text box and submit button fields to their views by
 * id, and nulls them on unbind; unbind runs once per instance.
 */
package com.example.jack.kuaiyou.square.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Views are searched under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so the layout
    // needs all four.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_report_back, "field 'backImg'", ImageView.class);
    target.reportRv = Utils.findRequiredViewAsType(source, R.id.activity_report_rv, "field 'reportRv'", RecyclerView.class);
    target.reportEdit = Utils.findRequiredViewAsType(source, R.id.activity_report_edit, "field 'reportEdit'", EditText.class);
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.activity_report_btn, "field 'reportBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are null from here on, so any later use of them fails.
    target.backImg = null;
    target.reportRv = null;
    target.reportEdit = null;
    target.reportBtn = null;
  }
}
