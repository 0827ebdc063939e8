/*
 * Hosts two child fragments in one container, OutAllOrderFragment at index 0 and
 * JiaZhengGetFragment at index 1, both built with the same orderType, and switches between them
 * with two radio buttons. initView either takes the fragments back from the child FragmentManager
 * by tag or adds new ones with the first one shown. initData hooks the buttons to changeFragment,
 * which needs the mFragments and manager that initView set up.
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

public class JiaZhengTypeFragment extends BaseFragment {
    @BindView(R.id.fragment_jiazheng_tab_out)
    RadioButton outTab;
    @BindView(R.id.fragment_jiazheng_tab_get)
    RadioButton getTab;

    private int orderType;
    private ArrayList<Fragment> mFragments;
    private FragmentManager manager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiazheng_type;
    }

    public static JiaZhengTypeFragment newInstance(int type) {
        JiaZhengTypeFragment fragment = new JiaZhengTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        orderType = getArguments().getInt("orderType");
        mFragments = new ArrayList<>();
        manager = getChildFragmentManager();
        // The tags let a recreated parent find children that the manager restored, so they are
        // reused instead of added a second time. They are reused only when both tags are found.
        Fragment restoredOut = manager.findFragmentByTag("jiazheng_out");
        Fragment restoredGet = manager.findFragmentByTag("jiazheng_get");
        if (restoredOut != null && restoredGet != null) {
            mFragments.add(restoredOut);
            mFragments.add(restoredGet);
            return;
        }
        mFragments.add(OutAllOrderFragment.newInstance(orderType));
        mFragments.add(JiaZhengGetFragment.newInstance(orderType));
        // Both children are added at once and kept alive, so switching tabs only hides and shows
        // them and does not reload their data.
        manager.beginTransaction()
                .add(R.id.fragment_jiazheng_container, mFragments.get(0), "jiazheng_out")
                .add(R.id.fragment_jiazheng_container, mFragments.get(1), "jiazheng_get")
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
     * Hides both fragments and then shows the one at postion, so exactly one is visible. Only 0
     * and 1 are valid; any other value makes ArrayList.get throw.
     */
    public void changeFragment(int postion) {
        manager.beginTransaction()
                .hide(mFragments.get(0))
                .hide(mFragments.get(1))
                .show(mFragments.get(postion))
                .commit();
    }
}
