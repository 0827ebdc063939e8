/*
 * Connects PtqhActivity's back label, pickup-code and weight edit texts and mark button to their
 * views by layout id, and clears those fields again in unbind.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class PtqhActivity_ViewBinding implements Unbinder {
  private PtqhActivity target;

  @UiThread
  public PtqhActivity_ViewBinding(PtqhActivity target) {
    // Searches under the activity window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtqhActivity_ViewBinding(PtqhActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // requested type.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_ptqh_back, "field 'backTv'", TextView.class);
    target.qhCodeEdt = Utils.findRequiredViewAsType(source, R.id.activity_ptqh_qhm_edt, "field 'qhCodeEdt'", EditText.class);
    target.weightEdt = Utils.findRequiredViewAsType(source, R.id.activity_ptqh_weight_edt, "field 'weightEdt'", EditText.class);
    target.markBtn = Utils.findRequiredViewAsType(source, R.id.activity_ptqh_mark_btn, "field 'markBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtqhActivity target = this.target;
    // A repeated unbind throws, because target was nulled by the first call; the fields are
    // cleared only after target is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.qhCodeEdt = null;
    target.weightEdt = null;
    target.markBtn = null;
  }
}
