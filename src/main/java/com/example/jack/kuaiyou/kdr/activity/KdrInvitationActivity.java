/*
 * Loads an invitation screen for the user id stored in SPUtils. One request fetches a QR code
 * image URL, and the other fetches a first page of list entries with avatar, nickname and creation
 * time. Both posts are sent from initView and answer independently, each touching its own views,
 * so the order of their replies does not matter. The entries feed both marquee views from one
 * shared list, or the empty-state text is shown when the list is empty.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.ui.view.Marquee;
import com.example.jack.kuaiyou.ui.view.MarqueeView;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KdrInvitationActivity extends BaseActivity {
    @BindView(R.id.activity_kdr_invitation_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_invitation_code)
    ImageView codeImg;
    @BindView(R.id.activity_kdr_invitation_no_one)
    TextView noPersonTv;
    @BindView(R.id.activity_kdr_invitation_one_mv)
    MarqueeView oneMv;
    @BindView(R.id.activity_kdr_invitation_two_mv)
    MarqueeView twoMv;

    /**
     * Shared by oneMv and twoMv, which are both started on this same list object.
     */
    List<Marquee> marqueesOne = new ArrayList<>();
    /**
     * Taken from the QR code response's "type" field; optInt gives 0 when the key is absent.
     */
    private int type;

    private int userId;

    @Override
    protected void initView() {
        // The stored value is cast to int, with 0 passed as the default for a missing entry.
        userId = (int) SPUtils.get(this, "userId", 0);
        getCode();
        getInvitationList();
    }

    private void getInvitationList() {
        // Always asks for page 1; no other page is requested from this screen.
        OkGo.<String>post(URLConstance.KDR_INVITATION_LIST)
                .params("uid", userId)
                .params("page", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR邀请列表", "response:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Any status other than 1 leaves the views as the layout set them.
                            if (jsonObject.optInt("status") == 1) {
                                JSONArray array = jsonObject.optJSONArray("list");
                                int length = array.length();

                                // Example: an empty "list" shows noPersonTv and hides both
                                // marquees, while three entries hide the text and start both
                                // marquees with three items.
                                if (length == 0) {
                                    noPersonTv.setVisibility(View.VISIBLE);
                                    oneMv.setVisibility(View.GONE);
                                    twoMv.setVisibility(View.GONE);
                                } else {
                                    noPersonTv.setVisibility(View.GONE);
                                    oneMv.setVisibility(View.VISIBLE);
                                    twoMv.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < length; i++) {
                                        JSONObject item = array.optJSONObject(i);
                                        Marquee marquee = new Marquee();
                                        // optString returns a default instead of throwing for a
                                        // missing key, so entries lacking a field still become
                                        // Marquee items.
                                        marquee.setImgUrl(item.optString("avatar"));
                                        marquee.setTitle(item.optString("nickname"));
                                        marquee.setTime(item.optString("createtime"));
                                        // marqueesOne is only ever appended to, so each successful
                                        // non-empty response adds its entries again.
                                        marqueesOne.add(marquee);
                                    }
                                    oneMv.startWithList(marqueesOne);
                                    twoMv.startWithList(marqueesOne);
                                }

                            }
                        } catch (JSONException e) {
                            // Only the JSONObject constructor can throw here, because the opt
                            // getters return defaults instead.
                            e.printStackTrace();
                        }


                    }
                });
    }

    private void getCode() {
        OkGo.<String>post(URLConstance.KDR_CODE)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("KDR邀请二维码", "response:" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On status 1 the "qrcode" string is loaded by Glide into codeImg;
                            // Glide.with(activity) ties that load to this activity's lifecycle.
                            if (jsonObject.optInt("status") == 1) {
                                type = jsonObject.optInt("type");
                                Glide.with(KdrInvitationActivity.this).load(jsonObject.optString("qrcode")).into(codeImg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void initData() {
        // The back button only closes the activity and sets no result.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_invitation;
    }
}
