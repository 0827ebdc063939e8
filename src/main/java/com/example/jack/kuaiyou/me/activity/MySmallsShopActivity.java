/*
 * Shows and edits a shop's profile. On start it posts the user id and type to the service-info
 * endpoint, then fills the form and avatar from the reply, along with the hidden fields headUrl,
 * lat, lng and serviceId. Tapping the avatar opens a picture picker, and the picked file is
 * uploaded at once, replacing headUrl with the returned url. Tapping the address opens a second
 * screen whose result replaces the address text and coordinates. Two hour-and-minute pickers fill
 * the opening and closing times. The edit button copies the form into fields, validates them and
 * posts everything with serviceId, closing the screen on success.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MySmallsShopActivity extends BaseActivity{
    @BindView(R.id.activity_me_shop_back)
    TextView backTv;
    @BindView(R.id.activity_my_shop_info_rl)
    RelativeLayout myShopInfoRl;
    @BindView(R.id.activity_shop_info_head_img)
    RoundImageView headImg;
    @BindView(R.id.activity_shop_info_name)
    EditText shopNameEdit;
    @BindView(R.id.activity_shop_info_phone)
    EditText shopPhone;
    @BindView(R.id.activity_shop_info_address)
    TextView shopAddress;
    @BindView(R.id.activity_shop_info_range)
    EditText shopRange;
    @BindView(R.id.activity_shop_begin_time) TextView beginTimeTv; //开始营业时间
    @BindView(R.id.activity_shop_end_time)  TextView endTimeTv; //结束营业时间
    @BindView(R.id.activity_me_shop_edit)
    TextView editTv;
    /**
     * Built once in initView, shown by the time text views' click handlers, and closed by the
     * finish and cancel buttons in its own layout.
     */
    private TimePickerView beginCustomTime;//自定义控件
    private TimePickerView endCustomTime;//自定义控件
    /**
     * shopName through endTime are copied from the form only when the edit button is pressed, just
     * before validation and save(); they do not follow the views otherwise.
     */
    private String shopName;
    private String shopType;
    private String phoneNum;
    private String address;
    private String beginTime;
    private String endTime;
    /**
     * headUrl, lat, lng and serviceId have no input view of their own: they come from the
     * service-info reply, are replaced by the avatar upload (headUrl) or the address screen (lat,
     * lng), and are then sent by save().
     */
    private String headUrl;
    private String lng;
    private String lat;
    /**
     * Stays 0 until the service-info request succeeds; save() sends whatever value it holds at
     * that moment.
     */
    private int serviceId;
    private String realName;
    /**
     * Replaced by each picker result; getPath() reads only its first entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * userId comes from shared preferences and type from the launching intent, both defaulting to
     * 0; both go with the info request, and type is sent again by save().
     */
    private int userId;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_smallshop;
    }


    @Override
    protected void initView() {
        // Both pickers are built here so the click handlers set in initData find them non-null.
        beginCustomTimePicker();
        endCustomTimePicker();
        userId = (int) SPUtils.get(this,"userId",0);
        type = getIntent().getIntExtra("type",0);
        getServiceInfo();
    }

    /*获取站点信息*/
    private void getServiceInfo() {
        // Asynchronous: the form keeps its layout texts until onSuccess fills it, and keeps them
        // if status is not 1 or the body is not JSON.
        OkGo.<String>post(URLConstance.GET_SERVICE_INFO)
                .params("uid",userId)
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("商家信息","response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Any status other than 1 is ignored without a message; a parse
                            // failure only prints the stack trace.
                            if (object.optInt("status")==1){
                                JSONObject info = object.optJSONObject("info");
                                shopNameEdit.setText(info.optString("merchant"));
                                Glide.with(getApplicationContext()).load(info.optString("avatar")).into(headImg);
                                shopPhone.setText(info.optString("phone"));
                                shopAddress.setText(info.optString("address"));
                                shopRange.setText(info.optString("range"));
                                beginTimeTv.setText(info.optString("beginbusiness"));
                                endTimeTv.setText(info.optString("endbusiness"));

                                // Kept so save() resends the current avatar, coordinates and id
                                // even when the user changes none of them.
                                headUrl = info.optString("avatar");
                                lat = info.optString("latitude");
                                lng = info.optString("longitude");
                                serviceId = info.optInt("id");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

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
               // The picked image comes back through onActivityResult under
               // PictureConfig.CHOOSE_REQUEST.
               PictureSelectorConfig.initSingleConfig(MySmallsShopActivity.this);
            }
        });
        //选择店铺地址
        shopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySmallsShopActivity.this,ChangeAddressActivity.class);
                // Request code 1 routes the reply to the address branch of onActivityResult, which
                // reads the address, lng and lat extras.
                startActivityForResult(intent,1);
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCustomTime.show();
            }
        });
        beginTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginCustomTime.show();
            }
        });
        //修改
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Snapshot of the form into fields so save() can read them.
                 shopName = shopNameEdit.getText().toString();
                 phoneNum = shopPhone.getText().toString();
                 address = shopAddress.getText().toString();
                 shopType = shopRange.getText().toString();
                 beginTime = beginTimeTv.getText().toString();
                 endTime = endTimeTv.getText().toString();

                Log.d("内容","内容："+shopName+shopType+phoneNum+address+beginTime+endTime+
                        "headurl:"+headUrl+"lat"+lat+"lng"+lng);
                // Checks run in order and only the first failure is toasted: any empty value
                // (including headUrl, which has no input view), then the phone format via
                // StringUtils.judgePhoneNums, then the time texts.
                if (StringUtils.isEmpty(shopName)||StringUtils.isEmpty(shopType)||StringUtils.isEmpty(phoneNum)||StringUtils.isEmpty(address)||
                        StringUtils.isEmpty(beginTime)||StringUtils.isEmpty(endTime)||StringUtils.isEmpty(headUrl)){
                    Toast.makeText(MySmallsShopActivity.this,"请输入完整信息",Toast.LENGTH_SHORT).show();

                }else if (!StringUtils.judgePhoneNums(phoneNum)){
                    Toast.makeText(MySmallsShopActivity.this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
                }else if (beginTime.equals("起始时间")||endTime.equals("打烊时间")){
                    Toast.makeText(MySmallsShopActivity.this,"请选择营业时间",Toast.LENGTH_SHORT).show();
                }else {
                    // save() only queues the request. Its callback toasts and, on success,
                    // finishes this screen.
                    save();
                }


            }
        });
    }

    /**
     * Posts the snapshot taken by the edit handler plus serviceId, type, headUrl, lat and lng. The
     * server's message is toasted either way; only status 1 closes the screen, so a rejected edit
     * leaves the form as typed for another try.
     */
    private void save() {
        OkGo.<String>post(URLConstance.CHANGE_SHOP_INFO)
                .params("serviceid",serviceId)
                .params("type",type)
                .params("merchant",shopName)
                .params("phone",phoneNum)
                .params("realname",realName)
                .params("avatar",headUrl)
                .params("address",address)
                .params("longitude",lng)
                .params("latitude",lat)
                .params("range",shopType)
                .params("beginbusiness",beginTime)
                .params("endbusiness",endTime)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("审核结果》》》》","审核结果》》》》："+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optInt("status")==1){
                                Toast.makeText(MySmallsShopActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(MySmallsShopActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Chooses the file to upload from the first selected item. Cropped but not compressed gives
     * the cut path; compressed (cropped or not) gives the compressed path; otherwise the original
     * path. Example: isCut true and isCompressed true skips the first branch and returns
     * getCompressPath(). selectList must be non-empty, or get(0) throws. Also stores the item in
     * the media field.
     */
    private String getPath(){
        String path="";
        media = selectList.get(0);
        // 图片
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
        // Logs the compressed size in whole KiB; for example, 153600 bytes logs 150k.
        if (media.isCompressed()) {
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }


    /**
     * Set by getPath() as a side effect; the logging loop in onActivityResult declares its own
     * local of the same name.
     */
    private LocalMedia media;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode==RESULT_OK){
            if (requestCode==PictureConfig.CHOOSE_REQUEST){
                // 图片、视频、音频选择结果回调
                  selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getPath());
                }
                // The chosen file is uploaded right away. headUrl changes only if the reply has
                // status 1, so a failed upload keeps the previous avatar url, which Glide then
                // reloads.
                OkGo.<String>post(URLConstance.PICTURE_LOAD)
                        .params("file",new File(getPath()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status")==1){
                                        headUrl = object.optString("url");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.i("地址：","headurl:"+headUrl+"getPath()"+getPath());
                                Glide.with(getApplicationContext()).load(headUrl).into(headImg);
                            }
                        });
            } else if (requestCode==1){
                // 店铺地址选择结果
                shopAddress.setText(data.getStringExtra("address"));
                // Stored as the strings received in the extras and sent as they are by save().
                lng = data.getStringExtra("lng");
                lat = data.getStringExtra("lat");
            }
        }
    }

    //设置店铺营业时间
    private void beginCustomTimePicker() {

        //时间选择器 ，自定义布局
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument is one below the calendar month;
        // the range bounds the picker even though only hour and minute wheels are shown.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // Called with the chosen Date when the finish button calls returnData(); the text becomes
        // HH:mm via getTime(), and its colour is switched to R.color.black.
        beginCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                beginTimeTv.setText(getTime(date));
                final ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.black);
                if (colorStateList != null) {
                    beginTimeTv.setTextColor(colorStateList);//设置选中字体颜色
                }
            }
        })  .setDate(nowCalendar)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData() hands the wheel selection to the
                                // OnTimeSelectListener above before the dialog closes; cancel only
                                // dismisses, leaving the text unchanged.
                                beginCustomTime.returnData();
                                beginCustomTime.dismiss();

                            }
                        });
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                beginCustomTime.dismiss();

                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

    }


    //设置店铺营业时间
    private void endCustomTimePicker() {

        // Same construction as beginCustomTimePicker, except the result goes to endTimeTv and the
        // buttons act on endCustomTime.
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        endCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTimeTv.setText(getTime(date));
                final ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.black);
                if (colorStateList != null) {
                    endTimeTv.setTextColor(colorStateList);//设置选中字体颜色
                }
            }
        })  .setDate(nowCalendar)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);
                        tvFinish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                endCustomTime.returnData();
                                endCustomTime.dismiss();

                            }
                        });
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                endCustomTime.dismiss();

                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

    }

    //将选中的时间格式化为 时:分
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // HH is the 24-hour clock, so a pick of 9:05 in the evening yields 21:05; the date part is
        // dropped, and formatting uses the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
}
