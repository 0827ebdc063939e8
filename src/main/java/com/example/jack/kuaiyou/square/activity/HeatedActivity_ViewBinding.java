/*
 * Connects each view field of HeatedActivity to the view with its id, and clears all of them again
 * on unbind. Binding happens in a constructor; unbind can run only once per instance.
 */
package com.example.jack.kuaiyou.square.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.flyco.tablayout.SlidingTabLayout;

public class HeatedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind. Null means the bindings are already cleared.
   */
  private HeatedActivity target;

  @UiThread
  public HeatedActivity_ViewBinding(HeatedActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeatedActivity_ViewBinding(HeatedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all thirteen ids with these view classes.
    target.heatedTab = Utils.findRequiredViewAsType(source, R.id.activity_heated_tab, "field 'heatedTab'", SlidingTabLayout.class);
    target.heatedVp = Utils.findRequiredViewAsType(source, R.id.activity_heated_vp, "field 'heatedVp'", ViewPager.class);
    target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_heated_back_icon_rl, "field 'backRl'", RelativeLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_heated_back_icon, "field 'backImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_heated_title, "field 'titleTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.activity_heated_answer_num, "field 'numTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_heated_head_img, "field 'headImg'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_heated_name, "field 'nameTv'", TextView.class);
    target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.activity_heated_follow_checked, "field 'guanzhuCb'", CheckBox.class);
    target.infoRl = Utils.findRequiredViewAsType(source, R.id.activity_heated_user_info, "field 'infoRl'", RelativeLayout.class);
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.activity_heated_head_img_one, "field 'oneImg'", RoundImageView.class);
    target.twoImg = Utils.findRequiredViewAsType(source, R.id.activity_heated_head_img_two, "field 'twoImg'", RoundImageView.class);
    target.threeImg = Utils.findRequiredViewAsType(source, R.id.activity_heated_head_img_three, "field 'threeImg'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeatedActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.heatedTab = null;
    target.heatedVp = null;
    target.backRl = null;
    target.backImg = null;
    target.titleTv = null;
    target.numTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.guanzhuCb = null;
    target.infoRl = null;
    target.oneImg = null;
    target.twoImg = null;
    target.threeImg = null;
  }
}
