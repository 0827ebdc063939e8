package com.example.jack.kuaiyou;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.example.jack.kuaiyou.me.MeFragment;
import com.example.jack.kuaiyou.news.NewsFragment;
import com.example.jack.kuaiyou.recommend.RecommendFragment;
import com.example.jack.kuaiyou.square.SquareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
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

        // recreated (a rotation) on the Square tab: the same four tabs, Square shown, and the tabs still switch
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        turned.get().findViewById(R.id.square_tab).performClick();
        AppRun.settle();
        turned.recreate();
        assertEquals(4, tabs(turned.get(), false).size());
        assertTrue(tabs(turned.get(), true).get(0) instanceof SquareFragment);
        turned.get().findViewById(R.id.me_tab).performClick();
        List<Fragment> after = tabs(turned.get(), true);
        assertEquals(1, after.size());
        assertTrue(after.get(0) instanceof MeFragment);
    }

    /** The screen's tab fragments (the visible ones only, if asked). */
    private static List<Fragment> tabs(MainActivity main, boolean visible) {
        ShadowLooper.idleMainLooper();
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof RecommendFragment || fragment instanceof SquareFragment
                    || fragment instanceof NewsFragment || fragment instanceof MeFragment)
                    && (!visible || fragment.isVisible())) {
                tabs.add(fragment);
            }
        }
        return tabs;
    }
}
