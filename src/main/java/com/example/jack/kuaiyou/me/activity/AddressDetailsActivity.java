/*
 * A form for adding a new address or editing an existing one, where the title it shows decides
 * which. initView fills the fields from the starting intent's extras, and the location row opens
 * ChangeAddressActivity, whose result sets the address text and coordinates in onActivityResult.
 * On save the inputs are checked in order and the first failure shows a toast; when all pass, the
 * title picks addAddress or editAddress. Each sends a POST and, on status 1, posts an event that
 * makes AddAddressActivity reload its list. The screen closes right after sending, without waiting
 * for the reply.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.AddAddressEventBus;
import com.example.jack.kuaiyou.me.bean.AddressBean;
import com.example.jack.kuaiyou.me.bean.EditAddressEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressDetailsActivity extends BaseActivity{
    @BindView(R.id.activity_address_details_back)
    TextView backTv;

    @BindView(R.id.activity_address_details_title)
    TextView titleTv;

    @BindView(R.id.activity_address_details_new_address_ll)
    LinearLayout newAddressLl;

    @BindView(R.id.activity_address_details_new_address)
    TextView newAddressTv;

    @BindView(R.id.activity_address_details_num_edit)
    EditText numEdit;

    @BindView(R.id.activity_address_details_phone_edit)
    EditText phoneEdit;

    @BindView(R.id.activity_address_details_name_edit)
    EditText nameEdit;

    @BindView(R.id.activity_address_details_nan)
    RadioButton nan;

    @BindView(R.id.activity_address_details_nv)
    RadioButton nv;

    @BindView(R.id.activity_address_details_save_btn)
    Button saveBtn;

    private AddressBean bean;

    /**
     * Read from the inputs on each save press, then sent by addAddress or editAddress.
     */
    private String address,details,name,phone;
    /**
     * 0 means no gender is chosen; save sets 1 for nan and 2 for nv, and the value is not reset
     * between presses.
     */
    private int sex = 0;
    private String edtTitle;
    private int userId;

    /**
     * Taken from the starting intent only to prefill the form; editId is also sent as id when
     * editing.
     */
    private String editAddress,editDetails,editPhone,editName;
    private int editSex,editId;

    /**
     * Coordinates from ChangeAddressActivity. They stay null until a result arrives, and only
     * addAddress sends them.
     */
    private String lng;
    private String lat;

    @Override
    protected void initView() {
        userId = (int)SPUtils.get(this, "userId",0);
        Log.d("userId", "userId:"+userId);
        Intent intent = getIntent();
        // Missing extras give 0 for the ints and null for the strings, so an intent without extras
        // leaves every field blank.
        editId = intent.getIntExtra("id",0);
        editSex = intent.getIntExtra("sex",0);
        editAddress = intent.getStringExtra("address");
        editDetails = intent.getStringExtra("details");
        editPhone = intent.getStringExtra("phone");
        editName = intent.getStringExtra("name");
        //进入编辑地址界面显示出对应的向个item数据
        edtTitle = intent.getStringExtra("title");
        //对当前编辑item对应的数据显示出来
        if(!StringUtils.isEmpty(edtTitle)){
            titleTv.setText(edtTitle);
        }
        if(!StringUtils.isEmpty(editAddress)){
            newAddressTv.setText(editAddress);
        }
        if(!StringUtils.isEmpty(editDetails)){
            numEdit.setText(editDetails);
        }
        if(!StringUtils.isEmpty(editPhone)){
            phoneEdit.setText(editPhone);
        }
        if(!StringUtils.isEmpty(editName)){
            nameEdit.setText(editName);
        }
        // Any sex other than 1, including the 0 of a new address, pre-checks nv, so a fresh form
        // already has a gender selected.
        if(editSex==1){
            nan.setChecked(true);
        }else{
            nv.setChecked(true);
        }

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each listener only sets its button to the state it has just reported.
        nan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nan.setChecked(isChecked);
            }
        });

        nv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nv.setChecked(isChecked);
            }
        });

        newAddressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到地址选择界面
                Intent intent = new Intent(AddressDetailsActivity.this,ChangeAddressActivity.class);
                // onActivityResult does not check request code 1; any RESULT_OK reply updates the
                // address.
                startActivityForResult(intent,1);
            }
        });


        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address = newAddressTv.getText().toString();
                details = numEdit.getText().toString();
                name = nameEdit.getText().toString();
                phone = phoneEdit.getText().toString();

                // nan wins if both are checked, and if neither is, sex keeps whatever value it had
                // before.
                if(nan.isChecked()){
                    sex = 1;
                }else if(nv.isChecked()){
                    sex = 2;
                }

                // Checks run in this order and stop at the first failure: location, house number,
                // name, phone (empty or rejected by judgePhoneNums), then gender. For example, a
                // form whose phone is "123" passes the first three checks, shows the phone toast
                // if judgePhoneNums rejects it, and sends nothing.
                if(StringUtils.isEmpty(address)){
                    Toast.makeText(AddressDetailsActivity.this, "请选择您的位置", Toast.LENGTH_SHORT).show();
                }else if(StringUtils.isEmpty(details)){
                    Toast.makeText(AddressDetailsActivity.this, "请输入您的门牌号码", Toast.LENGTH_SHORT).show();
                }else if(StringUtils.isEmpty(name)){
                    Toast.makeText(AddressDetailsActivity.this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                }else if(StringUtils.isEmpty(phone)||!StringUtils.judgePhoneNums(phone)){
                    Toast.makeText(AddressDetailsActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }else if(sex==0){
                    Toast.makeText(AddressDetailsActivity.this, "请选择您的性别", Toast.LENGTH_SHORT).show();
                }else{
                    // The title must equal one of these two strings exactly. A title that matches
                    // neither passes every check, yet sends nothing and leaves the screen open.
                    if(titleTv.getText().toString().equals("新增收货地址")){
                        //新增地址
                        addAddress();
                        // finish runs right after the request is started; the reply is handled
                        // later in the callback.
                        finish();
                    }else if(titleTv.getText().toString().equals("修改收货地址")){
                        //编辑地址
                        editAddress();
                        finish();
                    }

                }
            }
        });


    }

    /**
     * Sends editId as id along with the current form values but no coordinates; status 1 posts an
     * EditAddressEventBus carrying that status.
     */
    private void editAddress() {
        Log.d("修改地址》》》》", "userId:"+userId+"address:"+address+"details:"+details+"sex:"+sex+"phone"+phone+"realname"+name);
        OkGo.<String>post(URLConstance.ADDRESS_LIST_CHANGE)
                .params("id", editId)
                .params("uid", userId)
                .params("address",address)
                .params("details", details)
                .params("sex", sex)
                .params("phone", phone)
                .params("realname",name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("修改地址》》》》", "response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if(status==1){
                                Log.d("修改地址》》》》", "message:"+object.optString("message"));
                                //通知更新地址信息
                                EventBus.getDefault().post(new EditAddressEventBus(object.optInt("status")));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same form values as editAddress, but with no id and with longitude and latitude, which are
     * null unless a location was picked; status 1 posts an AddAddressEventBus.
     */
    private void addAddress() {
        Log.d("添加地址》》》》", "userId:"+userId+"address:"+address+"details:"+details+"sex:"+sex+"phone"+phone+"realname"+name);
        OkGo.<String>post(URLConstance.ADDRESS_LIST_ADD)
                .params("uid", userId)
                .params("address",address)
                .params("details", details)
                .params("sex", sex)
                .params("longitude", lng)
                .params("latitude", lat)
                .params("phone", phone)
                .params("realname",name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("添加地址》》》》", "response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if(status==1){
                                Log.d("添加地址》》》》", "message:"+object.optString("message"));
                                //需要在当前页面通知 AddAddressActivity界面 更新地址列表
                                EventBus.getDefault().post(new AddAddressEventBus(object.optInt("status")));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_details;
    }

    /**
     * Nothing to load, since initView does all the setup.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so a RESULT_OK reply must carry an intent with
        // address, lng and lat extras.
        if(resultCode==RESULT_OK){
            newAddressTv.setText(data.getStringExtra("address"));
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
        }
    }
}
