package com.example.jack.kuaiyou.me.activity;

import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.utils.SPUtils;

import java.util.Arrays;

/**
 * Shows a shop page in a WebView and passes the stored user id and the shop id in the URL.
 */
public class MyShopActivity extends BaseActivity {

    @BindView(R.id.activity_my_shop_webview)
    WebView webView;

    private int userId;
    private WebInterface webInterface;
    private int shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when no user id is stored. The cast assumes the stored value is an
        // Integer.
        userId = (int) SPUtils.get(this,"userId",0);
        Log.d("userId","userId:"+userId);
        // Is 0 when the intent carries no "shopId".
        shopId = getIntent().getIntExtra("shopId",0);
        initWeb();

    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Example: userId 5 and shopId 12 give ".../AndroidSmallshop/?,5,12".
        String url = "https://www.shop-app.example/dist/#/AndroidSmallshop/?,"+userId+","+shopId;
        Log.d("url","url:"+url);
        webView.loadUrl(url);
        webInterface = new WebInterface();
        // Page scripts reach WebInterface through the name "app".
        webView.addJavascriptInterface(webInterface,"app");
    }

    @Override
    protected void initData() {

    }

    // Exposed to the page's JavaScript as "app"
    class WebInterface{
        @JavascriptInterface
        public void gos(int i){
            Toast.makeText(MyShopActivity.this,String.valueOf(i),Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void setDataToJs(final int[] resultList) {
            // A page's array crosses the bridge only as a Java array; a List would arrive null.
            // The WebView may only be called on the UI thread, so the call is posted there.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript exists only from API 19. Older versions run the same call
                    // through a javascript: URL.
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        // The array is spliced in through Arrays.toString, so {1, 2} becomes
                        // getDataFromNative([1, 2]), a JS array literal.
                        String functionName = "getDataFromNative("+Arrays.toString(resultList)+")";
                        webView.evaluateJavascript(functionName, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        webView.loadUrl("javascript:getDataFromNative("+Arrays.toString(resultList)+")");
                    }
                }
            });
        }
    }

}
