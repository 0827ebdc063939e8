/*
 * Fills the four view fields of the address activity by resource id from a root view, and clears
 * them again on unbind. The single-argument constructor takes the activity's window decor view as
 * the root. A second unbind call throws, because the target reference is cleared on the first one.
 */
package com.example.jack.kuaiyou.kdr.activity;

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

public class KdrAddressActivity_ViewBinding implements Unbinder {
    private KdrAddressActivity target;


    @UiThread
    public KdrAddressActivity_ViewBinding(KdrAddressActivity target) {
        // The activity's whole window is searched, so every id below must exist in its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KdrAddressActivity_ViewBinding(KdrAddressActivity target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing or the view is of another class; the quoted field
        // name goes into that error.
        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_address_back, "field 'backTv'", TextView.class);
        target.addressRv = Utils.findRequiredViewAsType(source, R.id.activity_kdr_address_rv, "field 'addressRv'", RecyclerView.class);
        target.addNewAddressRl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_address_add_rl, "field 'addNewAddressRl'", RelativeLayout.class);
        target.noAddressLl = Utils.findRequiredViewAsType(source, R.id.activity_kdr_address_no_ll, "field 'noAddressLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        KdrAddressActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind reaches the IllegalStateException
        // above.
        this.target = null;

        target.backTv = null;
        target.addressRv = null;
        target.addNewAddressRl = null;
        target.noAddressLl = null;

    }
}
