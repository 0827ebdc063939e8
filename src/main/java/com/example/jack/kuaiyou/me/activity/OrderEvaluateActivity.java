/*
 * Shows an order evaluation page in a WebView and lets that page pick files and close the screen.
 * initView reads the stored user id and the order id passed in the Intent, builds the page address
 * from them, loads it, exposes WebInterface to the page's scripts, and installs a chrome client
 * for file choosers. The chooser callbacks store the page's pending callback in a field and start
 * a picker activity; onActivityResult then answers that callback with the picked Uri or null and
 * clears it. The page closes the activity through WebInterface, and the back text view closes it
 * too.
 */
package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.utils.SPUtils;

import java.util.List;

public class OrderEvaluateActivity extends BaseActivity {
    @BindView(R.id.activity_order_evaluate_back)
    TextView backTv;
    @BindView(R.id.activity_order_evaluate_save)
    TextView saveTv;
    @BindView(R.id.activity_order_evaluate_good_ll)
    LinearLayout goodsLl;
    @BindView(R.id.activity_order_evaluate_sj_ll)
    LinearLayout sjLl;
    @BindView(R.id.activity_order_evaluate_pt_ll)
    LinearLayout ptLl;
    @BindView(R.id.activity_order_evaluate_jz_ll)
    LinearLayout jzLl;
    @BindView(R.id.activity_order_evaluate_webview)
    WebView webView;
    private WebInterface webInterface;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * The two request codes tell onActivityResult which stored callback, mUploadMessage or
     * uploadMessage, should receive the result.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    private int userId;
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when no user id is stored, and the order id below falls back to 0 when
        // the Intent lacks it; both values go into the page address unchanged.
        userId = (int) SPUtils.get(this, "userId", 0);
        Log.d("userId", "userId:" + userId);
        orderId = getIntent().getIntExtra("orderId", 0);
        initWeb();
        nurseReport();
    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //设置字符编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);            // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccess(true);               // 是否可访问本地文件

        webSettings.setAllowFileAccessFromFileURLs(false);   // 是否允许通过file url加载的Javascript读取其他的本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);  // 是否允许通过file url加载的Javascript访问其他的源

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // User and order ids are appended after the route, separated by commas, so userId 12 and
        // orderId 345 give an address ending in ?,12,345 for the page to parse.
        String url = "https://www.app.example/dist/#/AndroidEvaluate/?," + userId + "," + orderId;
        Log.d("url", "url:" + url);
        webView.loadUrl(url);
        webInterface = new WebInterface();
        // Page scripts reach WebInterface under the global name OrderEvalute, spelled as here;
        // renaming either side breaks the page's calls.
        webView.addJavascriptInterface(webInterface, "OrderEvalute");

    }

    private void nurseReport() {
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            // Unlike the other two overloads, this one asks for any content type rather than only
            // images; all three share mUploadMessage and FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            //For Android 5.0+
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null first, since the WebView waits for
                // each callback to be answered before it will open another chooser.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = null;
                if (Build.VERSION.SDK_INT >= 21) {
                    intent = fileChooserParams.createIntent();
                }
                startActivityForResult(intent, REQUEST_SELECT_FILE);
                // Returning true tells the WebView this activity handles the chooser and will
                // answer filePathCallback later.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A successful pick answers mUploadMessage with its Uri; a cancelled pick answers null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            Uri result = (resultCode == RESULT_OK && intent != null) ? intent.getData() : null;
            Log.i("tag", "图片数据:" + result);
            mUploadMessage.onReceiveValue(result);
            // Clearing the callback after use keeps a later result from being delivered to a page
            // request that was already answered.
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            if (Build.VERSION.SDK_INT >= 21) {
                // parseResult turns a cancelled pick into null and a successful one into the array
                // of picked Uris.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));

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

    class WebInterface {

        @JavascriptInterface
        public void setDataToJs(List<Integer> idList) {

        }

        @JavascriptInterface
        public void AndroidOrderEvaluateBack() {
            finish();
        }

        @JavascriptInterface
        public void AndroidOrderEvaluatePost(int post) {
            // Only a value of 1 closes the screen; for example post 0 leaves the page open.
            if (post == 1) {
                finish();
            }
        }
    }
}
