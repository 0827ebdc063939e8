/*
 * Lets the user pick one of three order types, confirm an address in a KdrAddressDialog and then
 * place either a paid or a free-trial order over HTTP POST. On start it reads the stored user id
 * and asks the server for a default address, which fills the address fields and the price label on
 * ykBtn. Both order panels open the same dialog; the freeOrBuy flag set just before the dialog
 * opens decides whether its buy button calls freeOrder or payOrder. Changing the address opens
 * KdrChangeAddressActvitiy, and the chosen address comes back through an EventBus event that
 * refreshes the fields and reopens the dialog.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.kdr.bean.KdrChangeAddressEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.dialog.KdrAddressDialog;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrBuyActivity extends BaseActivity {
    @BindView(R.id.activity_kdr_buy_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_zk_btn)
    RadioButton zkBtn;
    @BindView(R.id.activity_kdr_yk_btn)
    RadioButton ykBtn;
    @BindView(R.id.activity_kdr_ck_btn)
    RadioButton ckBtn;
    @BindView(R.id.activity_kdr_buy_nk_tv)
    TextView nkTv;
    @BindView(R.id.activity_kdr_buy_address)
    TextView buyAddressTv;
    @BindView(R.id.activity_kdr_buy_order_rl)
    RelativeLayout buyRl;
    @BindView(R.id.activity_kdr_buy_free_rl)
    RelativeLayout freeRl;
    /**
     * Replaced by a new dialog on every showAddressDialog call; the listeners dismiss whichever
     * instance this field holds at the time.
     */
    private KdrAddressDialog kdrAddressDialog;
    //用户id
    private int userId;
    //地址id
    private int addressId = 0;
    //地址的name
    private String village;
    //地址的详情
    private String address;
    //地址的详情详情
    private String detailsAddress;
    /**
     * Text shown in buyAddressTv and passed to the dialog; set by findAddress from three server
     * fields or taken whole from a change-address event.
     */
    private String totalAddress;
    //订单类型，1、2、3 对应三个选项按钮
    private int orderTypeStatus;
    //电梯费用率,1有电梯 2没电梯
    private int elevator;
    //几楼
    private int floor;
    //地址
    private String location;
    //是否有地址dialog
    private boolean isAddress = false;
    //免费体验
    private int experience;
    /**
     * Filled from the server's orderid after a successful paid order and handed on to
     * KdrPayActivity.
     */
    private String orderId;
    //判断是免费还是收费点击 0为免费，1为收费
    private int freeOrBuy;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_buy;
    }

    @Override
    protected void initView() {
        // The id is read before findAddress because that request sends it as uid; 0 is used when
        // nothing is stored.
        userId = (int) SPUtils.get(this, "userId", 0);
        // A missing extra gives 3, so the free-trial panel stays hidden unless the caller passes
        // exactly 1.
        experience = getIntent().getIntExtra("experience", 3);
        if (experience == 1) {
            freeRl.setVisibility(View.VISIBLE);
        } else {
            freeRl.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy, so change-address events posted while the
        // other screen is on top still reach this activity.
        EventBus.getDefault().register(this);
        // The reply arrives asynchronously; until it does, addressId is 0 and a click on either
        // panel opens the dialog without an address.
        findAddress();

    }

    @Override
    protected void initData() {

        // Each of the three click listeners checks its own button and unchecks the other two, so
        // after any click exactly one is checked.
        zkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zkBtn.setChecked(true);
                ykBtn.setChecked(false);
                ckBtn.setChecked(false);
            }
        });
        ykBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ykBtn.setChecked(true);
                zkBtn.setChecked(false);
                ckBtn.setChecked(false);
            }
        });

        ckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ykBtn.setChecked(false);
                zkBtn.setChecked(false);
                ckBtn.setChecked(true);
            }
        });
        //免费体验
        freeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address the dialog gets empty strings and no buy listener, so the user
                // can only close it or go change the address.
                if (addressId == 0) {
                    isAddress = false;
                    freeOrBuy = 0;
                    showAddressDialog(isAddress, "", "");
                } else {
                    isAddress = true;
                    freeOrBuy = 0;
                    showAddressDialog(isAddress, village, totalAddress);
                }
            }
        });
        buyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the checked button to the status value payOrder sends: zkBtn 1, ykBtn 2,
                // ckBtn 3.
                if (zkBtn.isChecked()) {
                    orderTypeStatus = 1;
                } else if (ykBtn.isChecked()) {
                    orderTypeStatus = 2;
                } else if (ckBtn.isChecked()) {
                    orderTypeStatus = 3;
                }
                if (addressId == 0) {
                    isAddress = false;
                    freeOrBuy = 1;
                    showAddressDialog(isAddress, "", "");
                } else {
                    isAddress = true;
                    freeOrBuy = 1;
                    showAddressDialog(isAddress, village, totalAddress);
                }



            }
        });
        //点击返回
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 下单
     */
    private void payOrder() {
        // Sends the order type, user id and address id; the reply is a JSON object whose status
        // field is 1 on success.
        PostRequest<String> payOdder = OkGo.<String>post(URLConstance.KDR_BUY_ORDER)
                .params("status", orderTypeStatus)
                .params("uid", userId)
                .params("addressid", addressId);
        payOdder.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("KDR用户下单", "response:" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.optInt("status") == 1) {//用户下单成功
                        orderId = object.optString("orderid");
                        Intent intent = new Intent(KdrBuyActivity.this, KdrPayActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so going back from
                        // the payment screen skips it.
                        KdrBuyActivity.this.finish();
                    } else {
                        Toast.makeText(KdrBuyActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed; the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d("KDR用户下单", "Errresponse:" + response.body());
            }
        });
    }

    /**
     * 免费体验判断
     */
    private void freeOrder() {
        // Asks the server whether this user may take the free trial at the chosen address; it
        // sends no order type.
        PostRequest<String> free = OkGo.<String>post(URLConstance.KDR_FREE_ORDER)
                .params("uid", userId)
                .params("addressid", addressId);
        free.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("KDR判断用户免费体验", "response:" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.optInt("status") == 1) {//说明可以免费体验
                        // On status 1 the order-status screen opens with orderType 0 and this
                        // screen closes.
                        Intent intent = new Intent(KdrBuyActivity.this, KdrOrderStatusActivity.class);
                        intent.putExtra("orderType", 0);
                        startActivity(intent);
                        KdrBuyActivity.this.finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d("KDR判断用户免费体验", "Errresponse:" + response.body());
            }
        });
    }

    /**
     * 查找地址
     */
    private void findAddress() {
        // Only the user id is sent; a status of 0 in the reply means the user has no default
        // address.
        PostRequest<String> find = OkGo.<String>post(URLConstance.KDR_FIND_ADDRESS)
                .params("uid", userId);
        find.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("KDR判断用户是否有默认地址", "response:" + response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.optInt("status") == 0) {//没有默认地址
                        addressId = 0;
                    } else {
                        JSONObject objectInfo = object.optJSONObject("info");
                        //地址ID
                        addressId = objectInfo.optInt("id");
                        //详细地址
                        detailsAddress = objectInfo.optString("details");
                        //街道名字
                        village = objectInfo.optString("village");
                        //门牌号
                        address = objectInfo.optString("address");
                        elevator = objectInfo.optInt("elevator");
                        floor = objectInfo.optInt("floor");
                        // Sets the price label on ykBtn: an elevator gives 30元/月; without one,
                        // floor 1 gives 30元/月, floors 2–3 give 40元/月 and floors 4–6 give 50元/月.
                        // For example, elevator 2 with floor 3 shows 40元/月, and any other
                        // combination leaves the label as it was.
                        if (elevator == 1) {
                            ykBtn.setText("30元/月");
                        } else if (elevator == 2) {
                            if (floor == 1) {
                                ykBtn.setText("30元/月");
                            } else if (floor == 2 || floor == 3) {
                                ykBtn.setText("40元/月");
                            } else if (floor == 4 || floor == 5 || floor == 6) {
                                ykBtn.setText("50元/月");
                            }
                        }
                        // The parts are joined with no separator, e.g. address "12", village
                        // "Park" and details "Block B" give "12ParkBlock B".
                        totalAddress = address + village + detailsAddress;
                        buyAddressTv.setText(totalAddress);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d("KDR判断用户是否有默认地址", "Errresponse:" + response.body());
            }
        });

    }

    /**
     * 显示地址的弹出框
     */
    private void showAddressDialog(boolean isAddress, String village, String totalAddress) {
        kdrAddressDialog = new KdrAddressDialog(KdrBuyActivity.this);
        kdrAddressDialog.setAddress(isAddress);
        // Only a dialog with an address gets a buy listener; that listener reads freeOrBuy when
        // the button is pressed, not when the dialog is built.
        if (isAddress) {
            kdrAddressDialog.setQuName(village);
            kdrAddressDialog.setDetailsName(totalAddress);
            kdrAddressDialog.setOnBuyOrderOnclickListener(new KdrAddressDialog.OnBuyOrderOnclickListener() {
                @Override
                public void onBuyOrderOnclick() {
                    if (freeOrBuy == 0) {
                        freeOrder();
                    } else if (freeOrBuy == 1) {
                        payOrder();
                    }
                }
            });
        }
        kdrAddressDialog.setOnDelOnclickListener(new KdrAddressDialog.OnDelOnclickListener() {
            @Override
            public void onDelClick() {
                kdrAddressDialog.dismiss();
            }
        });
        kdrAddressDialog.setOnChangeAddressOnclickListener(new KdrAddressDialog.OnChangeAddressOnclickListener() {
            @Override
            public void onChangeAddressOnclick() {
                // The new screen does not return a result; the choice arrives through
                // kdrChangeAddressEventBus, so the dialog is simply dismissed here.
                Intent intent = new Intent(KdrBuyActivity.this, KdrChangeAddressActvitiy.class);
                startActivity(intent);
                kdrAddressDialog.dismiss();
            }
        });
        kdrAddressDialog.show();
    }

    /**
     * Called on the main thread, so it may update views directly; it fires when
     * KdrChangeAddressActvitiy posts the user's chosen address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//事件的处理方法（添加注解，EventBus根据注解信息来查找该方法）
    public void kdrChangeAddressEventBus(KdrChangeAddressEventBus kdrChangeAddressEventBus) {
        isAddress = true;
        village = kdrChangeAddressEventBus.getVillage();
        // Here totalAddress is the event's address string as given, not the three-part join used
        // in findAddress.
        totalAddress = kdrChangeAddressEventBus.getAddress();
        addressId = kdrChangeAddressEventBus.getAddressId();
        elevator = kdrChangeAddressEventBus.getElevator();
        floor = kdrChangeAddressEventBus.getFloor();
        // Uses the same price tiers as findAddress, so the ykBtn label follows the newly chosen
        // address.
        if (elevator == 1) {
            ykBtn.setText("30元/月");
        } else if (elevator == 2) {
            if (floor == 1) {
                ykBtn.setText("30元/月");
            } else if (floor == 2 || floor == 3) {
                ykBtn.setText("40元/月");
            } else if (floor == 4 || floor == 5 || floor == 6) {
                ykBtn.setText("50元/月");
            }
        }
        buyAddressTv.setText(totalAddress);
        // Reopens the dialog with the new address so the user can confirm the order with it;
        // freeOrBuy keeps its earlier value.
        showAddressDialog(isAddress, village, totalAddress);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep calling
        // its handler.
        EventBus.getDefault().unregister(this);//注销当前的Activity
    }
}
