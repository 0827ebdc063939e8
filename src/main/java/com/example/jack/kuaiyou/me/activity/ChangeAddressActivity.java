package com.example.jack.kuaiyou.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.me.bean.AddresslatlonEventBus;
import com.example.jack.kuaiyou.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class ChangeAddressActivity extends BaseActivity{


    @BindView(R.id.activity_change_address_save)
    TextView saveTv;

    @BindView(R.id.activity_change_address_back)
    TextView backTv;

    @BindView(R.id.webView)
    WebView view;

    /**
     * All null until the picker calls back; the save button sends whatever they hold at that
     * moment.
     */
    private String lat,lng,address,city,addressName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void initView() {
        WebSettings webSetting = view.getSettings();
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级
        webSetting.setSupportMultipleWindows(true);
        webSetting.setJavaScriptEnabled(true);// 运行Javascript脚本
        webSetting.setSavePassword(false);// 不保存密码
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 允许javascript打开窗口
        // Raises the minimum font size by 8 over the WebView's current setting.
        webSetting.setMinimumFontSize(webSetting.getMinimumFontSize() + 8);
        webSetting.setAllowFileAccess(false);// 禁止访问文件
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);// 设置字体大小
        view.setVerticalScrollbarOverlay(true);//设置滚动条
        view.setWebViewClient(new WebViewClient(){
            // Returning true for every URL keeps all navigation inside this WebView: ordinary
            // links are loaded by hand, and the callback address is consumed here and never
            // loaded.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 非回调地址在当前WebView中加载，回调地址解析选点结果
                if(!url.startsWith("http://callback")){
                    webView.loadUrl(url);
                }else {
                    try {
                        Log.d("webView","url:>>>" + url);
                        // Each query value is decoded by getQueryParameter, so an encoded comma in
                        // latng becomes a plain comma for the split below.
                        String decode = URLDecoder.decode(url, "UTF-8");
                        // The decoded string is only logged; the fields below come from the raw
                        // url through Uri.
                        Log.d("webView","decode:>>>" + decode);
                        Uri uri = Uri.parse(url);
                        String latlon = uri.getQueryParameter("latng");
                        String[] split = latlon.split(",");
                        // Example: a latng of 39.9,116.3 splits into lat 39.9 and lng 116.3; only
                        // the first two parts are read.
                        lat = split[0];
                        lng = split[1];

                        //获取地址
                        address = uri.getQueryParameter("addr");
                        //获取地址名
                        addressName = uri.getQueryParameter("name");

                        Log.d("webView",">>>lat:>>>" + lat + ">>>lng:>>>" + lng + ">>>address:>>>" + address);
                        city = uri.getQueryParameter("city");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
                return true;
            }
        });
        // backurl tells the picker page where to go once a place is chosen, and that is the
        // address shouldOverrideUrlLoading watches for.
        String path = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback&key=YOUR_MAP_KEY&referer=myapp";
        view.loadUrl(path);

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("address",address);
                intent.putExtra("lat",lat);
                intent.putExtra("lng",lng);
                intent.putExtra("city",city);
                intent.putExtra("addressName",addressName);
                // With an empty address no result is set, so the caller gets the default
                // RESULT_CANCELED, yet the EventBus post below still carries the empty values.
                if (!StringUtils.isEmpty(address)){
                    setResult(RESULT_OK,intent);
                }
                EventBus.getDefault().post(new AddresslatlonEventBus(address,lat,lng,addressName,city));
                finish();

            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }
}
