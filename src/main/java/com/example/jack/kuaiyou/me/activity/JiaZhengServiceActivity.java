/*
 * Loads, edits and saves a household-service profile. On start it reads the stored user id and the
 * intent's "type" extra, then fetches the existing profile to fill the avatar, phone, address, the
 * two service checkboxes and two tags. It also keeps serviceId, headUrl and the coordinates from
 * that fetch for the later save. The avatar is changed through the image picker, whose file is
 * uploaded and whose returned URL replaces headUrl. The address and coordinates come back from
 * ChangeAddressActivity, and tag changes arrive as EventBus events. The edit button validates the
 * form and save() posts everything, closing the screen when the server accepts it.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.TagOneEventBus;
import com.example.jack.kuaiyou.me.bean.TagTwoEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家政资料
 */
public class JiaZhengServiceActivity extends BaseActivity {
    @BindView(R.id.activity_jz_info_back)
    TextView backTv;

    @BindView(R.id.activity_jz_info_head_img)
    RoundImageView headImg;

    @BindView(R.id.activity_jz_info_phone)
    EditText phoneEdt;

    @BindView(R.id.activity_jz_info_address)
    TextView addressTv;

    @BindView(R.id.activity_jz_rcqj_cb)
    CheckBox fwTypeOne;

    @BindView(R.id.activity_jz_scqj_cb)
    CheckBox fwTypeTwo;

    @BindView(R.id.activity_jz_tag_one)
    TextView tagOneTv;

    @BindView(R.id.activity_jz_tag_two)
    TextView tagTwoTv;

    @BindView(R.id.activity_jz_info_edit)
    TextView editTv;



    /**
     * Read from shared preferences in initView with default 0, and sent as "uid" when fetching the
     * profile.
     */
    private int userId;
    /**
     * phoneNum, address, tagOne, tagTwo and toatalTag are refreshed from the views when the edit
     * button is pressed. lng and lat are set only by the profile fetch or the address screen.
     */
    private String phoneNum,address,lng,lat,tagOne,tagTwo,toatalTag;
    /**
     * Encodes the checkbox state: 1 means the first box only, 2 the second only, 3 both. It is
     * read from the profile's "type" key but sent as "status" by save().
     */
    private int fwType;
    /**
     * Taken from the launching intent's "type" extra, 0 if absent, and sent with both the fetch
     * and the save request.
     */
    private int type;

    /**
     * Stays 0 until the profile fetch succeeds; save() sends it as "serviceid" to identify the
     * record being updated.
     */
    private int serviceId;

    /**
     * Remote avatar URL, set by the fetch and replaced after each successful upload. The edit
     * button refuses to save while it is empty.
     */
    private String headUrl;

    /**
     * Holds the picker result; getPath() reads only its first entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia media;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiazheng_service;
    }

    @Override
    protected void initView() {
        userId  = (int) SPUtils.get(this,"userId",0);

        type  = getIntent().getIntExtra("type",0);

        // The fetch is asynchronous, so serviceId, headUrl, lat and lng keep their defaults until
        // its callback runs.
        getServiceInfo();

        // Registration lets the two tag handlers below receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        //返回
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult, where it is uploaded.
                PictureSelectorConfig.initSingleConfig(JiaZhengServiceActivity.this);
            }
        });
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiaZhengServiceActivity.this,ChangeAddressActivity.class);
                // Request code 1 is the value onActivityResult checks to read the address and
                // coordinates back.
                startActivityForResult(intent,1);
            }
        });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = phoneEdt.getText().toString();
                address  = addressTv.getText().toString();
                tagOne   = tagOneTv.getText().toString();
                tagTwo   = tagTwoTv.getText().toString();
                // Joins both tags with a comma, e.g. "A" and "B" become "A,B"; two empty tags
                // still give ",".
                toatalTag = tagOne+","+tagTwo;

                Log.d("内容","内容："+phoneNum+address+"headurl:"+ headUrl+"lat"+lat+"lng"+lng+"tagOne"+tagOne+"tagTwo"+tagTwo);
                // Checks run in order: required fields, then phone format, then at least one
                // service type. Only the first failing check shows a message.
                if(StringUtils.isEmpty(phoneNum) ||StringUtils.isEmpty(address)||StringUtils.isEmpty(headUrl)){
                    Toast.makeText(JiaZhengServiceActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                }else{
                    if(!StringUtils.judgePhoneNums(phoneNum)){
                        Toast.makeText(JiaZhengServiceActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    }else{
                        if(!fwTypeOne.isChecked() && !fwTypeTwo.isChecked()){
                            Toast.makeText(JiaZhengServiceActivity.this, "请选择至少一种清洁类型", Toast.LENGTH_SHORT).show();
                        }else{
                            // save() sends the request asynchronously; the screen closes once
                            // the server accepts it.
                            save();
                        }
                    }
                }
            }
        });
        tagOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiaZhengServiceActivity.this,ChangeTagActivity.class);
                // The extra distinguishes the two tag slots (1 here, 2 below). The activity is
                // started without a request code, so the tag views are updated by the EventBus
                // handlers rather than onActivityResult.
                intent.putExtra("tag",1);
                startActivity(intent);
            }
        });
        tagTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiaZhengServiceActivity.this,ChangeTagActivity.class);
                intent.putExtra("tag",2);
                startActivity(intent);
            }
        });
        fwTypeOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                fwTypeOne.setChecked(b);
            }
        });
        fwTypeTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                fwTypeTwo.setChecked(b);
            }
        });
    }


    /**
     *    保存
     * */
    private void save() {

        // Example: both boxes checked gives 3, only the first gives 1, only the second gives 2.
        // The edit button only calls save() when at least one box is checked, so one branch always
        // applies.
        if(fwTypeOne.isChecked() && fwTypeTwo.isChecked()){
            fwType = 3;
        }else if(fwTypeOne.isChecked()){
            fwType = 1;
        }else if(fwTypeTwo.isChecked()){
            fwType = 2;
        }
        // Sends the values just read from the form together with serviceId, headUrl and the
        // coordinates held from the fetch or later edits.
        OkGo.<String>post(URLConstance.CHANGE_SHOP_INFO)
                .params("serviceid",serviceId)
                .params("type",type)
                .params("phone",phoneNum)
                .params("avatar",headUrl)
                .params("address",address)
                .params("longitude",lng)
                .params("latitude",lat)
                .params("status",fwType)
                .params("label",toatalTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("家政信息修改》》》》","家政信息修改》》》》："+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // On status 1 the server message is shown and the screen closes. Any
                            // other status shows the message and leaves the form open.
                            if(object.optInt("status") == 1){
                                Toast.makeText(JiaZhengServiceActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Toast.makeText(JiaZhengServiceActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, so no message appears.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     *   获取家政信息
     * */
    private void getServiceInfo() {
        OkGo.<String>post(URLConstance.GET_SERVICE_INFO)
                .params("uid",userId)
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("家政信息","response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only status 1 fills the form. Otherwise the views keep their layout
                            // contents and serviceId stays 0.
                            if(object.optInt("status") == 1){
                                JSONObject info = object.optJSONObject("info");
                                Glide.with(getApplicationContext()).load(info.optString("avatar")).into(headImg);
                                phoneEdt.setText(info.optString("phone"));
                                addressTv.setText(info.optString("address"));

                                // 3 表示两种类型都选
                                 fwType  = info.optInt("type");
                                // Any other value leaves both boxes as they are.
                                if(fwType == 1){
                                    fwTypeOne.setChecked(true);
                                }else if(fwType == 2){
                                    fwTypeTwo.setChecked(true);
                                }else if(fwType == 3){
                                    fwTypeOne.setChecked(true);
                                    fwTypeTwo.setChecked(true);
                                }

                                // The first two label entries fill the two tag views; optString
                                // returns an empty string for a missing index.
                                JSONArray labelArray = info.optJSONArray("label");

                                Log.d("家政标签","labelArray:"+labelArray);
                                tagOneTv.setText(labelArray.optString(0));
                                tagTwoTv.setText(labelArray.optString(1));


                                // Keeping the fetched URL lets a save without a new avatar resend
                                // the existing one.
                                headUrl = info.optString("avatar");

                                lat     = info.optString("latitude");
                                lng     = info.optString("longitude");

                                serviceId =info.optInt("id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     *      获取选中图片的路径
     * */
    private String getPath() {
        // Only the first selected item is used.
        media = selectList.get(0);
        String path;
        // A cut but uncompressed image uses the cut path, and any compressed image uses the
        // compressed path because compression follows cropping. Everything else uses the original
        // path.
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
        if (media.isCompressed()){
            // Logs the compressed size in KB by integer division, e.g. 204800 bytes logs "200k".
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = (PictureSelector.obtainMultipleResult(data));
                // LocalMedia 里面的path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getPath());
                }
                //上传图片
                OkGo.<String>post(URLConstance.PICTURE_LOAD)
                        .params("file",new File(getPath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    // When the upload fails, headUrl keeps its previous value, so
                                    // the image loaded below is the earlier avatar.
                                    if(object.optInt("status") == 1){
                                        headUrl = object.optString("url");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Log.i("地址：","headurl:"+headUrl+"getPath()"+getPath());
                                Glide.with(getApplicationContext()).load(headUrl).into(headImg);
                            }
                        });
            } else if (requestCode == 1) {
                // The address text and both coordinates come from the "address", "lng" and "lat"
                // extras of the address screen's result.
                addressTv.setText(data.getStringExtra("address"));
                lng = data.getStringExtra("lng");
                lat = data.getStringExtra("lat");
            }
        }
    }

    /**
     * EventBus chooses the handler by event class, so the two same-named methods route
     * TagOneEventBus to the first tag view and TagTwoEventBus to the second. MAIN mode lets them
     * touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void tagOneEventBus(TagOneEventBus tagOneEventBus){
        tagOne = tagOneEventBus.getTag();
        tagOneTv.setText(tagOne);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void tagOneEventBus(TagTwoEventBus tagTwoEventBus){
        tagTwo= tagTwoEventBus.getTag();
        tagTwoTv.setText(tagTwo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops tag events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
