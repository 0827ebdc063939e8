/*
 * Shows the Q&A square: a header topic with its latest answer, a scrolling marquee of carousel
 * texts, one hot-discussion card and a paged list of questions, all filled from JSON responses
 * fetched with OkGo. initView reads the stored user id and calls getQaInfo for page 1, and that
 * call builds the list adapter. initData wires SmartRefreshLayout: pull-to-refresh re-requests
 * page 1 and rewrites every section, while load-more posts to a second URL and hands only the new
 * rows to the adapter. The shared page field counts pages requested and is rolled back whenever a
 * load-more brings nothing in. Both the header card and the list items open HeatedActivity with a
 * qaId extra.
 */
package com.example.jack.kuaiyou.square.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.square.activity.HeatedActivity;
import com.example.jack.kuaiyou.square.adapter.QaAdapter;
import com.example.jack.kuaiyou.square.bean.QaBannerBean;
import com.example.jack.kuaiyou.square.bean.QaBean;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：       QaFragment
 * 描述：       问答广场的话题fragment
 */

public class QaFragment extends BaseFragment {

    @BindView(R.id.fragment_qafragment_rv)
    RecyclerView qaRv;
    /**
     * Created only in getQaInfo's success path; refresh and load-more test it for null to decide
     * whether a list exists yet.
     */
    private QaAdapter qaAdapter;
    /**
     * Rows from the latest response, not the whole list: each load swaps in a new ArrayList, so
     * after a load-more it holds just that page.
     */
    private List<QaBean> been;
    /**
     * Scratch reference reused by every parse loop for the row being built.
     */
    private QaBean bean;

    //话题内容与人数
    @BindView(R.id.fragment_qa_info_title)
    TextView infoTitle;
    @BindView(R.id.fragment_qa_content)
    TextView infoAns;
    @BindView(R.id.info_num)
    TextView infoNum;
    //话题图片
    @BindView(R.id.fragment_qa_banner)
    ImageView infoImg;

    //消息轮播
    @BindView(R.id.fragment_qa_simpleMarqueeView)
    SimpleMarqueeView qaMarqueeView;
    //跳转热议广场
    @BindView(R.id.fragment_qa_ry_rl)
    LinearLayout heatedRl;
    //三热议
    @BindView(R.id.fragment_qa_three_rl)
    RelativeLayout threeRl;
    /**
     * addressTv, addressName, addressImg and addressNum show the first element of the address
     * array inside threeRl.
     */
    @BindView(R.id.fragment_qa_location_title)
    TextView addressTv;
    private String tv, endTv;

    //三热议的 名字  头像  参与人数
    @BindView(R.id.square_one_type_name)
    TextView addressName;
    @BindView(R.id.square_one_type_head)
    ImageView addressImg;
    @BindView(R.id.fragemnt_address_content)
    TextView addressNum;

    @BindView(R.id.address_to_ans)
    RelativeLayout toAnsRl;

    @BindView(R.id.fragment_qa_srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * userId is read once in initView and sent as uid with every request; heatedId is the header
     * topic's id, 0 until a response sets it, and is the qaId passed when the header card is
     * tapped.
     */
    private int userId, heatedId;
    /**
     * Number of the last page requested. Refresh resets it to 1; load-more raises it before
     * posting and lowers it again on any outcome that adds no rows, so it goes 1 to 2 and back to
     * 1 after a failure, and the next load-more asks for 2 again.
     */
    private int page = 1;
    /**
     * Parsed carousel entries, rebuilt from scratch on each first load or refresh.
     */
    private List<QaBannerBean> bannerBeen;
    private QaBannerBean bannerBean;

    /**
     * Just the content string of each carousel entry, in order, which is what the marquee factory
     * shows.
     */
    private List<String> bannarDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qa;
    }

    @Override
    protected void initView() {
        // SPUtils is given 0 as the default, so with no stored id the requests carry uid 0; the
        // cast expects the stored value to be an Integer.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        Log.d("userId", "userId:" + userId);
        // Starts the first-page load; the views are filled asynchronously when the response
        // arrives.
        getQaInfo(userId, page);
        heatedRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // heatedId is read at click time, so it carries the value from the most recent
                // successful load.
                Intent intent = new Intent(getActivity(), HeatedActivity.class);
                intent.putExtra("qaId", heatedId);
                startActivity(intent);
            }
        });
    }


    /**
     * Loads the first page of the topic header, marquee, hot-discussion card and question list,
     * then builds the adapter. A refresh before this response has arrived calls this again, and a
     * load-more before it keeps nothing.
     */
    private void getQaInfo(final int userId, int page) {
        //清除数据 重新添加
        been = new ArrayList<>();
        // Both lists are reset before posting, so a failed or non-1 response leaves them empty
        // rather than holding older rows.
        bannerBeen = new ArrayList<>();
        OkGo.<String>post(URLConstance.SQUARE_QA_LIST)
                .params("uid",userId).params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // getActivity() is null once the fragment is detached; returning here
                        // keeps the view updates, Glide.with and the adapter from running without
                        // an Activity.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only status 1 is handled; any other status leaves every view as it
                            // was.
                            if (object.optInt("status") == 1) {
                                JSONArray array = object.optJSONArray("info");
                                // The header is taken from the first element of info alone.
                                JSONObject object1 = array.optJSONObject(0);
                                infoTitle.setText(object1.optString("content"));
                                infoNum.setText(object1.optString("discuss_sum") + "在参与讨论");
                                // type selects the answer display: 1 shows text only with the
                                // image hidden, 2 shows text plus answer_img loaded by Glide, and
                                // 3 shows the no-answer text with the image hidden; any other
                                // value leaves both views unchanged.
                                if (object1.optInt("type") == 1) {
                                    //文字回答
                                    infoImg.setVisibility(View.GONE);
                                    infoAns.setText(object1.optString("answer_name") + ":" + object1.optString("answer_content"));
                                } else if (object1.optInt("type") == 2) {
                                    infoAns.setText(object1.optString("answer_name") + ":" + object1.optString("answer_content"));
                                    Glide.with(getActivity()).load(object1.optString("answer_img")).into(infoImg);
                                } else if (object1.optInt("type") == 3) {
                                    infoImg.setVisibility(View.GONE);
                                    infoAns.setText("暂无回答");
                                }
                                //热议广场的id
                                heatedId = object1.optInt("id");
                                //话题的轮播广告
                                JSONArray array1 = object.optJSONArray("carousel");
                                for (int i = 0; i < array1.length(); i++) {
                                    JSONObject object2 = array1.optJSONObject(i);
                                    bannerBean = new QaBannerBean();
                                    bannerBean.pareJSON(object2);
                                    bannerBeen.add(bannerBean);
                                }
                                // bannarDatas mirrors bannerBeen one to one, so a carousel of 3
                                // entries gives 3 marquee lines.
                                bannarDatas = new ArrayList<>();
                                for (int i = 0; i < bannerBeen.size(); i++) {
                                    bannarDatas.add(bannerBeen.get(i).getContent());
                                }
                                SimpleMF simpleMF = new SimpleMF<String>(getActivity());
                                simpleMF.setData(bannarDatas);
                                // A new factory replaces the marquee's content before flipping
                                // starts.
                                qaMarqueeView.setMarqueeFactory(simpleMF);
                                qaMarqueeView.startFlipping();
                                qaMarqueeView.setOnItemClickListener(new OnItemClickListener() {

                                    @Override
                                    public void onItemClickListener(View mView, Object mData, int mPosition) {
                                        // Tapping a marquee line only shows a toast with its
                                        // position, text and view.
                                        Toast.makeText(getActivity(), String.format("mPosition:%s,mData:%s,mView:%s,.", mPosition, mData, mView), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                //三热议
                                JSONArray array2 = object.optJSONArray("address");
                                // An empty address array hides the hot-discussion card; otherwise
                                // only its first element is shown.
                                if (array2.length() == 0) {
                                    threeRl.setVisibility(View.GONE);
                                } else {
                                    JSONObject object2 = array2.optJSONObject(0);
                                    addressTv.setText(object2.optString("content"));
                                    addressName.setText(object2.optString("nickname"));
                                    addressNum.setText(object2.optString("discuss_sum") + "参与讨论");
                                    Glide.with(getActivity()).load(object2.optString("avatar")).into(addressImg);
                                }
                                // Unlike the opt calls, getJSONArray throws JSONException when
                                // list is absent; the catch below then leaves the adapter unbuilt,
                                // so later refreshes take the getQaInfo path again.
                                JSONArray array3 = object.getJSONArray("list");
                                for (int i = 0; i < array3.length(); i++) {
                                    JSONObject object2 = array3.optJSONObject(i);
                                    bean = new QaBean();
                                    bean.pareJSON(object2);
                                    been.add(bean);
                                }
                                // A fresh adapter and layout manager are attached on every
                                // successful call, replacing any earlier ones.
                                qaAdapter = new QaAdapter(getActivity(), been);
                                qaRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                qaRv.setAdapter(qaAdapter);
                                // Item taps open HeatedActivity with the item's id under the same
                                // qaId key the header card uses.
                                qaAdapter.setQaListener(new QaAdapter.QaItemClickListener() {
                                    @Override
                                    public void click(int pos, int id) {
                                        Intent intent = new Intent(getActivity(), HeatedActivity.class);
                                        intent.putExtra("qaId", id);
                                        startActivity(intent);
                                    }
                                });
                                // The user id is handed to the adapter after it has been attached.
                                qaAdapter.setUserId(userId);
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed; views set before the failing field
                            // keep their new values.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        //问答列表刷新加载
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // The header and footer supply the pull-down and pull-up indicators that finishRefresh and
        // finishLoadmore later close.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新页面的同时，刷新热议广场
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, discarding the load-more position.
                page = 1;
                // Same endpoint and parameters as getQaInfo, but an existing adapter is reused
                // instead of rebuilt; tag(this) tags the request with this listener object for
                // OkGo.
                OkGo.<String>post(URLConstance.SQUARE_QA_LIST)
                        .tag(this)
                        .params("uid",userId).params("page",page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (getActivity() == null) {
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1){
                                        JSONArray array = object.optJSONArray("info");
                                        JSONObject object1 = array.optJSONObject(0);
                                        infoTitle.setText(object1.optString("content"));
                                        infoNum.setText(object1.optString("discuss_sum") + "在参与讨论");
                                        if (object1.optInt("type") == 1) {
                                            //文字回答
                                            infoImg.setVisibility(View.GONE);
                                            infoAns.setText(object1.optString("answer_name") + ":" + object1.optString("answer_content"));
                                        } else if (object1.optInt("type") == 2) {
                                            // Set visible explicitly because an earlier type 1 or
                                            // 3 response may have hidden the image.
                                            infoImg.setVisibility(View.VISIBLE);
                                            infoAns.setText(object1.optString("answer_name") + ":" + object1.optString("answer_content"));
                                            Glide.with(getActivity()).load(object1.optString("answer_img")).into(infoImg);
                                        } else if (object1.optInt("type") == 3) {
                                            infoImg.setVisibility(View.GONE);
                                            infoAns.setText("暂无回答");
                                        }
                                        //热议广场的id
                                        heatedId = object1.optInt("id");

                                        JSONArray array1 = object.optJSONArray("carousel");
                                        // bannerBeen is replaced here because, unlike in
                                        // getQaInfo, nothing reset it before the request.
                                        bannerBeen = new ArrayList<>();
                                        for (int i = 0; i < array1.length(); i++) {
                                            JSONObject object2 = array1.optJSONObject(i);
                                            bannerBean = new QaBannerBean();
                                            bannerBean.pareJSON(object2);
                                            bannerBeen.add(bannerBean);
                                        }
                                        bannarDatas = new ArrayList<>();
                                        for (int i = 0; i < bannerBeen.size(); i++) {
                                            bannarDatas.add(bannerBeen.get(i).getContent());
                                        }
                                        SimpleMF simpleMF = new SimpleMF<String>(getActivity());
                                        simpleMF.setData(bannarDatas);
                                        qaMarqueeView.setMarqueeFactory(simpleMF);
                                        qaMarqueeView.startFlipping();
                                        qaMarqueeView.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClickListener(View mView, Object mData, int mPosition) {
                                                Toast.makeText(getActivity(), String.format("mPosition:%s,mData:%s,mView:%s,.", mPosition, mData, mView), Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                        //三热议
                                        JSONArray array2 = object.optJSONArray("address");
                                        if (array2.length() == 0){
                                            threeRl.setVisibility(View.GONE);
                                        }else {
                                            // Restores the card if an earlier empty address array
                                            // hid it.
                                            threeRl.setVisibility(View.VISIBLE);
                                            JSONObject object2 = array2.optJSONObject(0);
                                            addressTv.setText(object2.optString("content"));
                                            addressName.setText(object2.optString("nickname"));
                                            addressNum.setText(object2.optString("discuss_sum") + "参与讨论");
                                            Glide.with(getActivity()).load(object2.optString("avatar")).into(addressImg);
                                        }

                                        //刷新数据  一定要清空之前数据
                                        JSONArray array3 = object.optJSONArray("list");
                                        // A new list, so refresh(been) receives only this
                                        // response's rows.
                                        been = new ArrayList<>();
                                        for (int i = 0; i < array3.length(); i++) {
                                            JSONObject object2 = array3.optJSONObject(i);
                                            bean = new QaBean();
                                            bean.pareJSON(object2);
                                            been.add(bean);
                                        }
                                        // With no adapter yet, getQaInfo loads page 1 in full.
                                        if (qaAdapter == null) {
                                            // The rows just parsed into been are dropped, because
                                            // getQaInfo replaces been and parses its own response.
                                            getQaInfo(userId, page);
                                        } else {
                                            // The existing adapter gets the page-1 rows through
                                            // its refresh method.
                                            qaAdapter.refresh(been);
                                        }
                                        Log.d("问答列表》》》","刷新问答列表:"+been);
                                        // Every outcome ends the refresh animation after 2000 ms.
                                        smartRefreshLayout.finishRefresh(2000);
                                    }else {
                                        // A status other than 1 changes no view and only stops the
                                        // refresh indicator.
                                        smartRefreshLayout.finishRefresh(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    smartRefreshLayout.finishRefresh(2000);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A network error leaves the previous content in place.
                                smartRefreshLayout.finishRefresh(2000);
                            }
                        });

            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                page = page + 1;
                Log.d("推荐列表》》》", "page:" + page);
                // SQUARE_QA_MORE_LIST is read only for a list array, so load-more never touches
                // the header, the marquee or the card.
                OkGo.<String>post(URLConstance.SQUARE_QA_MORE_LIST)
                        .tag(this)
                        .params("uid",userId).params("page",page)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    if (object.optInt("status") == 1){
                                        JSONArray array = object.optJSONArray("list");
                                        // been now holds only this page; the rows already shown
                                        // live in the adapter.
                                        been = new ArrayList<>();
                                        for (int i= 0;i<array.length();i++){
                                            JSONObject object1 =array.optJSONObject(i);
                                            bean = new QaBean();
                                            bean.pareJSON(object1);
                                            been.add(bean);
                                        }
                                        // With no adapter yet, the page is not kept and the
                                        // counter is rolled back so the same page is requested
                                        // next time.
                                        if (qaAdapter != null) {
                                            qaAdapter.add(been);
                                        } else {
                                            page = page - 1;
                                        }
                                        Log.d("问答列表》》》","加载问答列表:"+been);
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }else {
                                        //没有更多数据了
                                        page = page - 1;
                                        smartRefreshLayout.finishLoadmore(2000);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A parse failure rolls the page back the same way a failed
                                    // response does.
                                    page = page - 1;
                                    smartRefreshLayout.finishLoadmore(2000);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Network errors roll back the page too, so a retry asks for the
                                // same page.
                                page = page - 1;
                                smartRefreshLayout.finishLoadmore(2000);
                            }
                        });
            }
        });


    }
}
