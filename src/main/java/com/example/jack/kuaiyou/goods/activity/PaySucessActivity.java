/*
 * Payment-success screen: it shows the "price" string from its intent and closes when the back
 * image is tapped.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

/**
 * 支付成功
 */
public class PaySucessActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView backImg;
    @BindView(R.id.price)
    TextView priceTv;
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_sucess;
    }

    @Override
    protected void initView() {
        // A missing extra gives null, which TextView shows as empty text.
        price = getIntent().getStringExtra("price");
        priceTv.setText(price);
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
