/*
 * Collects a service-provider application form and submits it to URLConstance.HUSBANDRY_ENTER.
 * initView wires the listeners. Each image slot sets its own flag and opens the picture picker,
 * and onActivityResult uploads the chosen picture to URLConstance.PICTURE_LOAD, stores the
 * returned URL in the matching field and shows it with Glide. The address row opens
 * ChangeAddressActivity, while the address text, latitude and longitude arrive in
 * addresslatlonEventBus, which gets events only between the register call in initView and the
 * unregister call in onDestroy. The submit button checks the text fields and all four image URLs,
 * so every upload must have succeeded before load() posts the form; a reply with status 1 saves
 * the audit value, opens ShenHeDetailsActivity and finishes this screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaZhengShenHeActivity extends BaseActivity {

    @BindView(R.id.activity_jz_sh_name)
    EditText nameEdt;
    @BindView(R.id.activity_jz_sh_sex)
    EditText sexEdt;
    @BindView(R.id.activity_jz_sh_age)
    EditText ageEdt;
    @BindView(R.id.activity_jz_sh_phone_num)
    EditText phoneNumEdt;
    @BindView(R.id.activity_jz_sh_address)
    TextView addressEdt;
    @BindView(R.id.activity_jz_sh_sfz_zm)
    ImageView sfzZmImg;
    @BindView(R.id.activity_jz_sh_add_sfz_zm)
    ImageView addSfzZmImg;
    @BindView(R.id.activity_jz_sh_sfz_bm)
    ImageView sfzBmImg;
    @BindView(R.id.activity_jz_sh_add_sfz_bm)
    ImageView addSfzBmImg;
    @BindView(R.id.activity_jz_sh_scsfz)
    ImageView scsfzImg;
    @BindView(R.id.activity_jz_sh_add_scsfz)
    ImageView addScsfzImg;
    @BindView(R.id.activity_jz_sh_sq_btn)
    Button sqBtn;
    @BindView(R.id.activity_jz_sh_back)
    TextView backTv;
    @BindView(R.id.activity_jz_head_img)
    ImageView headImg;
    @BindView(R.id.activity_jz_sh_rcqj_cb)
    CheckBox rcqjCb;
    @BindView(R.id.activity_jz_sh_scqj_cb)
    CheckBox sdqjCb;
    @BindView(R.id.activity_address_ll)
    LinearLayout addressLl;
    @BindView(R.id.activity_address_num_edit)
    EditText addressNumEdt;

    /**
     * Replaced by the picker's result list on each successful pick. getPath() reads only its first
     * element, so the list must be non-empty whenever getPath() is called.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the item that getPath() read most recently; every call overwrites it.
     */
    private LocalMedia media;
    /**
     * Each flag marks which image slot the picker was opened for. onActivityResult uploads for
     * every flag that is set and then clears it in its RESULT_OK, CHOOSE_REQUEST branch; a
     * cancelled picker result for CHOOSE_REQUEST clears all of them.
     */
    private boolean headcheck = false;
    private boolean sfzzmcheck = false;
    private boolean sfzbmcheck = false;
    private boolean scsfzcheck = false;
    private String name;
    private String sex;
    /**
     * load() sets this to 1 for "男" and 2 for "女"; the request itself sends the sex text under the
     * "sex" key.
     */
    private int sexId;
    /**
     * Service type code that load() builds from the two checkboxes: 1 for rcqjCb only, 2 for
     * sdqjCb only, 3 for both.
     */
    private int status;
    private String age;
    private String phoneNum;
    private String address;
    /**
     * Longitude and latitude come only from the address event and stay null until one arrives. The
     * submit checks do not test them, so they are posted as they are.
     */
    private String lng;
    private String lat;
    /**
     * Server URLs of the four uploaded images. Each is written only in its upload's success branch
     * and keeps its earlier value when an upload fails.
     */
    private String headUrl;
    private String sfzzmUrl;
    private String sfzBmUrl;
    private String scsfzUrl;
    /**
     * Read once in initView from SPUtils; it is 0 when nothing is stored under "userId".
     */
    private int userId;
    private LoadingDialog dialog;
    private String addressNum;
    /**
     * Sent as the request's address: the chosen address followed by the number field, with no
     * separator. For example, "North Road" plus "5-302" gives "North Road5-302".
     */
    private String totalAddress;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The cast assumes the stored value is an Integer; when the key is absent, the default 0
        // is boxed the same way.
        userId = (Integer) SPUtils.get(JiaZhengShenHeActivity.this, "userId", 0);
        // Without this registration addresslatlonEventBus is never called, so address, lat and lng
        // stay unset; onDestroy undoes it.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcqjCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rcqjCb.setChecked(isChecked);
            }
        });

        sdqjCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sdqjCb.setChecked(isChecked);
            }
        });

        sqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read again at click time, so edits made after an earlier rejected
                // attempt are picked up.
                sex = sexEdt.getText().toString();
                age = ageEdt.getText().toString();
                name = nameEdt.getText().toString();
                phoneNum = phoneNumEdt.getText().toString();
                addressNum = addressNumEdt.getText().toString();
                address = addressEdt.getText().toString();
                totalAddress = address + addressNum;
                address = addressEdt.getText().toString();
                Log.d("内容", "内容：" + name + sex + age + phoneNum + address + lng + lat + "headurl:" + headUrl + "sfzzmUrl:" + sfzzmUrl + "sfzBmUrl:" + sfzBmUrl + "scsfzUrl" + scsfzUrl);
                // The checks run in order, and only the first failure shows a toast. The image
                // URLs stay empty until their uploads succeed, so tapping while an upload is still
                // running gives the incomplete-information message.
                if (StringUtils.isEmpty(addressNum) || StringUtils.isEmpty(name) || StringUtils.isEmpty(sex) || StringUtils.isEmpty(age) || StringUtils.isEmpty(phoneNum)
                        || StringUtils.isEmpty(address) || StringUtils.isEmpty(headUrl) || StringUtils.isEmpty(sfzzmUrl) || StringUtils.isEmpty(sfzBmUrl) || StringUtils.isEmpty(scsfzUrl)) {
                    Toast.makeText(JiaZhengShenHeActivity.this, "请输入完整审核信息", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.judgePhoneNums(phoneNum)) {
                    Toast.makeText(JiaZhengShenHeActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else if (!sex.equals("男") && !sex.equals("女")) {
                    Toast.makeText(JiaZhengShenHeActivity.this, "请输入正常性别", Toast.LENGTH_SHORT).show();
                } else if (!rcqjCb.isChecked() && !sdqjCb.isChecked()) {
                    Toast.makeText(JiaZhengShenHeActivity.this, "请选择至少一种清洁类型", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog is dismissed in load()'s callback, whatever the result.
                    dialog.show();
                    load();
                }


            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set right after the picker is launched, before its result can be
                // delivered, so onActivityResult sees it.
                PictureSelectorConfig.initSingleConfig(JiaZhengShenHeActivity.this);//打开图片选择器
                headcheck = true;
            }
        });

        addSfzZmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(JiaZhengShenHeActivity.this);//打开图片选择器
                sfzzmcheck = true;
            }
        });


        addSfzBmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(JiaZhengShenHeActivity.this);//打开图片选择器
                sfzbmcheck = true;
            }
        });
        addScsfzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(JiaZhengShenHeActivity.this);//打开图片选择器
                scsfzcheck = true;
            }
        });
        //设置地址
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity rather than for a result; the chosen address comes
                // back through the EventBus subscriber further down.
                Intent intent = new Intent(JiaZhengShenHeActivity.this, ChangeAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Chooses which file of the first selected item to upload. Cropped but not compressed gives
     * the crop path; compressed, whether cropped or not, gives the compress path; neither gives
     * the original path. For example, an item with isCut true and isCompressed true takes the
     * second branch and returns getCompressPath(). An empty selectList throws
     * IndexOutOfBoundsException.
     */
    private String getPath() {//判断使用的资源
        media = selectList.get(0);
        String path;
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

        // Logging only: prints the compressed file size in whole kilobytes, using integer division
        // so that 1536 bytes shows as 1k, and then its path.
        if (media.isCompressed()) {
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return path;
    }

    /**
     * Builds and posts the application. It is called only after the click handler's checks pass,
     * so sex is "男" or "女" and at least one checkbox is checked.
     */
    private void load() {
        //判断状态
        if (sdqjCb.isChecked() && rcqjCb.isChecked()) {
            status = 3;
        } else if (rcqjCb.isChecked()) {
            status = 1;
        } else if (sdqjCb.isChecked()) {
            status = 2;
        }
        //判断性别
        if (sex.equals("男")) {
            sexId = 1;
        } else if (sex.equals("女")) {
            sexId = 2;
        }
        // Posts the form parameters to HUSBANDRY_ENTER. The address sent is totalAddress rather
        // than address, and status is the code computed above.
        OkGo.<String>post(URLConstance.HUSBANDRY_ENTER)
                .params("uid", userId)
                .params("realname", name)
                .params("avatar", headUrl)
                .params("sex", sex)
                .params("age", age)
                .params("phone", phoneNum)
                .params("address", totalAddress)
                .params("latitude", lat)
                .params("longitude", lng)
                .params("status", status)
                .params("just", sfzzmUrl)
                .params("against", sfzBmUrl)
                .params("hand", scsfzUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("审核结果》》》》", "审核结果》》》》：" + response.body());
                        try {
                            // The reply must be a JSON object. A body that cannot be parsed goes
                            // to the catch below and is reported the same way as a rejection.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONObject info = jsonObject.optJSONObject("info");
                                int audit = info.optInt("audit");
                                // The audit value is kept in SPUtils under "audit" and is also
                                // passed to ShenHeDetailsActivity as an intent extra.
                                SPUtils.put(JiaZhengShenHeActivity.this, "audit", audit);
                                Intent intent = new Intent(JiaZhengShenHeActivity.this, ShenHeDetailsActivity.class);
                                intent.putExtra("audit", audit);
                                startActivity(intent);
                                // The dialog is dismissed before finish() so it is not left
                                // attached to a closing activity.
                                dialog.dismiss();
                                finish();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(JiaZhengShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(JiaZhengShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(JiaZhengShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiazheng_shenhe;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with CHOOSE_REQUEST is uploaded; a cancelled result with
        // CHOOSE_REQUEST clears the check flags.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getPath());
                }
                // Each set flag posts the same selected file. The flag is cleared as soon as the
                // request is queued, not when the upload completes, and the callback fills headUrl
                // and shows the image later.
                if (headcheck) {
                    //上传头像
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int status = jsonObject.optInt("status");
                                        if (status == 1) {
                                            // On any status other than 1, headUrl keeps its
                                            // earlier value and the image is left as it is.
                                            headUrl = jsonObject.optString("url");
                                        } else {
                                            Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // getPath() here reads selectList as it is when the reply
                                    // arrives; the result is used only in this log line.
                                    Log.i("地址：", "headurl:" + headUrl + "getPath()" + getPath());
                                    // Glide is given the application context and loads the remote
                                    // URL, not the local file, into the slot.
                                    Glide.with(getApplicationContext()).load(headUrl).into(headImg);
                                }
                            });
                    headcheck = false;
                }
                // Same upload pattern as the head image, storing the URL in sfzzmUrl and showing
                // it in sfzZmImg.
                if (sfzzmcheck) {
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int status = jsonObject.optInt("status");
                                        if (status == 1) {
                                            sfzzmUrl = jsonObject.optString("url");
                                        } else {
                                            Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Log.i("地址：", "sfzzmUrl:" + sfzzmUrl + "getPath()" + getPath());
                                    Glide.with(getApplicationContext()).load(sfzzmUrl).into(sfzZmImg);
                                }
                            });
                    sfzzmcheck = false;
                }
                // Same pattern again, filling sfzBmUrl and sfzBmImg.
                if (sfzbmcheck) {
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int status = jsonObject.optInt("status");
                                        if (status == 1) {
                                            sfzBmUrl = jsonObject.optString("url");
                                        } else {
                                            Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Log.i("地址：", "sfzBmUrl:" + sfzBmUrl + "getPath()" + getPath());
                                    Glide.with(getApplicationContext()).load(sfzBmUrl).into(sfzBmImg);
                                }
                            });
                    sfzbmcheck = false;
                }
                // Same pattern, filling scsfzUrl and scsfzImg.
                if (scsfzcheck) {
                    OkGo.<String>post(URLConstance.PICTURE_LOAD)
                            .params("file", new File(getPath()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int status = jsonObject.optInt("status");
                                        if (status == 1) {
                                            scsfzUrl = jsonObject.optString("url");
                                        } else {
                                            Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(JiaZhengShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Log.i("地址：", "scsfzUrl:" + scsfzUrl + "getPath()" + getPath());
                                    Glide.with(getApplicationContext()).load(scsfzUrl).into(scsfzImg);
                                }
                            });
                    scsfzcheck = false;
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Because every flag is cleared here, a later pick for a different slot uploads only
            // for that slot.
            headcheck = false;
            sfzzmcheck = false;
            sfzbmcheck = false;
            scsfzcheck = false;
        }
    }


    //接收地址（省市区街道）经纬度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addresslatlonEventBus(AddresslatlonEventBus event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the text view can be updated
        // directly. The click handler reads the address from addressEdt again before submitting,
        // so the text shown here is what gets sent.
        address = event.getAddress();
        lat = event.getLat();
        lng = event.getLng();
        addressEdt.setText(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView; after this the activity no longer receives
        // address events.
        EventBus.getDefault().unregister(this);
    }

}
