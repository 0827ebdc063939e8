package com.example.jack.kuaiyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.activity.ChatActivity;
import com.example.jack.kuaiyou.release.activity.AddLocationActivity;
import com.example.jack.kuaiyou.square.activity.ImageDetailsActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-28: browse the square, read a post, shield and report, Q&A, post, a user's home page. */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

    /** The screens' layouts stack their views in one column: a tall screen leaves their lists room. */
    @Before
    public void tallScreen() {
        RuntimeEnvironment.setQualifiers("w360dp-h1600dp");
    }

    /** Job 23: the tabs from SQUARE_TYPE, a tab's list page by page, likes (signed in only). */
    @Test
    public void browseTheSquare() throws Exception {
        Store store = AppRun.server().store;
        JSONObject author = user(store);
        String mark = "帖子" + author.getInt("id") + "-";
        for (int i = 1; i <= 11; i++) {
            post(store, author, 1, mark + i);
        }
        MainActivity main = AppRun.start();
        main.findViewById(R.id.square_tab).performClick();
        View tabs = main.findViewById(R.id.fragment_square_tab);
        AppRun.until(() -> AppRun.texts(tabs).contains("问答"));
        assertEquals("推荐\n话题\n二手\n租房\n问答\n", AppRun.texts(tabs));

        RecyclerView list = main.findViewById(R.id.fragment_recommen_rv);
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(list, 0)).contains(mark + "11"));
        row(list, 0).findViewById(R.id.square_one_type_dianzan_img).performClick();
        assertEquals(CodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the next page follows the first when the list is pulled up at its end
        row(list, 9);
        pull(main.findViewById(R.id.fragment_recommen_srl), -600);
        AppRun.until(() -> list.getAdapter().getItemCount() > 10);
        assertTrue(AppRun.texts(row(list, 10)).contains(mark + "1\n"));

        // signed in, a like counts and a second tap takes it back
        JSONObject me = user(store);
        RecyclerView.Adapter<?> signedOut = list.getAdapter();
        AppRun.login(main, me.getString("phone"), "123456");
        AppRun.until(() -> list.getAdapter() != signedOut);
        View first = row(list, 0);
        TextView likes = first.findViewById(R.id.square_one_type_zhiding_num);
        first.findViewById(R.id.square_one_type_dianzan_img).performClick();
        AppRun.until(() -> likes.getText().toString().equals("1"));
        assertEquals(1, store.where("likes", "uid", me.getInt("id")).size());
        first.findViewById(R.id.square_one_type_dianzan_img).performClick();
        AppRun.until(() -> likes.getText().toString().equals("0"));
        assertEquals(0, store.where("likes", "uid", me.getInt("id")).size());

        // the 话题 tab lists the type 1 posts
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView topics = main.findViewById(R.id.fragment_topic_rv);
        AppRun.until(() -> topics != null && topics.getAdapter() != null);
        assertTrue(AppRun.texts(row(topics, 0)).contains(mark + "11"));
    }

    /** Job 24: a post's details, comment, reply, like a comment, like, collect, follow; its pictures. */
    @Test
    public void readAPost() throws Exception {
        Store store = AppRun.server().store;
        JSONObject author = user(store);
        JSONObject me = user(store);
        JSONObject post = post(store, author, 1, "有图的帖子");
        post.put("imgurl", new JSONArray().put("https://localhost/a.png").put("https://localhost/b.png"));
        MainActivity main = AppRun.start();
        AppRun.login(main, me.getString("phone"), "123456");
        row(square(main), 0).performClick();
        Activity topic = AppRun.next(main);
        TextView content = topic.findViewById(R.id.activity_topic_details_content);
        AppRun.until(() -> content.getText().toString().startsWith("有图的帖子"));
        assertEquals(author.getString("nickname"), text(topic, R.id.item_fans_rv_head_name));

        topic.findViewById(R.id.activity_topic_details_add_tv).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) topic.findViewById(R.id.activity_topic_details_add_edit)).setText("写得好");
        topic.findViewById(R.id.activity_topic_details_add_tv).performClick();
        AppRun.until(() -> store.where("comments", "plaza_id", post.optInt("id")).size() == 1);

        RecyclerView comments = topic.findViewById(R.id.activity_topic_details_comment_rv);
        pull(topic.findViewById(R.id.activity_topic_details_comment_srl), 600);
        AppRun.until(() -> comments.getAdapter().getItemCount() == 1);
        View comment = row(comments, 0);
        comment.findViewById(R.id.item_topic_details_comment_huifu_tv).performClick();
        assertEquals(View.VISIBLE, topic.findViewById(R.id.topic_details_comment_huifu_ll).getVisibility());
        ((EditText) topic.findViewById(R.id.topic_details_comment_add_edit)).setText("谢谢");
        topic.findViewById(R.id.topic_details_comment_add_tv).performClick();
        AppRun.until(() -> topic.findViewById(R.id.topic_details_comment_huifu_ll).getVisibility() == View.GONE);
        comment.findViewById(R.id.item_topic_details_comment_zan_img).performClick();
        TextView commentLikes = comment.findViewById(R.id.item_topic_details_comment_zan_num);
        AppRun.until(() -> commentLikes.getText().toString().equals("1"));
        pull(topic.findViewById(R.id.activity_topic_details_comment_srl), 600);
        AppRun.until(() -> comments.getAdapter().getItemCount() == 2);
        assertTrue(AppRun.texts(row(comments, 1)).contains("回复" + me.getString("nickname") + "： 谢谢"));

        topic.findViewById(R.id.activity_topic_details_zhiding_img).performClick();
        AppRun.until(() -> text(topic, R.id.activity_topic_details_zhiding_num).equals("1"));
        topic.findViewById(R.id.activity_topic_details_soucang_img).performClick();
        topic.findViewById(R.id.item_fans_follow_checked).performClick();
        AppRun.until(() -> store.where("follows", "uid", me.optInt("id")).size() == 1);
        assertEquals(1, store.where("collects", "uid", me.getInt("id")).size());
        assertEquals(author.getInt("id"), store.first("follows", "uid", me.getInt("id")).getInt("pid"));
        assertTrue(store.first("notices", "uid", author.getInt("id")).getString("content").contains("有图的帖子"));

        RecyclerView pictures = topic.findViewById(R.id.activity_topic_details_img_rv);
        row(pictures, 1).performClick();
        Activity images = AppRun.next(topic);
        assertTrue(images instanceof ImageDetailsActivity);
        ViewPager pager = images.findViewById(R.id.img_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Job 25: shield a post, block its author, report (ReportActivity only says it is received). */
    @Test
    public void shieldBlockAndReport() throws Exception {
        Store store = AppRun.server().store;
        JSONObject other = user(store);
        JSONObject author = user(store);
        post(store, other, 2, "别人的帖子");
        post(store, author, 1, "不想看的帖子");
        JSONObject me = user(store);
        MainActivity main = AppRun.start();
        AppRun.login(main, me.getString("phone"), "123456");
        RecyclerView list = square(main);
        assertTrue(AppRun.texts(row(list, 0)).contains("不想看的帖子"));

        report(row(list, 0), R.id.pb_action);
        AppRun.until(() -> AppRun.texts(row(list, 0)).contains("别人的帖子"));
        assertEquals("已屏蔽该动态", ShadowToast.getTextOfLatestToast());
        report(row(list, 0), R.id.pb_user);
        AppRun.until(() -> !AppRun.texts(row(list, 0)).contains("别人的帖子"));
        assertEquals("已屏蔽该用户", ShadowToast.getTextOfLatestToast());
        assertEquals(other.getInt("id"), store.first("blocks", "uid", me.getInt("id")).getInt("pid"));

        report(row(list, 0), R.id.pb_report);
        Activity report = AppRun.next(main);
        ((EditText) report.findViewById(R.id.activity_report_edit)).setText("广告");
        report.findViewById(R.id.activity_report_btn).performClick();
        assertTrue(report.isFinishing());
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** Job 26: a question's two tabs of answers (newest, most liked), answered with a picture. */
    @Test
    public void answerAQuestion() throws Exception {
        Store store = AppRun.server().store;
        JSONObject asker = user(store);
        JSONObject question = post(store, asker, 4, "哪里修车便宜？");
        JSONObject liked = post(store, user(store), 4, "幸福路口那家");
        liked.put("question", question.getInt("id"));
        post(store, user(store), 4, "不知道").put("question", question.getInt("id"));
        store.insert("likes", new JSONObject().put("uid", asker.getInt("id")).put("plaza_id", liked.getInt("id")));
        MainActivity main = AppRun.start();
        JSONObject me = user(store);
        AppRun.login(main, me.getString("phone"), "123456");
        main.findViewById(R.id.square_tab).performClick();
        View tabs = main.findViewById(R.id.fragment_square_tab);
        AppRun.until(() -> AppRun.texts(tabs).contains("问答"));
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(4).performClick();
        RecyclerView questions = main.findViewById(R.id.fragment_qafragment_rv);
        AppRun.until(() -> questions != null && questions.getAdapter() != null);
        View first = row(questions, 0);
        assertTrue(AppRun.texts(first).contains("哪里修车便宜？"));
        first.performClick();
        Activity heated = AppRun.next(main);
        AppRun.until(() -> text(heated, R.id.activity_heated_answer_num).equals("2人贡献回答"));
        RecyclerView newest = heated.findViewById(R.id.fragment_default_heated_rv);
        AppRun.until(() -> newest.getAdapter() != null);
        assertTrue(AppRun.texts(row(newest, 0)).contains("不知道"));
        View heatedTabs = heated.findViewById(R.id.activity_heated_tab);
        ((ViewGroup) ((ViewGroup) heatedTabs).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView top = heated.findViewById(R.id.fragment_newest_heated_rv);
        AppRun.until(() -> top != null && top.getAdapter() != null);
        assertTrue(AppRun.texts(row(top, 0)).contains("幸福路口那家"));

        heated.findViewById(R.id.fragment_default_heated_anwer_rl).performClick();
        Activity answer = AppRun.next(heated);
        answer.findViewById(R.id.activity_aq_release_tv).performClick();
        assertEquals("回答内容不能为空", ShadowToast.getTextOfLatestToast());
        pickPicture(answer, answer.findViewById(R.id.activity_aq_rv));
        ((EditText) answer.findViewById(R.id.activity_aq_edt)).setText("修车铺在东门");
        answer.findViewById(R.id.activity_aq_release_tv).performClick();
        AppRun.until(answer::isFinishing);
        JSONObject mine = store.first("posts", "uid", me.getInt("id"));
        assertEquals(question.getInt("id"), mine.getInt("question"));
        assertEquals("修车铺在东门", mine.getString("content"));
        assertTrue(mine.getJSONArray("imgurl").getString(0).contains("/uploads/"));
    }

    /** Job 27: a normal post with a picture, a place and who may see it; a question; an empty post. */
    @Test
    public void postToTheSquare() throws Exception {
        Store store = AppRun.server().store;
        MainActivity main = AppRun.start();
        JSONObject me = user(store);
        AppRun.login(main, me.getString("phone"), "123456");
        main.findViewById(R.id.sign_iv).performClick();
        Activity release = AppRun.next(main);
        AppRun.until(() -> AppRun.texts(release.findViewById(R.id.activity_release_alone_flow)).contains("#美食"));
        release.findViewById(R.id.activity_release_release_tv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) release.findViewById(R.id.activity_release_edt)).setText("出一辆自行车");
        release.findViewById(R.id.activity_release_tab_es).performClick();
        pickPicture(release, release.findViewById(R.id.activity_release_rv));
        // AMap finds no place on this host, so the place list offers only "不显示位置"
        release.findViewById(R.id.activity_release_location).performClick();
        Intent where = shadowOf(release).getNextStartedActivityForResult().intent;
        ActivityController<AddLocationActivity> places = Robolectric.buildActivity(AddLocationActivity.class, where);
        shadowOf(places.get()).setCallingActivity(release.getComponentName());
        Activity location = places.setup().get();
        shadowOf((ListView) location.findViewById(R.id.activity_add_location_lv)).performItemClick(0);
        shadowOf(release).receiveResult(where, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        release.findViewById(R.id.activity_release_privacy_rl).performClick();
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        privacy.getContentView().findViewById(R.id.pop_privacy_alone).performClick();
        assertEquals("自己可见", text(release, R.id.activity_release_privacy_tv));
        release.findViewById(R.id.activity_release_release_tv).performClick();
        AppRun.until(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = store.first("posts", "uid", me.getInt("id"));
        assertEquals(2, post.getInt("type_id"));
        assertEquals(4, post.getInt("setting"));
        assertEquals(1, post.getJSONArray("imgurl").length());

        Thread.sleep(500); // the publish button ignores a second tap within 400 ms
        main.findViewById(R.id.sign_iv).performClick();
        Activity ask = AppRun.next(main);
        ((EditText) ask.findViewById(R.id.activity_release_edt)).setText("哪里能修自行车？");
        ask.findViewById(R.id.activity_release_tab_wd).performClick();
        ask.findViewById(R.id.activity_release_release_tv).performClick();
        AppRun.until(ask::isFinishing);
        assertEquals(4, store.where("posts", "uid", me.getInt("id")).get(1).getInt("type_id"));
    }

    /** Job 28: a user's home page: info, posts, follow, chat; deleting my own post after the dialog. */
    @Test
    public void aUsersHomePage() throws Exception {
        Store store = AppRun.server().store;
        JSONObject author = user(store);
        JSONObject me = user(store);
        post(store, author, 1, "主人的帖子");
        post(store, me, 1, "我的帖子");
        MainActivity main = AppRun.start();
        AppRun.login(main, me.getString("phone"), "123456");
        RecyclerView list = square(main);
        assertTrue(AppRun.texts(row(list, 0)).contains("我的帖子"));

        row(list, 1).findViewById(R.id.square_one_type_head).performClick();
        Activity home = AppRun.next(main);
        AppRun.until(() -> text(home, R.id.activity_my_release_name).equals(author.optString("nickname")));
        RecyclerView posts = home.findViewById(R.id.activity_my_release_rv);
        AppRun.until(() -> posts.getAdapter() != null);
        assertTrue(AppRun.texts(row(posts, 0)).contains("主人的帖子"));
        home.findViewById(R.id.guanzhu_btn).performClick();
        AppRun.until(() -> text(home, R.id.guanzhu_btn).equals("已关注"));
        assertEquals(author.getInt("id"), store.first("follows", "uid", me.getInt("id")).getInt("pid"));
        home.findViewById(R.id.activity_chat_btn).performClick();
        Intent chat = started(home, ChatActivity.class);
        assertEquals(author.getInt("id") + "ky", chat.getBundleExtra("args").getString("userId"));
        assertEquals(author.getInt("id"), store.first("conversations", "uid", me.getInt("id")).getInt("pid"));

        row(list, 0).findViewById(R.id.square_one_type_head).performClick();
        Activity mine = AppRun.next(main);
        RecyclerView myPosts = mine.findViewById(R.id.activity_my_release_rv);
        AppRun.until(() -> myPosts.getAdapter() != null);
        row(myPosts, 0).findViewById(R.id.square_one_type_more_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertNotNull(store.first("posts", "uid", me.getInt("id")));
        row(myPosts, 0).findViewById(R.id.square_one_type_more_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppRun.until(() -> myPosts.getAdapter().getItemCount() == 0);
        assertNull(store.first("posts", "uid", me.getInt("id")));
    }

    /** The square tab's first list (推荐), once it has come. */
    private static RecyclerView square(MainActivity main) {
        main.findViewById(R.id.square_tab).performClick();
        AppRun.until(() -> main.findViewById(R.id.fragment_recommen_rv) != null
                && ((RecyclerView) main.findViewById(R.id.fragment_recommen_rv)).getAdapter() != null);
        return main.findViewById(R.id.fragment_recommen_rv);
    }

    /** Opens a row's "more" popup and taps one of its entries. */
    private static void report(View row, int entry) {
        row.findViewById(R.id.square_one_type_more_rl).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** Picks one picture of the gallery through the picture grid's add cell. */
    static void pickPicture(Activity screen, RecyclerView grid) throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "photo.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        row(grid, 0).findViewById(R.id.item_release_pic_img).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, open).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).setItemChecked(0, true);
        root.getChildAt(2).performClick();
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The activity of that class which the given one started, once it has. */
    static Intent started(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        AppRun.until(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list's row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    /** A post (type 1 话题, 2 二手, 3 租房, 4 a question) that everyone may see. */
    static JSONObject post(Store store, JSONObject author, int typeId, String content) throws Exception {
        synchronized (store) {
            return store.insert("posts", new JSONObject().put("uid", author.getInt("id")).put("type_id", typeId)
                    .put("question", 0).put("content", content).put("imgurl", new JSONArray()).put("label", new JSONArray())
                    .put("setting", 1).put("createtime", "2024-06-01 10:00:00"));
        }
    }

    /** Drags the view by dy, after the last drag's spinner has closed: down (positive) refreshes a SmartRefreshLayout, up loads more. */
    static void pull(View view, float dy) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }
}
