/*
 * Binds ChangeNameActivity's back and save TextViews, the EditText and the clear ImageView to
 * their layout ids, searching the window's decor view unless another root is passed. A missing id
 * or a view of the wrong type throws during binding, with the field name in the message. unbind
 * releases the target and nulls all four fields, throwing IllegalStateException if the bindings
 * were already cleared.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on it to detect a
     * second call.
     */
    private ChangeNameActivity target;

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNameActivity_ViewBinding(ChangeNameActivity target, View source) {
        this.target = target;

        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_change_name_back, "field 'backTv'", TextView.class);
        target.edt = Utils.findRequiredViewAsType(source, R.id.activity_change_name_edt, "field 'edt'", EditText.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.activity_change_name_save_tv, "field 'saveTv'", TextView.class);
        target.delImg = Utils.findRequiredViewAsType(source, R.id.activity_change_name_del_img, "field 'delImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backTv = null;
        target.edt = null;
        target.saveTv = null;
        target.delImg = null;
    }
}
