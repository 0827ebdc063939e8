/*
 * Base for fragments. It inflates and binds the layout once per fragment instance and keeps the
 * root view, so initView and initData run once even when the view is asked for again. Subclasses
 * supply getLayoutId and fill initView and initData.
 */
package com.example.jack.kuaiyou.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有碎片的基类：加载布局、绑定控件，再依次调用 initView()、initData()。
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private View rootView;

    /**
     * 布局只加载一次：翻页后碎片再显示时沿用原来的控件，initView() 里注册的 EventBus 也不会重复注册。
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout and binds the views. Later calls reuse rootView and
        // first detach it from its old parent, because a view can only have one parent.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    //布局id
    protected abstract int getLayoutId();

    //初始化控件
    protected abstract void initView();

    //加载数据
    protected abstract void initData();

    //跳转页面
    public void startActivity(Class<?> clz) {
        // getActivity() is null while the fragment is detached, so this only works while the
        // fragment is attached.
        startActivity(new Intent(getActivity(), clz));
    }

    @Override
    public void onDestroy() {
        // Unbinding happens in onDestroy, not onDestroyView, because rootView and its bound views
        // outlive a view teardown and are reused.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
