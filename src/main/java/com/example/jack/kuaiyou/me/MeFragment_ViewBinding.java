/*
 * Connects MeFragment's view fields to the views of an already inflated layout, and later
 * disconnects them, using Butter Knife's runtime helpers. The constructor takes the fragment and a
 * root view, looks up each view by its resource id, checks its type and writes it straight into
 * the fragment's field, so those fields must be non-private. The binding must be created after the
 * layout is inflated and unbound once when the views are dropped. Unbind clears the same fields
 * the constructor set.
 */
package com.example.jack.kuaiyou.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks that the bindings have been cleared.
     */
    private MeFragment target;

    /**
     * Each lookup throws if the id is absent from the source hierarchy or the view is not of the
     * given class, so one missing view fails the whole binding. The quoted field name appears only
     * in that error message.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        // Stored so that unbind can reach the same fragment. There is no one-argument form here,
        // so the caller must pass the fragment's inflated root view as source.
        this.target = target;

        target.headImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_head_img, "field 'headImg'", RoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_head_name, "field 'nameTv'", TextView.class);
        // Despite its name, this field holds a TextView found under fragment_me_id.
        target.id = Utils.findRequiredViewAsType(source, R.id.fragment_me_id, "field 'id'", TextView.class);
        target.myFollowLl = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow_ll, "field 'myFollowLl'", RelativeLayout.class);
        target.followNum = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow_num, "field 'followNum'", TextView.class);
        target.collectionNumTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_collection_num, "field 'collectionNumTv'", TextView.class);
        target.releaseNum = Utils.findRequiredViewAsType(source, R.id.fragment_me_release_num, "field 'releaseNum'", TextView.class);
        target.myReleaseLl = Utils.findRequiredViewAsType(source, R.id.fragment_me_release_ll, "field 'myReleaseLl'", RelativeLayout.class);
        target.myCollectionLl = Utils.findRequiredViewAsType(source, R.id.fragment_me_collection_ll, "field 'myCollectionLl'", RelativeLayout.class);
        target.zxkfRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_zxkf_rl, "field 'zxkfRl'", RelativeLayout.class);
        target.setImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_set, "field 'setImg'", ImageView.class);
        target.codeImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_code, "field 'codeImg'", ImageView.class);
        target.dfkRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_dfk_rl, "field 'dfkRl'", RelativeLayout.class);
        target.djdRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_djd_rl, "field 'djdRl'", RelativeLayout.class);
        target.dwcRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_dwc_rl, "field 'dwcRl'", RelativeLayout.class);
        target.pjRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_pj_rl, "field 'pjRl'", RelativeLayout.class);
        target.tkRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_tk_rl, "field 'tkRl'", RelativeLayout.class);
        target.myOrderRL = Utils.findRequiredViewAsType(source, R.id.fragment_me_order_rl, "field 'myOrderRL'", RelativeLayout.class);
        target.stateRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_state_rl, "field 'stateRl'", RelativeLayout.class);
        target.dpqRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_dpj_rl, "field 'dpqRl'", RelativeLayout.class);
        // The type check uses only the class argument, and the id's _ll suffix has no effect on
        // it. The layout must therefore hold a RelativeLayout or a subclass under this id.
        target.djqRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_djj_ll, "field 'djqRl'", RelativeLayout.class);
        target.spqRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_spj_rl, "field 'spqRl'", RelativeLayout.class);
        target.myRleaseCouponRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_my_card_coupon_ll, "field 'myRleaseCouponRl'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_me_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.bindCardLl = Utils.findRequiredViewAsType(source, R.id.fragment_me_bind_card_ll, "field 'bindCardLl'", LinearLayout.class);
        target.releaseGoodsRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_release_good_rl, "field 'releaseGoodsRl'", RelativeLayout.class);
        target.releaseAtyRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_release_aty_rl, "field 'releaseAtyRl'", RelativeLayout.class);
        target.releaseCouponRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_release_coupon_rl, "field 'releaseCouponRl'", RelativeLayout.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.frgement_me_state_tv, "field 'stateTv'", TextView.class);
        target.moneyLl = Utils.findRequiredViewAsType(source, R.id.fragment_me_money_ll, "field 'moneyLl'", LinearLayout.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_money, "field 'moneyTv'", TextView.class);
        target.goodsManage = Utils.findRequiredViewAsType(source, R.id.fragment_me_my_goods_ll, "field 'goodsManage'", RelativeLayout.class);
        target.atyManage = Utils.findRequiredViewAsType(source, R.id.fragment_me_my_aty_ll, "field 'atyManage'", RelativeLayout.class);
        target.sjbb = Utils.findRequiredViewAsType(source, R.id.sjbb_ll, "field 'sjbb'", LinearLayout.class);
        target.sybzRl=Utils.findRequiredViewAsType(source, R.id.fragment_me_sybz_rl, "field 'sybzRl'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and nulling this.target before touching the fields means a
        // second call finds null and throws instead of clearing again.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the fragment from holding on to the old view hierarchy
        // after its views are gone. Every field assigned in the constructor has a matching line
        // here, and a newly bound field needs one too.
        target.headImg = null;
        target.nameTv = null;
        target.id = null;
        target.myFollowLl = null;
        target.followNum = null;
        target.collectionNumTv = null;
        target.releaseNum = null;
        target.myReleaseLl = null;
        target.myCollectionLl = null;
        target.zxkfRl = null;
        target.setImg = null;
        target.codeImg = null;
        target.dfkRl = null;
        target.djdRl = null;
        target.dwcRl = null;
        target.pjRl = null;
        target.tkRl = null;
        target.myOrderRL = null;
        target.stateRl = null;
        target.dpqRl = null;
        target.djqRl = null;
        target.spqRl = null;
        target.myRleaseCouponRl = null;
        target.smartRefreshLayout = null;
        target.bindCardLl = null;
        target.releaseGoodsRl = null;
        target.releaseAtyRl = null;
        target.releaseCouponRl = null;
        target.stateTv = null;
        target.moneyLl = null;
        target.moneyTv = null;
        target.goodsManage = null;
        target.atyManage = null;
        target.sjbb = null;
        target.sybzRl=null;
    }
}
