/*
 * Drives a search screen: it reads the stored user id, posts for hot tags and search history, and
 * fills two tag layouts whose taps copy a tag into the input box. Pressing the search text sends
 * the box contents with the user id, hides the tag sections and fills four result sections (goods,
 * merchants, topics and a "secondlist" group) from one JSON reply. getLayoutId, initView and
 * initData override BaseActivity hooks. The tag click listeners index into the lists built from
 * the hot-tag reply, so a tap relies on that reply having arrived and been parsed.
 */
package com.example.jack.kuaiyou.search;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.goods.activity.GoodsDetailsActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.search.adapter.HomeEsAdapter;
import com.example.jack.kuaiyou.search.adapter.HomeGoodAdapter;
import com.example.jack.kuaiyou.search.adapter.HomeShopAdapter;
import com.example.jack.kuaiyou.search.adapter.HomeTopicAdapter;
import com.example.jack.kuaiyou.search.bean.HomeEsBean;
import com.example.jack.kuaiyou.search.bean.HomeGoodsBean;
import com.example.jack.kuaiyou.search.bean.HomeShopBean;
import com.example.jack.kuaiyou.search.bean.HomeTopicBean;
import com.example.jack.kuaiyou.ui.edittext.ClearEditText;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.StringUtils;
import com.jet.flowtaglayout.FlowTagLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.activity_search_back_icon)
    ImageView backImg;
    @BindView(R.id.activity_search_back_icon_rl)
    RelativeLayout backRl;
    @BindView(R.id.activity_search_edt)
    ClearEditText clearEditText;
    @BindView(R.id.activity_search_flow)
    FlowTagLayout flowTag;

    @BindView(R.id.activity_search_good_rv)
    RecyclerView goodRv;
    @BindView(R.id.activity_search_shop_rv)
    RecyclerView shopRv;
    @BindView(R.id.activity_search_topic_rv)
    RecyclerView topicRv;
    @BindView(R.id.activity_search_es_rv)
    RecyclerView esRv;

    @BindView(R.id.activity_search_log)
    FlowTagLayout logTag;
    @BindView(R.id.home_search_tv)
    TextView homeSearchTv;

    @BindView(R.id.tag_ll)
    LinearLayout flowLl;
    @BindView(R.id.log_ll)
    LinearLayout logLl;
    @BindView(R.id.sp_ll)
    LinearLayout goodLl;
    @BindView(R.id.dp_ll)
    LinearLayout shopLl;
    @BindView(R.id.ht_ll)
    LinearLayout topicLl;
    @BindView(R.id.es_ll)
    LinearLayout esLl;

    @BindView(R.id.no_good_tv)
    TextView noGoodTv;
    @BindView(R.id.no_shop_tv)
    TextView noShopTv;
    @BindView(R.id.no_topic_tv)
    TextView noTopicTv;
    @BindView(R.id.no_es_tv)
    TextView noEsTv;

    /**
     * Labels shown in flowTag and logTag, each with a leading "#"; the click listeners look up a
     * tapped position here, so each list must keep the order in which its tags were added.
     */
    private List<String> flowTags;
    private List<String> logTags;

    /**
     * Read once in initView, with 0 when nothing is stored, and sent as "uid" with every search.
     */
    private int userId;

    /**
     * Text of the input box when the search text was pressed; getSearchInfo sends it as "keyword".
     */
    private String searchStr;

    /**
     * Each result list and its adapter are rebuilt on every search reply, while the single-bean
     * fields beside them keep only the last item parsed by their loop.
     */
    private List<HomeGoodsBean> homeGoodsBeen;
    private HomeGoodAdapter goodAdapter;
    private HomeGoodsBean homeGoodsBean;

    private HomeShopAdapter shopAdapter;
    private List<HomeShopBean> homeShopBeen;
    private HomeShopBean homeShopBean;

    private List<HomeTopicBean> homeTopicBeen;
    private HomeTopicAdapter topicAdapter;
    private HomeTopicBean homeTopicBean;

    private List<HomeEsBean> homeEsBeen;
    private HomeEsAdapter esAdapter;
    private HomeEsBean homeEsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // SPUtils.get is given 0 as the default, and the cast assumes an int was stored under
        // "userId".
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        getHotTag();
    }

    /**
     * Posts type=1 and, when the reply's status is 1, turns "list" into hot tags and "log" into
     * history tags, each prefixed with "#"; for example ["shoes","bag"] becomes "#shoes" and
     * "#bag".
     */
    private void getHotTag() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.MAIN_SEARCH_HOT_TAG)
                .params("type", 1);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Any other status leaves both tag layouts empty and the history section as
                    // the layout defines it.
                    if (jsonObject.optInt("status") == 1) {
                        JSONArray array = jsonObject.optJSONArray("list");
                        flowTags = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            flowTags.add("#" + array.optString(i));
                        }
                        flowTag.addTags(flowTags);

                        JSONArray logArray = jsonObject.optJSONArray("log");
                        logTags = new ArrayList<>();
                        // An empty history hides its whole section instead of showing an empty tag
                        // layout.
                        if (logArray.length() == 0) {
                            logLl.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < logArray.length(); i++) {
                                logTags.add("#" + logArray.optString(i));
                            }
                            logTag.addTags(logTags);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the screen keeps what it
                    // had.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A tap copies the tag text, "#" included, into the input box without starting a search;
        // the user still has to press the search text, and the "#" then becomes part of the
        // keyword.
        flowTag.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(int position) {
                clearEditText.setText(flowTags.get(position));
            }
        });

        logTag.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(int position) {
                clearEditText.setText(logTags.get(position));
            }
        });

        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        homeSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input, as judged by StringUtils.isEmpty, only shows a short toast and
                // sends no request.
                searchStr = clearEditText.getText().toString();
                if (StringUtils.isEmpty(searchStr)) {
                    Toast.makeText(SearchActivity.this, "搜索内容为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The tag and history sections are swapped for the four result sections before
                    // the request is sent, so the result sections appear while the reply is still
                    // pending.
                    flowLl.setVisibility(View.GONE);
                    logLl.setVisibility(View.GONE);
                    goodLl.setVisibility(View.VISIBLE);
                    shopLl.setVisibility(View.VISIBLE);
                    topicLl.setVisibility(View.VISIBLE);
                    esLl.setVisibility(View.VISIBLE);
                    getSearchInfo();
                }
            }
        });
    }

    /**
     * Posts uid and keyword; on status 1 the reply's goodslist, merchantlist, topiclist and
     * secondlist arrays are handled in that order and the same way: an empty array hides its
     * RecyclerView and shows its "no ..." text, otherwise the reverse, and fresh beans and a new
     * adapter replace the previous results.
     */
    private void getSearchInfo() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLConstance.MAIN_SEARCH)
                .params("uid", userId)
                .params("keyword", searchStr);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optInt("status") == 1) {
                        JSONArray goodsArray = jsonObject.optJSONArray("goodslist");
                        homeGoodsBeen = new ArrayList<>();
                        // Both views are set in each branch so that a repeat search switches
                        // correctly; for example, a search with 5 goods followed by one with 0
                        // hides the grid and shows noGoodTv again.
                        if (goodsArray.length() == 0) {
                            goodRv.setVisibility(View.GONE);
                            noGoodTv.setVisibility(View.VISIBLE);
                        } else {
                            goodRv.setVisibility(View.VISIBLE);
                            noGoodTv.setVisibility(View.GONE);
                            for (int i = 0; i < goodsArray.length(); i++) {
                                JSONObject jsonObject1 = goodsArray.optJSONObject(i);
                                // A new bean for each element keeps the list entries distinct;
                                // pareJSON fills it from that element's object.
                                homeGoodsBean = new HomeGoodsBean();
                                homeGoodsBean.pareJSON(jsonObject1);
                                homeGoodsBeen.add(homeGoodsBean);
                            }
                            goodAdapter = new HomeGoodAdapter(SearchActivity.this, homeGoodsBeen);
                            // Goods use a 3-column grid, so 7 results take 3 rows; the other three
                            // sections use vertical linear lists.
                            goodRv.setLayoutManager(new GridLayoutManager(SearchActivity.this, 3));
                            goodRv.setAdapter(goodAdapter);
                            // Tapping a good opens GoodsDetailsActivity with its id in the
                            // "goodId" extra; the tapped position is not used.
                            goodAdapter.setListener(new HomeGoodAdapter.OnItemClickListener() {
                                @Override
                                public void click(int pos, int goodId) {
                                    Intent intent = new Intent(SearchActivity.this, GoodsDetailsActivity.class);
                                    intent.putExtra("goodId", goodId);
                                    startActivity(intent);
                                }
                            });
                        }

                        // Merchant results fill the shop section; no click listener is set on this
                        // adapter here.
                        JSONArray shopArray = jsonObject.optJSONArray("merchantlist");
                        homeShopBeen = new ArrayList<>();
                        if (shopArray.length() == 0) {
                            shopRv.setVisibility(View.GONE);
                            noShopTv.setVisibility(View.VISIBLE);
                        } else {
                            shopRv.setVisibility(View.VISIBLE);
                            noShopTv.setVisibility(View.GONE);
                            for (int i = 0; i < shopArray.length(); i++) {
                                JSONObject jsonObject1 = shopArray.optJSONObject(i);
                                homeShopBean = new HomeShopBean();
                                homeShopBean.pareJSON(jsonObject1);
                                homeShopBeen.add(homeShopBean);
                            }
                            shopAdapter = new HomeShopAdapter(SearchActivity.this, homeShopBeen);
                            shopRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                            shopRv.setAdapter(shopAdapter);
                        }

                        // Topic results fill the topic section with the same empty and non-empty
                        // handling.
                        JSONArray topicArray = jsonObject.optJSONArray("topiclist");
                        homeTopicBeen = new ArrayList<>();
                        if (topicArray.length() == 0) {
                            topicRv.setVisibility(View.GONE);
                            noTopicTv.setVisibility(View.VISIBLE);
                        } else {
                            topicRv.setVisibility(View.VISIBLE);
                            noTopicTv.setVisibility(View.GONE);
                            for (int i = 0; i < topicArray.length(); i++) {
                                JSONObject jsonObject1 = topicArray.optJSONObject(i);
                                homeTopicBean = new HomeTopicBean();
                                homeTopicBean.pareJSON(jsonObject1);
                                homeTopicBeen.add(homeTopicBean);
                            }
                            topicAdapter = new HomeTopicAdapter(SearchActivity.this, homeTopicBeen);
                            topicRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                            topicRv.setAdapter(topicAdapter);
                        }

                        // The "secondlist" array fills the es section with the same handling.
                        JSONArray esArray = jsonObject.optJSONArray("secondlist");
                        homeEsBeen = new ArrayList<>();
                        if (esArray.length() == 0) {
                            esRv.setVisibility(View.GONE);
                            noEsTv.setVisibility(View.VISIBLE);
                        } else {
                            esRv.setVisibility(View.VISIBLE);
                            noEsTv.setVisibility(View.GONE);
                            for (int i = 0; i < esArray.length(); i++) {
                                JSONObject jsonObject1 = esArray.optJSONObject(i);
                                homeEsBean = new HomeEsBean();
                                homeEsBean.pareJSON(jsonObject1);
                                homeEsBeen.add(homeEsBean);
                            }
                            esAdapter = new HomeEsAdapter(SearchActivity.this, homeEsBeen);
                            esRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                            esRv.setAdapter(esAdapter);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is logged, and any sections already filled earlier from the
                    // same reply stay as they were set, because each section is applied as soon as
                    // its array is parsed.
                    e.printStackTrace();
                }
            }
        });
    }

}
