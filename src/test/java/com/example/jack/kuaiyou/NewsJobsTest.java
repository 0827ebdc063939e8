package com.example.jack.kuaiyou;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.activity.ChatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Store;

import static com.example.jack.kuaiyou.SquareJobsTest.row;
import static com.example.jack.kuaiyou.SquareJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29-30 of the News tab: the chat list, the interaction notices. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** The screens' layouts stack their views in one column: a tall screen leaves their lists room. */
    @Before
    public void tallScreen() {
        RuntimeEnvironment.setQualifiers("w360dp-h1600dp");
    }

    /** Job 29: the conversations with each user's info, opening the chat (a plain stand-in here). */
    @Test
    public void chatList() throws Exception {
        Store store = AppRun.server().store;
        JSONObject me = user(store);
        JSONObject friend = user(store);
        store.insert("conversations", new JSONObject().put("uid", friend.getInt("id")).put("pid", me.getInt("id"))
                .put("createtime", "2024-06-01 10:00:00"));
        MainActivity main = AppRun.start();
        main.findViewById(R.id.news_tab).performClick();
        RecyclerView chats = main.findViewById(R.id.fragment_news_rv);
        assertEquals(View.GONE, chats.getVisibility());
        main.findViewById(R.id.fragment_news_fans_ll).performClick();
        assertEquals(CodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.login(main, me.getString("phone"), "123456");
        AppRun.until(() -> chats.getAdapter() != null && chats.getAdapter().getItemCount() == 1);
        View row = row(chats, 0);
        assertTrue(AppRun.texts(row).contains(friend.getString("nickname") + "\n2024-06-01 10:00:00"));
        row.performClick();
        Activity chat = AppRun.next(main);
        assertTrue(chat instanceof ChatActivity);
        String with = "与 " + friend.getInt("id") + "ky 的聊天";
        AppRun.until(() -> AppRun.texts(chat.getWindow().getDecorView()).contains(with));
    }

    /** Job 30: fans (and following one back), likes of posts and of comments, comments, notices. */
    @Test
    public void interactionNotices() throws Exception {
        Store store = AppRun.server().store;
        JSONObject me = user(store);
        JSONObject fan = user(store);
        JSONObject other = user(store);
        int post = store.insert("posts", new JSONObject().put("uid", me.getInt("id")).put("type_id", 1)
                .put("question", 0).put("content", "周末摆摊").put("imgurl", new JSONArray()).put("label", new JSONArray())
                .put("setting", 1)).getInt("id");
        int mine = comment(store, post, me, "楼主补充", 0);
        store.insert("follows", new JSONObject().put("uid", fan.getInt("id")).put("pid", me.getInt("id")));
        store.insert("likes", new JSONObject().put("uid", fan.getInt("id")).put("plaza_id", post));
        store.insert("comment_likes", new JSONObject().put("uid", other.getInt("id")).put("discuss_id", mine));
        comment(store, post, other, "几点开始？", 0);
        comment(store, post, fan, "同问", mine);
        store.insert("notices", new JSONObject().put("uid", me.getInt("id")).put("content", "收藏了你的动态：周末摆摊")
                .put("service_name", other.getString("nickname")).put("service_avatar", ""));
        MainActivity main = AppRun.start();
        AppRun.login(main, me.getString("phone"), "123456");
        main.findViewById(R.id.news_tab).performClick();

        main.findViewById(R.id.fragment_news_fans_ll).performClick();
        Activity fans = AppRun.next(main);
        View fanRow = rowOf(fans, R.id.activity_fans_rv, 0);
        assertTrue(AppRun.texts(fanRow).contains(fan.getString("nickname")));
        CheckBox followBack = fanRow.findViewById(R.id.item_fans_follow_checked);
        assertFalse(followBack.isChecked());
        followBack.performClick();
        AppRun.until(() -> !store.where("follows", "uid", me.optInt("id")).isEmpty());
        assertEquals(fan.getInt("id"), store.first("follows", "uid", me.getInt("id")).getInt("pid"));

        main.findViewById(R.id.fragment_news_ding_ll).performClick();
        Activity ding = AppRun.next(main);
        assertTrue(AppRun.texts(rowOf(ding, R.id.fragment_release_ding_rv, 0)).contains(fan.getString("nickname")));
        View tabs = ding.findViewById(R.id.activity_ding_tab);
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
        String liked = AppRun.texts(rowOf(ding, R.id.fragment_comment_ding_rv, 0));
        assertTrue(liked.contains(other.getString("nickname")) && liked.contains("楼主补充"));

        main.findViewById(R.id.fragment_news_comment_ll).performClick();
        Activity comments = AppRun.next(main);
        String reply = AppRun.texts(rowOf(comments, R.id.activity_comment_rv, 0));
        assertTrue(reply.contains(me.getString("nickname") + ":  楼主补充") && reply.contains("同问"));
        assertTrue(AppRun.texts(rowOf(comments, R.id.activity_comment_rv, 1)).contains("几点开始？"));

        main.findViewById(R.id.fragment_news_notice_rl).performClick();
        Activity notices = AppRun.next(main);
        String notice = AppRun.texts(rowOf(notices, R.id.activity_notice_rv, 0));
        assertTrue(notice.contains(other.getString("nickname")) && notice.contains("收藏了你的动态：周末摆摊"));
    }

    private static int comment(Store store, int post, JSONObject author, String content, int parent) throws Exception {
        JSONObject replied = store.get("comments", parent);
        return store.insert("comments", new JSONObject().put("plaza_id", post).put("uid", author.getInt("id"))
                .put("content", content).put("parent", parent).put("pid", replied == null ? 0 : replied.getInt("uid"))
                .put("createtime", "2024-06-01 10:00:00")).getInt("id");
    }

    /** A row of a list on the screen, once the list has come. */
    private static View rowOf(Activity screen, int list, int position) {
        AppRun.until(() -> screen.findViewById(list) != null && ((RecyclerView) screen.findViewById(list)).getAdapter() != null);
        return row(screen.findViewById(list), position);
    }
}
