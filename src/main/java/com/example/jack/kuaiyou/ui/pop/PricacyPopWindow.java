/*
 * Inflates pop_privacy into a focusable (the true argument), wrap-content popup that has no
 * behaviour of its own. The fully transparent background is set together with setOutsideTouchable,
 * so taps outside close the window while no background is visible.
 */
package com.example.jack.kuaiyou.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.jack.kuaiyou.R;

/**
 * 发布时选择谁可以看的弹窗。只负责加载布局（四个单选按钮：全部可见、广场可见、主页可见、自己可见），
 * 按钮的勾选和点击由页面通过 getContentView().findViewById 自己处理。
 * 宽高都是 WRAP_CONTENT，点弹窗外面会关闭。
 */
public class PricacyPopWindow extends PopupWindow {

    public PricacyPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_privacy, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
