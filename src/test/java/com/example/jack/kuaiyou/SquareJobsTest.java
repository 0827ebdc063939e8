package com.example.jack.kuaiyou;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jack.kuaiyou.login.activity.CodeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-28 of the square: browse, read a post, shield and report, Q&A, post, a user's home page. */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

    /** Job 23: the tabs from SQUARE_TYPE, a tab's list page by page, and likes. */
    @Test
    public void browseTheSquare() throws Exception {
        Store store = AppRun.server().store;
        JSONObject author = user(store);
        for (int i = 1; i <= 11; i++) {
            post(store, author, 1, "帖子" + author.getInt("id") + "-" + i);
        }
        MainActivity main = AppRun.start();
        main.findViewById(R.id.square_tab).performClick();
        View tabs = main.findViewById(R.id.fragment_square_tab);
        AppRun.until(() -> AppRun.texts(tabs).contains("问答"));
        assertEquals("推荐\n话题\n二手\n租房\n问答\n", AppRun.texts(tabs));

        RecyclerView list = main.findViewById(R.id.fragment_recommen_rv);
        AppRun.until(() -> list.getAdapter() != null);
        System.out.println("items " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        System.out.println(AppRun.texts(list));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        System.out.println("first " + first);
        // a like before signing in opens the sign-in screen
        first.itemView.findViewById(R.id.square_one_type_dianzan_img).performClick();
        assertEquals(CodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        list.scrollToPosition(9);
        AppRun.until(() -> !list.canScrollVertically(1));
        pull(main.findViewById(R.id.fragment_recommen_srl), -600);
        AppRun.until(() -> list.getAdapter().getItemCount() > 10);
        System.out.println("items " + list.getAdapter().getItemCount());
    }

    /** A fresh user in the server's users table (phone 1391xxxxxxx, password 123456). */
    static JSONObject user(Store store) throws Exception {
        synchronized (store) {
            String phone = String.format("1391%07d", store.nextId("test_phones"));
            return store.insert("users", new JSONObject().put("phone", phone).put("password", "123456")
                    .put("nickname", "用户" + phone.substring(7)).put("avatar", "").put("sex", 1).put("type_id", 0)
                    .put("audit", 0).put("balance", "0.00").put("Wxstatus", 0).put("WXavatar", ""));
        }
    }

    static JSONObject post(Store store, JSONObject author, int typeId, String content) throws Exception {
        synchronized (store) {
            return store.insert("posts", new JSONObject().put("uid", author.getInt("id")).put("type_id", typeId)
                    .put("question", 0).put("content", content).put("imgurl", new JSONArray()).put("label", new JSONArray())
                    .put("setting", 1).put("createtime", "2024-06-01 10:00:00"));
        }
    }

    /** Signs the user in as a user does: the sign button → CodeActivity → PsLoginActivity. */
    static void login(MainActivity main, JSONObject user) throws Exception {
        main.findViewById(R.id.sign_iv).performClick();
        Activity code = AppRun.next(main);
        code.findViewById(R.id.pslogin_tv).performClick();
        Activity ps = AppRun.next(code);
        ((EditText) ps.findViewById(R.id.phoneNum)).setText(user.getString("phone"));
        ((EditText) ps.findViewById(R.id.pwd)).setText("123456");
        ps.findViewById(R.id.login_btn).performClick();
        AppRun.until(ps::isFinishing);
    }

    /** Drags the view by dy: down (positive) refreshes a SmartRefreshLayout, up loads more. */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }
}
