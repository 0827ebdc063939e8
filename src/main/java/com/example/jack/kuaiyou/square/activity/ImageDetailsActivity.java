/*
 * Full-screen image viewer. It shows the URLs from the "imgUrl" extra in a swipeable pager, opens
 * at the "pos" extra without animation, and tracks the page currently shown.
 */
package com.example.jack.kuaiyou.square.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.square.adapter.ImageDetailsAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ImageDetailsActivity extends BaseActivity {
    private List<String> imgUrls;
    /**
     * Index of the shown page: first the "pos" extra (0 if missing), then updated on each page
     * selection.
     */
    private int currentPositon;

    @BindView(R.id.img_vp)
    ViewPager viewPager;

    private ImageDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initView() {
        // Status and navigation bars are set to black to match the image background.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).
                keyboardMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).
                navigationBarColor(R.color.black).init();
        Intent intent = getIntent();
        currentPositon = intent.getIntExtra("pos",0);
        imgUrls = intent.getStringArrayListExtra("imgUrl");
        adapter = new ImageDetailsAdapter(imgUrls,this);
        viewPager.setAdapter(adapter);
        // false jumps straight to the start page, so opening the viewer does not animate through
        // the earlier images.
        viewPager.setCurrentItem(currentPositon,false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected( int position) {
                // Records every settled page, whether reached by swiping or by setCurrentItem.
                currentPositon = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initData() {

    }
}
