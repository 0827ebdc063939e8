/*
 * Requests the first page of evaluations for the stored user id once the list is set up, keeps
 * only each entry's content text in datas, and asks the adapter to redraw. datas is created in
 * initView, handed to the adapter in initData, and refilled in place by the response callback.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.me.adapter.MeAllOtherEvaluateGetSjAdapter;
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
 * 我接到的评价
 * Loads the evaluations written about this provider (ALL_ORDER_EVALUATE_SERVICE); the adapter
 * draws one row per evaluation.
 */
public class MeAllOtherEvaluateGetSjFragment extends BaseFragment {
    @BindView(R.id.fragment_me_all_other_evaluate_get_sj_rv)
    RecyclerView getSjRv;

    private int userId;
    private List<String> datas;
    private MeAllOtherEvaluateGetSjAdapter getSjAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_all_other_evaluate_get_sj;
    }

    @Override
    protected void initView() {
        // Read from saved preferences under "userId"; with none saved the request goes out with
        // uid 0.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        datas = new ArrayList<>();
    }

    @Override
    protected void initData() {
        getSjAdapter = new MeAllOtherEvaluateGetSjAdapter(getActivity(), datas);
        getSjRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        getSjRv.setAdapter(getSjAdapter);
        // Called after the adapter is attached, so the callback's notifyDataSetChanged reaches an
        // adapter already on the list.
        getEvaluateList();
    }

    private void getEvaluateList() {
        // Only page 1 is requested; this screen has no paging.
        OkGo.<String>post(URLConstance.ALL_ORDER_EVALUATE_SERVICE)
                .params("uid", userId)
                .params("page", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("我接到的评价", "response:" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Any status other than 1 leaves the current rows untouched.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("list");
                                // Clearing first means a repeated load replaces the rows instead
                                // of doubling them.
                                datas.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    // Only the content text is kept; a missing key gives an empty
                                    // string for that row.
                                    datas.add(array.optJSONObject(i).optString("content"));
                                }
                                getSjAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
