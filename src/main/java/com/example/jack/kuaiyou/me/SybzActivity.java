/*
 * Shows a single bundled image with a back control by filling three BaseActivity hooks. They
 * supply the layout id, set up the view so the back text finishes the activity, and load data by
 * having Glide put the sybz mipmap into the image view.
 */
package com.example.jack.kuaiyou.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class SybzActivity extends BaseActivity {
    @BindView(R.id.activity_sybz_back)
    TextView backTv;
    @BindView(R.id.sybz_img)
    ImageView sybzImg;

    @Override
    protected void initView() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Glide.with(this).load(R.mipmap.sybz).into(sybzImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sybz;
    }
}
