/*
 * Connects QaFragment's @BindView fields to views found by id in the inflated layout, and clears
 * them again. The constructor assigns each field from source, and unbind sets the same fields to
 * null; fields without the annotation, such as the adapter and the lists, are left alone. Each
 * binding can be unbound only once.
 */
package com.example.jack.kuaiyou.square.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QaFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as cleared.
   */
  private QaFragment target;

  @UiThread
  public QaFragment_ViewBinding(QaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.qaRv = Utils.findRequiredViewAsType(source, R.id.fragment_qafragment_rv, "field 'qaRv'", RecyclerView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.fragment_qa_info_title, "field 'infoTitle'", TextView.class);
    target.infoAns = Utils.findRequiredViewAsType(source, R.id.fragment_qa_content, "field 'infoAns'", TextView.class);
    target.infoNum = Utils.findRequiredViewAsType(source, R.id.info_num, "field 'infoNum'", TextView.class);
    target.infoImg = Utils.findRequiredViewAsType(source, R.id.fragment_qa_banner, "field 'infoImg'", ImageView.class);
    target.qaMarqueeView = Utils.findRequiredViewAsType(source, R.id.fragment_qa_simpleMarqueeView, "field 'qaMarqueeView'", SimpleMarqueeView.class);
    target.heatedRl = Utils.findRequiredViewAsType(source, R.id.fragment_qa_ry_rl, "field 'heatedRl'", LinearLayout.class);
    target.threeRl = Utils.findRequiredViewAsType(source, R.id.fragment_qa_three_rl, "field 'threeRl'", RelativeLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.fragment_qa_location_title, "field 'addressTv'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.square_one_type_name, "field 'addressName'", TextView.class);
    target.addressImg = Utils.findRequiredViewAsType(source, R.id.square_one_type_head, "field 'addressImg'", ImageView.class);
    target.addressNum = Utils.findRequiredViewAsType(source, R.id.fragemnt_address_content, "field 'addressNum'", TextView.class);
    target.toAnsRl = Utils.findRequiredViewAsType(source, R.id.address_to_ans, "field 'toAnsRl'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_qa_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaFragment target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the fragment.
    this.target = null;

    // Setting the views to null lets them be released while the fragment object lives on.
    target.qaRv = null;
    target.infoTitle = null;
    target.infoAns = null;
    target.infoNum = null;
    target.infoImg = null;
    target.qaMarqueeView = null;
    target.heatedRl = null;
    target.threeRl = null;
    target.addressTv = null;
    target.addressName = null;
    target.addressImg = null;
    target.addressNum = null;
    target.toAnsRl = null;
    target.smartRefreshLayout = null;
  }
}
