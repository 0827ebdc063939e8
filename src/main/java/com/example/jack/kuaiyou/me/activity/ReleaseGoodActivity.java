/*
 * Hosts a web page for posting goods inside a WebView and connects it to the app in both
 * directions. initView reads the stored user id, then initWeb builds the page address from it,
 * loads the page and registers a JavaScript bridge named IsAndroidPostGoods. After that,
 * nurseReport installs a chrome client that answers the page's file inputs by launching a system
 * chooser. The chosen file comes back through onActivityResult, which hands it to the
 * ValueCallback stored for that request and then clears it. Through the bridge the page can close
 * the activity, or send an int array that is passed back into the page's getDataFromNative on the
 * UI thread.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.utils.SPUtils;

import java.util.Arrays;

/**
 * 发布物品
 */

public class ReleaseGoodActivity extends BaseActivity {

    @BindView(R.id.activity_spsc_back)
    TextView backTv;

    @BindView(R.id.activity_release_good_webview)
    WebView webView;

    private static final int REQUEST_CODE_SCAN = 0x0001;
    private static final int PHOTO_REQUEST = 100;
    private static final int VIDEO_REQUEST = 120;
    /**
     * Holds the address built in initWeb. It is static, so every instance of this activity shares
     * it.
     */
    private static String url;

    private WebInterface webInterface;

    /**
     * Set by MyWebViewClient to whether the address being loaded contains "vedio".
     */
    private boolean videoFlag = false;

    public final static int FILECHOOSER_RESULTCODE = 1;
    private int userId;

    @Override
    protected void initView() {
        // Defaults to 0 when no id is stored. It must be read before initWeb, because the page
        // address is built from it.
        userId = (int) SPUtils.get(this,"userId",0);
        initWeb();
        nurseReport();
    }


    /**
     * JavaScript must be enabled for the bridge and the page to work. File and content access are
     * on, but file URLs may not read other files or other origins.
     */
    private void initWeb() {
        //初始化webview
        WebSettings webSettings = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);

        //设置可以支持缩放
        webSettings.setSupportZoom(true);

        // With userId 42 the address ends in "/?,42,", so the id sits between two commas inside
        // the hash route.
        url = "https://www.app.example/dist/#/AndroidPostGoods/?,"+userId+",";

        Log.d("url","url:"+ url );
        webView.loadUrl(url);

        // Only the methods of WebInterface marked @JavascriptInterface can be called from the
        // page, under the name IsAndroidPostGoods.
        webInterface = new WebInterface();
        webView.addJavascriptInterface(webInterface,"IsAndroidPostGoods");
    }

    //网页选择文件
    private void nurseReport() {
        // The three openFileChooser overloads carry no @Override, because they are not part of the
        // public WebChromeClient API. onShowFileChooser is the public callback. Each overload
        // stores its callback in mUploadMessage and uses request code 1.
        webView.setWebChromeClient(new WebChromeClient(){
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ReleaseGoodActivity.this.startActivityForResult(Intent.createChooser(i,
                        "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                ReleaseGoodActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ReleaseGoodActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams){
                // A callback that is still pending is answered with null first, which ends the
                // page's earlier request before the new one is stored.
                if(uploadMessage != null){
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = null;
                // createIntent builds the chooser intent from the page input's own settings, such
                // as its accepted types.
                if (Build.VERSION.SDK_INT >= 21){//5.0+
                    intent = fileChooserParams.createIntent();
                }
                ReleaseGoodActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);

                // Returning true tells the WebView that the app has taken the request and will
                // answer filePathCallback later.
                return true;
            }

        });
    }

    /**
     * Answered with a single Uri when a result arrives for request code 1.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Answered with a Uri array when a result arrives for REQUEST_SELECT_FILE.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    public static final int REQUEST_SELECT_FILE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 serves the legacy openFileChooser overloads and REQUEST_SELECT_FILE (100) serves
        // onShowFileChooser. Each callback is cleared after it is answered; a cancelled pick
        // answers null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A cancelled pick, or a result with no data, gives null, and the page's pending
            // request still ends.
            Uri result = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
            Log.i("tag","图片数据:"+result);
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            if (Build.VERSION.SDK_INT >= 21) {
                // parseResult gives null on cancel and otherwise an array of the picked Uris.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                uploadMessage.onReceiveValue(results);
            }
            uploadMessage = null;
        }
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_good;
    }


    /**
     * 自定义webview客户端，记录是否为视频界面
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url)) {
                // The flag is updated only for non-empty addresses, and otherwise keeps its last
                // value.
                videoFlag = url.contains("vedio");
            }
            if (url.trim().startsWith("tel")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }else if (url.substring(url.lastIndexOf(":") + 1, url.lastIndexOf("/")).equals("808")){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }else {
                view.loadUrl(url);
            }
            return true;
        }

    }

    class WebInterface {

        @JavascriptInterface
        public void AndroidPostGoodsType(){
            finish();
        }

        @JavascriptInterface
        public void setDataToJs(int[] list){

            // Arrays.toString turns {1, 2} into "[1, 2]", so the script becomes
            // getDataFromNative([1, 2]), which is a JS array literal. A page's array crosses the
            // bridge only as a Java array; a List would arrive null.
            final String javascriptStatus = "getDataFromNative(" + Arrays.toString(list) + ")";

            // The WebView may only be called on the UI thread, so the call is posted there.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript exists from API 19 onward. Older versions run the script
                    // by loading a "javascript:" address, and no result comes back.
                    if (Build.VERSION.SDK_INT >= 19) {
                        webView.evaluateJavascript(javascriptStatus, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                //此处为 js 返回的结果
                            }
                        });
                    } else {
                        webView.loadUrl("javascript:" + javascriptStatus);
                    }
                }
            });
        }

    }



}
