/*
 * Wires ChangeAddressActivity's WebView and its back and save TextViews to their layout ids,
 * taking views from the window's decor view unless a root is given. Each lookup throws if the id
 * is absent or the view has the wrong type, naming the field in the message. unbind nulls all
 * three fields and the target, and a second call throws IllegalStateException.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
    private ChangeAddressActivity target;

    @UiThread
    public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredViewAsType(source, R.id.webView, "field 'view'", WebView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_address_back, "field 'backTv'", TextView.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.activity_change_address_save, "field 'saveTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.backTv = null;
        target.saveTv = null;
    }
}
