/*
 * Shows an order list screen as five swipeable tabs, one per order state, and the "type" extra
 * picks which fragment kind fills them. initView reads the extras, wires the back button and
 * creates the empty fragment list. initData then passes that list through five add methods. Only
 * the one whose guard matches type fills the list and attaches it to the tab strip and pager.
 * After attaching, changeTab may jump to a state tab named by one of the string extras. A type
 * outside 0 to 4 adds no fragments and leaves the pager unattached.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.fragment.JiaZhengTypeFragment;
import com.example.jack.kuaiyou.me.fragment.OutAllOrderFragment;
import com.example.jack.kuaiyou.me.fragment.PaoTuiTypeFragment;
import com.example.jack.kuaiyou.me.fragment.ShangJiaTypeFragment;
import com.example.jack.kuaiyou.utils.StringUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MeOrderActivity extends BaseActivity {

    @BindView(R.id.activity_me_order_vp)
    ViewPager meOrderVp;
    @BindView(R.id.activity_me_order_tab)
    SlidingTabLayout meOrderTab;
    @BindView(R.id.activity_me_order_back)
    TextView backTv;

    /**
     * Read from the "type" extra, defaulting to 0 (the TYPE_YONGHU case) when absent, and decides
     * which add method fills the pager.
     */
    private int type;
    /**
     * Optional extras. Each one moves the tabs only when it equals the title at that tab's
     * position in titles, so null or any other text changes nothing.
     */
    private String dfk;
    private String djd;
    private String dwc;

    private ArrayList<Fragment> fragments;;


    /**
     * Values compared against type; each one is the guard of exactly one add method.
     */
    private static final int TYPE_YONGHU = 0;
    private static final int TYPE_PAOTUI = 1;
    private static final int TYPE_JIAZHENG = 2;
    private static final int TYPE_SHANGJIA = 3;
    private static final int TYPE_KDR = 4;

    /**
     * Order-state arguments for the fragments. Their values equal the tab positions, so the
     * fragment created with argument i sits under titles[i].
     */
    private static int ALL_ORDER = 0;
    private static int WAIT_PAY_ORDER = 1;
    private static int WAIT_RECEIPT_ORDER = 2;
    private static int WAIT_SUCCESS_ORDER = 3;
    private static int WAIT_EVALUATE_ORDER = 4;
    private String title;

    private String[] titles = {"全部","待付款","待接单","待完成","待评价"};
    private int typeYongHu;
    private int typePaoTui;
    private int typeJiazheng;
    private int typeShangJia;
    private String pj;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        dfk = intent.getStringExtra("dfk");
        djd = intent.getStringExtra("djd");
        dwc = intent.getStringExtra("dwc");
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created here because initData appends to it, so initView has to run before initData.
        fragments = new ArrayList<>();

    }

    @Override
    protected void initData() {
        // type can equal at most one TYPE_ constant, so at most one of these calls adds fragments,
        // and their order does not matter.
        addYongHu();
        addShangJia();
        addPaoTui();
        addJiaZheng();
        addKdr();
    }

    /**
     * The checks run in sequence, so when several extras match, the last one wins. With both dfk
     * and djd matching, the tab moves to 1 and then to 2, ending on 2.
     */
    private void changeTab() {
        if (!StringUtil.isNull(dfk) && dfk.equals("待付款")) {
            meOrderTab.setCurrentTab(1);
        }
        if (!StringUtil.isNull(dwc) && dwc.equals("待完成")) {
            meOrderTab.setCurrentTab(3);
        }
        if (!StringUtil.isNull(djd) && djd.equals("待接单")) {
            meOrderTab.setCurrentTab(2);
        }
    }

    private void addKdr() {
        // Builds the same five fragments as the TYPE_YONGHU case, so both types show identical
        // lists.
        if (type == TYPE_KDR) {
            fragments.add(OutAllOrderFragment.newInstance(ALL_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_PAY_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_RECEIPT_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_SUCCESS_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_EVALUATE_ORDER));
            // Titles and fragments are paired by index, so both arrays hold five entries in the
            // same state order.
            meOrderTab.setViewPager(meOrderVp, titles, this, fragments);
            // changeTab selects a tab by position, so it runs only after the tabs have been built
            // from the fragments.
            changeTab();
        }
    }

    private void addJiaZheng() {
        if (type == TYPE_JIAZHENG) {
            fragments.add(JiaZhengTypeFragment.newInstance(ALL_ORDER));
            fragments.add(JiaZhengTypeFragment.newInstance(WAIT_PAY_ORDER));
            fragments.add(JiaZhengTypeFragment.newInstance(WAIT_RECEIPT_ORDER));
            fragments.add(JiaZhengTypeFragment.newInstance(WAIT_SUCCESS_ORDER));
            fragments.add(JiaZhengTypeFragment.newInstance(WAIT_EVALUATE_ORDER));
            meOrderTab.setViewPager(meOrderVp, titles, this, fragments);
            changeTab();
        }
    }

    private void addPaoTui() {
        if (type == TYPE_PAOTUI) {
            fragments.add(PaoTuiTypeFragment.newInstance(ALL_ORDER));
            fragments.add(PaoTuiTypeFragment.newInstance(WAIT_PAY_ORDER));
            fragments.add(PaoTuiTypeFragment.newInstance(WAIT_RECEIPT_ORDER));
            fragments.add(PaoTuiTypeFragment.newInstance(WAIT_SUCCESS_ORDER));
            fragments.add(PaoTuiTypeFragment.newInstance(WAIT_EVALUATE_ORDER));
            meOrderTab.setViewPager(meOrderVp, titles, this, fragments);
            changeTab();
        }
    }

    private void addShangJia() {
        if (type == TYPE_SHANGJIA) {
            fragments.add(ShangJiaTypeFragment.newInstance(ALL_ORDER));
            fragments.add(ShangJiaTypeFragment.newInstance(WAIT_PAY_ORDER));
            fragments.add(ShangJiaTypeFragment.newInstance(WAIT_RECEIPT_ORDER));
            fragments.add(ShangJiaTypeFragment.newInstance(WAIT_SUCCESS_ORDER));
            fragments.add(ShangJiaTypeFragment.newInstance(WAIT_EVALUATE_ORDER));
            meOrderTab.setViewPager(meOrderVp, titles, this, fragments);
            changeTab();
        }
    }

    private void addYongHu() {
        if (type == TYPE_YONGHU) {
            fragments.add(OutAllOrderFragment.newInstance(ALL_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_PAY_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_RECEIPT_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_SUCCESS_ORDER));
            fragments.add(OutAllOrderFragment.newInstance(WAIT_EVALUATE_ORDER));
            meOrderTab.setViewPager(meOrderVp, titles, this, fragments);
            changeTab();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_order;
    }
}
