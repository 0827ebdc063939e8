/*
 * Lets the user view and edit a service profile (avatar, phone, and address with coordinates) and
 * submit it to the server. initView reads the user id from SPUtils and the type from the launching
 * intent, then fetches the current profile, which fills the views and the headUrl, lat, lng and
 * serviceId fields. Tapping the avatar opens the picture selector, and the chosen file is uploaded
 * to replace headUrl. Tapping the address starts ChangeAddressActivity, whose result replaces the
 * address text and coordinates. The edit button checks the inputs and posts them with save(),
 * which sends the serviceId from the fetch, or 0 if that never succeeded.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PaoTuiServiceActivity extends BaseActivity {
    @BindView(R.id.activity_pt_info_back)
    TextView backTv;
    @BindView(R.id.activity_pt_info_head_img)
    RoundImageView headImg;
    @BindView(R.id.activity_pt_info_phone)
    EditText phoneEdt;
    @BindView(R.id.activity_pt_info_address)
    TextView addressTv;
    @BindView(R.id.activity_pt_info_edit)
    TextView editTv;
    /**
     * Coordinates are kept as strings, set either by the profile fetch or by the address picker,
     * and sent unchanged by save().
     */
    private String lng;
    private String lat;
    private String address;
    /**
     * Server URL of the avatar, not a local path; set by the fetch or by a successful upload, and
     * it must be non-empty before saving.
     */
    private String headUrl;
    private String phoneNum;
    private LocalMedia media;
    /**
     * Replaced wholesale by each picture-selector result; getPath() reads only its first entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * userId falls back to 0 when nothing is stored, and type to 0 when the intent lacks the
     * extra; serviceId stays 0 until the fetch returns status 1.
     */
    private int userId,type,serviceId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paotui_service;
    }

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(this, "userId",0);
        type = getIntent().getIntExtra("type",0);
        getServiceInfo();
    }

    private void getServiceInfo() {
        OkGo.<String>post(URLConstance.GET_SERVICE_INFO).params("uid",userId).params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("跑腿信息",
                                "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // Any status other than 1 leaves the views and fields untouched, so
                            // the screen keeps its layout defaults.
                            if(status==1) {
                                JSONObject jObject = jsonObject.optJSONObject("info");
                                // optString yields an empty string for a missing key, which leaves
                                // headUrl empty, and then the edit button refuses to save.
                                Glide.with(getApplicationContext()).load(jObject.optString("avatar")).into(headImg);
                                phoneEdt.setText(jObject.optString("phone"));
                                addressTv.setText(jObject.optString("address"));
                                headUrl = jObject.optString("avatar");
                                lat = jObject.optString("latitude");
                                lng = jObject.optString("longitude");
                                serviceId = jObject.optInt("id");
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen image comes back through onActivityResult as CHOOSE_REQUEST.
                PictureSelectorConfig.initSingleConfig(PaoTuiServiceActivity.this);
            }
        });
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(PaoTuiServiceActivity.this,ChangeAddressActivity.class);
                // Request code 1 is matched in onActivityResult, which reads the address, lng and
                // lat extras.
                startActivityForResult(intent,1);
            }
        });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at click time, so the typed phone and the current address text
                // are what get saved.
                phoneNum = phoneEdt.getText().toString();
                address = addressTv.getText().toString();
                Log.d("内容", "内容："+phoneNum+address +"headurl:"+headUrl+"lat"+lat+"lng"+lng);
                // Phone, address and avatar URL must all be non-empty; lat and lng are not checked
                // here.
                if(!StringUtils.isEmpty(phoneNum)&&!StringUtils.isEmpty(address)&&!StringUtils.isEmpty(headUrl)){
                    if(!StringUtils.judgePhoneNums(phoneNum)){
                        Toast.makeText(PaoTuiServiceActivity.this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
                    }else{
                        // save() only enqueues the request, and the screen closes once the
                        // server accepts it.
                        save();
                    }
                }else{
                    Toast.makeText(PaoTuiServiceActivity.this,"请输入完整信息",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void save(){
        // Sends the click-time phone and address together with the cached avatar URL, coordinates,
        // serviceId and type.
        OkGo.<String>post(URLConstance.CHANGE_SHOP_INFO).params("serviceid",serviceId).params("type",type).params("phone",phoneNum)
                .params("avatar",headUrl).params("address",address).params("longitude",lng).params("latitude",lat)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("审核结果》》》》",
                                "审核结果》》》》："+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // The server's message is shown either way; only status 1 closes the
                            // screen.
                            if(status==1) {
                                Toast.makeText(PaoTuiServiceActivity.this,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Toast.makeText(PaoTuiServiceActivity.this,jsonObject.optString("message"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Chooses the file to upload from the first selected item: cropped-only uses the crop path,
     * any compression uses the compressed path, otherwise the original. An empty selectList makes
     * get(0) throw IndexOutOfBoundsException.
     */
    private String getPath(){
        media = selectList.get(0);
        // 图片
        String path;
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
            // Integer division gives whole kilobytes, e.g. 150,000 bytes logs as 146k.
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the avatar and address stay as they were.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                    // The image goes up as a file parameter; only a status 1 reply replaces
                    // headUrl.
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int status = jsonObject.optInt("status");
                                        if(status==1) {
                                            headUrl = jsonObject.optString("url");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Runs even when the upload failed, reloading the previous
                                    // headUrl so the image view shows what save() would send.
                                    Log.i("地址：","headurl:"+headUrl+"getPath()"+getPath());
                                    Glide.with(getApplicationContext()).load(headUrl).into(headImg);
                                }
                            });
                    break;
                // Matches the address picker started in initData with request code 1.
                case 1:
                    // 地址选择结果回调
                    addressTv.setText(data.getStringExtra("address"));
                    lng = data.getStringExtra("lng");
                    lat = data.getStringExtra("lat");
                    break;
            }
        }
    }
}
