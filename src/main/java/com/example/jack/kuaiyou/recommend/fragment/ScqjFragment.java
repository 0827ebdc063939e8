/*
 * Shows a list fetched from HUSBANDRY_LIST with type 2 in a vertical RecyclerView, and opens
 * QjDetailsActivity for a tapped row. initView reads the stored user id and calls getList. On a
 * status of 1, the callback parses "list" into QJBeans, builds a ScqjAdapter over them and
 * installs a click listener. The list is created once in initView and only appended to.
 */
package com.example.jack.kuaiyou.recommend.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.recommend.activity.QjDetailsActivity;
import com.example.jack.kuaiyou.recommend.adapter.ScqjAdapter;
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

public class ScqjFragment extends BaseFragment {


    @BindView(R.id.fragment_scqj_rv)
    RecyclerView scqjRv;
    /**
     * page stays 1 because nothing changes it. qjType 2 is what separates this list from
     * RcqjFragment's type 1 on the same endpoint.
     */
    private int page=1,userId,qjType=2;
    private List<QJBean> been;
    private QJBean bean;
    private ScqjAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scqj;
    }

    @Override
    protected void initView() {
        been=new ArrayList<>();
        // The value stored under "userId" is cast to int, with 0 given as the default.
        userId=(int)SPUtils.get(getActivity(),"userId",0);
        getList();
    }

    private void getList() {
        OkGo.<String>post(URLConstance.HUSBANDRY_LIST)
                .params("uid",userId)
                .params("type",qjType)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Any status other than 1 is ignored without a log, so the
                            // RecyclerView keeps no adapter and no layout manager.
                            if (object.optInt("status" )==1){
                                JSONArray array=object.optJSONArray("list");
                                for (int i=0;i<array.length();i++){
                                    JSONObject object1=array.optJSONObject(i);
                                    bean=new QJBean();
                                    bean.pareJSON(object1);
                                    been.add(bean);
                                }
                                // The adapter is created after the loop, so it sees the whole
                                // parsed list.
                                adapter=new ScqjAdapter(getActivity(),been);
                                scqjRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                scqjRv.setAdapter(adapter);
                                adapter.setListener(new ScqjAdapter.ScqjItemClickListener() {
                                    @Override
                                    public void click(int position,int scId) {
                                        Intent intent = new Intent(getActivity(), QjDetailsActivity.class);
                                        intent.putExtra("pos",position);
                                        intent.putExtra("qjlx","深层清洁");
                                        intent.putExtra("scId",scId);
                                        startActivity(intent);
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            // Invalid JSON is only printed, and the list stays empty.
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void initData() {

    }
}
