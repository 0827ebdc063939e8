/*
 * Connects the activity's eight annotated view fields to the views with their IDs, then clears
 * them all on unbind.
 */
package com.example.jack.kuaiyou.square.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  private AnswerQuestionActivity target;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the ID is missing or the view is
    // of another type.
    target.cancleTv = Utils.findRequiredViewAsType(source, R.id.activity_aq_cancle_tv, "field 'cancleTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.activity_aq_release_tv, "field 'saveTv'", TextView.class);
    target.qaContentEdit = Utils.findRequiredViewAsType(source, R.id.activity_aq_edt, "field 'qaContentEdit'", ClearEditText.class);
    target.qaRv = Utils.findRequiredViewAsType(source, R.id.activity_aq_rv, "field 'qaRv'", RecyclerView.class);
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.activity_aq_location_ll, "field 'locationLl'", LinearLayout.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_aq_location, "field 'locationTv'", TextView.class);
    target.privacyRl = Utils.findRequiredViewAsType(source, R.id.activity_aq_privacy_rl, "field 'privacyRl'", RelativeLayout.class);
    target.privacyTv = Utils.findRequiredViewAsType(source, R.id.activity_aq_privacy_tv, "field 'privacyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.cancleTv = null;
    target.saveTv = null;
    target.qaContentEdit = null;
    target.qaRv = null;
    target.locationLl = null;
    target.locationTv = null;
    target.privacyRl = null;
    target.privacyTv = null;
  }
}
