/*
 * Runs a merchant application form that gathers shop details, opening hours, an address with
 * coordinates and five uploaded images, then posts them all to URLConstance.MERCHANT_ENTER. Each
 * image slot's click handler sets a flag and opens the picker through PictureSelectorConfig.
 * onActivityResult then uploads the chosen file to URLConstance.PICTURE_LOAD and stores the
 * returned URL in the field that matches the flag. The address, latitude and longitude arrive by
 * EventBus from ChangeAddressActivity. The submit button checks the form snapshot, and load()
 * posts it; a status of 1 stores the audit value and opens ShenHeDetailsActivity.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state is held in fields that the click handlers, the picker result and the network
 * callbacks all read and write, so an uploaded URL or received address stays until it is
 * overwritten or the activity is destroyed.
 */
public class ShangjiaShenHeActivity extends BaseActivity {
    @BindView(R.id.activity_sj_sh_shop_name)
    EditText shopNameEdt;
    @BindView(R.id.activity_sj_sh_jyfw)
    EditText jyfwEdt;
    @BindView(R.id.activity_sj_sh_user_name)
    EditText userNameEdt;
    @BindView(R.id.activity_sj_sh_phone_num)
    EditText phoneNumEdt;
    /**
     * Filled only by addresslatlonEventBus; the submit handler reads the address back from this
     * view's text.
     */
    @BindView(R.id.activity_sj_sh_address)
    TextView addressEdt;
    /**
     * The four plain image views below only show uploaded images, while the matching add views
     * further down open the picker.
     */
    @BindView(R.id.activity_sj_sh_yyzz)
    ImageView yyzzImg;
    @BindView(R.id.activity_sj_sh_scsfz)
    ImageView scsfzImg;
    @BindView(R.id.activity_sj_sh_sfz_bm)
    ImageView sfzBmImg;
    @BindView(R.id.activity_sj_sh_sfz_zm)
    ImageView sfzZmImg;
    @BindView(R.id.activity_sj_sh_sq_btn)
    Button sqBtn;
    @BindView(R.id.activity_sj_sh_add_yyzz)
    ImageView addYyzzImg;
    @BindView(R.id.activity_sj_sh_add_sfz_zm)
    ImageView addSfzZmImg;
    @BindView(R.id.activity_sj_sh_add_sfz_bm)
    ImageView addSfzBmImg;
    @BindView(R.id.activity_sj_sh_add_scsfz)
    ImageView addScsfzImg;
    @BindView(R.id.activity_sj_begin_time)
    TextView beginTimeTv;
    @BindView(R.id.activity_sj_end_time)
    TextView endTimeTv;
    @BindView(R.id.activity_address_num_edit)
    EditText addressNumEdt;
    @BindView(R.id.activity_address_ll)
    LinearLayout addressLl;
    /**
     * Serves as both the picker trigger and the display target for the uploaded head image.
     */
    @BindView(R.id.activity_sj_head_img)
    ImageView headImg;
    @BindView(R.id.activity_sj_head_img_rel)
    RelativeLayout headRl;
    @BindView(R.id.activity_sj_sh_back)
    TextView backTv;
    @BindView(R.id.test)
    TextView test;
    /**
     * Built once in initView and shown again on each tap, so a picker keeps its last wheel
     * position between openings.
     */
    private TimePickerView beginCustomTime;
    private TimePickerView endCustomTime;
    private LoadingDialog dialog;
    private int themeId;
    /**
     * Replaced with each successful picker result; getPath always reads its first element, so it
     * must be non-empty before getPath is called.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read from SPUtils under "userId" in initView and sent as "uid"; it is 0 when nothing was
     * stored.
     */
    private int userId;
    /**
     * Set only by the address event, so lat and lng keep their initial null value if no address
     * was chosen before submitting.
     */
    private String lat;
    private String lng;
    /**
     * Each flag is set by its slot's click handler just before the picker opens. In
     * onActivityResult it tells which URL field and image view the chosen file belongs to, and it
     * is cleared once the upload is queued or the picker returns without RESULT_OK.
     */
    private boolean headcheck = false;
    private boolean yyzzcheck = false;
    private boolean sfzzmcheck = false;
    private boolean sfzbmcheck = false;
    private boolean scsfzcheck = false;
    private String url;
    /**
     * Server URLs returned by PICTURE_LOAD. Each is assigned only in an upload callback whose
     * response has status 1, and all five must be non-empty for the submit check to pass.
     */
    private String headUrl;
    private String yyzzUrl;
    private String sfzzmUrl;
    private String sfzBmUrl;
    private String scsfzUrl;
    /**
     * Snapshot fields are rewritten from the views on every submit tap; load() sends these values
     * and not the live view contents.
     */
    private String shopName;
    private String shopType;
    private String realName;
    private String phoneNum;
    private String address;
    private String addressNum;
    private String totalAddress;
    private String beginTime;
    private String endTime;
    /**
     * The LocalMedia most recently read by getPath.
     */
    private LocalMedia media;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shangjia_shenhe;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        themeId = R.style.picture_default_style;

        // The pickers are built before the click listeners are set, so beginCustomTime and
        // endCustomTime already exist when a time view is tapped.
        beginCustomTimePicker();
        endCustomTimePicker();
        // SPUtils.get takes 0 as the default and the result is cast to int, so the stored value
        // must be an Integer.
        userId = (int) SPUtils.get(this, "userId", 0);
        // Registration is paired with the unregister in onDestroy. It lets the address event from
        // ChangeAddressActivity reach this activity while the other screen is on top.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endCustomTime.show();

            }
        });
        beginTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beginCustomTime.show();

            }
        });
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Started with startActivity, not startActivityForResult, so the chosen address
                // returns through the EventBus subscriber and not through onActivityResult.
                Intent intent = new Intent(ShangjiaShenHeActivity.this, ChangeAddressActivity.class);
                startActivity(intent);


            }
        });
        sqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is re-read from the views on each tap, so a correction made after a
                // failed submit is picked up.
                shopName = shopNameEdt.getText().toString();
                shopType = jyfwEdt.getText().toString();
                realName = userNameEdt.getText().toString();
                phoneNum = phoneNumEdt.getText().toString();
                addressNum = addressNumEdt.getText().toString();
                address = addressEdt.getText().toString();
                // The two parts are joined with no separator. For example, address "Main St" and
                // number "5" give "Main St5".
                totalAddress = address + addressNum;
                beginTime = beginTimeTv.getText().toString();
                endTime = endTimeTv.getText().toString();
                Log.d("内容","内容："+ shopName+shopType+realName+phoneNum+address+beginTime+endTime+"headurl:"+headUrl+"yyzzUrl:"
                        +yyzzUrl+"sfzzmUrl:"+sfzzmUrl+"sfzBmUrl:"+sfzBmUrl+"scsfzUrl"+scsfzUrl);
                // All eight text values and all five uploaded URLs must be non-empty. An image
                // whose upload failed, or is still in flight, keeps its URL empty and blocks
                // submission with the "incomplete" toast.
                if (!StringUtils.isEmpty(addressNum) && !StringUtils.isEmpty(shopName) && !StringUtils.isEmpty(shopType)
                        && !StringUtils.isEmpty(realName) && !StringUtils.isEmpty(phoneNum)
                        && !StringUtils.isEmpty(address) && !StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)
                        && !StringUtils.isEmpty(headUrl) && !StringUtils.isEmpty(yyzzUrl) && !StringUtils.isEmpty(sfzzmUrl)
                        && !StringUtils.isEmpty(sfzBmUrl) && !StringUtils.isEmpty(scsfzUrl)) {
                    // The phone rule is whatever StringUtils.judgePhoneNums applies; it is checked
                    // before the time check, so a bad number is reported first.
                    if (!StringUtils.judgePhoneNums(phoneNum)) {
                        Toast.makeText(ShangjiaShenHeActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    }else if(beginTime.equals("起始时间")||endTime.equals("打烊时间")){
                        Toast.makeText(ShangjiaShenHeActivity.this, "请选择营业时间", Toast.LENGTH_SHORT).show();
                    }else {
                        // load() dismisses the loading dialog once the request has an outcome.
                        dialog.show();
                        load();
                    }

                } else {

                    Toast.makeText(ShangjiaShenHeActivity.this, "请输入完整审核信息", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // All five image handlers follow one pattern: configure and open the single-image picker,
        // then set only their own flag so onActivityResult routes the result to this slot.
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorConfig.initSingleConfig(ShangjiaShenHeActivity.this);
                headcheck = true;
            }
        });
        addYyzzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorConfig.initSingleConfig(ShangjiaShenHeActivity.this);
                yyzzcheck = true;
            }
        });
        addSfzZmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorConfig.initSingleConfig(ShangjiaShenHeActivity.this);
                sfzzmcheck = true;
            }
        });
        addSfzBmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorConfig.initSingleConfig(ShangjiaShenHeActivity.this);
                sfzbmcheck = true;
            }
        });
        addScsfzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelectorConfig.initSingleConfig(ShangjiaShenHeActivity.this);
                scsfzcheck = true;
            }
        });


    }

    /**
     * Returns the file path of the first picked image and stores that LocalMedia in media. It
     * throws IndexOutOfBoundsException if selectList is empty, which is why it is only called
     * after a RESULT_OK picker result.
     */
    private String getPath() {
        media = selectList.get(0);
// LocalMedia 里面有三种path
// 1.media.getPath(); 为原图path
// 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
// 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
        String path;
        // Worked cases: cut and not compressed gives the cut path; compressed, whether cut or not,
        // gives the compressed path; neither gives the original path. The second branch's extra
        // condition is already covered by isCompressed alone.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // The size is integer-divided by 1024, so a 204,900-byte file logs as "200k".
        if (media.isCompressed()) {
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }

        return path;
    }

    private void showImg(ImageView iv) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this)
                .load(getPath())
                .apply(options)
                .into(iv);
    }


    /**
     * Sends the snapshot taken by the submit handler as form parameters. It must run after that
     * snapshot and after the address event if latitude and longitude are to carry values.
     */
    private void load() {

        // The image fields send the server URLs from earlier uploads, not local files, so this
        // request carries text parameters only.
        OkGo.<String>post(URLConstance.MERCHANT_ENTER)
                .params("uid", userId)
                .params("merchant", shopName)
                .params("avatar", headUrl)
                .params("type", shopType)
                .params("realname", realName)
                .params("phone", phoneNum)
                .params("address", totalAddress)
                .params("license", yyzzUrl)
                .params("just", sfzzmUrl)
                .params("against", sfzBmUrl)
                .params("hand", scsfzUrl)
                .params("begin", beginTime)
                .params("latitude",lat)
                .params("longitude",lng)
                .params("end", endTime)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("审核结果》》》》","审核结果》》》》："+response.body());
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response.body());
                            // Any status other than 1, including a missing status (optInt gives
                            // 0), is treated as a failed submission.
                            if (obj.optInt("status") == 1) {
                                // The audit value under "info" is saved under "audit" in SPUtils
                                // for later screens and also passed to ShenHeDetailsActivity as an
                                // extra.
                                int audit = obj.optJSONObject("info").optInt("audit");
                                SPUtils.put(ShangjiaShenHeActivity.this,"audit",audit);
                                Intent intent=new Intent(ShangjiaShenHeActivity.this,ShenHeDetailsActivity.class);
                                intent.putExtra("audit",audit);
                                startActivity(intent);
                                // The dialog is dismissed before finish so it is not left attached
                                // to a finishing activity.
                                dialog.dismiss();
                                finish();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(ShangjiaShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON takes the same failure path as a non-1
                            // status.
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(ShangjiaShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or server errors skip onSuccess entirely, so the dialog is
                        // dismissed here as well.
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(ShangjiaShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Builds the begin-time picker from a custom layout. The six setType flags line up with the
     * six labels, and only the hour and minute flags are true, so only those two wheels show. The
     * wheels start at the current time.
     */
    private void beginCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局

        beginCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Fires when the custom finish button calls returnData, writing the picked time as
                // HH:mm.
                beginTimeTv.setText(getTime(date));
                // The text colour is switched once a time is chosen, so the view's appearance
                // changes from its initial state.
                ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);
                if (csl != null) {
                    beginTimeTv.setTextColor(csl);
                }

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel buttons. Finish
                        // must call returnData before dismiss, or onTimeSelect never fires and the
                        // text view stays unchanged.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                beginCustomTime.returnData();
                                beginCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses the picker, so the view keeps its earlier
                                // text.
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

    /**
     * Mirrors beginCustomTimePicker with the same layout and wheels, but writes to endTimeTv. No
     * check compares the end time with the begin time.
     */
    private void endCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局

        endCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTimeTv.setText(getTime(date));
                ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);
                if (csl != null) {
                    endTimeTv.setTextColor(csl);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same order as the begin picker: returnData triggers
                                // onTimeSelect, and only then is the picker closed.
                                endCustomTime.returnData();
                                endCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    /**
     * Formats only the hour and minute in 24-hour form using the default locale and time zone. For
     * example, 9:05 in the evening gives "21:05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Handles the picker result for whichever image slot flagged itself before the picker opened.
     * Each flagged slot uploads the first picked file and shows the returned URL in its image
     * view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with CHOOSE_REQUEST are handled. A cancelled picker result
        // clears every flag.
        if (resultCode != RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Clearing the flags on any non-OK picker result stops a later successful pick from
            // being routed to a slot the user abandoned.
            headcheck = yyzzcheck = sfzzmcheck = sfzbmcheck = scsfzcheck = false;
        }
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The new result replaces the earlier list, so getPath in the upload calls below
                // reads this pick.
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getPath());
                }
                // The upload is asynchronous. The flag is cleared right after the request is
                // queued, and headUrl is set only later, when the response arrives.
                if (headcheck) {
                    // The file is sent under the form key "file", built from the cut, compressed
                    // or original path that getPath chooses.
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    try {
                                        JSONObject obj = new JSONObject(response.body());
                                        if (obj.optInt("status") == 1) {
                                            // Without status 1 the field keeps its earlier value
                                            // and the image is left as it is.
                                            headUrl = obj.optString("url");
                                        } else {
                                            Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            // The early return skips the Glide call, so the slot
                                            // keeps showing its previous image.
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // This getPath call reads selectList at the time the response
                                    // arrives, not when the upload started.
                                    Log.i("地址：", "headurl:" + headUrl + "getPath()" + getPath());
                                    // Shows the server copy from the returned URL, not the local
                                    // file, so what is displayed is what was stored.
                                    Glide.with(getApplicationContext()).load(headUrl).into(headImg);
                                }


                            });
                    headcheck = false;
                }

                // Same flow as the head slot, but the URL goes to yyzzUrl and the image goes to
                // yyzzImg.
                if (yyzzcheck) {
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject obj = new JSONObject(response.body());
                                        if (obj.optInt("status") == 1) {
                                            yyzzUrl = obj.optString("url");
                                        } else {
                                            Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Log.i("地址：", "yyzzUrl:" + yyzzUrl + "getPath()" + getPath());
                                    Glide.with(getApplicationContext()).load(yyzzUrl).into(yyzzImg);
                                }


                            });
                    yyzzcheck = false;
                }
                // Same flow, storing sfzzmUrl and showing it in sfzZmImg.
                if (sfzzmcheck) {
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject obj = new JSONObject(response.body());
                                        if (obj.optInt("status") == 1) {
                                            sfzzmUrl = obj.optString("url");
                                        } else {
                                            Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Log.i("地址：", "sfzzmUrl:" + sfzzmUrl + "getPath()" + getPath());
                                    Glide.with(getApplicationContext()).load(sfzzmUrl).into(sfzZmImg);
                                }


                            });
                    sfzzmcheck = false;
                }
                // Same flow, storing sfzBmUrl and showing it in sfzBmImg.
                if (sfzbmcheck) {
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject obj = new JSONObject(response.body());
                                        if (obj.optInt("status") == 1) {
                                            sfzBmUrl = obj.optString("url");
                                        } else {
                                            Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Log.i("地址：", "sfzBmUrl:" + sfzBmUrl + "getPath()" + getPath());
                                    Glide.with(getApplicationContext()).load(sfzBmUrl).into(sfzBmImg);
                                }


                            });
                    sfzbmcheck = false;
                }
                // Same flow, storing scsfzUrl and showing it in scsfzImg.
                if (scsfzcheck) {
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject obj = new JSONObject(response.body());
                                        if (obj.optInt("status") == 1) {
                                            scsfzUrl = obj.optString("url");
                                        } else {
                                            Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ShangjiaShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Log.i("地址：", "scsfzUrl:" + scsfzUrl + "getPath()" + getPath());
                                    Glide.with(getApplicationContext()).load(scsfzUrl).into(scsfzImg);
                                }


                            });
                    scsfzcheck = false;
                }


            }
        }
    }
    /**
     * Runs on the main thread, so it can update addressEdt directly. Later events overwrite
     * address, lat and lng, and only the latest values are sent by load().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//声明表示接收数据的线程
    public void addresslatlonEventBus(AddresslatlonEventBus addresslatlonEventBus) {
        // The address is kept both in the field and in addressEdt, but submit re-reads it from the
        // view, so the view's text is what gets sent.
        address = addresslatlonEventBus.getAddress();
        lat = addresslatlonEventBus.getLat();
        lng = addresslatlonEventBus.getLng();
        addressEdt.setText(address);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so events posted after destruction no longer reach
        // this activity's views.
        EventBus.getDefault().unregister(this);  //解绑
    }


}
