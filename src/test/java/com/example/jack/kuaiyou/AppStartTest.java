package com.example.jack.kuaiyou;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.example.jack.kuaiyou.recommend.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The app's start, as the README's start command runs it: the launcher's timer runs out, MainActivity
 * shows its four tabs with the Recommend tab, and the screen's texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLandsOnTheRecommendTab() {
        MainActivity main = AppRun.start();
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof RecommendFragment);
        RecyclerView shops = main.findViewById(R.id.fragment_recommend_shop_rv);
        AppRun.until(() -> shops.getChildCount() > 0);
        System.out.println("---- the screen of " + main.getClass().getSimpleName() + " ----");
        System.out.println(AppRun.texts(main.getWindow().getDecorView()));
    }
}
