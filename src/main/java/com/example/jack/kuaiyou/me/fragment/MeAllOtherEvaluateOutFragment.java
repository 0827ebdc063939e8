/*
 * Fetches the first page of evaluations the user wrote and turns each entry into two parallel
 * values, a row layout code in typeList and the evaluation text in datas. Both lists are created
 * in initView, handed to the adapter in initData, and refilled in place by the network callback,
 * which then calls notifyDataSetChanged.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.MeAllOtherEvaluateOutAdapter;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发出的评价
 * Loads the evaluations this user wrote (ALL_ORDER_EVALUATE_USER). The adapter draws one row per
 * evaluation, with the layout of the evaluated order's type: 0 merchant, 1 errand, 2 housekeeping.
 */
public class MeAllOtherEvaluateOutFragment extends BaseFragment {
    @BindView(R.id.fragment_me_all_other_evaluate_out_rv)
    RecyclerView outRv;

    private int userId;
    private List<Integer> typeList;
    private List<String> datas;
    private MeAllOtherEvaluateOutAdapter outAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_all_other_evaluate_out;
    }

    @Override
    protected void initView() {
        // The user id comes from saved preferences; with none saved the request is sent with uid
        // 0.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        typeList = new ArrayList<>();
        datas = new ArrayList<>();
    }

    @Override
    protected void initData() {
        outAdapter = new MeAllOtherEvaluateOutAdapter(getActivity(), typeList);
        outAdapter.setDatas(datas);
        outRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        outRv.setAdapter(outAdapter);
        getEvaluateList();
    }

    private void getEvaluateList() {
        OkGo.<String>post(URLConstance.ALL_ORDER_EVALUATE_USER)
                .params("uid", userId)
                .params("page", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我发出的评价", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                // Both lists are cleared together and receive one entry per array
                                // element, so index i in typeList and datas describes the same
                                // evaluation.
                                typeList.clear();
                                datas.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json = array.optJSONObject(i);
                                    // 订单类型 1跑腿 2家政 3商家
                                    int type = json.optInt("type");
                                    // Maps the order type to a layout code: 1 stays 1, 2 stays 2,
                                    // and 3 or any other value, including 0 for a missing key,
                                    // becomes 0; for example an entry with type 3 is drawn with
                                    // the merchant layout.
                                    typeList.add(type == 1 ? 1 : type == 2 ? 2 : 0);
                                    datas.add(json.optString("content"));
                                }
                                // Only a status of 1 reaches this; any other status leaves the
                                // previous rows shown.
                                outAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
