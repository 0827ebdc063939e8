/*
 * Shows the signed-in user's saved addresses in a list and keeps that list current. initView reads
 * the user id from preferences, registers for events and wires the back and add buttons. initData
 * then calls getUserAddress, which posts the id to the list endpoint and, on status 1, rebuilds
 * the rows and a fresh adapter. Setting a default address and any add, edit or delete event with
 * status 1 all call getUserAddress again, so every change ends in a full reload. Picking an
 * address hands its name, address, phone and id back to the caller as the activity result.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.goods.activity.JieSuanActivity;
import com.example.jack.kuaiyou.me.adapter.AddAddressAdapter;
import com.example.jack.kuaiyou.me.bean.AddAddressEventBus;
import com.example.jack.kuaiyou.me.bean.AddressBean;
import com.example.jack.kuaiyou.me.bean.DelAddressEventBus;
import com.example.jack.kuaiyou.me.bean.EditAddressEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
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

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.activity_add_address_back)
    TextView backTv;

    @BindView(R.id.activity_add_address_tv)
    TextView addAddress;

    @BindView(R.id.activity_add_address_rv)
    RecyclerView addAddressRv;

    /**
     * Replaced by a new instance on each successful reload, so its listeners have to be set again
     * each time, as getUserAddress does.
     */
    private AddAddressAdapter addAddressAdapter;

    /**
     * Holds the parsed rows and is reset to an empty list at the start of every getUserAddress
     * call, before the request is sent.
     */
    private List<AddressBean> addressBeen;

    private AddressBean addressBean;

    private int userId;

    @Override
    protected void initView() {
        // Falls back to 0 when no id is stored; this value is sent as uid by every request on this
        // screen.
        userId = (int)SPUtils.get(this, "userId",0);
        Log.d("userId", "userId:"+userId);
        // Registering here lets the detail screen's add and edit events reach this activity;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the detail screen without extras, so its fields start empty; a successful add
        // comes back here as an AddAddressEventBus.
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开地址详情界面新增地址
                startActivity(AddressDetailsActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {

        getUserAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rows are shown only when the reply's status is 1. On any other status or a parse error the
     * old adapter stays on screen, while addressBeen has already been swapped for a new empty
     * list.
     */
    private void getUserAddress(){
        addressBeen = new ArrayList<>();
        OkGo.<String>post(URLConstance.ADDRESS_LIST)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if(status==1){
                                JSONArray array = object.optJSONArray("list");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject addressListObj = array.optJSONObject(i);
                                    addressBean = new AddressBean();
                                    addressBean.pareJSON(addressListObj);
                                    addressBeen.add(addressBean);
                                }

                                // Adapter, layout manager and listeners are rebuilt each time, so
                                // the RecyclerView is re-bound on every reload instead of being
                                // told about single changes.
                                addAddressAdapter = new AddAddressAdapter(AddAddressActivity.this,addressBeen);
                                addAddressRv.setLayoutManager(new LinearLayoutManager(AddAddressActivity.this));
                                addAddressRv.setAdapter(addAddressAdapter);
                                addAddressAdapter.setUserId(userId);
                                // The adapter passes the row's address id, and delfaultAddress
                                // reloads the whole list if the server accepts it.
                                addAddressAdapter.setListener(new AddAddressAdapter.DelfaultListener() {
                                    @Override
                                    public void click(int position,int id) {
                                        delfaultAddress(id);
                                    }
                                });

                                addAddressAdapter.setChangeListener(new AddAddressAdapter.ChangeListener() {
                                    @Override
                                    public void click(String name,String address,String phone,int id) {
                                        // This intent is never started; it only carries the chosen
                                        // fields back as result data to the screen that opened
                                        // this one for a result.
                                        Intent intent=new Intent(AddAddressActivity.this,JieSuanActivity.class);
                                        intent.putExtra("name",name);
                                        intent.putExtra("address",address);
                                        intent.putExtra("phone",phone);
                                        intent.putExtra("id",id);
                                        // With an empty address no RESULT_OK is set, so the caller
                                        // gets the default result, but the screen still closes.
                                        if (!StringUtils.isEmpty(address)){
                                            setResult(RESULT_OK, intent);
                                        }
                                        finish();

                                    }
                                });

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts uid and the row's id to the default-address endpoint; only status 1 leads to a reload,
     * and any other reply is just logged.
     */
    private void delfaultAddress(int id) {
        Log.d("默认地址》》》》", "userId:"+userId+"id:"+id);
        OkGo.<String>post(URLConstance.ADDRESS_LIST_INSTALL)
                .params("uid", userId)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("默认地址》》》》", "response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if(status==1){
                                Log.d("默认地址》》》》", "message:"+object.optString("message"));
                                getUserAddress();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    //删除地址成功后通知更新地址列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delAddressEventBus(DelAddressEventBus delAddressEventBus){
        // Runs on the main thread, so the reload and the view updates it triggers happen there;
        // any status other than 1 is ignored.
        int status = delAddressEventBus.getStatus();
        if(status==1){
            getUserAddress();
        }
    }

    //添加地址成功通知更新地址列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAddressEventBus(AddAddressEventBus addAddressEventBus){
        // Posted by AddressDetailsActivity after a successful add; status 1 reloads the list.
        int status = addAddressEventBus.getStatus();
        if(status==1){
            getUserAddress();
        }
    }

    //修改成功地址，通知更新地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAddressEventBus(EditAddressEventBus editAddressEventBus){
        // Posted by AddressDetailsActivity after a successful edit; status 1 reloads the list.
        int status = editAddressEventBus.getStatus();
        if(status==1){
            getUserAddress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it the bus would keep this destroyed
        // activity and go on calling its handlers.
        EventBus.getDefault().unregister(this);
    }

}
