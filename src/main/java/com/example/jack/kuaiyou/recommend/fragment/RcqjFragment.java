/*
 * Shows a list fetched from HUSBANDRY_LIST with type 1 in a vertical RecyclerView, and opens
 * QjDetailsActivity for a tapped row. initView reads the stored user id and calls getList, which
 * posts uid, type and page. The success callback parses each entry of "list" into a QJBean, builds
 * the adapter and wires the click listener. The list is created once in initView and only appended
 * to, and nothing changes page from 1.
 */
package com.example.jack.kuaiyou.recommend.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.activity.QjDetailsActivity;
import com.example.jack.kuaiyou.recommend.adapter.RcqjAdapter;
import com.example.jack.kuaiyou.recommend.bean.QJBean;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RcqjFragment extends BaseFragment {

    @BindView(R.id.fragment_rcqj_rv)
    RecyclerView rcqjRv;
    private int page=1;
    private int userId;
    /**
     * Sent as "type". ScqjFragment posts to the same endpoint with 2, and that value is what
     * separates the two lists.
     */
    private int qjType=1;
    private List<QJBean> been;
    private QJBean bean;
    private RcqjAdapter adapter;
    private int qjId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rcqj;
    }

    @Override
    protected void initView() {
        been=new ArrayList<>();
        // The value stored under "userId" is cast to int, with 0 given as the default, and is sent
        // as "uid".
        userId=(int)SPUtils.get(getActivity(),"userId",0);
        getList();
    }

    private void getList() {
        Log.d("Rcqj","userId:"+userId+"qjType:"+qjType+"page:"+page);
        OkGo.<String>post(URLConstance.HUSBANDRY_LIST)
                .params("uid",userId)
                .params("type",qjType)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only a status of 1 is handled. Any other value, or a missing one
                            // that optInt turns into 0, only logs the request parameters and
                            // leaves the list empty.
                            if (object.optInt("status" )==1){
                                JSONArray array=object.optJSONArray("list");
                                for (int i=0;i<array.length();i++){
                                    JSONObject object1=array.optJSONObject(i);
                                    bean=new QJBean();
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                }
                                // The adapter is built after the loop, so it gets every parsed
                                // entry. The layout manager is also set only here, so the
                                // RecyclerView has none until a response succeeds.
                                adapter=new RcqjAdapter(getActivity(),been);
                                Log.d("Rcqj","been:"+been.size());
                                rcqjRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rcqjRv.setAdapter(adapter);
                                adapter.setListener(new RcqjAdapter.RcqjItemClickListener() {
                                    @Override
                                    public void click(int position, int rcId) {
                                        Intent intent = new Intent(getActivity(), QjDetailsActivity.class);
                                        intent.putExtra("pos",position);
                                        intent.putExtra("rcId",rcId);
                                        intent.putExtra("qjlx","日常清洁");
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                Log.d("Rcqj","失败的回调》》》userId:"+userId+"qjType:"+qjType+"page:"+page);
                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON is only printed, and nothing is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
