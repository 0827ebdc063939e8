/*
 * Shows the signed-in user's address list loaded from the server and lets the user pick a default
 * address or open the add-address screen. initView reads the stored user id, registers for
 * EventBus events and requests the list; each successful reply rebuilds the list, a new adapter
 * and the empty-state view. Setting a default, or an add or delete event with status 1, requests
 * the list again so the screen follows the server's data. The EventBus registration made in
 * initView is undone in onDestroy.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.kdr.adapter.KdrAddressAdapter;
import com.example.jack.kuaiyou.kdr.bean.KdrAddAddressEventBus;
import com.example.jack.kuaiyou.kdr.bean.KdrAddressBean;
import com.example.jack.kuaiyou.kdr.bean.KdrDelAddressEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 用户地址列表
 */

public class KdrAddressActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_address_back)
    TextView backTv;    //返回
    @BindView(R.id.activity_kdr_address_rv)
    RecyclerView addressRv;     //地址列表
    @BindView(R.id.activity_kdr_address_add_rl)
    RelativeLayout addNewAddressRl;     //添加新地址
    @BindView(R.id.activity_kdr_address_no_ll)
    LinearLayout noAddressLl;           //没有地址
    /**
     * Replaced on every successful fetch; it also hands default-address taps back to this screen.
     */
    private KdrAddressAdapter kdrAddressAdapter;
    private List<KdrAddressBean> been;
    private KdrAddressBean bean;
    /**
     * Read once in initView (0 when nothing is stored) and sent as "uid" in both the list and
     * default-address requests.
     */
    private int userId;

    @Override
    protected void initView() {

        // Must run before getAddress, because the request reads this field.
        userId = (int) SPUtils.get(KdrAddressActivity.this, "userId", 0);
        // Registered here so the add and delete callbacks below can trigger a reload; it has to be
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this); //注册

        getAddress();

    }


    /**
     * 获取用户地址列表
     */
    private void getAddress() {

        OkGo.<String>post(URLConstance.KDR_ADDRESS_LIST)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR用户地址列表", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // Only status 1 touches the views; any other status leaves the current
                            // list and empty-state view as they were.
                            if (status == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                // A fresh list on each reply makes a reload replace the old
                                // entries instead of appending to them.
                                been = new ArrayList<KdrAddressBean>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    bean = new KdrAddressBean();
                                    bean.pareJSON(object);
                                    been.add(bean);
                                }

                                // A new adapter and layout manager are attached on every reload
                                // rather than updating the existing adapter.
                                kdrAddressAdapter = new KdrAddressAdapter(KdrAddressActivity.this, been);
                                addressRv.setLayoutManager(new LinearLayoutManager(KdrAddressActivity.this));
                                addressRv.setAdapter(kdrAddressAdapter);
                                // For example, a "list" array of length 0 shows the no-address
                                // layout, and length 2 hides it.
                                noAddressLl.setVisibility(been.isEmpty() ? View.VISIBLE : View.GONE);

                                kdrAddressAdapter.setUserId(userId);
                                // The adapter reports the tapped position and the address id; only
                                // the id is used, to request the default change.
                                kdrAddressAdapter.setKdrDelfaultListener(new KdrAddressAdapter.KdrDelfaultListener() {
                                    @Override
                                    public void click(int i, int doId) {
                                        delfaultAddress(doId);
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, so the list shown
                            // before stays on screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failed requests are only logged; the list and empty-state view are not
                        // changed.
                        super.onError(response);
                        Log.d("KDR用户地址列表", "response:" + response.body());
                    }
                });

    }


    /**
     * 设置默认地址
     */
    private void delfaultAddress(int doId) {

        Log.d("默认地址》》》》", "userId:" + userId + "id:" + doId);
        // Sends the user id and the chosen address id; the list is requested again only when the
        // reply has status 1.
        OkGo.<String>post(URLConstance.KDR_CHANGE_DEFAULT_ADDRESS).params("uid", userId)
                .params("id", doId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("默认地址》》》》", "response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String message = jsonObject.optString("message");
                        Log.d("默认地址》》》》", "message:" + message);
                        // Reloading redraws the list from the server so the new default shows.
                        getAddress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_address;
    }

    @Override
    protected void initData() {

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addNewAddressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new address is reported back through KdrAddAddressEventBus, which triggers
                // the reload below.
                startActivity(KdrAddAddressActivity.class);
            }
        });

    }

    /**
     * 添加地址回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kdrAddAddressEventBus(KdrAddAddressEventBus bus) {
        // Only status 1 reloads; any other status is ignored.
        if (bus.getStatus() == 1) {
            getAddress();
        }
    }

    /**
     * 删除地址回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kdrDelAddressEventBus(KdrDelAddressEventBus bus) {
        // Same rule as the add callback: only status 1 reloads the list.
        if (bus.getStatus() == 1) {
            getAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this); //取消注册
    }
}
