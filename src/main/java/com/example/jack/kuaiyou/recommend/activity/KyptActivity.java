/*
 * Drives an errand-order form. The user picks a start and a destination from their saved addresses
 * in a bottom popup, a pickup hour from a time picker, and an item category with weight from a
 * two-level options picker, then submits. initView wires each row to its picker or popup, and the
 * submit button compares each row's text with its initial prompt before posting the order.
 * getUserAddress loads the popup list; its adapter callbacks fill in the chosen address and id,
 * set a default (which reloads the list) or delete an address. The chosen ids, type, weight and
 * time are kept in fields that PaoTuiOrder sends, and a status-1 reply opens PayActivity with the
 * returned order id.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.activity.AddressDetailsActivity;
import com.example.jack.kuaiyou.me.bean.AddressBean;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.recommend.adapter.AddressPopAdapter;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑腿页面
 */

public class KyptActivity extends BaseActivity {
    @BindView(R.id.activity_kypt_back)
    TextView backTv;
    @BindView(R.id.activity_kypt_set_out_location)
    TextView outLocation;
    @BindView(R.id.activity_kypt_set_out_location_ll)
    LinearLayout outLocationLl;
    @BindView(R.id.activity_kypt_destination_location)
    TextView destinationLocation;
    @BindView(R.id.activity_kypt_destination_location_ll)
    LinearLayout destinationLl;
    @BindView(R.id.activity_kypt_get_time_ll)
    LinearLayout getTimeLl;
    @BindView(R.id.activity_kypt_get_time)
    TextView getTime;
    @BindView(R.id.activity_kypt_weight)
    TextView weightTv;
    @BindView(R.id.activity_kypt_weight_ll)
    LinearLayout weightLl;
    @BindView(R.id.activity_kypt_remarks_ll)
    LinearLayout remarksLl;
    @BindView(R.id.activity_kypt_remarks)
    EditText remarks;
    @BindView(R.id.activity_kypt_money)
    TextView money;
    @BindView(R.id.activity_kypt_ljyy)
    Button button;

    /**
     * Recreated on every showPop call; whichever instance was created last is the one dismissed by
     * address selection, deletion and onDestroy.
     */
    PopupWindow popWindow;
    private RecyclerView popRv;
    private AddressPopAdapter addressAdapter;
    /**
     * Replaced with a new list at the start of each getUserAddress call, so each adapter holds
     * only the entries from its own response.
     */
    private List<AddressBean> addressBeen;
    private AddressBean addressBean;
    private String meAddress;
    private TimePickerView customTime;
    private OptionsPickerView pvOptions;
    /**
     * First-level options of the weight picker; index i pairs with options2Items.get(i).
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * One weight list per category; all five entries are the same list object built in initGoods.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private String outAddress;
    private String destinationAddress;
    private String time;
    private String totalWeight;
    private String remark;
    /**
     * Server ids of the chosen start and destination addresses, set only from the popup and 0
     * until then; the order request sends these ids, not the displayed address text.
     */
    private int outLocationId;
    private int destinationLocationId;
    private int addressId;
    /**
     * Category and weight label from the last confirmed options-picker choice; both stay null
     * until the user confirms once.
     */
    private String type;
    private String weight;
    /**
     * 0 means no logged-in user, and the submit button then opens the login screen instead of
     * ordering.
     */
    private int userId;
    private String orderId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kypt;
    }

    @Override
    protected void initView() {
        // The default 0 marks a guest; userEventBus can replace this value while the page is open.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        // Paired with the unregister in onDestroy so that userEventBus receives login events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // initGoods must run before initOptionPicker, because setPicker there takes the lists this
        // call fills.
        initGoods();
        initOptionPicker();
        customTimePicker();

        outLocationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title string is also the key that the item callback in getUserAddress checks
                // to decide whether a pick fills the start row or the destination row.
                showPop("选择出发地址", "新增出发地址");

            }
        });
        destinationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop("选择目的地址", "新增目的地址");
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        weightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
        getTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTime.show();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the views at click time, while type, weight and the two ids
                // come from fields set earlier by the pickers and the popup.
                outAddress = outLocation.getText().toString();
                destinationAddress = destinationLocation.getText().toString();
                time = getTime.getText().toString();
                remark = remarks.getText().toString();
                totalWeight = weightTv.getText().toString();
                // When StringUtils reports the remark as empty it becomes "", so the request
                // always carries a string for remark.
                if (StringUtils.isEmpty(remark)) {
                    remark = "";
                }
                Log.d("remark", "onClick: remark" + remark);
                // Checks run in order: login first, then each row's text against the prompt it
                // starts with. The first unchanged row shows its toast and stops, so PaoTuiOrder
                // runs only once every row has been changed.
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else if (outAddress.equals("选择您的出发地")) {
                    Toast.makeText(KyptActivity.this, "请选择您的出发地", Toast.LENGTH_SHORT).show();
                } else if (destinationAddress.equals("选择您的目的地")) {
                    Toast.makeText(KyptActivity.this, "请选择您的目的地", Toast.LENGTH_SHORT).show();
                } else if (time.equals("选择取件时间")) {
                    Toast.makeText(KyptActivity.this, "请选择您的取件时间", Toast.LENGTH_SHORT).show();
                } else if (totalWeight.equals("选择物品重量")) {
                    Toast.makeText(KyptActivity.this, "请选择您的物品种类和重量", Toast.LENGTH_SHORT).show();

                } else {
                    PaoTuiOrder();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    /*物品重量选择*/
    private void initGoods() {
        /*选项条件*/
        options1Items.add("文件");
        // Five categories; their order fixes the options1 index that the picker reports.
        options1Items.add("鲜花");
        options1Items.add("蛋糕");
        options1Items.add("服务");
        options1Items.add("其他");


        /*选项集合*/
        ArrayList<String> options2Child = new ArrayList<>();
        // Six weight labels: index 0 is the under-5kg choice, then 5kg to 9kg in 1kg steps.
        options2Child.add("小于5kg");
        options2Child.add("5kg");
        options2Child.add("6kg");
        options2Child.add("7kg");
        options2Child.add("8kg");
        options2Child.add("9kg");

        // The same child list is added once per category, so every category offers the same six
        // weights and options2Items has exactly one entry for each options1Items index, as the
        // lookups in onOptionsSelect need.
        options2Items.add(options2Child);
        options2Items.add(options2Child);
        options2Items.add(options2Child);
        options2Items.add(options2Child);
        options2Items.add(options2Child);


    }

    /*条件选择器*/
    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 picks the category and options2 the weight within that category's list;
            // options3 is ignored in this two-level picker. For example, options1 = 1 and options2
            // = 3 set type to options1Items.get(1) and weight to "7kg".
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2);

                // After this the row text no longer equals its prompt, which is what lets the
                // submit check pass.
                weightTv.setText("类别：" + options1Items.get(options1) + "    " + "重量：" + options2Items.get(options1).get(options2));
                type = options1Items.get(options1);
                weight = options2Items.get(options1).get(options2);
            }
        })
                .setTitleText("物品重量")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(Color.WHITE)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                    }
                })
                .build();

        // Passing two lists makes a two-level picker; first-level index i shows the entries of
        // options2Items.get(i).
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
    }

    /*取件时间*/
    private void customTimePicker() {

        // The current time is both the initial selection and, through setRangDate, the earliest
        // time that can be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // Upper bound of the selectable range passed to setRangDate.
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局，可选范围从当前时间开始
        customTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The confirm callback writes the hour-precision text into the row and turns it black;
            // the new text also gets the row past the submit prompt check.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                getTime.setText(getTime(date));
                ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.black);
                if (colorStateList != null) {
                    getTime.setTextColor(colorStateList);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    // The custom layout replaces the picker's own buttons, so these two listeners
                    // are the only way to confirm or cancel. returnData hands the current wheel
                    // value to onTimeSelect, while dismiss alone discards it.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //"确定"
                                customTime.returnData();
                                customTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //"取消"
                                customTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Formats to year-month-day plus the 24-hour hour, with suffix characters and no minutes. This
     * matches the picker, which shows no minute or second wheel.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd日 HH时");
        return format.format(date);
    }

    /* 选择地址弹出框*/
    private void showPop(final String title, String addText) {
        // Each call inflates a new view and window, so the title, list and listeners are rebuilt
        // every time the popup opens.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_address, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup, or the back
        // key, close it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // The popup is shown before its data arrives; the RecyclerView stays empty until the
        // response in getUserAddress fills it.
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        popRv = (RecyclerView) popView.findViewById(R.id.address_pop_rv);
        TextView popTitle = (TextView) popView.findViewById(R.id.address_pop_title);
        TextView popAdd = (TextView) popView.findViewById(R.id.address_pop_add);
        ImageView popDel = (ImageView) popView.findViewById(R.id.address_pop_del);
        popTitle.setText(title);
        popAdd.setText(addText);
        // title is passed along so the row callbacks know which field a selection fills and which
        // list to reload after a default is set.
        getUserAddress(title);
        popDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding an address opens another page. Because the popup is closed here, a new
                // address appears only the next time showPop loads the list.
                startActivity(AddressDetailsActivity.class);
                popWindow.dismiss();
            }
        });

    }

    /*请求用户地址数据*/
    private void getUserAddress(final String title) {
        // A fresh list on each call keeps a reload, such as the one after setting a default, from
        // appending to the entries of the previous load.
        addressBeen = new ArrayList<>();
        OkGo.<String>post(URLConstance.ADDRESS_LIST)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only status 1 builds an adapter. Any other status, or a body that
                            // fails to parse, leaves the list as it was.
                            if (jsonObject.optInt("status") == 1) {
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject childObj = jsonArray.optJSONObject(i);
                                    // Each entry gets its own AddressBean; the addressBean field
                                    // ends up holding only the last one parsed.
                                    addressBean = new AddressBean();
                                    addressBean.pareJSON(childObj);
                                    addressBeen.add(addressBean);
                                }
                                // A new adapter and layout manager are installed on every load,
                                // replacing whatever list the RecyclerView showed.
                                addressAdapter = new AddressPopAdapter(KyptActivity.this, addressBeen);
                                popRv.setLayoutManager(new LinearLayoutManager(KyptActivity.this));
                                popRv.setAdapter(addressAdapter);
                                addressAdapter.setItemListener(new AddressPopAdapter.popItemClickListener() {
                                    @Override
                                    public void click(String address, int id) {
                                        // Matches the exact start title passed from showPop; any
                                        // other title fills the destination row and id.
                                        if (title.equals("选择出发地址")) {
                                            outLocation.setText(address);
                                            outLocationId = id;
                                        } else {
                                            destinationLocation.setText(address);
                                            destinationLocationId = id;
                                        }
                                        popWindow.dismiss();
                                    }
                                });
                                addressAdapter.setListener(new AddressPopAdapter.popClickListener() {
                                    @Override
                                    public void click(int position, int id) {
                                        // Setting a default calls the server, and on success
                                        // delfaultAddress reloads this list with the same title.
                                        delfaultAddress(id, title);
                                    }
                                });
                                addressAdapter.setDelPopClickListener(new AddressPopAdapter.delPopClickListener() {
                                    @Override
                                    public void click(int position, int id) {
                                        // Deleting closes the popup on success rather than
                                        // reloading the list.
                                        delAddress(userId, id);
                                    }
                                });
                                // The adapter gets the current userId after its listeners are
                                // attached.
                                addressAdapter.setUserId(userId);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*跑腿下单*/
    private void PaoTuiOrder() {
        // Logs the values the request sends: ids from the popup, type and weight from the options
        // picker, and time as the formatted text of the time row.
        Log.d("跑腿下单结果》》》》", "userId:" + userId + "begin:" + outLocationId + "finish:" + destinationLocationId +
                "time:" + time + "type:" + type + "weight:" + weight + "remark:" + remark);
        // Parameters are taken from fields, so the request reflects the last confirmed picker and
        // popup choices, not unconfirmed wheel positions.
        OkGo.<String>post(URLConstance.ERRAND_ORDER)
                .params("uid", userId)
                .params("begin", outLocationId)
                .params("finish", destinationLocationId)
                .params("tiems", time)
                .params("type", type)
                .params("weight", weight)
                .params("remark", remark)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿下单结果》》》》", "responese:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On status 1, "message" carries the order id passed to PayActivity.
                            // Any other status, or a body that is not JSON, leaves the user on
                            // this page with a short failure message.
                            if (jsonObject.optInt("status") == 1) {
                                orderId = jsonObject.optString("message");
                                Intent intent = new Intent(KyptActivity.this, PayActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                            } else {
                                Toast.makeText(KyptActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(KyptActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*删除地址*/
    private void delAddress(int uid, int id) {
        // uid arrives from the adapter's delete callback, which passes the current userId.
        OkGo.<String>post(URLConstance.ADDRESS_LIST_DEL)
                .params("uid", uid)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("删除地址》》》》", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The popup closes only on status 1; other statuses and parse errors
                            // are just logged and the popup stays open.
                            if (jsonObject.optInt("status") == 1) {
                                popWindow.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*地址默认*/
    private void delfaultAddress(int id, final String title) {
        // id is the address chosen through the adapter's default-address callback.
        Log.d("默认地址》》》》", "userId:" + userId + "id:" + id);
        OkGo.<String>post(URLConstance.ADDRESS_LIST_INSTALL)
                .params("uid", userId)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("默认地址》》》》", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On success the list is fetched again with the same title, so the
                            // adapter shows the new default and selections still fill the same
                            // row.
                            if (jsonObject.optInt("status") == 1) {
                                Log.d("默认地址》》》》", "message:" + jsonObject.optString("message"));

                                getUserAddress(title);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /* 事件 接收*/
    @Subscribe(threadMode = ThreadMode.MAIN)    //在ui线程执行
    public void userEventBus(UserEventBus userEventBus) {
        // Replaces the id read from preferences, so later order and address requests use the user
        // from the latest event.
        userId = userEventBus.getUserId();
    }

    @Override
    protected void onDestroy() {
        // Closes a popup that is still open before the activity is torn down.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
