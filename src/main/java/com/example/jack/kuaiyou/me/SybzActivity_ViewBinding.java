/*
 * Binds and unbinds the two view fields of SybzActivity the same way as the fragment binding:
 * lookups by id with type checks, then nulling on unbind, where a second unbind throws.
 */
package com.example.jack.kuaiyou.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class SybzActivity_ViewBinding implements Unbinder {

    private SybzActivity target;

    @UiThread
    public SybzActivity_ViewBinding(SybzActivity target) {
        // Uses the window's decor view as the root, so it only finds the views once the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SybzActivity_ViewBinding(SybzActivity target, View source) {
        this.target = target;

        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_sybz_back, "field 'backTv'", TextView.class);
        target.sybzImg = Utils.findRequiredViewAsType(source, R.id.sybz_img, "field 'sybzImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SybzActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backTv = null;
        target.sybzImg = null;

    }
}
