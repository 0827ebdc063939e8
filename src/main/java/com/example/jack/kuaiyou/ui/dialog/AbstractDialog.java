/*
 * Builds a Dialog around a custom view supplied by the subclass. The constructor asks for the
 * style, creates the dialog, inflates the view and sets it as content, so dialog and view are
 * ready before any subclass code runs. show then displays it and replays the animation.
 */
package com.example.jack.kuaiyou.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义布局对话框的基类：子类给出内容视图、样式和显示时的动画。
 * 构造时就建好 dialog，所以子类构造方法里 super(context) 之后即可使用 dialog。
 */
public abstract class AbstractDialog {
    protected Dialog dialog;
    protected View view;

    public AbstractDialog(Context context) {
        // getStyle and getView run inside the superclass constructor, before subclass fields are
        // initialized, so they must not read those fields.
        dialog = new Dialog(context, getStyle());
        view = getView(LayoutInflater.from(context));
        dialog.setContentView(view);
    }

    /**
     * 对话框的内容视图
     */
    protected abstract View getView(LayoutInflater mInflater);

    /**
     * 每次显示时对内容视图执行的动画
     */
    protected abstract void doAnim(View view);

    /**
     * 对话框使用的样式
     */
    protected abstract int getStyle();

    public void show() {
        dialog.show();
        // The animation runs after show, so it plays once the view is on screen.
        doAnim(view);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
