/*
 * Shows the square page: a pager of five child fragments under a sliding tab strip, plus a search
 * icon that opens SearchActivity. initView builds the fragment list and the search click handler.
 * initData then asks the server for the tab list. Once the reply arrives, the tab names fill the
 * titles array, and only then is the pager adapter attached. That adapter takes its page count
 * from the fragment list and its titles from the server's names, so both must be filled before the
 * pager reads them.
 */
package com.example.jack.kuaiyou.square;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.search.SearchActivity;
import com.example.jack.kuaiyou.square.bean.SquareTabBean;
import com.example.jack.kuaiyou.square.fragment.QaFragment;
import com.example.jack.kuaiyou.square.fragment.RecommenFragment;
import com.example.jack.kuaiyou.square.fragment.SecHandFragment;
import com.example.jack.kuaiyou.square.fragment.TenementFragment;
import com.example.jack.kuaiyou.square.fragment.TopicFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广场页面
 *
 */

public class SquareFragment extends BaseFragment {

    @BindView(R.id.fragment_square_vp)
    ViewPager squareVp;
    @BindView(R.id.fragment_square_tab)
    SlidingTabLayout squareTablayout;
    @BindView(R.id.fragment_square_search_icon)
    ImageView searchImg;

    /**
     * Fixed page order; the server's tab at index i names the fragment at index i.
     */
    private ArrayList<Fragment> fragments;
    private String[] titles;
    private SquareTabBean tabBean;
    /**
     * Created once in initView; each successful response adds to it.
     */
    private List<SquareTabBean> tabBeen;
    private MyPagerAdapter mAdapter;
    private static final String TAG = "result";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        tabBeen = new ArrayList<>();
        fragments.add(new RecommenFragment());
        fragments.add(new TopicFragment());
        fragments.add(new SecHandFragment());
        fragments.add(new TenementFragment());
        fragments.add(new QaFragment());

        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getTabs();
    }

    private void getTabs() {
        // OkGo passes the response body to onSuccess as a string, and the request is tagged with
        // this fragment.
        OkGo.<String>get(URLConstance.SQUARE_TYPE)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String result = response.body();
                        try {
                            // The body must be a top-level JSON array of tab objects; anything
                            // else throws JSONException, and the pager is then left without an
                            // adapter.
                            JSONArray array = new JSONArray(result);
                            Log.d(TAG, "onSuccess: " + array);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                // A new bean for each element keeps the list entries distinct even
                                // though the tabBean field is reused.
                                tabBean = new SquareTabBean();
                                tabBean.pareJSON(object);
                                tabBeen.add(tabBean);
                            }

                            // Titles are sized to the number of parsed tabs, so three objects give
                            // a three-entry array.
                            titles = new String[tabBeen.size()];
                            for (int i = 0; i < tabBeen.size(); i++) {
                                titles[i] = tabBeen.get(i).getTabName();
                            }

                            // The pager gets its adapter here, and the adapter pairs titles with
                            // fragments by index.
                            mAdapter = new MyPagerAdapter(getChildFragmentManager());
                            squareVp.setAdapter(mAdapter);
                            // setViewPager reads titles through the pager's adapter, so it has to
                            // come after setAdapter.
                            squareTablayout.setViewPager(squareVp);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Built on the child fragment manager, so the pages belong to this fragment. It returns the
     * fragments already built rather than creating new ones for each position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
