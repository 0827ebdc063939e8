/*
 * Binds BanQuanActivity's single back TextView from the window's decor view or a given root,
 * throwing at bind time if the id is absent or not a TextView. unbind clears the field and the
 * stored target, and throws IllegalStateException if called a second time.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class BanQuanActivity_ViewBinding implements Unbinder {
    private BanQuanActivity target;

    @UiThread
    public BanQuanActivity_ViewBinding(BanQuanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BanQuanActivity_ViewBinding(BanQuanActivity target, View source) {
        this.target = target;

        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_banquan_back, "field 'backTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BanQuanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backTv = null;
    }
}
