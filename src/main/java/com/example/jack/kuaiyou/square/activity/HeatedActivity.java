/*
 * Shows one hot question: a header (text, answer count, author, follow box and up to three
 * answerer avatars) over two tabbed fragments. initView reads the question id and the stored user
 * id, then starts getQaDetails; its asynchronous callback fills the header and stores the author
 * uid in heatedUserId. initData builds the tabs and wires the follow box. A click sends a follow
 * request only when the user id is non-zero and heatedUserId has been filled, which needs the
 * details call to have come back with status 1.
 */
package com.example.jack.kuaiyou.square.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.fragment.DefaultHeatedFragment;
import com.example.jack.kuaiyou.square.fragment.NewestHeatedFragment;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面描述： 热门问答详情页面
 */

public class HeatedActivity extends BaseActivity {
    @BindView(R.id.activity_heated_tab)
    SlidingTabLayout heatedTab;
    @BindView(R.id.activity_heated_vp)
    ViewPager heatedVp;

    @BindView(R.id.activity_heated_back_icon_rl)
    RelativeLayout backRl;
    @BindView(R.id.activity_heated_back_icon)
    ImageView backImg;
    @BindView(R.id.activity_heated_title)
    TextView titleTv;
    @BindView(R.id.activity_heated_answer_num)
    TextView numTv;

    @BindView(R.id.activity_heated_head_img)
    RoundImageView headImg;
    @BindView(R.id.activity_heated_name)
    TextView nameTv;
    @BindView(R.id.activity_heated_follow_checked)
    CheckBox guanzhuCb;
    @BindView(R.id.activity_heated_user_info)
    RelativeLayout infoRl;
    @BindView(R.id.activity_heated_head_img_one)
    RoundImageView oneImg;
    @BindView(R.id.activity_heated_head_img_two)
    RoundImageView twoImg;
    @BindView(R.id.activity_heated_head_img_three)
    RoundImageView threeImg;

    /**
     * Pages for the ViewPager, built in initData. Their order must match titles, because the tab
     * layout pairs them by index.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab labels, paired by index with fragments: index 0 labels the Default fragment and index 1
     * the Newest fragment.
     */
    private String[] titles = {"默认", "置顶"};
    /**
     * Question id from the "qaId" extra, 0 when the extra is missing. It is sent to the details
     * request and passed to both fragments.
     */
    private int id;
    /**
     * Stored user id, 0 when none is saved. A value of 0 makes the follow click open CodeActivity
     * instead of sending a request.
     */
    private int userId;
    /**
     * Author uid of the question, filled only when the details load. It stays 0 until then, and no
     * follow request is sent while it is 0.
     */
    private int heatedUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heated;
    }

    @Override
    protected void initView() {
        // The cast unboxes an Object, so the stored value must be an Integer or the cast throws.
        userId = (int) SPUtils.get(this,"userId",0);
        Log.d("问题详情","userId:"+userId);
        id = getIntent().getIntExtra("qaId",0);
        Log.d("问题详情","qaId:"+id);
        // Fires before initData builds the tabs; the header fills in later, whenever the response
        // callback runs.
        getQaDetails();
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取问答详情
     */
    private void getQaDetails() {
        // Posts the question id and user id. Only a body with status 1 updates the header; any
        // other status, or a body that is not a JSON object, leaves the header as the layout drew
        // it.
        OkGo.<String>post(URLConstance.SQUARE_QA_DETAILS)
                .params("id",id)
                .params("uid",userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("问题详情","response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if(object.optInt("status") == 1){
                                JSONArray array = object.optJSONArray("info");
                                // optJSONObject(0) gives null for an empty array, so a missing or
                                // empty "info" returns early and heatedUserId stays 0.
                                JSONObject jsonObject = array == null ? null : array.optJSONObject(0);
                                if(jsonObject == null){
                                    return;
                                }
                                titleTv.setText(jsonObject.optString("content"));
                                numTv.setText(jsonObject.optString("discuss_sum")+"人贡献回答");

                                // A uid of 0 hides the author block, and its avatar and name are
                                // loaded only for a non-zero uid.
                                if(jsonObject.optInt("uid") == 0){
                                    infoRl.setVisibility(View.GONE);
                                }else{
                                    Glide.with(HeatedActivity.this).load(jsonObject.optString("avatar")).into(headImg);
                                    nameTv.setText(jsonObject.optString("nickname"));
                                }

                                // Any non-zero value checks the box, whether it is 1 or 2.
                                if(jsonObject.optInt("attention") == 0){
                                    guanzhuCb.setChecked(false);
                                }else{
                                    guanzhuCb.setChecked(true);
                                }
                                // A missing "list" is treated as an empty list.
                                JSONArray jsonArray = jsonObject.optJSONArray("list");
                                if(jsonArray == null){
                                    jsonArray = new JSONArray();
                                }
                                // Lengths 0 to 2 each show one avatar per entry and hide the
                                // unused slots. Longer lists show the first three.
                                if(jsonArray.length() == 0){
                                    oneImg.setVisibility(View.GONE);
                                    twoImg.setVisibility(View.GONE);
                                    threeImg.setVisibility(View.GONE);
                                }else if(jsonArray.length() == 1){
                                    Glide.with(HeatedActivity.this).load(jsonArray.optString(0)).into(oneImg);
                                    twoImg.setVisibility(View.GONE);
                                    threeImg.setVisibility(View.GONE);
                                }else if(jsonArray.length() == 2){
                                    Glide.with(HeatedActivity.this).load(jsonArray.optString(0)).into(oneImg);
                                    Glide.with(HeatedActivity.this).load(jsonArray.optString(1)).into(twoImg);
                                    threeImg.setVisibility(View.GONE);
                                }else{
                                    // Example: with five URLs only indexes 0, 1 and 2 are loaded
                                    // and the other two are ignored.
                                    Glide.with(HeatedActivity.this).load(jsonArray.optString(0)).into(oneImg);
                                    Glide.with(HeatedActivity.this).load(jsonArray.optString(1)).into(twoImg);
                                    Glide.with(HeatedActivity.this).load(jsonArray.optString(2)).into(threeImg);
                                }
                                // Set only after the header is filled, and holds 0 when the author
                                // uid is 0, so a follow click still sends nothing in that case.
                                heatedUserId = jsonObject.optInt("uid");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Both fragments read id, so initView must already have stored it; otherwise they receive
        // question 0.
        fragments.add(DefaultHeatedFragment.newInstance(id,0));
        fragments.add(NewestHeatedFragment.newInstance(id,1));
        heatedTab.setViewPager(heatedVp,titles,this,fragments);

        guanzhuCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before this listener runs, the CheckBox has already flipped its own checked
                // state.
                if(userId == 0){
                    startActivity(CodeActivity.class);
                }else{
                    getGuanZhuInfo();
                }
            }
        });
    }

    /**
     * 关注
     */
    private void getGuanZhuInfo() {
        Log.d("问答详情》》》","pid:"+heatedUserId);
        // Details have not arrived yet (or the author uid is 0), so the toggle from this click is
        // flipped back and no request is sent.
        if(heatedUserId == 0){
            guanzhuCb.setChecked(!guanzhuCb.isChecked());
            return;
        }
        // Posts the user id and author uid. The reply is only logged, so the box keeps the state
        // the click gave it, whatever the server says.
        OkGo.<String>post(URLConstance.SQUARE_DETAILS_ATTENTION)
                .params("uid",userId)
                .params("pid",heatedUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("问答详情》》》","关注response:"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if(object.optInt("status") == 1){
                                Log.d("问答详情》》》","关注msg:"+object.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
