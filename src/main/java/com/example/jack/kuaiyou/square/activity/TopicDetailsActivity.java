/*
 * Shows one topic from the square with its comment thread, and lets a logged-in user act on it.
 * Details and the paged comment list are fetched by separate POST requests that run at the same
 * time. The details fill the author header, the text with colored labels, the image grid, the
 * counters and the follow, collect and like checkboxes. Actions are gated on userId, where 0 sends
 * the user to CodeActivity. The reply bar depends on huifuId and huifuPid, which the comment
 * adapter's reply click sets, and the author actions depend on pid, which comes from the details
 * response. EventBus is registered in initView and unregistered in onDestroy, and a login event
 * reloads the details for the new user.
 */
package com.example.jack.kuaiyou.square.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.activity.MyReleaseActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.adapter.TopicDetailsCommentAdapter;
import com.example.jack.kuaiyou.square.adapter.TopicDetailsImgAdapter;
import com.example.jack.kuaiyou.square.bean.NormalCommentBean;
import com.example.jack.kuaiyou.square.bean.NormalDetailsBean;
import com.example.jack.kuaiyou.square.bean.RefrashEventBus;
import com.example.jack.kuaiyou.ui.image.RoundImageView;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailsActivity extends BaseActivity {
    /**
     * These views are bound by ButterKnife annotations. Follow, collect and like are CheckBoxes,
     * so a tap flips their checked state locally before any request is sent. Only getNormalDetails
     * ever sets them from server data.
     */
    @BindView(R.id.topic_details_comment_add_tv)
    TextView huifuTv;
    @BindView(R.id.topic_details_comment_add_edit)
    EditText huifuEdite;
    @BindView(R.id.activity_topic_details_back)
    ImageView backImg;
    @BindView(R.id.activity_topic_details_back_rl)
    RelativeLayout backRl;
    @BindView(R.id.item_fans_follow_checked)
    CheckBox guanzhuCb;
    @BindView(R.id.activity_topic_details_soucang_img)
    CheckBox soucangCb;
    @BindView(R.id.activity_topic_details_zhiding_img)
    CheckBox dingCb;
    @BindView(R.id.activity_topic_details_add_tv)
    TextView addTv;
    @BindView(R.id.activity_topic_details_add_edit)
    EditText addContentEdt;
    @BindView(R.id.activity_topic_details_pinglun_num)
    TextView pinglunTv;
    @BindView(R.id.activity_topic_details_zhiding_num)
    TextView dingTv;
    @BindView(R.id.activity_topic_details_share_num)
    TextView shareTv;
    /**
     * The reply bar quotes the target comment and has its own edit box. The reply listener shows
     * it and hides addCommentLl, and a successful reply swaps the two back.
     */
    @BindView(R.id.topic_details_comment_huifu_ll)
    LinearLayout huifuLl;
    @BindView(R.id.topic_details_comment_name)
    TextView huifuNameTv;
    @BindView(R.id.topic_details_comment_content)
    TextView huifuContentTv;
    @BindView(R.id.topic_details_comment_head_img)
    RoundImageView huifuImg;
    @BindView(R.id.activity_topic_details_sandian_share)
    RelativeLayout reportImg;
    @BindView(R.id.item_fans_rv_head_img)
    RoundImageView headImg;
    @BindView(R.id.item_fans_rv_head_name)
    TextView nameTv;
    @BindView(R.id.item_fans_rv_time)
    TextView timeTv;
    @BindView(R.id.activity_topic_details_content)
    TextView contentTv;
    @BindView(R.id.activity_topic_details_img_rv)
    RecyclerView topicDetailsimgRv;
    @BindView(R.id.activity_topic_details_comment_rv)
    RecyclerView topicDetailsCommentRv;
    @BindView(R.id.activity_topic_details_comment_srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_topic_details_comment_add_ll)
    LinearLayout addCommentLl;


    /**
     * Null until the first successful getPinglunList, which replaces it with a new adapter on
     * every success. Refresh and load-more both check for null before using it.
     */
    private TopicDetailsCommentAdapter commentAdapter;

    /**
     * Sent with every comment-list request. Refresh resets it to 1, load-more raises it before
     * asking, and load-more steps it back when the request fails.
     */
    private int page = 1;//当前页
    /**
     * Read from the normalId intent extra, or 0 when absent. It is sent as id or plazaid in every
     * topic request.
     */
    private int id;//话题id
    /**
     * Set from the uid field of the details response, so it stays 0 until getNormalDetails
     * succeeds. Follow, the avatar click and block-user all send it.
     */
    private int pid;//发布用户id
    /**
     * Set only by the comment adapter's reply click and read by huifuContent. They are not cleared
     * after a reply, so a later reply targets the same comment until another one is picked.
     */
    private int huifuId;//回复评论id
    private int huifuPid;//回复评论用户id
    /**
     * User id from SPUtils, where 0 means not logged in. userEventBus overwrites it after a login
     * event.
     */
    private int userId;
    private int plazaid;
    private int uid;
    /**
     * Recreated on every showReportPop call. The option handlers dismiss whichever popup is
     * current.
     */
    private PopupWindow reportPop;
    private RelativeLayout pb_actionRl;//屏蔽事件
    private RelativeLayout pb_userRl;//屏蔽用户
    private RelativeLayout pb_reportRl;//举报
    private RelativeLayout pb_cancelRl;//取消
    private List<NormalDetailsBean> normalDetailsBeen;
    private NormalDetailsBean normalDetailsBean;
    private String addContent;//添加评论内容
    private String hfContent;//回复内容
    /**
     * Passed whole to ImageDetailsActivity, so the viewer can page through every image starting at
     * the tapped one.
     */
    private ArrayList<String> imgDatas;
    private List<NormalCommentBean> normalCommentBeen;
    private NormalCommentBean normalCommentBean;
    private TopicDetailsImgAdapter imgAdapter;
    private int commentId;
    /**
     * The lengths of detailsContent and totalContent mark where the colored label span starts and
     * ends.
     */
    private String detailsContent;
    private String lableContent;
    private String totalContent;

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // keyboardEnable(true) asks ImmersionBar to adjust the layout for the soft keyboard, so
        // the bottom input bars are not covered.
        ImmersionBar.with(this).keyboardEnable(true).init();

        // 0 is the default when nothing is stored, and every click handler in initData treats 0 as
        // not logged in.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        id = getIntent().getIntExtra("normalId", 0);
        Log.d("话题详情》》》", "normalId:" + id);
        //注册订阅者
        EventBus.getDefault().register(this);
        //网络请求
        getNormalDetails();
        // Both loads start together and may finish in either order. Anything that needs pid, such
        // as follow or the avatar click, only has the real author id once the details call has
        // returned.
        getPinglunList();
    }

    /**
     * Every caller leaves page at 1 first, so this always loads the first page. On status 1 it
     * builds a fresh list and a fresh adapter. Any other status or a parse error leaves the shown
     * list unchanged.
     */
    private void getPinglunList() {
        PostRequest<String> pinglun = OkGo.post(URLConstance.SQUARE_COMMENT_LIST);
        pinglun.params("id", id);
        pinglun.params("uid", userId);
        pinglun.params("page", page);
        pinglun.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONArray listArry = jsonObject.optJSONArray("list");
                        normalCommentBeen = new ArrayList<>();
                        for (int i = 0; i < listArry.length(); i++) {
                            JSONObject dataObj = listArry.optJSONObject(i);
                            normalCommentBean = new NormalCommentBean();
                            normalCommentBean.pareJSON(dataObj);
                            normalCommentBeen.add(normalCommentBean);
                        }
                        // The old adapter is dropped, so the user id and the reply listener are
                        // attached again to each new one.
                        commentAdapter = new TopicDetailsCommentAdapter(normalCommentBeen, TopicDetailsActivity.this);
                        topicDetailsCommentRv.setLayoutManager(new LinearLayoutManager(TopicDetailsActivity.this));
                        topicDetailsCommentRv.setAdapter(commentAdapter);
                        commentAdapter.setUserId(userId);

                        commentAdapter.setHuifuOnclickListener(new TopicDetailsCommentAdapter.HuifuOnclickListener() {
                            @Override
                            public void click(int position, int ids, int pids, String content, String name, String img) {
                                huifuLl.setVisibility(View.VISIBLE);
                                addCommentLl.setVisibility(View.GONE);
                                huifuContentTv.setText(content);
                                huifuNameTv.setText(name + ":");
                                Glide.with(TopicDetailsActivity.this).load(img).into(huifuImg);

                                huifuId = ids;
                                huifuPid = pids;
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 话题详情
     */
    private void getNormalDetails() {
        normalDetailsBeen = new ArrayList<>();
        // Sends both the topic id and the current user id, so the attention, collect and like
        // flags describe this user. The method also runs on refresh and after a login event.
        PostRequest<String> details = OkGo.post(URLConstance.SQUARE_NORMAL_DETAILS);
        details.params("id", id);
        details.params("uid", userId);
        details.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("话题详情》》》", "response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        JSONArray infoArry = jsonObject.optJSONArray("info");
                        // Only the first entry of the info array is read.
                        JSONObject infoObj = infoArry.optJSONObject(0);
                        normalDetailsBean = new NormalDetailsBean();
                        normalDetailsBean.pareJSON(infoObj);

                        String avatarImg = infoObj.optString("avatar");
                        Glide.with(TopicDetailsActivity.this).load(avatarImg).into(headImg);
                        nameTv.setText(infoObj.optString("nickname"));
                        timeTv.setText(infoObj.optString("createtime"));

                        // Each flag is compared only with 0 and 1. Any other value leaves the
                        // checkbox in whatever state it already had.
                        if (infoObj.optInt("attention") == 0) {
                            guanzhuCb.setChecked(false);
                        } else if (infoObj.optInt("attention") == 1) {
                            guanzhuCb.setChecked(true);
                        }
                        if (infoObj.optInt("collect") == 0) {
                            soucangCb.setChecked(false);
                        } else if (infoObj.optInt("collect") == 1) {
                            soucangCb.setChecked(true);
                        }

                        if (infoObj.optInt("like") == 0) {
                            dingCb.setChecked(false);
                        } else if (infoObj.optInt("like") == 1) {
                            dingCb.setChecked(true);

                        }

                        // Each label gets a # prefix and is joined with single spaces, then
                        // appended straight after the content with no separator. For example,
                        // content hi with labels a and b gives hi#a #b.
                        detailsContent = infoObj.optString("content");
                        JSONArray labelArry = infoObj.optJSONArray("label");
                        lableContent = "";
                        for (int i = 0; i < labelArry.length(); i++) {
                            if (lableContent.equals("")) {
                                lableContent = "#" + labelArry.get(i);
                            } else {
                                lableContent = lableContent + " #" + labelArry.get(i);
                            }
                        }
                        totalContent = detailsContent + lableContent;
                        SpannableString spannableString = new SpannableString(totalContent);
                        ForegroundColorSpan foregroundColorSpan =
                                new ForegroundColorSpan(Color.parseColor("#06a1f7"));
                        // The span runs from the end of the content to the end of the whole
                        // string, so only the labels are colored; in the example that is offsets 2
                        // to 7. With no labels both offsets are equal and nothing is colored.
                        spannableString.setSpan(
                                foregroundColorSpan, detailsContent.length(), totalContent.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentTv.setText(spannableString);
                        //话题图片列表
                        imgDatas = new ArrayList<>();
                        for (int i = 0; i < normalDetailsBean.getImgurl().size(); i++) {
                            String img = normalDetailsBean.getImgurl().get(i);
                            imgDatas.add(img);
                        }
                        imgAdapter = new TopicDetailsImgAdapter(imgDatas, TopicDetailsActivity.this);
                        // Images are laid out in a three-column grid.
                        topicDetailsimgRv.setLayoutManager(new GridLayoutManager(TopicDetailsActivity.this, 3));
                        topicDetailsimgRv.setAdapter(imgAdapter);
                        imgAdapter.setListener(new TopicDetailsImgAdapter.OnItemClickListener() {
                            @Override
                            public void click(int position, String img) {
                                // The tapped position and the full URL list are passed as pos and
                                // imgUrl.
                                Intent intent = new Intent(TopicDetailsActivity.this, ImageDetailsActivity.class);
                                intent.putExtra("pos", position);
                                intent.putStringArrayListExtra("imgUrl", imgDatas);
                                startActivity(intent);
                            }
                        });

                        // getDingInfo later reads dingTv back as an integer and changes it by one.
                        // This initial text is what it starts from.
                        dingTv.setText(normalDetailsBean.getLike_sum() + "");
                        pinglunTv.setText(normalDetailsBean.getDiscuss_sum() + "");
                        shareTv.setText(normalDetailsBean.getShare_sum() + "");
                        // pid is set only at the end of a successful parse. A failure earlier in
                        // the parse keeps the previous value.
                        pid = infoObj.optInt("uid");


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without posting any event.
                finish();
            }
        });
        // 关注
        guanzhuCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every action handler below uses the same gate: userId 0 opens CodeActivity, and
                // anything else performs the action.
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    getGuanZhuInfo();
                }

            }
        });
        //收藏
        soucangCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    getCollectInfo();
                }

            }
        });
        //添加评论
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    // The edit box is cleared only when the server answers with status 1.
                    // Otherwise the text stays so it can be sent again.
                    addContent = addContentEdt.getText().toString();
                    if (StringUtils.isEmpty(addContent)) {
                        Toast.makeText(TopicDetailsActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        addContent(addContent);
                    }
                }
            }
        });
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    // Opens the author's release list for pid, which is 0 until the details
                    // response has arrived.
                    Intent intent = new Intent(TopicDetailsActivity.this, MyReleaseActivity.class);
                    intent.putExtra("uid", pid);
                    startActivity(intent);
                }
            }
        });
        //回复
        huifuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    // Sent as a reply to the comment in huifuId. If no comment was ever picked,
                    // huifuId and huifuPid are both still 0.
                    hfContent = huifuEdite.getText().toString();
                    if (StringUtils.isEmpty(hfContent)) {
                        Toast.makeText(TopicDetailsActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        huifuContent(hfContent);
                    }
                }
            }
        });


        // 话题点赞
        dingCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    getDingInfo();
                }
            }
        });


        //举报
        reportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId == 0) {
                    startActivity(CodeActivity.class);
                } else {
                    // The topic id and author id are passed as arguments, so the popup's block
                    // actions use the values current when it opened.
                    showReportPop(id, pid);
                }
            }
        });

        // Pulling down reloads page 1 of the comments and the topic details. Pulling up appends
        // the next page.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging, so the next load-more asks for page 2.
                page = 1;
                PostRequest<String> pinglun = OkGo.post(URLConstance.SQUARE_COMMENT_LIST);
                pinglun.params("id", id);
                pinglun.params("uid", userId);
                pinglun.params("page", page);
                pinglun.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray listArry = jsonObject.optJSONArray("list");
                                normalCommentBeen = new ArrayList<>();
                                for (int i = 0; i < listArry.length(); i++) {
                                    JSONObject dataObj = listArry.optJSONObject(i);
                                    normalCommentBean = new NormalCommentBean();
                                    normalCommentBean.pareJSON(dataObj);
                                    normalCommentBeen.add(normalCommentBean);
                                }
                                // commentAdapter is created by the first successful getPinglunList,
                                // which is called here while it is still missing. refresh replaces
                                // its data rather than appending.
                                if (commentAdapter == null) {
                                    getPinglunList();
                                } else {
                                    commentAdapter.refresh(normalCommentBeen);
                                }
                                // On success the header closes after a 2000 ms delay. A bad
                                // status, a parse error or a network error closes it at once.
                                smartRefreshLayout.finishRefresh(2000);
                            } else {
                                smartRefreshLayout.finishRefresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            smartRefreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        smartRefreshLayout.finishRefresh();
                    }
                });
                // The details reload runs alongside the comment request and does not affect when
                // the refresh header closes.
                getNormalDetails();

            }


        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so the next page is asked for. For example, page 2
                // sends 3, and a failure brings it back to 2.
                page++;
                PostRequest<String> pinglun = OkGo.post(URLConstance.SQUARE_COMMENT_LIST);
                pinglun.params("id", id);
                pinglun.params("uid", userId);
                pinglun.params("page", page);
                pinglun.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                JSONArray listArry = jsonObject.optJSONArray("list");
                                normalCommentBeen = new ArrayList<>();
                                for (int i = 0; i < listArry.length(); i++) {
                                    JSONObject dataObj = listArry.optJSONObject(i);
                                    normalCommentBean = new NormalCommentBean();
                                    normalCommentBean.pareJSON(dataObj);
                                    normalCommentBeen.add(normalCommentBean);
                                }
                                // Without an adapter there is nothing to append to, so paging
                                // restarts with a full first-page load.
                                if (commentAdapter == null) {
                                    page = 1;
                                    getPinglunList();
                                } else {
                                    // Appends this page after the rows already shown. A successful
                                    // but empty page still keeps the raised page number.
                                    commentAdapter.add(normalCommentBeen);
                                }
                                smartRefreshLayout.finishLoadmore(2000);
                            } else {
                                // A status other than 1, a parse error and a network error all
                                // undo the increment the same way, so a retry asks for the same
                                // page.
                                page--;
                                smartRefreshLayout.finishLoadmore();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            page--;
                            smartRefreshLayout.finishLoadmore();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page--;
                        smartRefreshLayout.finishLoadmore();
                    }
                });
            }
        });
    }

    /**
     * Builds a new full-width popup from item_report_dialog each time and shows it at the bottom.
     * Being focusable and outside-touchable lets a tap outside or the back key close it.
     */
    private void showReportPop(int id, int pid) {
        final View item = LayoutInflater.from(this).inflate(R.layout.item_report_dialog, null);
        reportPop = new PopupWindow(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        reportPop.setFocusable(true);
        reportPop.setOutsideTouchable(true);
        reportPop.showAtLocation(item, Gravity.BOTTOM, 0, 0);
        // The option rows are looked up in the popup's own inflated view, not in the activity
        // layout.
        pb_actionRl = item.findViewById(R.id.pb_action);
        pb_userRl = item.findViewById(R.id.pb_user);
        pb_reportRl = item.findViewById(R.id.pb_report);
        pb_cancelRl = item.findViewById(R.id.pb_cancel);

        pb_actionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup right after starting its action. The block
                // requests close the activity later, and only if the server answers with status 1.
                pbAction(id);
                reportPop.dismiss();
            }
        });

        pb_userRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbUser(pid);
                reportPop.dismiss();
            }
        });

        pb_reportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ReportActivity without passing the topic or author id.
                startActivity(ReportActivity.class);
                reportPop.dismiss();

            }
        });


        pb_cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPop.dismiss();
            }
        });
    }

    /**
     * Blocks the given author for the current user. On status 1 it shows the server message, posts
     * RefrashEventBus(1) so subscribers can reload, and closes this screen. Other statuses and
     * parse errors give no feedback.
     */
    private void pbUser(int pid) {
        //屏蔽用户
        PostRequest<String> pbUser = OkGo.post(URLConstance.SQUARE_REPORT_USER);
        pbUser.params("uid", userId);
        pbUser.params("pid", pid);
        pbUser.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Toast.makeText(TopicDetailsActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefrashEventBus(1));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow as pbUser, but blocks only this topic, whose id is sent as plazaid.
     */
    private void pbAction(int id) {
        //屏蔽事件
        PostRequest<String> pbAction = OkGo.post(URLConstance.SQUARE_REPORT_ACTION);
        pbAction.params("uid", userId);
        pbAction.params("plazaid", id);
        pbAction.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Toast.makeText(TopicDetailsActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefrashEventBus(1));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 回复评论
     *
     * @param hfContent
     */
    private void huifuContent(String hfContent) {
        // Sends the comment id, that comment's author id, the topic id, the text and the sender.
        // On status 1 it clears the reply box and switches back to the add-comment bar; otherwise
        // it shows a failure toast. The comment list is not reloaded here.
        Log.d("话题详情回复评论》》》", "回复评论hfContent:" + addContent);
        Log.d("话题详情回复评论》》》", "回复评论huifuId:" + huifuId);
        Log.d("话题详情回复评论》》》", "回复评论huifuPid:" + huifuPid);
        Log.d("话题详情回复评论》》》", "回复评论userId:" + userId);

        PostRequest<String> add = OkGo.post(URLConstance.SQUARE_REPLY_COMMENT);
        add.params("discussid", huifuId);
        add.params("pid", huifuPid);
        add.params("id", id);
        add.params("content", hfContent);
        add.params("uid", userId);
        add.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("话题详情回复评论》》》", "回复评论response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Log.d("话题详情回复评论》》》", "回复评论msg:" + jsonObject.optString("message"));
                        huifuEdite.setText("");
                        huifuLl.setVisibility(View.GONE);
                        addCommentLl.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(TopicDetailsActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 添加评论
     *
     * @param addContent
     */
    private void addContent(String addContent) {
        Log.d("话题详情添加评论》》》", "添加评论addContent:" + addContent);
        // Posts a new top-level comment. On status 1 only the edit box is cleared: there is no
        // toast, and neither the comment list nor the pinglunTv count is reloaded.
        PostRequest<String> add = OkGo.post(URLConstance.SQUARE_ADD_COMMENT);
        add.params("id", id);
        add.params("uid", userId);
        add.params("content", addContent);
        add.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("话题详情添加评论》》》", "添加评论response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Log.d("话题详情添加评论》》》", "添加评论msg:" + jsonObject.optString("message"));
                        addContentEdt.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void getCollectInfo() {
        // Sends the collect request for this topic and only logs the answer. soucangCb keeps the
        // state the tap gave it, even if the server refuses.
        PostRequest<String> guanzhu = OkGo.post(URLConstance.SQUARE_DETAILS_COLLECT);
        guanzhu.params("uid", userId);
        guanzhu.params("id", id);
        guanzhu.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("话题详情》》》", "收藏response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Log.d("话题详情》》》", "收藏msg:" + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注
     */
    private void getGuanZhuInfo() {
        Log.d("话题详情》》》", "pid:" + pid);
        // Sends the follow request for author pid and only logs the result, so guanzhuCb is not
        // updated from the answer. pid is 0 if the details have not loaded yet.
        PostRequest<String> guanzhu = OkGo.post(URLConstance.SQUARE_DETAILS_ATTENTION);
        guanzhu.params("uid", userId);
        guanzhu.params("pid", pid);
        guanzhu.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("话题详情》》》", "关注response:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Log.d("话题详情》》》", "关注msg:" + jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * #话题顶
     */

    private void getDingInfo() {
        // Sends the like request for this topic, then adjusts the shown count by one from dingTv's
        // current text. dingCb itself is not touched, since the tap already flipped it.
        PostRequest<String> guanzhu = OkGo.post(URLConstance.SQUARE_DING);
        guanzhu.params("uid", userId);
        guanzhu.params("plazaid", id);
        guanzhu.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Log.d("顶顶顶", "msg:" + jsonObject.optString("message"));
                        String num = dingTv.getText().toString();
                        // If the message equals the fixed text checked here, 5 becomes 6. Any
                        // other message that comes with status 1 turns 5 into 4.
                        if (jsonObject.optString("message").equals("顶一下")) {
                            dingTv.setText((Integer.valueOf(num) + 1) + "");
                        } else {
                            dingTv.setText((Integer.valueOf(num) - 1) + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs on the main thread after a login event. It stores the new user id and reloads the
     * details so the follow, collect and like flags match that user. The comment list is not
     * reloaded, so the adapter keeps the user id it was given earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        userId = userEventBus.getUserId();
        getNormalDetails();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initView. Without it, EventBus would keep
        // a reference to this finished activity and go on delivering events to it.
        super.onDestroy();
        //销毁
        EventBus.getDefault().unregister(this);
    }
}
