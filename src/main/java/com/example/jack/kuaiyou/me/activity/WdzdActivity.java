/*
 * Shows a list of ten identical sample entries and opens ZdDetailsActivity when a row is tapped.
 * initView fills the data and wires the back button. initData builds the adapter from that data,
 * attaches it with a vertical linear layout, and registers the row-click listener. The time image,
 * time text and income and expense text views are bound but left unchanged here.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.WdzdAdapter;

import java.util.ArrayList;
import java.util.List;

public class WdzdActivity extends BaseActivity {
    @BindView(R.id.activity_wdzd_time_img)
    ImageView timeImg;
    @BindView(R.id.activity_wdzd_time_tv)
    TextView timeTv;
    @BindView(R.id.activity_wdzd_shouru_tv)
    TextView srMoney;
    @BindView(R.id.activity_wdzd_zhichu_tv)
    TextView zcMoney;
    @BindView(R.id.activity_wdzd_rv)
    RecyclerView wdzdRv;
    private WdzdAdapter wdzdAdapter;
    /**
     * Filled only in initView; the adapter built in initData takes this list, so it must already
     * exist by then.
     */
    private List<String> datas;
    @BindView(R.id.activity_wdzd_back)
    TextView backTv;

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add("支付宝收入—100元");
        }
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdzd;
    }

    @Override
    protected void initData() {
        // Uses the list filled in initView; if datas were still null at this point, the adapter
        // would receive null.
        wdzdAdapter = new WdzdAdapter(this, datas);
        wdzdRv.setLayoutManager(new LinearLayoutManager(this));
        wdzdRv.setAdapter(wdzdAdapter);
        wdzdAdapter.setListener(new WdzdAdapter.OnWdzdItemClickListener() {
            @Override
            public void onClick(int position) {
                // position is ignored, so every row opens the same details screen with no extras.
                Intent intent = new Intent(WdzdActivity.this,ZdDetailsActivity.class);
                startActivity(intent);
            }
        });
    }
}
