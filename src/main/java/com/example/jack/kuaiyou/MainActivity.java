/*
 * Hosts the app's four tab screens in one container and routes the floating sign button. On first
 * creation it adds four fragments tagged "0" to "3" and shows only the first. When the activity is
 * recreated, it collects the restored fragments by tag, so each list index always equals its tag.
 * Tab clicks pass that index to changeFragment. A user id, read from shared preferences and then
 * updated by two EventBus events, decides whether the sign button opens CodeActivity or
 * ReleaseActivity.
 */
package com.example.jack.kuaiyou;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.bean.UserEventBus;
import com.example.jack.kuaiyou.me.MeFragment;
import com.example.jack.kuaiyou.me.bean.UserIdEventBus;
import com.example.jack.kuaiyou.news.NewsFragment;
import com.example.jack.kuaiyou.recommend.RecommendFragment;
import com.example.jack.kuaiyou.release.activity.ReleaseActivity;
import com.example.jack.kuaiyou.square.SquareFragment;
import com.example.jack.kuaiyou.utils.DownloadApkUtils;
import com.example.jack.kuaiyou.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.recommend_tab)
    RadioButton recommendTab;
    @BindView(R.id.square_tab)
    RadioButton squareTab;
    @BindView(R.id.news_tab)
    RadioButton newsTab;
    @BindView(R.id.me_tab)
    RadioButton meTab;
    @BindView(R.id.sign_iv)
    ImageView popImg;

    private FragmentManager manager;
    /**
     * Holds the four tab fragments in the order recommend, square, news, me. The list index is the
     * number passed to changeFragment and matches each fragment's tag.
     */
    private List<Fragment> mFragments;
    /**
     * The value 0 is the preference default and means no logged-in user; onClick relies on this
     * when the sign button is tapped.
     */
    private int userId;
    private String qu;
    private String city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        DownloadApkUtils.checkVersion(this);

        //获取传入的区名
        qu = getIntent().getStringExtra("qu");

        //注册eventbus
        EventBus.getDefault().register(this);

        // Runtime permission checks exist only from API 23. Below that level the permissions are
        // granted at install time, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] permissions = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // All three permissions are requested together, but only when coarse location, the
            // first entry, is not yet granted. Request code 0 comes back through
            // onRequestPermissionsResult.
            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 0);
            }
        }

        //获取保存的用户id
        userId = (int) SPUtils.get(this,"userId",0);
        Log.d("userId","userId:" + userId);

        //首次进入默认加载推荐页面
        mFragments = new ArrayList<>();
        manager = getSupportFragmentManager();
        // Tag "0" exists only when the fragment manager is restoring earlier state. Adding new
        // fragments in that case would stack a second set in the same container.
        if (manager.findFragmentByTag("0") != null) {
            // The manager has restored the tagged fragments together with their shown or hidden state.
            for (int t = 0; t < 4; t++) {
                // Looking fragments up by the tags "0" to "3" rebuilds the list in the same index
                // order as a fresh start.
                mFragments.add(manager.findFragmentByTag(String.valueOf(t)));
            }
        } else {
            mFragments.add(new RecommendFragment());
            mFragments.add(new SquareFragment());
            mFragments.add(new NewsFragment());
            mFragments.add(new MeFragment());
            // All four fragments stay attached and only their visibility changes. Each tab
            // therefore keeps its view and state between switches instead of being rebuilt.
            manager.beginTransaction()
                    .add(R.id.fragment_container, mFragments.get(0), "0")
                    .add(R.id.fragment_container, mFragments.get(1), "1")
                    .add(R.id.fragment_container, mFragments.get(2), "2")
                    .add(R.id.fragment_container, mFragments.get(3), "3")
                    .show(mFragments.get(0))
                    .hide(mFragments.get(1))
                    .hide(mFragments.get(2))
                    .hide(mFragments.get(3))
                    .commit();
        }

        recommendTab.setOnClickListener(this);
        squareTab.setOnClickListener(this);
        newsTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        popImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Only the base handling runs here, so a grant or a denial changes nothing in this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recommend_tab:
                changeFragment(0);
                break;
            case R.id.square_tab:
                changeFragment(1);
                break;
            case R.id.news_tab:
                changeFragment(2);
                break;
            case R.id.me_tab:
                changeFragment(3);
                break;
            case R.id.sign_iv:
                 // With no stored user id (0) the sign button leads to CodeActivity. Any other id
                 // opens ReleaseActivity.
                 if (userId == 0){
                     startActivity(CodeActivity.class);
                 }else{
                     startActivity(new Intent(this,ReleaseActivity.class));
                 }
                break;
        }
    }

    //切换fragment显示
    public void changeFragment(int i){
        // Every fragment is hidden and then the chosen one is shown, all in one transaction. For
        // example, changeFragment(2) leaves only the news fragment visible. An index outside 0 to
        // 3 throws from List.get before the commit.
        manager.beginTransaction()
                .hide(mFragments.get(0))
                .hide(mFragments.get(1))
                .hide(mFragments.get(2))
                .hide(mFragments.get(3))
                .show(mFragments.get(i))
                .commit();
    }

    //eventbus接收我的用户id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(UserIdEventBus event){
        // Runs on the main thread, so the next sign-button tap sees the new id without a restart.
        userId = event.getUserId();
    }

    //eventbus接收登录页面用户id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus event){
        userId = event.getUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initView. Without it, EventBus would
        // keep delivering events to the destroyed activity and keep it in memory.
        EventBus.getDefault().unregister(this);
    }
}
