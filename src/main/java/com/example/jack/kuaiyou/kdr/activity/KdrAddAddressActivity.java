/*
 * Collects a contact address (name, phone, picked location, details, house type and floor) and
 * submits it as a new address or as an edit of an existing one. initView pre-fills fields from
 * intent extras and builds the two-level house-type picker, and initData wires the click
 * listeners. The save button validates the form, then uses the title text to choose saveAddress or
 * changeAddress. city, lat, lng and address come from the intent or from the ChangeAddressActivity
 * result. When the server returns status 1, a KdrAddAddressEventBus is posted and the screen
 * closes.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.kdr.bean.HouseTypeBean;
import com.example.jack.kuaiyou.kdr.bean.KdrAddAddressEventBus;
import com.example.jack.kuaiyou.me.activity.ChangeAddressActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView reads and writes the bound views, so the views must be bound before it runs.
 */
public class KdrAddAddressActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_add_address_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_add_address_title)
    TextView titleTv;
    @BindView(R.id.activity_kdr_add_address_location_tv)
    TextView locationTv;
    @BindView(R.id.activity_kdr_add_address_house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.activity_kdr_add_address_name_edit)
    EditText nameEdt;
    @BindView(R.id.activity_kdr_add_address_phone_edit)
    EditText phoneEdt;
    @BindView(R.id.activity_kdr_add_address_address_edit)
    EditText addressEdt;
    @BindView(R.id.activity_kdr_add_address_save_btn)
    Button addBtn;
    /**
     * Built once in initOptionPicker and shown each time the house-type text is tapped.
     */
    private OptionsPickerView houseTypepPv;
    /**
     * Parallel with houseFloorBeen: index 0 is the elevator type with floors 1–12, and index 1 is
     * the stair type with floors 1–6.
     */
    private ArrayList<HouseTypeBean> houseTypeBeen = new ArrayList<>();
    private ArrayList<ArrayList<String>> houseFloorBeen = new ArrayList<>();
    /**
     * Holds the type label text itself, which the save click compares to derive elevator; it stays
     * null until the intent or the picker sets it.
     */
    private String houseType;
    /**
     * Floor number as a string, sent as "floor"; it stays null when neither a nonzero "floor"
     * extra nor a picker choice supplied one.
     */
    private String houseFloor;
    private int userId;
    private String name;
    private String phone;
    private String detailsAddress;
    /**
     * Not shown on screen; it is only sent as the "address" parameter and stays null if neither
     * the intent nor the location result set it.
     */
    private String address;
    private String location;
    private String title;
    /**
     * 1 means elevator and 2 means stairs; 0 is left when nothing set it.
     */
    private int elevator;
    private String city;
    private String lat;
    private String lng;
    private String addressName;
    /**
     * 0 when the intent has no "id" extra; only changeAddress sends it.
     */
    private int addressId;
    private String editTitle;
    private String editName;
    private String editCountry;
    private String editCity;
    private String editProvice;
    private String editLat;
    private String editLng;
    private String editPhone;
    private String editVillage;
    private String editDetails;
    private String editAddress;
    private int floor;

    @Override
    protected void initView() {
        // The stored value is cast to int, with 0 passed as the default.
        userId = (int) SPUtils.get(this, "userId", 0);
        Intent i = getIntent();
        addressId = i.getIntExtra("id", 0);
        editAddress = i.getStringExtra("address");
        editDetails = i.getStringExtra("details");
        editVillage = i.getStringExtra("village");
        editPhone = i.getStringExtra("phone");
        editLng = i.getStringExtra("lng");
        editLat = i.getStringExtra("lat");
        editProvice = i.getStringExtra("province");
        editCity = i.getStringExtra("city");
        editCountry = i.getStringExtra("county");
        editName = i.getStringExtra("name");
        editTitle = i.getStringExtra("title");
        // Only 1 and 2 map to a type label; any other nonzero value sets elevator but leaves
        // houseType null, so the prompt text is shown below.
        if (i.getIntExtra("elevator", 0) != 0) {
            elevator = i.getIntExtra("elevator", 0);
           if(elevator == 1){
               houseType = "电梯房";
           }else if(elevator == 2){
               houseType = "楼梯房";
           }
        }
        floor = i.getIntExtra("floor", 0);
        // A floor of 0 means none was passed.
        if(floor != 0){
            houseFloor =floor + "";
        }
        // Both parts are needed for the combined label, e.g. elevator 1 and floor 5 give the
        // elevator label followed by " 5层".
        if(!StringUtils.isEmpty(houseType) && !StringUtils.isEmpty(houseFloor)){
            houseTypeTv.setText(houseType + " " + houseFloor + "层");
        }else{
            houseTypeTv.setText("请选择住宅类型");
        }
        if (!StringUtils.isEmpty(editAddress)) {
            address = editAddress;
        }
        if (!StringUtils.isEmpty(editDetails)) {
            addressEdt.setText(editDetails);
        }
        if (!StringUtils.isEmpty(editVillage)) {
            locationTv.setText(editVillage);
        }
        if (!StringUtils.isEmpty(editPhone)) {
            phoneEdt.setText(editPhone);
        }
        if(!StringUtils.isEmpty(editLng)){
            lng = editLng;
        }
        if(!StringUtils.isEmpty(editLat)){
            lat = editLat;
        }
        if(!StringUtils.isEmpty(editCity)){
            city = editCity;
        }
        if(!StringUtils.isEmpty(editName)){
            nameEdt.setText(editName);
        }
        if(!StringUtils.isEmpty(editTitle)){
            titleTv.setText(editTitle);
        }
        // getHouseType must run first, because initOptionPicker hands those lists to the picker.
        getHouseType();
        initOptionPicker();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_add_address;
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent changeLocationIntent = new Intent(KdrAddAddressActivity.this, ChangeAddressActivity.class);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(changeLocationIntent, 1);
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameEdt.getText().toString();
                phone = phoneEdt.getText().toString();
                location = locationTv.getText().toString();
                detailsAddress = addressEdt.getText().toString();
                title = titleTv.getText().toString();
                String type = houseTypeTv.getText().toString();
                // elevator is derived from houseType, not from the displayed text; if houseType is
                // null, elevator keeps its earlier value.
                if("电梯房".equals(houseType)){
                    elevator = 1;
                }else if("楼梯房".equals(houseType)){
                    elevator = 2;
                }
                // Missing location and house type are detected by comparing the view text with its
                // prompt string; the house-type prompt is the one set in initView.
                if(StringUtils.isEmpty(name) || StringUtils.isEmpty(phone) || location.equals("请选择地址(例：金地自在城三期B区)") || StringUtils.isEmpty(detailsAddress) || type.equals("请选择住宅类型")){
                    Toast.makeText(KdrAddAddressActivity.this,"请填写完整的信息",Toast.LENGTH_SHORT).show();
                }else if(!StringUtils.judgePhoneNums(phone)){
                    Toast.makeText(KdrAddAddressActivity.this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
                }else if(title.equals("新增地址")){
                    saveAddress();
                }else if(title.equals("修改地址")){
                    changeAddress();
                }
            }
        });
        houseTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseTypepPv.show();
            }
        });
    }

    /**
     * Sends the same fields as saveAddress plus "addressid"; province and county are always sent
     * as empty strings.
     */
    private void changeAddress() {
        OkGo.<String>post(URLConstance.KDR_CHANGE_ADDRESS)
                .params("addressid", addressId)
                .params("uid", userId)
                .params("details", detailsAddress)
                .params("realname", name)
                .params("phone", phone)
                .params("address", address)
                .params("village", location)
                .params("province", "")
                .params("city", city)
                .params("elevator", elevator)
                .params("floor", houseFloor)
                .params("county", "")
                .params("latitude", lat)
                .params("longitude", lng)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR用户修改地址", "response:" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            int status = obj.optInt("status");
                            // Status 0 and 2 show the server message and keep the form open; only
                            // status 1 also posts the event and finishes.
                            if (status == 0) {
                                Toast.makeText(KdrAddAddressActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            } else if (status == 1) {
                                Toast.makeText(KdrAddAddressActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new KdrAddAddressEventBus(status));
                                finish();
                            } else if (status == 2) {
                                Toast.makeText(KdrAddAddressActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is printed and reported to the user as a failure.
                            e.printStackTrace();
                            Toast.makeText(KdrAddAddressActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR用户保存地址", "Errresponse:" + response.body());
                        Toast.makeText(KdrAddAddressActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the new address without an id; the response is handled the same way as in
     * changeAddress.
     */
    private void saveAddress() {
        OkGo.<String>post(URLConstance.KDR_ADD_ADDRESS)
                .params("uid", userId)
                .params("details", detailsAddress)
                .params("realname", name)
                .params("phone", phone)
                .params("address", address)
                .params("village", location)
                .params("province", "")
                .params("city", city)
                .params("elevator", elevator)
                .params("floor", houseFloor)
                .params("county", "")
                .params("latitude", lat)
                .params("longitude", lng)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR用户保存地址", "response:" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // optInt yields 0 when "status" is absent, so such a reply is handled
                            // like status 0.
                            int status = obj.optInt("status");
                            if (status == 0) {
                                Toast.makeText(KdrAddAddressActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            } else if (status == 1) {
                                Toast.makeText(KdrAddAddressActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new KdrAddAddressEventBus(status));
                                finish();
                            } else if (status == 2) {
                                Toast.makeText(KdrAddAddressActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(KdrAddAddressActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d("KDR用户保存地址", "Errresponse:" + response.body());
                        Toast.makeText(KdrAddAddressActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier location values untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            address = data.getStringExtra("address");
            addressName = data.getStringExtra("addressName");
            // The label shows addressName, while the separate address string is kept for the
            // request.
            locationTv.setText(addressName);
        }
    }

    /**
     * The lists are only appended to, so calling this twice would duplicate the options.
     */
    private void getHouseType() {
        houseTypeBeen.add(new HouseTypeBean(0, "电梯房"));
        houseTypeBeen.add(new HouseTypeBean(1, "楼梯房"));

        ArrayList<String> houseTypeD = new ArrayList<>();
        // Produces the strings "1" through "12" for the elevator type.
        for (int i = 1; i < 13; i++) {
            houseTypeD.add(i + "");
        }
        ArrayList<String> houseTypeL = new ArrayList<>();
        // Produces "1" through "6" for the stair type.
        for (int i = 1; i < 7; i++) {
            houseTypeL.add(i + "");
        }
        // The add order must match houseTypeBeen, because the picker links level-two lists to
        // level-one items by index.
        houseFloorBeen.add(houseTypeD);
        houseFloorBeen.add(houseTypeL);
    }

    private void initOptionPicker() {
        houseTypepPv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                houseType = houseTypeBeen.get(options1).getPickerViewText();
                // options2 indexes the floor list of the chosen type, e.g. options1 = 1 and
                // options2 = 3 give the stair type and floor "4".
                houseFloor = houseFloorBeen.get(options1).get(options2);
                String tx = houseType + " " + houseFloor + "层";
                houseTypeTv.setText(tx);
            }
        })
                .setTitleText("类型选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 0)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "层", "")
                .setOutSideColor(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                    }
                })
                .build();
        // Passing two lists makes a linked two-wheel picker where the floor wheel follows the
        // selected type.
        houseTypepPv.setPicker(houseTypeBeen, houseFloorBeen);
    }
}
