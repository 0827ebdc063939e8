/*
 * Drives the entry screen of a membership-card service. Tapping the buy image starts a chain of
 * POST requests, and the replies decide which screen or dialog the user sees next. findOrder
 * checks for an open order and either opens the order-status screen or calls findCard. findCard
 * either opens the purchase screen or calls findAddress, which fills the address fields and shows
 * the address dialog; that dialog's buy action calls buyOrder. These callbacks share the user id,
 * addressId and the current dialog, and an EventBus subscriber lets another screen supply a new
 * address and reopen the dialog.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class KDRActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_about)
    RelativeLayout aboutRl;
    @BindView(R.id.activity_kdr_person)
    RelativeLayout personRl;
    @BindView(R.id.activity_kdr_buy_img)
    ImageView buyImg;
    @BindView(R.id.activity_kdr_back)
    TextView backTv;

    /**
     * Read once in initView and sent as uid on every request, so every request in the chain is
     * made for the same user.
     */
    private int userId;
    /**
     * Decides whether the dialog gets the address texts and the buy listener; set by findAddress
     * and by the change-address event.
     */
    private boolean isAddress = false;
    private String village;
    /**
     * Holds the most recently shown dialog. Each showAddressDialog call replaces it, so the
     * dismiss calls in the listeners and in buyOrder act on the newest dialog.
     */
    private KdrAddressDialog kdrAddressDialog;
    private String details;
    private String address;
    /**
     * Detail line shown in the dialog: either address + village + details from findAddress, or the
     * whole address string carried by the change-address event.
     */
    private String totalAddress;
    /**
     * Sent as addressid by buyOrder; it stays 0 until findAddress or the change-address event sets
     * it.
     */
    private int addressId;
    /**
     * orderId and orderType are only copied from the findOrder reply into the order-status
     * screen's extras.
     */
    private int orderId;
    private int orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr;
    }

    @Override
    protected void initView() {
        // The default 0 is returned when no user id is stored. The cast requires the stored value
        // to be an Integer.
        userId = (int) SPUtils.get(KDRActivity.this, "userId", 0);
        // Paired with the unregister in onDestroy; without this call kdrChangeAddressEventBus
        // would never receive address changes.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        aboutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inten = new Intent(KDRActivity.this, KdrAboutKyActivity.class);
                startActivity(inten);
            }
        });

        personRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inten = new Intent(KDRActivity.this, KdrPersonActivity.class);
                startActivity(inten);
            }
        });

        // Each tap sends a fresh findOrder request, so repeated taps can start several parallel
        // chains, each of which may show its own dialog.
        buyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findOrder();
            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //判断用户是否有订单
    private void findOrder() {
        OkGo.<String>post(URLConstance.KDR_FIND_ORDER)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR判断用户是否有订单", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Status 0 means no open order, so the chain goes on to the card
                            // check. Any other status opens the order-status screen for the
                            // existing order.
                            if (jsonObject.optInt("status") == 0) {
                                findCard();
                            } else {
                                Intent inten = new Intent(KDRActivity.this, KdrOrderStatusActivity.class);
                                // optInt yields 0 when orderid or type is absent, so the
                                // order-status screen then receives 0 for that extra.
                                orderId = jsonObject.optInt("orderid");
                                orderType = jsonObject.optInt("type");
                                inten.putExtra("orderId", orderId);
                                inten.putExtra("orderType", orderType);
                                startActivity(inten);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only printed; the user sees no
                            // change and the chain stops here.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR判断用户是否有订单", "response:" + response.body());
                    }
                });
    }

    //判断用户是否有会员卡
    private void findCard() {
        OkGo.<String>post(URLConstance.KDR_FIND_CARD)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR判断用户是否有卡", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The info object carries experience and type. Type 0 opens the
                            // purchase screen with experience passed along, types 1 and 2 both
                            // continue to findAddress, and any other type leaves the screen
                            // unchanged.
                            JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                            int experience = jsonObject1.optInt("experience");
                            int type = jsonObject1.optInt("type");
                            if (type == 0) {
                                Intent inten = new Intent(KDRActivity.this, KdrBuyActivity.class);
                                inten.putExtra("experience", experience);
                                KDRActivity.this.startActivity(inten);
                            } else if (type == 1) {
                                findAddress();
                            } else if (type == 2) {
                                findAddress();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR判断用户是否有卡", "Errresponse:" + response.body());
                    }
                });
    }

    //判断用户是否有默认地址
    private void findAddress() {
        OkGo.<String>post(URLConstance.KDR_FIND_ADDRESS)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR判断用户是否有默认地址", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Status 1 means a default address exists; its id becomes addressId,
                            // which buyOrder later sends.
                            if (jsonObject.optInt("status") == 1) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                                addressId = jsonObject1.optInt("id");
                                village = jsonObject1.optString("village");
                                details = jsonObject1.optString("details");
                                address = jsonObject1.optString("address");
                                isAddress = true;
                                // The parts are joined with no separator: address "A", village "B"
                                // and details "C" give "ABC".
                                totalAddress = address + village + details;
                                showAddressDialog(isAddress, village, totalAddress);
                            } else {
                                isAddress = false;
                                // Without an address the dialog gets empty texts and no buy
                                // listener, so only its close and change-address actions respond.
                                showAddressDialog(isAddress, "", "");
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
     * Builds a new dialog on every call; the isAddress parameter shadows the field, and callers
     * pass the field's value. The texts and the buy listener are set only when isAddress is true,
     * while the close and change-address listeners are always attached.
     */
    private void showAddressDialog(boolean isAddress, String quName, String detailsName) {
        kdrAddressDialog = new KdrAddressDialog(KDRActivity.this);
        kdrAddressDialog.setAddress(isAddress); //是否有默认地址
        if (isAddress) {
            kdrAddressDialog.setQuName(quName);
            kdrAddressDialog.setDetailsName(detailsName);
            kdrAddressDialog.setOnBuyOrderOnclickListener(new KdrAddressDialog.OnBuyOrderOnclickListener() {
                @Override
                public void onBuyOrderOnclick() {
                    // Ordering uses whatever addressId holds when the button is pressed.
                    buyOrder();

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
                // The chosen address comes back through kdrChangeAddressEventBus, which builds a
                // fresh dialog, so this one can be dismissed now.
                Intent inten = new Intent(KDRActivity.this, KdrChangeAddressActvitiy.class);
                startActivity(inten);
                kdrAddressDialog.dismiss();
            }
        });
        kdrAddressDialog.show();
    }

    private void buyOrder() {
        // Posts uid and the current addressId. A reply without a status key counts as success and
        // opens the order-status screen with orderType 0; status 0 or 2 shows the server's message
        // as a toast. All three paths dismiss the dialog, while any other status leaves it open.
        OkGo.<String>post(URLConstance.KDR_VIP_USER_BUY_ORDER)
                .params("uid", userId)
                .params("addressid", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR办卡用户直接下单", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            Log.d("KDR办卡用户直接下单", "object:" + jsonObject);
                            // has checks only for the key, so a reply with status 1, for example,
                            // falls through every branch and nothing happens.
                            if (!jsonObject.has("status")) {
                                Intent inten = new Intent(KDRActivity.this, KdrOrderStatusActivity.class);
                                inten.putExtra("orderType", 0);
                                KDRActivity.this.startActivity(inten);
                                kdrAddressDialog.dismiss();
                            } else if (jsonObject.optInt("status") == 0) {
                                Toast.makeText(KDRActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                kdrAddressDialog.dismiss();
                            } else if (jsonObject.optInt("status") == 2) {
                                Toast.makeText(KDRActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                kdrAddressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR办卡用户直接下单", "Errresponse:" + response.body());
                    }
                });
    }

    /**
     * 注册EventBus，动态添加地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kdrChangeAddressEventBus(KdrChangeAddressEventBus kdrChangeAddressEventBus) {
        // Sets the same fields as findAddress, except address and details keep their old values
        // and totalAddress takes the event's full address.
        isAddress = true;
        village = kdrChangeAddressEventBus.getVillage();
        totalAddress = kdrChangeAddressEventBus.getAddress();
        addressId = kdrChangeAddressEventBus.getAddressId();
        // isAddress is now true, so the reopened dialog has the buy listener and buyOrder will
        // send the new addressId.
        showAddressDialog(isAddress, village, totalAddress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching the destroyed activity; it matches the register call in
        // initView.
        EventBus.getDefault().unregister(KDRActivity.this);
    }
}
