/*
 * Shows the update text in a dialog with no title. The update button calls
 * UpAppListener.onClickUp, and the cancel button closes the dialog. The views are built in
 * onCreate, which runs on the first show, so the text from setContent has to be set before then.
 */
package com.example.jack.kuaiyou.appup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.jack.kuaiyou.R;

/**
 * 版本更新弹窗：显示更新内容，点击“立即更新”交给 UpAppListener 去下载。
 * 内容在 onCreate（第一次 show）时填入，所以 setContent 要在 show 之前调用。
 */
public class UpAppDialog extends Dialog {
    private TextView contentTv;
    private TextView upTv;
    private TextView cancelTv;
    private String content;
    private UpAppListener listener;

    public UpAppDialog(@NonNull Context context, UpAppListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView. The framework rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_up_app);
        // A tap outside the dialog does not close it, so it closes through the cancel button or
        // through the back key.
        setCanceledOnTouchOutside(false);
        contentTv = (TextView) findViewById(R.id.up_app_content);
        upTv = (TextView) findViewById(R.id.up_app_up);
        cancelTv = (TextView) findViewById(R.id.up_app_cancel);
        // The text is read only here, so a setContent call after the first show does not change
        // what is shown.
        contentTv.setText(content);
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null. This button does not dismiss the dialog, so closing it
                // is left to onClickUp.
                if (listener != null) {
                    listener.onClickUp();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
    }

    public interface UpAppListener {
        //点击立即更新
        void onClickUp();
    }
}
