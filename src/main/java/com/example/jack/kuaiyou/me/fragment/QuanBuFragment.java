/*
 * Builds the values 0 to 4 in initView and hands them to a QuanBuAdapter in initData, so the list
 * shows five rows, one per value. initData reads typeList, so it gets null unless initView has run
 * before it.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.QuanBuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部
 * Shows one row of each layout QuanBuAdapter knows (view types 0 to 4).
 */
public class QuanBuFragment extends BaseFragment {
    @BindView(R.id.fragment_quanbu_rv)
    RecyclerView quanBuRv;

    private List<Integer> typeList;
    private QuanBuAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quanbu;
    }

    @Override
    protected void initView() {
        typeList = new ArrayList<>();
        // Five entries produce five rows. Changing the bound changes how many rows the adapter
        // gets.
        for (int i = 0; i < 5; i++) {
            typeList.add(i);
        }
    }

    @Override
    protected void initData() {
        adapter = new QuanBuAdapter(getActivity(), typeList);
        quanBuRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        quanBuRv.setAdapter(adapter);
    }
}
