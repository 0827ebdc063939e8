/*
 * Robolectric tests that seed the store with users, conversations, follows, likes, comments and
 * notices through the AppRun helpers, start MainActivity, switch to the news tab and check what
 * its lists and the screens they open display. Each test writes all its rows before the activity
 * starts, so the screens find them on their first fetch. chatList goes from signed out to signed
 * in on one activity. interactionNotices starts already signed in and opens the four interaction
 * screens in turn. The comment helper builds comment rows whose pid points at the author of the
 * replied comment.
 */
package com.example.jack.kuaiyou;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.jack.kuaiyou.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 29-30 of the News tab: the chat list, the interaction notices. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** Job 29: the conversations with each user's info, opening the chat (a plain stand-in here). */
    @Test
    public void chatList() throws Exception {
        JSONObject me = user(0);
        JSONObject friend = user(0);
        // The conversation links friend (uid) to me (pid), so only me sees it, with friend's name
        // on the row.
        insert("conversations", new JSONObject().put("uid", friend.getInt("id")).put("pid", me.getInt("id"))
                .put("createtime", "2024-06-01 10:00:00"));
        MainActivity main = start();
        main.findViewById(R.id.news_tab).performClick();
        RecyclerView chats = main.findViewById(R.id.fragment_news_rv);
        // With no one signed in, the chat list stays hidden.
        assertEquals(View.GONE, chats.getVisibility());
        // signed out, a pull on the hidden list is answered (status 1, no chats) without a crash
        pull(main.findViewById(R.id.fragment_news_srl), 600);
        settle();
        // While signed out, the fans entry opens CodeActivity instead of the fans list.
        main.findViewById(R.id.fragment_news_fans_ll).performClick();
        assertEquals(CodeActivity.class.getName(), opened(main));

        // Logging in on the same activity makes the list fetch again, and it then holds exactly
        // the one conversation seeded above.
        login(main, me.getString("phone"), "123456");
        until(() -> count(chats) == 1);
        View row = row(chats, 0);
        // The row shows the nickname and the conversation's createtime on separate lines, as in
        // "name\n2024-06-01 10:00:00".
        assertTrue(texts(row).contains(friend.getString("nickname") + "\n2024-06-01 10:00:00"));
        Activity chat = open(row);
        assertTrue(chat instanceof ChatActivity);
        // The chat title is built from the friend's numeric id followed by "ky", not from the
        // nickname.
        String with = "与 " + friend.getInt("id") + "ky 的聊天";
        until(() -> texts(chat.getWindow().getDecorView()).contains(with));
    }

    /** Job 30: fans (and following one back), likes of posts and of comments, comments, notices. */
    @Test
    public void interactionNotices() throws Exception {
        JSONObject me = user(0);
        JSONObject fan = user(0);
        JSONObject other = user(0);
        int post = post(me, 1, "周末摆摊").getInt("id");
        // A top-level comment by me, with parent 0 and therefore pid 0; fan's reply further down
        // refers to its id.
        int mine = comment(post, me, "楼主补充", 0);
        // The follows row makes fan a follower of me, so fan appears on the fans screen with the
        // follow-back box unchecked.
        insert("follows", new JSONObject().put("uid", fan.getInt("id")).put("pid", me.getInt("id")));
        insert("likes", new JSONObject().put("uid", fan.getInt("id")).put("plaza_id", post));
        insert("comment_likes", new JSONObject().put("uid", other.getInt("id")).put("discuss_id", mine));
        comment(post, other, "几点开始？", 0);
        // Because parent is mine, the helper sets this reply's pid to me's id, which puts it in
        // me's comment list.
        comment(post, fan, "同问", mine);
        insert("notices", new JSONObject().put("uid", me.getInt("id")).put("content", "收藏了你的动态：周末摆摊")
                .put("service_name", other.getString("nickname")).put("service_avatar", ""));
        MainActivity main = start(me);
        main.findViewById(R.id.news_tab).performClick();

        Activity fans = open(main, R.id.fragment_news_fans_ll);
        View fanRow = row(list(fans, R.id.activity_fans_rv), 0);
        assertTrue(texts(fanRow).contains(fan.getString("nickname")));
        CheckBox followBack = fanRow.findViewById(R.id.item_fans_follow_checked);
        assertFalse(followBack.isChecked());
        followBack.performClick();
        // The follow-back write is asynchronous, so the test waits for a follows row with me as
        // uid before reading it; its pid must be fan.
        until(() -> !store().where("follows", "uid", me.optInt("id")).isEmpty());
        assertEquals(fan.getInt("id"), store().first("follows", "uid", me.getInt("id")).getInt("pid"));

        Activity ding = open(main, R.id.fragment_news_ding_ll);
        assertTrue(texts(row(list(ding, R.id.fragment_release_ding_rv), 0)).contains(fan.getString("nickname")));
        // The second tab of the likes screen lists likes of comments, so its first row names the
        // liker (other) and quotes the liked comment.
        tab(ding, R.id.activity_ding_tab, 1);
        String liked = texts(row(list(ding, R.id.fragment_comment_ding_rv), 0));
        assertTrue(liked.contains(other.getString("nickname")) && liked.contains("楼主补充"));

        Activity comments = open(main, R.id.fragment_news_comment_ll);
        String reply = texts(row(list(comments, R.id.activity_comment_rv), 0));
        // A reply row quotes the replied comment as its author's nickname, a colon and two spaces,
        // then the content, next to the reply itself. The reply was written after the other
        // comment and is listed first.
        assertTrue(reply.contains(me.getString("nickname") + ":  楼主补充") && reply.contains("同问"));
        assertTrue(texts(row(list(comments, R.id.activity_comment_rv), 1)).contains("几点开始？"));

        Activity notices = open(main, R.id.fragment_news_notice_rl);
        String notice = texts(row(list(notices, R.id.activity_notice_rv), 0));
        assertTrue(notice.contains(other.getString("nickname")) && notice.contains("收藏了你的动态：周末摆摊"));
    }

    /**
     * Inserts a comment on post by author and returns the new id. parent is the replied comment's
     * id, or 0 for a top-level comment. pid becomes the replied comment's uid, or 0 when no
     * comment is stored under parent.
     */
    private static int comment(int post, JSONObject author, String content, int parent) throws Exception {
        JSONObject replied = store().get("comments", parent);
        return insert("comments", new JSONObject().put("plaza_id", post).put("uid", author.getInt("id"))
                .put("content", content).put("parent", parent).put("pid", replied == null ? 0 : replied.getInt("uid"))
                .put("createtime", "2024-06-01 10:00:00")).getInt("id");
    }
}
