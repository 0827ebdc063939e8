/*
 * Static prompts for login callbacks. mDialog tracks at most one result dialog, because
 * showResultDialog dismisses the previous dialog before building a new one. toastMessage posts to
 * the main thread of the given activity.
 */
package com.example.jack.kuaiyou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

/**
 * QQ 登录回调里用到的提示：结果弹窗和吐司
 */
public class QQUtil {
    //当前显示的结果弹窗
    private static Dialog mDialog;

    /**
     * 弹出登录结果
     */
    public static void showResultDialog(Context context, String msg, String title) {
        // Closing any earlier dialog first keeps repeated results from stacking windows.
        dismissDialog();
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("知道了", null)
                .create();
        mDialog.show();
    }

    /**
     * 关闭结果弹窗
     */
    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        mDialog = null;
    }

    /**
     * 在主线程显示吐司
     */
    public static void toastMessage(final Activity activity, final String message) {
        // runOnUiThread makes calls from any thread safe for Toast; on the main thread it runs at
        // once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
