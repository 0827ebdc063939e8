/*
 * Shows a splash screen with a transparent status bar for three seconds, then opens MainActivity
 * and finishes itself. The countdown is cancelled in onDestroy, so leaving early does not launch
 * MainActivity later.
 */
package com.example.jack.kuaiyou;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gyf.barlibrary.ImmersionBar;

public class WelcomeActivity extends AppCompatActivity {

    private static final String TAG = "高德定位 ";
    private CountDownTimer timer;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    private String qu;
    private String city;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
    }

    protected void initView() {

        ImmersionBar.with(this)
                .transparentBar()//透明状态栏
                .init();
        // The timer runs 3000 ms with 1000 ms ticks. onTick does nothing, so only onFinish has an
        // effect.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing the splash keeps the back button from returning to it from
                // MainActivity.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the screen goes away stops a pending onFinish from starting
        // MainActivity after the user has left.
        timer.cancel();
        super.onDestroy();
    }
}
