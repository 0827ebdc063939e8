/*
 * Collects a courier application (name, sex, age, phone, address plus a head photo and three ID
 * photos) and posts it to URLConstance.ERRAND_ENTER. Tapping an image sets that slot's flag and
 * opens the picker. onActivityResult then uploads the picked file to URLConstance.PICTURE_LOAD and
 * keeps the returned URL for the slot. The address row opens ChangeAddressActivity, and the chosen
 * address and coordinates come back through an EventBus event. The submit button checks every
 * field and URL before load() posts the form, and a status 1 reply stores the audit value and
 * opens ShenHeDetailsActivity.
 */
package com.example.jack.kuaiyou.me.activity;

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

import com.bigkoo.pickerview.view.TimePickerView;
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

public class PaoTuiShenHeActivity extends BaseActivity{

    @BindView(R.id.activity_pt_sh_name)
    EditText nameEdt;
    @BindView(R.id.activity_pt_sh_sex)
    EditText sexEdt;
    @BindView(R.id.activity_pt_sh_age)
    EditText ageEdt;
    @BindView(R.id.activity_pt_sh_phone_num)
    EditText phoneNumEdt;
    /**
     * A TextView, not an input: its text is set only by the address event, so the user fills it by
     * picking an address.
     */
    @BindView(R.id.activity_pt_sh_address)
    TextView addressEdt;
    @BindView(R.id.activity_pt_sh_sfz_zm)
    ImageView sfzZmImg;//身份证
    @BindView(R.id.activity_pt_sh_add_sfz_zm)
    ImageView addSfzZmImg;
    @BindView(R.id.activity_pt_sh_sfz_bm)
    ImageView sfzBmImg;//身份证
    @BindView(R.id.activity_pt_sh_add_sfz_bm)
    ImageView addSfzBmImg;
    @BindView(R.id.activity_pt_sh_scsfz)
    ImageView scsfzImg;
    @BindView(R.id.activity_pt_sh_add_scsfz)
    ImageView addScsfzImg;//上传手持身份证
    @BindView(R.id.activity_pt_sh_sq_btn)
    Button sqBtn;
    @BindView(R.id.activity_pt_sh_back)
    TextView backTv;
    @BindView(R.id.activity_pt_head_img)
    ImageView headImg;
    @BindView(R.id.activity_address_ll)
    LinearLayout addressLl;
    /**
     * Free-text detail that is appended to the picked address to build totalAddress.
     */
    @BindView(R.id.activity_address_num_edit)
    EditText addressNumEdt;

    /**
     * The item last read by getPath; it is overwritten on every call.
     */
    private LocalMedia media;
    /**
     * Replaced by each picker result. getPath reads element 0, so it must hold at least one item
     * whenever an upload is started.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The four URLs stay null until their upload returns status 1. The submit check requires all
     * four, so submitting while an upload is still running shows the "incomplete" toast.
     */
    private String headUrl;
    private String scsfzUrl;
    private String sfzBmUrl;
    private String sfzzmUrl;

    /**
     * At most the slot tapped before the picker opened should be true. onActivityResult clears
     * each flag once its upload starts, and clears all of them on a cancelled pick.
     */
    private boolean headcheck = false; // 记录当前选择的是哪一张图片
    private boolean sfzzmcheck = false; // 记录当前选择的是哪一张图片
    private boolean sfzbmcheck = false; // 记录当前选择的是哪一张图片
    private boolean scsfzcheck = false; // 记录当前选择的是哪一张图片

    private int themeId;
    private LoadingDialog dialog;
    private TimePickerView endCustomTime;
    private TimePickerView beginCustomTime;
    private String name;
    private String sex;
    private String age;
    private String phoneNum;
    private String address;
    private String addressNum;
    private String totalAddress;
    /**
     * 1 for 男 and 2 for 女, set in load().
     */
    private int sexId;
    /**
     * Read from preferences with 0 as the default when no user id is stored, and sent as "uid".
     */
    private int userId;
    /**
     * Set in onDestroy. Upload callbacks return at once when it is true, so a late reply neither
     * toasts nor loads into views of a finished screen.
     */
    private boolean destroyed = false;

    /**
     * Set only by the address event. They are posted as they are and are not part of the submit
     * check.
     */
    private String lng;
    private String lat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paotui_shenhe;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The cast needs the stored value to be an Integer, since SPUtils returns an Object here.
        userId = (int) SPUtils.get(this, "userId", 0);

        // Needed so addresslatlonEventBus receives the address picked in ChangeAddressActivity;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(PaoTuiShenHeActivity.this);


        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fields are read at click time, so edits made after an earlier failed attempt
                // are picked up.
                sex = sexEdt.getText().toString();
                age = ageEdt.getText().toString();
                name = nameEdt.getText().toString();
                addressNum = addressNumEdt.getText().toString();
                address = addressEdt.getText().toString();

                // No separator is inserted: "Main St" plus "12" gives "Main St12", which is what
                // gets posted as "address".
                totalAddress = address + addressNum;

                phoneNum = phoneNumEdt.getText().toString();
                Log.d("内容","内容：" + name + sex +
                age + phoneNum + address + "headurl:" + headUrl + "sfzzmUrl:" + sfzzmUrl +
                "sfzBmUrl:" + sfzBmUrl + "scsfzUrl" + scsfzUrl);
                // All ten values must be non-empty before any format check runs, and a single
                // empty one shows the same toast.
                if (StringUtils.isEmpty(addressNum) || StringUtils.isEmpty(name) ||
                        StringUtils.isEmpty(sex) || StringUtils.isEmpty(age) ||
                        StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(address)
                        || StringUtils.isEmpty(headUrl) || StringUtils.isEmpty(sfzzmUrl)
                        || StringUtils.isEmpty(sfzBmUrl) || StringUtils.isEmpty(scsfzUrl)) {
                    Toast.makeText(PaoTuiShenHeActivity.this, "请输入完整审核信息", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone format is checked first, then sex must be exactly 男 or 女, which
                    // are the only two values load() can map to a sexId.
                    if (!StringUtils.judgePhoneNums(phoneNum)) {
                        Toast.makeText(PaoTuiShenHeActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    } else if (!(sex.equals("男") || sex.equals("女"))) {
                        Toast.makeText(PaoTuiShenHeActivity.this, "请输入正常性别", Toast.LENGTH_SHORT).show();

                    } else {
                        // The dialog is dismissed when load's callback finishes.
                        dialog.show();
                        load();
                    }
                }
            }
        });

        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The flag is set after the picker opens. This still works because the result
                 // arrives later in onActivityResult, which uses the flag to decide which slot
                 // gets the upload.
                 PictureSelectorConfig.initSingleConfig(PaoTuiShenHeActivity.this);
                headcheck = true;
            }
        });

        addSfzZmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(PaoTuiShenHeActivity.this);
                sfzzmcheck = true;
            }
        });

        addSfzBmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(PaoTuiShenHeActivity.this);
                sfzbmcheck = true;
            }
        });

        addScsfzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorConfig.initSingleConfig(PaoTuiShenHeActivity.this);
                scsfzcheck = true;
            }
        });

        // The pick comes back as an EventBus event handled by addresslatlonEventBus, not as an
        // activity result.
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaoTuiShenHeActivity.this, ChangeAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the path of the first selected item, preferring the compressed file, then the
     * cropped one, then the original. For example, cut and compressed gives getCompressPath(), cut
     * only gives getCutPath(), and neither gives getPath().
     */
    private String getPath() {
        // 例如 LocalMedia 里面返回三种path
        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
        String picPath;
        media = selectList.get(0);
        // The else-if below is true whenever isCompressed() is true, so its second clause adds no
        // case.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            picPath = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以压缩过的为准
            picPath = media.getCompressPath();
        } else {
            // 原图
            picPath = media.getPath();
        }
        // The size is logged in whole kilobytes by integer division, so a 2500-byte file logs as
        // "2k".
        if (media.isCompressed()) {
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        return picPath;
    }

    /**
     * Called only from the submit handler after sex has been limited to 男 or 女, so one of the two
     * branches always sets sexId.
     */
    private void load() {
        if (sex.equals("男")) {
            sexId = 1;
        } else if (sex.equals("女")) {
            sexId = 2;
        }
        // The form keys used are "just", "against" and "hand" for the front, back and hand-held ID
        // photo URLs, and "avatar" for the head photo. Latitude and longitude come from the last
        // address event.
        OkGo.<String>post(URLConstance.ERRAND_ENTER)
                .params("uid", userId)
                .params("realname", name)
                .params("avatar", headUrl)
                .params("sex", sexId)
                .params("age", age)
                .params("phone", phoneNum)
                .params("address", totalAddress)
                .params("just", sfzzmUrl)
                .params("latitude", lat)
                .params("longitude", lng)
                .params("against", sfzBmUrl)
                .params("hand", scsfzUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("审核结果》》》》", "审核结果》》》》："  + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Status 1 moves on and other replies show a message. The audit value
                            // from "info" is stored in preferences and also passed to the details
                            // screen.
                            if (jsonObject.optInt("status") == 1) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("info");
                                int audit = jsonObject1.optInt("audit");
                                SPUtils.put(PaoTuiShenHeActivity.this, "audit", audit);
                                Intent intent = new Intent(PaoTuiShenHeActivity.this, ShenHeDetailsActivity.class);
                                intent.putExtra("audit", audit);
                                startActivity(intent);
                                // The dialog is dismissed before finish() so it is not left
                                // attached to a closing activity.
                                dialog.dismiss();
                                finish();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(PaoTuiShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(PaoTuiShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }


                    }

                    // Network or HTTP failures end here: the dialog is closed and the user can
                    // submit again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(PaoTuiShenHeActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful picks are uploaded and a cancelled pick clears the slot flags. selectList is
        // replaced by the new selection before any upload reads it through getPath().
        if (resultCode == RESULT_OK) {
            // Only picker results are handled. Other request codes with RESULT_OK fall through
            // with no effect.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The request is sent with the local file as "file", and the flag is cleared
                    // as soon as it is started, not when the reply arrives.
                    if (headcheck) {
                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file", new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        if (destroyed) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            // On any status other than 1, or on bad JSON, headUrl
                                            // keeps its earlier value and the old image stays
                                            // shown.
                                            if (jsonObject.optInt("status") == 1) {
                                                headUrl = jsonObject.optString("url");
                                            } else {
                                                Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Log.i("地址：", "headurl:" + headUrl + "getPath()" + getPath());
                                        // The preview is loaded from the server URL, not the local
                                        // file, so it shows only what was actually uploaded.
                                        Glide.with(PaoTuiShenHeActivity.this).load(headUrl).into(headImg);
                                    }
                                });
                        headcheck = false;
                    }
                    // Same upload flow as the head photo, but the result goes to sfzzmUrl and
                    // sfzZmImg.
                    if (sfzzmcheck) {

                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file", new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        if (destroyed) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            if (jsonObject.optInt("status") == 1) {
                                                sfzzmUrl = jsonObject.optString("url");
                                            } else {
                                                Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Log.i("地址：", "sfzzmUrl:" + sfzzmUrl + "getPath()" + getPath());
                                        Glide.with(PaoTuiShenHeActivity.this).load(sfzzmUrl).into(sfzZmImg);
                                    }
                                });
                        sfzzmcheck = false;
                    }
                    // Same upload flow, but the result goes to sfzBmUrl and sfzBmImg.
                    if (sfzbmcheck) {
                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file", new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        if (destroyed) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            if (jsonObject.optInt("status") == 1) {
                                                sfzBmUrl = jsonObject.optString("url");
                                            } else {
                                                Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Log.i("地址：", "sfzBmUrl:" + sfzBmUrl + "getPath()" + getPath());
                                        Glide.with(PaoTuiShenHeActivity.this).load(sfzBmUrl).into(sfzBmImg);
                                    }
                                });
                        sfzbmcheck = false;
                    }
                    // Same upload flow, but the result goes to scsfzUrl and scsfzImg, the
                    // hand-held ID photo.
                    if (scsfzcheck) {
                        OkGo.<String>post(URLConstance.PICTURE_LOAD)
                                .params("file", new File(getPath()))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        if (destroyed) {
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());
                                            if (jsonObject.optInt("status") == 1) {
                                                scsfzUrl = jsonObject.optString("url");
                                            } else {
                                                Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(PaoTuiShenHeActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Log.i("地址：", "scsfzUrl:" + scsfzUrl + "getPath()" + getPath());
                                        Glide.with(PaoTuiShenHeActivity.this).load(scsfzUrl).into(scsfzImg);
                                    }
                                });
                        scsfzcheck = false;
                    }
                    break;
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            headcheck = false;
            sfzzmcheck = false;
            sfzbmcheck = false;
            scsfzcheck = false;
        }
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly. The coordinates are
     * kept for load().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addresslatlonEventBus(AddresslatlonEventBus addresslatlon) {
        address = addresslatlon.getAddress();
        lat = addresslatlon.getLat();
        lng = addresslatlon.getLng();
        addressEdt.setText(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops address events to this instance. The destroyed flag then mutes any
        // upload replies that arrive later.
        EventBus.getDefault().unregister(this);
        destroyed = true;
    }
}
