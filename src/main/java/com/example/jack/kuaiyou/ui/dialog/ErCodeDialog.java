/*
 * Shows a dialog holding one image that Glide loads from a URL when the dialog is created. The
 * caller must call setUrl before the dialog is first shown, because onCreate reads the url only
 * once. When StringUtils.isEmpty reports the url empty, no load starts and the image view keeps
 * what the layout gives it. Touching outside the dialog dismisses it.
 */
package com.example.jack.kuaiyou.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.utils.StringUtils;

public class ErCodeDialog extends Dialog {
    private TextView titleTV;
    /**
     * Kept only for the Glide.with call in initData.
     */
    private Context context;
    private String yesStr,noStr;
    private String url;
    private ImageView erCodeImg;

    public ErCodeDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public ErCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected ErCodeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ercode_dialog);
        setCanceledOnTouchOutside(true);//点击dialog弹框以外的地方时dialog消失
        // initView must run first, because initData writes into erCodeImg, which initView looks
        // up.
        initView();
        initData();

    }

    private void initData() {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .into(erCodeImg);
        }




    }

    private void initView() {
        titleTV = (TextView) findViewById(R.id.title);
        erCodeImg= findViewById(R.id.ercode_img);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
