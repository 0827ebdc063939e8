/*
 * Shows a fixed list in a RecyclerView. initView fills datas with ten copies of the same string,
 * and initData hands that list to MeAllOtherEvaluateGetJzAdapter with a vertical
 * LinearLayoutManager. No request is made, so the rows never change.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.MeAllOtherEvaluateGetJzAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeAllOtherEvaluateGetJzFragment extends BaseFragment {
    @BindView(R.id.fragment_me_all_other_evaluate_get_jz_rv)
    RecyclerView getJzRv;

    private List<String> datas;
    private MeAllOtherEvaluateGetJzAdapter getJzAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_all_other_evaluate_get_jz;
    }

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add("猪猪的蛋糕房");
        }
    }

    @Override
    protected void initData() {
        // Relies on datas having been built in initView; if this ran first, the adapter would
        // receive null.
        getJzAdapter = new MeAllOtherEvaluateGetJzAdapter(getActivity(), datas);
        getJzRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        getJzRv.setAdapter(getJzAdapter);
    }
}
