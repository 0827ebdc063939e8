/*
 * Lists ten fixed "+20.00" entries in a vertical RecyclerView and closes on the back text.
 * initView builds the data and wires the back button, and initData attaches the adapter. The title
 * text and time image are bound but not changed here.
 */
package com.example.jack.kuaiyou.me.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.adapter.ZdHistoryRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZdHistoryRecordActivity extends BaseActivity {

    @BindView(R.id.activity_zd_history_record_back)
    TextView backTv;
    @BindView(R.id.activity_zd_history_record_rv)
    RecyclerView rv;
    @BindView(R.id.activity_zd_history_record_title)
    TextView titleTv;
    @BindView(R.id.activity_zd_history_record_time_img)
    ImageView timeImg;
    private ZdHistoryRecordAdapter adapter;
    /**
     * Filled only in initView and handed to the adapter in initData, so it must exist before
     * initData runs.
     */
    private List<String> datas;

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add("+20.00");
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
        return R.layout.activity_zd_history_record;
    }

    @Override
    protected void initData() {
        // The adapter receives the list built in initView.
        adapter = new ZdHistoryRecordAdapter(this, datas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }
}
