/*
 * Loads a web page into a JavaScript-enabled WebView, putting the stored user id at the end of the
 * URL. It registers a WebInterface object that page script reaches as app. An int array passed to
 * app.setDataToJs comes back to the page as an argument to getDataFromNative, run on the UI
 * thread. The back text finishes the activity.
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

public class ReleaseCouponActivity extends BaseActivity {

    @BindView(R.id.activity_fbkq_back)
    TextView backTv;
    @BindView(R.id.activity_release_coupon_webview)
    WebView webView;

    private WebInterface webInterface;
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_coupon;
    }

    @Override
    protected void initView() {

        // Defaults to 0 when nothing is stored under "userId", and that value is used as is in the
        // URL below.
        userId = (Integer) SPUtils.get(ReleaseCouponActivity.this, "userId", 0);

        initWeb();
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);

        // The id follows the "?," text, so a user id of 7 makes the URL end in ",7".
        String url = "https://app.example/dist/#/Androidcoupon/?," + userId;
        Log.d("url", "url:" + url);

        webView.loadUrl(url);
        webInterface = new WebInterface();
        // Methods of webInterface carrying @JavascriptInterface become reachable from the page's
        // script through the name app.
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
                    // From KitKat on the call goes through evaluateJavascript. Earlier versions
                    // load the same text as a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // For an array {4, 5}, Arrays.toString yields "[4, 5]", so the page runs
                        // getDataFromNative([4, 5]).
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
