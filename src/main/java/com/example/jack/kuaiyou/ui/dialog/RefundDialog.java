/*
 * Shows a confirm dialog with a title, a message and yes/no buttons whose texts and click actions
 * the caller supplies. Title, message and button texts are copied into the views once in onCreate,
 * so they must be set before the dialog is first shown. The click handlers read their listener
 * fields when a click happens and do nothing when no listener is set, and neither button dismisses
 * the dialog by itself.
 */
package com.example.jack.kuaiyou.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;

public class RefundDialog extends Dialog {
    private Button yes,no;
    private TextView titleTV,message;

    public void setNoOnclickListener(String str,onNoOnclickListener onNoOnclickListener) {
        // A null str keeps the earlier text, but the listener is always replaced, so passing null
        // as the listener turns off that button's action.
        if (str!=null) {
            noStr=str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str,onYesOnclickListener onYesOnclickListener) {
        if (str!=null) {
            yesStr=str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private String titleStr,messageStr,yesStr,noStr;

    public RefundDialog(@NonNull Context context) {
        super(context);
    }

    public RefundDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RefundDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_dialog);
        setCanceledOnTouchOutside(true);//点击dialog弹框以外的地方时dialog消失
        initView();
        initData();
        // initView must run first, because initData and initEvent both use the views it looks up.
        initEvent();
    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTV = (TextView) findViewById(R.id.title);
        message = (TextView) findViewById(R.id.message);
    }
    private void initData() {
    // Only null is skipped, so an empty string replaces the layout's text with nothing.
    if (titleStr!=null) {
        titleTV.setText(titleStr);
    }
    if (messageStr!=null) {
        message.setText(messageStr);
    }
    if (yesStr!=null) {
        yes.setText(yesStr);
    }
    if (noStr!=null) {
        no.setText(noStr);
    }
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesOnclickListener!=null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener!=null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Takes a String, so a call with a String argument reaches this method rather than
     * Dialog.setTitle(CharSequence); it only stores the text, and after the dialog is created it
     * no longer changes titleTV.
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }
    public void setMessage(String message) {
        this.messageStr = message;
    }

    public interface onYesOnclickListener {

        public void onYesOnclick();
    }

    public interface onNoOnclickListener {

        public void onNoClick();
    }
}
