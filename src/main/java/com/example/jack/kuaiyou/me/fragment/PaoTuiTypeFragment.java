/*
 * Hosts two child lists for one order type, an OutAllOrderFragment at index 0 and a
 * PaoTuiGetFragment at index 1, inside fragment_paotui_container. Both children are created and
 * added in one transaction, and the radio tabs then switch between them by hiding one and showing
 * the other.
 */
package com.example.jack.kuaiyou.me.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseFragment;

import java.util.ArrayList;

public class PaoTuiTypeFragment extends BaseFragment {

    private int orderType;
    @BindView(R.id.fragment_paptui_tab_out)
    RadioButton outTab;
    @BindView(R.id.fragment_paotui_tab_get)
    RadioButton getTab;

    /**
     * Index order is fixed: 0 holds the "out" child and 1 holds the "get" child; changeFragment
     * depends on this order.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentManager manager;

    public static PaoTuiTypeFragment newInstance(int orderType) {
        PaoTuiTypeFragment paoTuiTypeFragment = new PaoTuiTypeFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        paoTuiTypeFragment.setArguments(args);
        return paoTuiTypeFragment;
    }

    @Override
    protected void initView() {
        orderType = getArguments().getInt("orderType");
        mFragments = new ArrayList<>();
        manager = getChildFragmentManager();
        // After recreation, the child manager has already restored the children under these tags,
        // so they are reused instead of being added a second time.
        Fragment outFragment = manager.findFragmentByTag("out");
        Fragment getFragment = manager.findFragmentByTag("get");
        if (outFragment != null && getFragment != null) {
            mFragments.add(outFragment);
            mFragments.add(getFragment);
            return;
        }
        // Both children receive the same orderType that this fragment received.
        mFragments.add(OutAllOrderFragment.newInstance(orderType));
        mFragments.add(PaoTuiGetFragment.newInstance(orderType));
        // Unless the child manager already holds them, both children are added at once and
        // afterwards only hidden or shown. Each keeps its state, and the hidden one still runs
        // its first load.
        manager.beginTransaction()
                .add(R.id.fragment_paotui_container, mFragments.get(0), "out")
                .add(R.id.fragment_paotui_container, mFragments.get(1), "get")
                .show(mFragments.get(0))
                .hide(mFragments.get(1))
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paotui_type;
    }

    @Override
    protected void initData() {
        //我发出
        outTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });
        //我接收
        getTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });
    }

    /**
     * 更改当前fragment
     */
    public void changeFragment(int positon) {
        // position must be 0 or 1. Hiding both children first means only the chosen one is
        // visible, whichever was shown before.
        manager.beginTransaction()
                .hide(mFragments.get(0))
                .hide(mFragments.get(1))
                .show(mFragments.get(positon))
                .commit();
    }
}
