/*
 * Hosts two child lists for one order type, the out-order list and ShangJiaGetFragment, in a
 * single container, and lets two radio buttons switch between them. initView either reuses the
 * children that the child FragmentManager restored under the tags out and get, or creates and adds
 * both. After that, changeFragment only changes which one is visible, using list index 0 for out
 * and 1 for get.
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

/**
 * 商家订单的类型
 */

public class ShangJiaTypeFragment extends BaseFragment {
    private int orderType;
    private ArrayList<Fragment> mFragments;
    private FragmentManager manager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shangjia_type;
    }

    public static ShangJiaTypeFragment newInstance(int orderType) {
        ShangJiaTypeFragment shangJiaTypeFragment = new ShangJiaTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        shangJiaTypeFragment.setArguments(bundle);
        return shangJiaTypeFragment;
    }

    @BindView(R.id.fragment_shangjia_tab_out)
    RadioButton outTab;
    @BindView(R.id.fragment_shangjia_tab_get)
    RadioButton getTab;

    @Override
    protected void initView() {
        orderType = getArguments().getInt("orderType");

        mFragments = new ArrayList<>();
        manager = getChildFragmentManager();
        Fragment outFragment = manager.findFragmentByTag("out");
        Fragment getFragment = manager.findFragmentByTag("get");
        // Reuse needs both tags to be found. After recreation the manager already holds these
        // children, and adding new ones would put more children into the same container.
        if (outFragment != null && getFragment != null) {
            mFragments.add(outFragment);
            mFragments.add(getFragment);
            return;
        }
        // Both children receive this fragment's orderType.
        mFragments.add(OutAllOrderFragment.newInstance(orderType));
        mFragments.add(ShangJiaGetFragment.newInstance(orderType));
        // Unless the child manager already holds them, both children are added to one container
        // in a single transaction with only the first shown. Switching tabs then just toggles
        // visibility, and each child keeps its loaded list. The child manager ties their
        // lifetime to this fragment.
        manager.beginTransaction().add(R.id.fragment_shangjia_container, mFragments.get(0), "out")
                .add(R.id.fragment_shangjia_container, mFragments.get(1), "get")
                .show(mFragments.get(0))
                .hide(mFragments.get(1))
                .commit();
    }

    @Override
    protected void initData() {
        outTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });

        getTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });
    }

    /**
     * type is an index into mFragments: 0 shows the out list, 1 shows the received list, and any
     * other value throws IndexOutOfBoundsException. Hiding both first makes the shown child the
     * only visible one, whichever was visible before.
     */
    public void changeFragment(int type) {
        manager.beginTransaction()
                .hide(mFragments.get(0))
                .hide(mFragments.get(1))
                .show(mFragments.get(type))
                .commit();
    }
}
