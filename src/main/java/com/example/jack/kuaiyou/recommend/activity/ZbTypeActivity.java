/*
 * Shows one tabbed page per category passed in the starting intent, and opens on the tab the
 * caller chose. Each page is a ZbTypeFragment built from that category's id and the stored user
 * id. initView reads the intent, builds the titles and fragments, and hands both to the ViewPager
 * and the SlidingTabLayout. initData wires the back and cart buttons. The inner pager adapter
 * serves the lists that initView built.
 */
package com.example.jack.kuaiyou.recommend.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.goods.activity.ShoppingCartActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.recommend.fragment.ZbTypeFragment;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class ZbTypeActivity extends BaseActivity {

  @BindView(R.id.activity_zb_type_back)
  ImageView backImg;
  @BindView(R.id.activity_zb_type_search_rl)
  RelativeLayout searchRl;
  @BindView(R.id.activity_zb_type_shopping_cart_rl)
  RelativeLayout shopCartRl;
  @BindView(R.id.activity_zb_type_tab)
  SlidingTabLayout tabLayout;
  @BindView(R.id.activity_zb_type_vp)
  ViewPager viewPager;

  /**
   * Tab titles, in the same order and of the same length as fragments.
   */
  private String[] mTitles;
  private ArrayList<Fragment> fragments;
  private int userId;
  private MyPagerAdapter mAdapter;
  private ArrayList<String> types;
  private ArrayList<Integer> typeIds;
  private int pos;
  private int id;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_zb_type;
  }

  @Override
  protected void initView() {
    // Zero is the default when nothing is stored, and the cart button treats zero as not signed
    // in.
    userId = (int) SPUtils.get(this, "userId", 0);
    Log.d("userId","userId:"+userId);
    Log.d("特惠专区>>", "userId：" + userId);
    Intent intent = getIntent();
    // The intent must carry both lists. A missing types list throws at the size call below, and
    // typeIds needs at least as many entries as types.
    types = intent.getStringArrayListExtra("types");
    typeIds = intent.getIntegerArrayListExtra("typeIds");
    // Index of the tab to open first; defaults to the first tab.
    pos = intent.getIntExtra("pos", 0);
     // This value is only logged; nothing else here reads it.
     id = intent.getIntExtra("id", 0);
    Log.d("周边专区>>", "1或2种商品：" + id);
    mTitles = new String[types.size()];
    for (int i = 0; i < types.size(); i++) {
      mTitles[i] = types.get(i);
    }
    fragments = new ArrayList<>();
    // Page i gets typeIds.get(i). For example, with types [A, B, C], typeIds [5, 7, 9] and pos 2,
    // three pages are built, the third loads category 9, and the activity opens on tab C.
    for (int i = 0; i < mTitles.length; i++) {
      fragments.add(ZbTypeFragment.newInstance(typeIds.get(i), userId));
    }
    // The adapter reads fragments and mTitles, so both are filled before it is attached.
    mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(mAdapter);
    tabLayout.setViewPager(viewPager, mTitles, this, fragments);
    // Called after setViewPager so that the tabs exist when the chosen one is selected.
    changeTab(pos);


  }

  @Override
  protected void initData() {
    backImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    shopCartRl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A userId of zero sends the user to CodeActivity instead of the shopping cart.
        if (userId == 0) {
          startActivity(CodeActivity.class);
        } else {
          startActivity(ShoppingCartActivity.class);
        }
      }
    });
  }

  private void changeTab(int index) {
    tabLayout.setCurrentTab(index);
  }

  /**
   * Serves pages directly from the fragments list built in initView. The size of that list sets
   * the page count, and each title comes from mTitles at the same index.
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
      return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

}
