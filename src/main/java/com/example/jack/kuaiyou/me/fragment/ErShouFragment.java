/*
 * Fills a vertical list with a fixed set of four rows, one per ErShouAdapter view type, without
 * loading any data: initView builds the type list and initData hands it to the adapter.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.ErShouAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手
 * Shows one row of each layout ErShouAdapter knows (view types 0 to 3).
 */
public class ErShouFragment extends BaseFragment {
    @BindView(R.id.fragment_ershou_rv)
    RecyclerView erShouRv;

    private List<Integer> typeList;
    private ErShouAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ershou;
    }

    @Override
    protected void initView() {
        typeList = new ArrayList<>();
        // Yields [0, 1, 2, 3]; each value becomes one row's view type.
        for (int i = 0; i < 4; i++) {
            typeList.add(i);
        }
    }

    @Override
    protected void initData() {
        // Uses the typeList built in initView, so that method must have run first.
        adapter = new ErShouAdapter(getActivity(), typeList);
        erShouRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        erShouRv.setAdapter(adapter);
    }
}
