/*
 * Lists the user's saved addresses from the server in a RecyclerView and lets the user pick one or
 * open the add-address screen. Picking a row posts a KdrChangeAddressEventBus with that address's
 * id, village, address text, elevator and floor, then closes the screen; KdrBuyActivity receives
 * that event. A KdrAddAddressEventBus with status 1 reloads the list, so the list is fetched again
 * whenever such an event arrives while this screen is registered.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.kdr.adapter.KdrChangeAddressAdapter;
import com.example.jack.kuaiyou.kdr.bean.KdrAddAddressEventBus;
import com.example.jack.kuaiyou.kdr.bean.KdrAddressBean;
import com.example.jack.kuaiyou.kdr.bean.KdrChangeAddressEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrChangeAddressActvitiy extends BaseActivity {
    @BindView(R.id.activity_kdr_change_address_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_change_address_rv)
    RecyclerView rv;
    @BindView(R.id.activity_kdr_change_address_add_rl)
    RelativeLayout addRl;
    private int userId;
    /**
     * Holds the last parsed item; each row gets a new instance before it is added to the list.
     */
    private KdrAddressBean bean;
    private List<KdrAddressBean> been;
    private KdrChangeAddressAdapter changeAddressAdapter;
    private int id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_change_address;
    }

    @Override
    protected void initView() {
        // Read before getAddress because the request sends it as uid; 0 is used when nothing is
        // stored.
        userId = (int) SPUtils.get(this, "userId", 0);
        // Registered so add-address events reach this screen; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        getAddress();

    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加地址
        addRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the base class's startActivity helper; the list reloads only when
                // kdrAddAddressEventBus receives a status of 1.
                startActivity(KdrAddAddressActivity.class);
            }
        });
    }

    /**
     * 查询地址
     */
    private void getAddress() {
        // Posts the user id; a reply with status 1 carries the addresses in a JSON array named
        // list.
        PostRequest<String> addressList = OkGo.<String>post(URLConstance.KDR_ADDRESS_LIST)
                .params("uid", userId);
        addressList.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("KDR用户地址列表", "response:" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.optInt("status") == 1) {
                        JSONArray array = object.optJSONArray("list");
                        // A new list, adapter and layout manager are built on every successful
                        // load, so a reload replaces the rows instead of appending to them.
                        been = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject objectArray = array.optJSONObject(i);
                            bean = new KdrAddressBean();
                            // Each array element is parsed into its own KdrAddressBean, and the
                            // rows keep the array's order.
                            bean.pareJSON(objectArray);
                            been.add(bean);
                        }
                        changeAddressAdapter = new KdrChangeAddressAdapter(KdrChangeAddressActvitiy.this, been);
                        rv.setLayoutManager(new LinearLayoutManager(KdrChangeAddressActvitiy.this));
                        rv.setAdapter(changeAddressAdapter);
                        changeAddressAdapter.setListener(new KdrChangeAddressAdapter.KdrChangeAddressListener() {
                            @Override
                            public void click(int position, int addressId, String address,String village,int elevator, int floor) {
                                // The event carries exactly what the adapter reports for the
                                // tapped row; finishing returns to the screen that opened this
                                // one.
                                EventBus.getDefault().post(new KdrChangeAddressEventBus(addressId,village,address,elevator,floor));
                                KdrChangeAddressActvitiy.this.finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d("KDR用户地址列表", "response:" + response.body());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kdrAddAddressEventBus(KdrAddAddressEventBus kdrAddAddressEventBus) {
        if(kdrAddAddressEventBus.getStatus()==1){
            // Only status 1 triggers a reload; other statuses change nothing here.
            getAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
