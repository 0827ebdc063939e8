/*
 * Fills fifteen view fields of ReleaseActivity by id from a source view and sets the same fifteen
 * to null on unbind, which refuses to run twice.
 */
package com.example.jack.kuaiyou.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.jet.flowtaglayout.FlowTagLayout;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this.
   */
  private ReleaseActivity target;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view is not of the given
    // class, naming the quoted field.
    target.releaseEdt = Utils.findRequiredViewAsType(source, R.id.activity_release_edt, "field 'releaseEdt'", ClearEditText.class);
    target.customLl = Utils.findRequiredViewAsType(source, R.id.activity_release_custom_ll, "field 'customLl'", LinearLayout.class);
    target.aloneFlowTag = Utils.findRequiredViewAsType(source, R.id.activity_release_alone_flow, "field 'aloneFlowTag'", FlowTagLayout.class);
    target.hotTagLl = Utils.findRequiredViewAsType(source, R.id.hot_flow_ll, "field 'hotTagLl'", LinearLayout.class);
    target.releaseRv = Utils.findRequiredViewAsType(source, R.id.activity_release_rv, "field 'releaseRv'", RecyclerView.class);
    target.releaseTv = Utils.findRequiredViewAsType(source, R.id.activity_release_release_tv, "field 'releaseTv'", TextView.class);
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.activity_release_location_ll, "field 'locationLl'", LinearLayout.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_release_location, "field 'locationTv'", TextView.class);
    target.privacyRl = Utils.findRequiredViewAsType(source, R.id.activity_release_privacy_rl, "field 'privacyRl'", RelativeLayout.class);
    target.privacyTv = Utils.findRequiredViewAsType(source, R.id.activity_release_privacy_tv, "field 'privacyTv'", TextView.class);
    target.cancleTv = Utils.findRequiredViewAsType(source, R.id.activity_release_cancle_tv, "field 'cancleTv'", TextView.class);
    // The four radio buttons are bound one by one to their own fields.
    target.htBtn = Utils.findRequiredViewAsType(source, R.id.activity_release_tab_ht, "field 'htBtn'", RadioButton.class);
    target.esBtn = Utils.findRequiredViewAsType(source, R.id.activity_release_tab_es, "field 'esBtn'", RadioButton.class);
    target.zfBtn = Utils.findRequiredViewAsType(source, R.id.activity_release_tab_zf, "field 'zfBtn'", RadioButton.class);
    target.wdBtn = Utils.findRequiredViewAsType(source, R.id.activity_release_tab_wd, "field 'wdBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance cannot unbind again.
    this.target = null;

    // Nulls every field bound in the constructor, in the same order.
    target.releaseEdt = null;
    target.customLl = null;
    target.aloneFlowTag = null;
    target.hotTagLl = null;
    target.releaseRv = null;
    target.releaseTv = null;
    target.locationLl = null;
    target.locationTv = null;
    target.privacyRl = null;
    target.privacyTv = null;
    target.cancleTv = null;
    target.htBtn = null;
    target.esBtn = null;
    target.zfBtn = null;
    target.wdBtn = null;
  }
}
