/*
 * Connects AtyManageActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root view. Each lookup goes through Utils.findRequiredViewAsType with the field name
 * in its error text, so a missing id or a view of the wrong type throws at bind time rather than
 * on first use. unbind nulls every field and may run only once.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AtyManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the bindings as already
     * cleared.
     */
    private AtyManageActivity target;

    @UiThread
    public AtyManageActivity_ViewBinding(AtyManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AtyManageActivity_ViewBinding(AtyManageActivity target, View source) {
        this.target = target;

        target.backTv = Utils.findRequiredViewAsType(source, R.id.activity_aty_manage_back, "field 'backTv'", TextView.class);
        target.fbhdTv = Utils.findRequiredViewAsType(source, R.id.activity_aty_manage_fbhd, "field 'fbhdTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.activity_aty_manage_rv, "field 'rv'", RecyclerView.class);
        target.delLl = Utils.findRequiredViewAsType(source, R.id.activity_aty_manage_del_ll, "field 'delLl'", LinearLayout.class);
        target.allCheck = Utils.findRequiredViewAsType(source, R.id.activity_aty_manage_all_check, "field 'allCheck'", CheckBox.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_aty_manage_srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AtyManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backTv = null;
        target.fbhdTv = null;
        target.rv = null;
        target.delLl = null;
        target.allCheck = null;
        target.smartRefreshLayout = null;
    }
}
