/*
 * Shows a web page in a WebView with JavaScript turned on, passing the stored user id at the end
 * of the URL. It also exposes a WebInterface object to page script under the name app. The page
 * can call setDataToJs with an int array, which is passed back into the page's getDataFromNative
 * function. The back text closes the screen.
 */
package com.example.jack.kuaiyou.me.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.utils.SPUtils;

import java.util.Arrays;

public class ReleaseAtyActivity extends BaseActivity {

    @BindView(R.id.activity_fbhd_back)
    TextView backTv;
    @BindView(R.id.activity_release_aty_webview)
    WebView webView;

    private int userId;
    private WebInterface webInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_aty;
    }

    @Override
    protected void initView() {

        // When no user id is stored this is 0, and that 0 ends up in the page URL.
        userId = (Integer) SPUtils.get(ReleaseAtyActivity.this, "userId", 0);

        initWeb();
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);

        // The user id is appended after the "?," text; for example, id 42 makes the URL end in
        // ",42".
        String url = "https://app.example/dist/#/Androidactivity/?," + userId;
        Log.d("url", "url:" + url);

        webView.loadUrl(url);
        webInterface = new WebInterface();
        // Each @JavascriptInterface method of webInterface becomes callable from page script as
        // app.methodName.
        webView.addJavascriptInterface(webInterface, "app");

    }

    @Override
    protected void initData() {

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class WebInterface {
        @JavascriptInterface
        public void setDataToJs(final int[] list) {
            // A page's array crosses the bridge only as a Java array; a List would arrive null.
            // The WebView may only be called on the UI thread, so the call is posted there.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript only exists from KitKat on. Older versions run the same
                    // call through a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Arrays.toString gives text such as "[1, 2, 3]", which is also a
                        // JavaScript array literal. The script run is then getDataFromNative([1,
                        // 2, 3]).
                        webView.evaluateJavascript("getDataFromNative(" + Arrays.toString(list) + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    } else {
                        webView.loadUrl("javascript:getDataFromNative(" + Arrays.toString(list) + ")");
                    }
                }
            });
        }

        @JavascriptInterface
        public void ToPayOrder(String msg) {

        }

    }
}
