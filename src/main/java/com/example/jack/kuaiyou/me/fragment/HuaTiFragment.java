/*
 * Shows a fixed list of four rows in a vertical RecyclerView, one for each HuaTiAdapter view type;
 * nothing is loaded from the network.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.HuaTiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 * Shows one row of each layout HuaTiAdapter knows (view types 0 to 3).
 */
public class HuaTiFragment extends BaseFragment {
    @BindView(R.id.fragment_huati_rv)
    RecyclerView huaTiRv;

    private List<Integer> typeList;
    private HuaTiAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huati;
    }

    @Override
    protected void initView() {
        typeList = new ArrayList<>();
        // Builds [0, 1, 2, 3]; typeList must exist before initData passes it to the adapter.
        for (int i = 0; i < 4; i++) {
            typeList.add(i);
        }
    }

    @Override
    protected void initData() {
        adapter = new HuaTiAdapter(getActivity(), typeList);
        huaTiRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        huaTiRv.setAdapter(adapter);
    }
}
