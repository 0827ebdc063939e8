/*
 * Shows a sheet pinned to the bottom of the screen with four tappable rows, each passing its click
 * to its own listener. onCreate sets the layout, lets an outside touch close the dialog, moves the
 * window to the bottom, and then wires the rows. The listener fields are read at click time, so
 * they can be set before or after the dialog is shown. A row with no listener does nothing when
 * tapped, and no row dismisses the dialog itself.
 */
package com.example.jack.kuaiyou.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.jack.kuaiyou.R;

public class ReportDialog extends Dialog {
 private RelativeLayout pb_actionRl, pb_userRl, pb_reportRl, pb_cancelRl;
 /**
  * The field has the same name as its interface type; in the setter,
  * this.onPbActionOnclickListener is the field and the plain name is the parameter.
  */
 private onPbActionOnclickListener onPbActionOnclickListener;
 private onPbUserOnclickListener onPbUserOnclickListener;
 private onReportOnclickListener reportOnclickListener;
 private onCancelOnclickListener cancelOnclickListener;
    public void setOnPbActionOnclickListener(onPbActionOnclickListener onPbActionOnclickListener) {
        this.onPbActionOnclickListener = onPbActionOnclickListener;
    }
    public void setOnPbUserOnclickListener(onPbUserOnclickListener onPbUserOnclickListener) {
        this.onPbUserOnclickListener = onPbUserOnclickListener;
    }
    public void setReportOnclickListener(onReportOnclickListener reportOnclickListener) {
        this.reportOnclickListener = reportOnclickListener;
    }

    /**
     * The qualified type ReportDialog.onCancelOnclickListener is the same nested interface the
     * other setters name without a prefix.
     */
    public void setCancelOnclickListener(ReportDialog.onCancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    public ReportDialog(@NonNull Context context) {
        super(context);
    }

    public ReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_report_dialog);
        setCanceledOnTouchOutside(true);//点击dialog弹框以外的地方时dialog消失
        // Gravity.BOTTOM moves the window from the default centre to the bottom edge of the
        // screen.
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        // initEvent sets a listener on each of the four rows, so initView must have looked them
        // all up first.
        initEvent();
    }

    private void initView() {
        pb_actionRl = (RelativeLayout) findViewById(R.id.pb_action);
        pb_userRl= findViewById(R.id.pb_user);
        pb_reportRl= findViewById(R.id.pb_report);
        pb_cancelRl= findViewById(R.id.pb_cancel);

    }
    private void initEvent() {
        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPbActionOnclickListener !=null) {
                    onPbActionOnclickListener.pbActionClick();
                }
            }
        });
        pb_userRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPbUserOnclickListener !=null) {
                    onPbUserOnclickListener.pbUserClick();
                }
            }
        });
        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reportOnclickListener !=null) {
                    reportOnclickListener.reportClick();
                }
            }
        });
        pb_cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelOnclickListener!=null) {
                    cancelOnclickListener.cancleClick();
                }
            }
        });
    }

    public interface onPbActionOnclickListener {

        public void pbActionClick();
    }

    public interface onPbUserOnclickListener {

        public void pbUserClick();
    }
    public interface onReportOnclickListener {

        public void reportClick();
    }
    public interface onCancelOnclickListener {

        public void cancleClick();
    }
}
