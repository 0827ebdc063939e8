/*
 * Shows a dialog displaying a phone string. The caller sets it with setPhoneStr before the dialog
 * is first shown, because onCreate copies it into the view once. When StringUtils.isEmpty reports
 * it empty, the layout's text stays. Touching outside dismisses the dialog.
 */
package com.example.jack.kuaiyou.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.utils.StringUtils;

public class ToastDialog extends Dialog {
    private TextView titleTV,phone;
    private Context context;
    private String yesStr,noStr;
    private String phoneStr;

    public ToastDialog(@NonNull Context context) {
        super(context);
        // Only this constructor stores context; the other two leave the field null.
        this.context=context;
    }

    public ToastDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    protected ToastDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_dialog);
        setCanceledOnTouchOutside(true);//点击dialog弹框以外的地方时dialog消失
        initView();
        // initView must run first, so that phone has been looked up before initData writes to it.
        initData();

    }

    private void initData() {
        if (!StringUtils.isEmpty(phoneStr)) {
            phone.setText(phoneStr);
        }




    }

    private void initView() {
        titleTV = (TextView) findViewById(R.id.title);
        phone = (TextView) findViewById(R.id.phone);

    }

    public void setPhoneStr(String phoneStr) {
        this.phoneStr = phoneStr;
    }
}
