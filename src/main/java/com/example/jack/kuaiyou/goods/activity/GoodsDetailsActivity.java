/*
 * Shows one product's web page in a WebView and lets that page control the app through a
 * JavaScript bridge. initView reads the stored user id and the goodId extra, then initWeb loads
 * the page with both values in its address and exposes a WebInterface to the page as "app". Page
 * script calls the bridge to close this screen, to open another product, the address, payment or
 * shop screens, or to have an int array passed back into its getDataFromNative function. goodId is
 * read on creation and overwritten when the page opens another product.
 */
package com.example.jack.kuaiyou.goods.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.activity.AddressDetailsActivity;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.recommend.activity.ShopHomeActivity;
import com.example.jack.kuaiyou.utils.SPUtils;

import java.util.Arrays;

/**
 * 商品详情
 */

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.activity_goods_details_webview)
    WebView webView;
    @BindView(R.id.good_details_back)
    ImageView backImg;
    /**
     * Product id from the launching intent; 0 when the extra is absent.
     */
    private int goodId;
    private WebInterface webInterface;
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        // 0 when no user id is stored in shared preferences; the cast requires the stored value to
        // be an Integer.
        userId = (int) SPUtils.get(this, "userId", 0);

        goodId = getIntent().getIntExtra("goodId", 0);
        initWeb();
    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to run at all and to reach the bridge object.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);

        // Both ids follow the fragment, comma separated: userId 5 and goodId 9 end the address in
        // "?,5,9".
        String url = "https://www.shop.example/dist/#/gogoods/?," + userId + "," + goodId;
        Log.d("url", "url:" + url);

        webView.loadUrl(url);

        webInterface = new WebInterface();

        // Page script reaches the WebInterface methods as window.app; only methods marked
        // @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(webInterface, "app");
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Its methods are called by page script on a WebView bridge thread, not on the UI thread.
     */
    class WebInterface {

        @JavascriptInterface
        public void setDataToJs(final int[] list) {
            // A page's array crosses the bridge only as a Java array; a List would arrive null.
            // The WebView may only be called on the UI thread, so the call is posted there.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    //android 4.4
                    if (Build.VERSION.SDK_INT >= 19) {
                        // evaluateJavascript exists from API 19 on. Arrays.toString gives a JS array
                        // literal, so 1 and 2 become "getDataFromNative([1, 2])".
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
        public void AndroidGoodsDetailsBack() {
            GoodsDetailsActivity.this.finish();
        }


        @JavascriptInterface
        public void AndroidToGoodsDetails(String result) {

            Log.d("商品详情", "para:" + result);

            // The first two characters are dropped and the rest is parsed as an int, so "ab12"
            // opens product 12; a shorter or non-numeric string throws.
            goodId = Integer.valueOf(result.substring(2));

            // A new instance of this same activity is stacked for the other product, so Back
            // returns to the current one.
            Intent intent = new Intent(GoodsDetailsActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("goodId", goodId);
            startActivity(intent);
        }


        @JavascriptInterface
        public void AndroidAddressBtn(int num) {
            Intent intent = new Intent(GoodsDetailsActivity.this, AddressDetailsActivity.class);
            GoodsDetailsActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void ToPayOrder(String data) {
            // The text "undefined", which is what a JavaScript undefined becomes as a string, only
            // raises a toast; any other string goes to PayActivity as orderId.
            if (data.equals("undefined")) {
                Toast.makeText(GoodsDetailsActivity.this, "订单信息不完善", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(GoodsDetailsActivity.this, PayActivity.class);
                intent.putExtra("orderId", data);
                GoodsDetailsActivity.this.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void AndroidgoodsmainBtn(int shopId) {
            Intent intent = new Intent(GoodsDetailsActivity.this, ShopHomeActivity.class);
            // The shop id comes from the page and is passed through unchanged.
            intent.putExtra("shopId", shopId);
            GoodsDetailsActivity.this.startActivity(intent);
        }
    }
}
