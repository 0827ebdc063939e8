/*
 * Collects an applicant's name, sex, age, phone number, location and four images, then posts them
 * together to URLConstance.KDR_ENTER as one application. Each image slot's click handler sets its
 * own check flag and opens a single-image picker. onActivityResult then uploads the picked file to
 * URLConstance.PICTURE_LOAD and stores the returned URL in the field matching the set flag.
 * Location fields are filled only by the AddresslatlonEventBus subscriber, which is registered in
 * initView and unregistered in onDestroy. Submitting needs every text, location and image URL
 * field non-empty; on server status 1 the returned audit value is saved and ShenHeDetailsActivity
 * is opened.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.activity.ChangeAddressActivity;
import com.example.jack.kuaiyou.me.activity.ShenHeDetailsActivity;
import com.example.jack.kuaiyou.me.bean.AddresslatlonEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.dialog.LoadingDialog;
import com.example.jack.kuaiyou.utils.PictureSelectorConfig;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrRzActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_rz_name) EditText nameEdt;
    @BindView(R.id.activity_kdr_rz_sex) EditText sexEdt;
    @BindView(R.id.activity_kdr_rz_age) EditText ageEdt;
    @BindView(R.id.activity_kdr_rz_phone_num) EditText phoneNumEdt;
    @BindView(R.id.activity_kdr_rz_address) TextView addressTv;
    @BindView(R.id.activity_kdr_rz_sfz_zm) ImageView sfzZmImg;
    @BindView(R.id.activity_kdr_rz_add_sfz_zm) ImageView addSfzZmImg;
    @BindView(R.id.activity_kdr_rz_sfz_bm) ImageView sfzBmImg;
    @BindView(R.id.activity_kdr_rz_add_sfz_bm) ImageView addSfzBmImg;
    @BindView(R.id.activity_kdr_rz_scsfz) ImageView scsfzImg;
    @BindView(R.id.activity_kdr_rz_add_scsfz) ImageView addScsfzImg;
    @BindView(R.id.activity_kdr_rz_sq_btn) Button sqBtn;
    @BindView(R.id.activity_kdr_rz_back) TextView backTv;
    @BindView(R.id.activity_kdr_rz_head_img) ImageView headImg;
    @BindView(R.id.activity_kdr_rz_address_ll) LinearLayout addressLl;

    private String sex;
    /**
     * Sent as "sex": 1 for "男" and 2 for "女", set in load() from the already validated sex text.
     */
    private int sexId;
    private String age;
    private String name;
    private String addressName;
    private String phoneNum;
    private String addressNum;

    /**
     * These four location values, together with addressName, are written only by
     * addresslatlonEventBus, so they stay null until a location event arrives.
     */
    private String city;
    private String lat;
    private String lng;
    private String address;

    private LocalMedia media;

    /**
     * Latest picker result; getPath() reads only its first entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Server URLs of the uploaded images, null until an upload returns status 1; the submit check
     * requires all four to be non-empty.
     */
    private String headUrl;
    private String sfzzmUrl;
    private String sfzBmUrl;
    private String scsfzUrl;

    /**
     * Marks which image slot the next picker result belongs to. A click sets it, and it is cleared
     * right after the upload request is queued or when the pick is cancelled.
     */
    private boolean headcheck = false;
    private boolean sfzzmcheck = false;
    private boolean sfzbmcheck = false;
    private boolean scsfzcheck = false;

    private int userId;
    private int themeId;
    private String totalAddress;
    private LoadingDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdrrz;
    }

    @Override
    protected void initView() {

        // Falls back to 0 when no "userId" is stored; the value is sent as "uid" in load().
        userId = (Integer) SPUtils.get(this,"userId",0);
        // Registration is needed for addresslatlonEventBus to receive location events and is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(KdrRzActivity.this);
    }

    @Override
    protected void initData() {

        // 点击返回
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 点击添加头像
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker's result arrives later in onActivityResult, so the flag set on the
                // next line is already in place when that result is handled.
                PictureSelectorConfig.initSingleConfig(KdrRzActivity.this);
                headcheck = true;

            }
        });

        // 点击添加身份证
        addSfzZmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PictureSelectorConfig.initSingleConfig(KdrRzActivity.this);
                sfzzmcheck = true;

            }
        });

        // 点击添加身份证背面
        addSfzBmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(KdrRzActivity.this);
                sfzbmcheck = true;
            }
        });

        // 点击添加手持身份证
        addScsfzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(KdrRzActivity.this);
                scsfzcheck = true;
            }
        });

        // The address screen is started without expecting a result; the chosen location comes back
        // through the EventBus subscriber instead.
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KdrRzActivity.this,ChangeAddressActivity.class);
                startActivity(intent);
            }
        });

        // 提交审核
        sqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = sexEdt.getText().toString();
                age = ageEdt.getText().toString();
                name = nameEdt.getText().toString();
                // Overwrites addressName with the text view's content, which addresslatlonEventBus
                // sets to the same value.
                addressName = addressTv.getText().toString();
                phoneNum = phoneNumEdt.getText().toString();

                Log.d("内容","内容："+name+sex+age+phoneNum+addressName
                +"city:"+city+"lng:"+lng+"lat:"+lat+"address:"+address+"headurl:"+headUrl+
                "sfzzmUrl:"+sfzzmUrl+"sfzBmUrl:"+sfzBmUrl+"scsfzUrl"+scsfzUrl);

                // All thirteen values must pass StringUtils.isEmpty, so submission stays blocked
                // until a location event has arrived and all four uploads have returned status 1.
                if (!StringUtils.isEmpty(addressName)&&!StringUtils.isEmpty(name)
                        &&!StringUtils.isEmpty(sex)&&!StringUtils.isEmpty(age)
                        &&!StringUtils.isEmpty(phoneNum)&&!StringUtils.isEmpty(address)
                        &&!StringUtils.isEmpty(headUrl)&&!StringUtils.isEmpty(sfzzmUrl)
                        &&!StringUtils.isEmpty(sfzBmUrl)&&!StringUtils.isEmpty(scsfzUrl)
                        &&!StringUtils.isEmpty(city)&&!StringUtils.isEmpty(lng)&&!StringUtils.isEmpty(lat)){
                    // The phone number is checked before sex, so a bad phone number only shows the
                    // phone toast. Sex must be exactly "男" or "女"; any other text, such as "M",
                    // gets the sex toast.
                    if (!StringUtils.judgePhoneNums(phoneNum)) {
                        Toast.makeText(KdrRzActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    }else if (sex.equals("男")||sex.equals("女")){
                        // The dialog is shown before the request starts, and every callback path
                        // in load() dismisses it.
                        dialog.show();
                        load();
                    }else{
                        Toast.makeText(KdrRzActivity.this, "请输入正常性别", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(KdrRzActivity.this, "请输入完整审核信息", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    // 上传KDR申请信息
    private void load(){

        // Sex was validated before load() was called, so one branch always matches; "女", for
        // example, yields sexId 2.
        if (sex.equals("男")){
            sexId = 1;
        }else if (sex.equals("女")){
            sexId = 2;
        }

        // "invite" is always 0 and "village" carries the displayed address name. "just", "against"
        // and "hand" carry sfzzmUrl, sfzBmUrl and scsfzUrl.
        OkGo.<String>post(URLConstance.KDR_ENTER)
                .params("uid",userId)
                .params("realname",name)
                .params("avatar",headUrl)
                .params("sex",sexId)
                .params("age",age)
                .params("phone",phoneNum)
                .params("address",address)
                .params("just",sfzzmUrl)
                .params("latitude",lat)
                .params("longitude",lng)
                .params("invite",0)
                .params("village",addressName)
                .params("city",city)
                .params("against",sfzBmUrl)
                .params("hand",scsfzUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR审核结果》》》》","审核结果》》》》："+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only status 1 counts as accepted. The "audit" value from "info" is
                            // stored under the key "audit" and also passed as an extra, and the
                            // dialog is dismissed before this screen finishes.
                            if (jsonObject.optInt("status")==1){
                                JSONObject o = jsonObject.optJSONObject("info");
                                int audit = o.optInt("audit");
                                SPUtils.put(KdrRzActivity.this,"audit",audit);

                                Intent intent = new Intent(KdrRzActivity.this, ShenHeDetailsActivity.class);
                                intent.putExtra("audit",audit);
                                startActivity(intent);
                                dialog.dismiss();
                                finish();

                            }else {
                                // Any other status keeps the user on this screen with the entered
                                // data so they can submit again.
                                Toast.makeText(KdrRzActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON is handled like a rejected submission: the
                            // dialog is dismissed and the same toast is shown.
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(KdrRzActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures also dismiss the dialog so the user can retry.
                        super.onError(response);
                        Log.d("审核结果》》》》","审核结果》》》》："+response.body());
                        dialog.dismiss();
                        Toast.makeText(KdrRzActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick uploads nothing and clears the check flags.
        if (resultCode != RESULT_OK) {
            headcheck = false;
            sfzzmcheck = false;
            sfzbmcheck = false;
            scsfzcheck = false;
        }
        if (resultCode == RESULT_OK) {

            // Only the picker's request code is handled; other results fall through without
            // action.
            switch (requestCode) {

                // 图片选择器的请求码
                case PictureConfig.CHOOSE_REQUEST:

                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }

                    // Each flag block uploads the file from getPath() as the "file" parameter and
                    // clears its flag right after queuing the request, before the response. On
                    // status 1 the response's "url" is stored. When parsing fails or the status is
                    // not 1, the previous URL is kept, and Glide shows whatever the field then
                    // holds. No onError is overridden, so a failed request leaves the URL
                    // unchanged.
                    if (headcheck==true) {

                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file",new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int status = jsonObject.optInt("status");
                                            if (status==1){
                                                headUrl = jsonObject.optString("url");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i("地址：","headurl:"+headUrl+"getPath()"+getPath());
                                        Glide.with(KdrRzActivity.this).load(headUrl).into(headImg);
                                    }
                                });

                        headcheck=false;
                    }

                    if (sfzzmcheck==true) {

                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file",new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int status = jsonObject.optInt("status");
                                            if (status==1){
                                                sfzzmUrl = jsonObject.optString("url");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i("地址：","sfzzmUrl:"+sfzzmUrl+"getPath()"+getPath());
                                        Glide.with(KdrRzActivity.this).load(sfzzmUrl).into(sfzZmImg);
                                    }
                                });

                        sfzzmcheck=false;

                    }
                    if (sfzbmcheck==true) {

                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file",new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int status = jsonObject.optInt("status");
                                            if (status==1){
                                                sfzBmUrl = jsonObject.optString("url");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i("地址：","sfzBmUrl:"+sfzBmUrl+"getPath()"+getPath());
                                        Glide.with(KdrRzActivity.this).load(sfzBmUrl).into(sfzBmImg);
                                    }
                                });

                        sfzbmcheck=false;
                    }
                    if (scsfzcheck==true) {

                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file",new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {

                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            int status = jsonObject.optInt("status");
                                            if (status==1){
                                                scsfzUrl = jsonObject.optString("url");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i("地址：","scsfzUrl:"+scsfzUrl+"getPath()"+getPath());
                                        Glide.with(KdrRzActivity.this).load(scsfzUrl).into(scsfzImg);
                                    }
                                });


                        scsfzcheck=false;
                    }

                    break;
            }
        }
    }

    /**
     * Chooses which file of the first picked item to upload and also stores that item in media. A
     * cut but uncompressed image uses the cut path, and any compressed image, cut or not, uses the
     * compress path. An untouched image uses the original path. An empty selectList makes get(0)
     * throw IndexOutOfBoundsException.
     */
    private String getPath() {

        media = selectList.get(0);

        String path = "";
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }

        if (media.isCompressed()) {
            // The size is shown in whole kilobytes by integer division, so 153600 bytes logs as
            // "150k".
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }

    // 接收定位成功的EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addresslatlonEventBus(AddresslatlonEventBus addresslatlonEventBus){

        address = addresslatlonEventBus.getAddress();
        lat = addresslatlonEventBus.getLat();
        lng = addresslatlonEventBus.getLng();
        addressName = addresslatlonEventBus.getAddressName();
        city = addresslatlonEventBus.getCity();
        addressTv.setText(addressName);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the register call in initView so the subscriber is no longer called after
        // this screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
