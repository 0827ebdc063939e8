/*
 * Fills the seven view fields of the company info screen by looking each id up in a root view, and
 * nulls them all again on unbind. The single-argument constructor takes the activity's decor view
 * as that root, so the content view must be set first or the lookups find nothing.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the error
    // names the quoted field.
    target.banquanRl = Utils.findRequiredViewAsType(source, R.id.activity_company_banquan_info_rl, "field 'banquanRl'", RelativeLayout.class);
    target.softuseRl = Utils.findRequiredViewAsType(source, R.id.activity_company_info_soft_use_allow_rl, "field 'softuseRl'", RelativeLayout.class);
    target.serviceRl = Utils.findRequiredViewAsType(source, R.id.activity_company_info_kysq_service_rl, "field 'serviceRl'", RelativeLayout.class);
    target.yinsiRl = Utils.findRequiredViewAsType(source, R.id.activity_company_info_yinsi_rl, "field 'yinsiRl'", RelativeLayout.class);
    target.zzRl = Utils.findRequiredViewAsType(source, R.id.activity_company_info_zz_rl, "field 'zzRl'", RelativeLayout.class);
    target.explainRl = Utils.findRequiredViewAsType(source, R.id.activity_company_info_explain_rl, "field 'explainRl'", RelativeLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_company_info_back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // A second unbind fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banquanRl = null;
    target.softuseRl = null;
    target.serviceRl = null;
    target.yinsiRl = null;
    target.zzRl = null;
    target.explainRl = null;
    target.backTv = null;
  }
}
