/*
 * Shows a fixed web page in a WebView and closes the screen when the back text is tapped.
 */
package com.example.jack.kuaiyou.kdr.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;

public class KdrAboutKyActivity extends BaseActivity {

    @BindView(R.id.activity_kdr_about_back)
    TextView backTv;
    @BindView(R.id.activity_kdr_about_webview)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kdr_about_ky;
    }

    @Override
    protected void initView() {
        initWeb();
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KdrAboutKyActivity.this.finish();
            }
        });
    }

    /**
     * The settings are applied before loadUrl, so the first load already runs with JavaScript and
     * the app cache enabled.
     */
    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // false lets the WebView load images from the network instead of blocking them.
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        String url = "https://www.vendor.example/waste/#/jieshao";
        webView.loadUrl(url);
    }
}
