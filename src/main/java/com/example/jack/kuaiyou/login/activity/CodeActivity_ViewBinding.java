/*
 * Binds the nine CodeActivity view fields to their layout views by id and clears them again. The
 * one-argument constructor searches the activity's decor view. Each lookup uses
 * findRequiredViewAsType with a field description, so a missing or wrongly typed view fails during
 * binding.
 */
package com.example.jack.kuaiyou.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.ui.edittext.SmsEditText;

public class CodeActivity_ViewBinding implements Unbinder {
    private CodeActivity target;

    @UiThread
    public CodeActivity_ViewBinding(CodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeActivity_ViewBinding(CodeActivity target, View source) {
        // The target is stored so unbind can clear it later.
        this.target = target;

        // The ids here must match the BindView annotations in CodeActivity.
        target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNumEdt'", ClearEditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'codeEdt'", SmsEditText.class);
        target.psLoginTv = Utils.findRequiredViewAsType(source, R.id.pslogin_tv, "field 'psLoginTv'", TextView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.codeLogin, "field 'loginBtn'", Button.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.aty_codelogin_back, "field 'backImg'", ImageView.class);

        target.wxLoginImg = Utils.findRequiredViewAsType(source, R.id.code_login_wx, "field 'wxLoginImg'", ImageView.class);
        target.qqLoginImg = Utils.findRequiredViewAsType(source, R.id.code_login_qq, "field 'qqLoginImg'", ImageView.class);


        target.userXyTv = Utils.findRequiredViewAsType(source, R.id.kyse_use_xieyi, "field 'userXyTv'", TextView.class);
        target.yinsiXyTv = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsiXyTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CodeActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be released along with the activity.
        target.phoneNumEdt = null;
        target.codeEdt = null;
        target.psLoginTv = null;
        target.loginBtn = null;
        target.backImg = null;
        target.wxLoginImg = null;
        target.qqLoginImg = null;
        target.userXyTv = null;
        target.yinsiXyTv= null;
    }
}
