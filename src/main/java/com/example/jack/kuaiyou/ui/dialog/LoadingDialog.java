/*
 * Supplies the layout, spinning animation and window style for a loading dialog built by
 * AbstractDialog, and stops touches outside the dialog from closing it.
 */
package com.example.jack.kuaiyou.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.example.jack.kuaiyou.R;

public class LoadingDialog extends AbstractDialog {

    public LoadingDialog(Context context) {
        super(context);
        // Uses the inherited dialog field, which has to exist by the time super(context) returns.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.dialog_loading, null);
        return view;
    }

    @Override
    protected void doAnim(View loadingView) {
        // The image is looked up in the view that getView inflated; the animation is loaded with
        // that view's context.
        ImageView imageview = (ImageView) loadingView
                .findViewById(R.id.imgv_diaglog);
        Animation operatingAnim = AnimationUtils.loadAnimation(
                loadingView.getContext(), R.anim.loading_animation);
        imageview.startAnimation(operatingAnim);
    }

    @Override
    protected int getStyle() {
        return R.style.loading_dialog;
    }
}
