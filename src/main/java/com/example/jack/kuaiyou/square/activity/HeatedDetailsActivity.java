/*
 * Opens the hot-topic detail screen with a vertical list whose rows come from
 * HeatedDetailsAdapter. initView builds the row list and wires the back icon, and initData hands
 * that list to the adapter. initView must run first, because initData reads typeList.
 */
package com.example.jack.kuaiyou.square.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.square.adapter.HeatedDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热议详情
 * Shows one row of each layout HeatedDetailsAdapter knows (view types 0 to 4). The back icon closes
 * the screen.
 */
public class HeatedDetailsActivity extends BaseActivity {

    @BindView(R.id.activity_heated_details_back_icon)
    ImageView backImg;
    @BindView(R.id.activity_heated_details_rv)
    RecyclerView heatedDetailsRv;

    private List<Integer> typeList;
    private HeatedDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heated_details;
    }

    @Override
    protected void initView() {
        typeList = new ArrayList<>();
        // Fills typeList with the integers 0 through 4, so the list has five rows, one per value.
        for (int i = 0; i < 5; i++) {
            typeList.add(i);
        }
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // typeList must already be filled by initView, or the adapter receives null.
        adapter = new HeatedDetailsAdapter(this, typeList);
        heatedDetailsRv.setLayoutManager(new LinearLayoutManager(this));
        heatedDetailsRv.setAdapter(adapter);
    }
}
