/*
 * Base for screens. onCreate sets the layout from getLayoutId, binds the views, then calls
 * initView and initData in that order. onDestroy releases the bindings.
 */
package com.example.jack.kuaiyou.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置布局、绑定控件，再依次调用 initView()、initData()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set.
        unbinder = ButterKnife.bind(this);
        // initView runs before initData, so data loading can use views that are already set up.
        initView();
        initData();
    }

    //布局id
    protected abstract int getLayoutId();

    //初始化控件
    protected abstract void initView();

    //加载数据
    protected abstract void initData();

    //跳转页面
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
