/*
 * Shows a fixed list of names in a RecyclerView, with no network request. initView builds the list
 * and wires the back button, and initData hands that list to a new adapter.
 */
package com.example.jack.kuaiyou.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.news.adapter.ForWardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发列表页面
 */

public class ForWardActivity extends BaseActivity {
    private List<String> datas;
    @BindView(R.id.activity_forward_rv)
    RecyclerView forWardRv;
    ForWardAdapter forWardAdapter;
    @BindView(R.id.activity_forward_back)
    TextView backTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward;
    }

    @Override
    protected void initView() {
        // Fifteen entries, several of them repeated. The adapter receives them in this order.
        datas = new ArrayList<>();
        datas.add("新恒结衣");
        datas.add("漩涡鸣人");
        datas.add("仓木麻衣");
        datas.add("原野新之助");
        datas.add("工藤新一");
        datas.add("水鬼再不斩");
        datas.add("杀生丸");
        datas.add("原野新之助");
        datas.add("工藤新一");
        datas.add("水鬼再不斩");
        datas.add("杀生丸");
        datas.add("原野新之助");
        datas.add("工藤新一");
        datas.add("水鬼再不斩");
        datas.add("杀生丸");

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    @Override
    protected void initData() {
        // Reads datas built in initView. If initData ran before initView, the adapter would
        // receive null.
        forWardAdapter = new ForWardAdapter(this, datas);
        forWardRv.setLayoutManager(new LinearLayoutManager(this));
        forWardRv.setAdapter(forWardAdapter);
    }
}
