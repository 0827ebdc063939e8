/*
 * Robolectric tests that walk the square screens as a user would. Each test seeds users and posts
 * through the static helpers of AppRun, starts MainActivity either signed out or as a given user,
 * and taps the real views. It then checks both what the screens show and the rows that store()
 * holds afterwards. Conditions that depend on a server answer are passed to until instead of being
 * asserted at once, and settle comes before any step that counts from a refreshed value. The
 * @Before hook sets the screen size for every test, and likedAfterRebind is shared by three tests
 * to show that a like survives a row being bound again.
 */
package com.example.jack.kuaiyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.activity.ChatActivity;
import com.example.jack.kuaiyou.release.activity.AddLocationActivity;
import com.example.jack.kuaiyou.square.activity.ImageDetailsActivity;

import java.io.File;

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

import static com.example.jack.kuaiyou.AppRun.*;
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
        // Robolectric applies the qualifiers to activities built after this call, so every screen
        // started in the test is inflated at 360 by 1600 dp.
        RuntimeEnvironment.setQualifiers("w360dp-h1600dp");
    }

    /** The list's first row, liked, bound again (scrolled away and back): it still shows the like and its count. */
    private static View likedAfterRebind(RecyclerView list, String likes) {
        // notifyItemChanged makes the adapter bind row 0 again from its data, so the checks below
        // read what binding sets rather than the state the click left on the view.
        list.getAdapter().notifyItemChanged(0);
        View rebound = row(list, 0);
        assertTrue(((CheckBox) rebound.findViewById(R.id.square_one_type_dianzan_img)).isChecked());
        assertEquals(likes, text(rebound, R.id.square_one_type_zhiding_num));
        // Returned so that a caller can tap the like again on the rebound row, as browseTheSquare
        // does to take it back.
        return rebound;
    }

    /** Job 23: the tabs from SQUARE_TYPE, a tab's list page by page, likes (signed in only). */
    @Test
    public void browseTheSquare() throws Exception {
        JSONObject author = user(0);
        // The author's id in every post's text keeps these texts apart from posts made by other
        // users.
        String mark = "帖子" + author.getInt("id") + "-";
        // Eleven type 1 posts is one more than the ten the first page shows; the newest, mark plus
        // 11, comes first and mark plus 1 is the eleventh.
        for (int i = 1; i <= 11; i++) {
            post(author, 1, mark + i);
        }
        MainActivity main = start();
        RecyclerView list = square(main);
        assertEquals("推荐\n话题\n二手\n租房\n问答\n", texts(main.findViewById(R.id.fragment_square_tab)));
        assertEquals(10, count(list));
        assertTrue(texts(row(list, 0)).contains(mark + "11"));
        // Signed out, a like tap opens CodeActivity instead of liking, and opened reports the
        // class the tap started.
        row(list, 0).findViewById(R.id.square_one_type_dianzan_img).performClick();
        assertEquals(CodeActivity.class.getName(), opened(main));

        // the next page follows the first when the list is pulled up at its end
        row(list, 9);
        // A negative distance pulls up to load more; the pulls of 600 elsewhere in this class pull
        // down to refresh.
        pull(main.findViewById(R.id.fragment_recommen_srl), -600);
        until(() -> count(list) > 10);
        // Row 10 is the oldest post, and the trailing newline keeps mark plus 1 from also matching
        // mark plus 10 or mark plus 11.
        assertTrue(texts(row(list, 10)).contains(mark + "1\n"));

        // signed in, a like counts and a second tap takes it back
        JSONObject me = user(0);
        // The login replaces the list's adapter, so waiting for a different adapter object shows
        // that the signed-in reload has landed before rows are read.
        RecyclerView.Adapter<?> signedOut = list.getAdapter();
        login(main, me.getString("phone"), "123456");
        until(() -> list.getAdapter() != signedOut);
        settle();
        View first = row(list, 0);
        TextView likes = first.findViewById(R.id.square_one_type_zhiding_num);
        first.findViewById(R.id.square_one_type_dianzan_img).performClick();
        // The count goes from 0 to 1, and exactly one likes row is stored for me.
        until(() -> likes.getText().toString().equals("1"));
        assertEquals(1, store().where("likes", "uid", me.getInt("id")).size());
        View rebound = likedAfterRebind(list, "1");
        // A second tap on the rebound row takes the like back: the count returns to 0 and my likes
        // row goes.
        rebound.findViewById(R.id.square_one_type_dianzan_img).performClick();
        until(() -> text(rebound, R.id.square_one_type_zhiding_num).equals("0"));
        assertEquals(0, store().where("likes", "uid", me.getInt("id")).size());

        // the 话题 tab lists the type 1 posts, each once after the login reloaded it
        tab(main, R.id.fragment_square_tab, 1);
        RecyclerView topics = list(main, R.id.fragment_topic_rv);
        assertTrue(texts(row(topics, 0)).contains(mark + "11"));
        assertEquals(10, count(topics));
    }

    /** Job 24: a post's details, comment, reply, like a comment, like, collect, follow; its pictures. */
    @Test
    public void readAPost() throws Exception {
        JSONObject author = user(0);
        JSONObject me = user(0);
        // Two pictures, so that tapping the second one later can check that the viewer opens at
        // index 1 and not at the start.
        JSONObject post = set(post(author, 1, "有图的帖子"),
                "imgurl", new JSONArray().put("https://localhost/a.png").put("https://localhost/b.png"));
        MainActivity main = start(me);
        Activity topic = open(row(square(main), 0));
        TextView content = topic.findViewById(R.id.activity_topic_details_content);
        until(() -> content.getText().toString().startsWith("有图的帖子"));
        assertEquals(author.getString("nickname"), text(topic, R.id.item_fans_rv_head_name));

        // With the box empty, the send tap only shows a toast; the later count of exactly one
        // stored comment shows that nothing was sent.
        topic.findViewById(R.id.activity_topic_details_add_tv).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) topic.findViewById(R.id.activity_topic_details_add_edit)).setText("写得好");
        topic.findViewById(R.id.activity_topic_details_add_tv).performClick();
        until(() -> store().where("comments", "plaza_id", post.optInt("id")).size() == 1);

        RecyclerView comments = topic.findViewById(R.id.activity_topic_details_comment_rv);
        // Pulling down by 600 refreshes the comment list, which is what brings the new comment in
        // as row 0.
        pull(topic.findViewById(R.id.activity_topic_details_comment_srl), 600);
        until(() -> count(comments) == 1);
        View comment = row(comments, 0);
        // The reply link shows a separate reply bar, and sending the reply hides it again, so
        // waiting for GONE tells that the reply went out.
        comment.findViewById(R.id.item_topic_details_comment_huifu_tv).performClick();
        assertEquals(View.VISIBLE, topic.findViewById(R.id.topic_details_comment_huifu_ll).getVisibility());
        ((EditText) topic.findViewById(R.id.topic_details_comment_add_edit)).setText("谢谢");
        topic.findViewById(R.id.topic_details_comment_add_tv).performClick();
        until(() -> topic.findViewById(R.id.topic_details_comment_huifu_ll).getVisibility() == View.GONE);
        comment.findViewById(R.id.item_topic_details_comment_zan_img).performClick();
        TextView commentLikes = comment.findViewById(R.id.item_topic_details_comment_zan_num);
        until(() -> commentLikes.getText().toString().equals("1"));
        // the row bound again (scrolled away and back) still shows the like
        comments.getAdapter().notifyItemChanged(0);
        View rebound = row(comments, 0);
        assertEquals("1", ((TextView) rebound.findViewById(R.id.item_topic_details_comment_zan_num)).getText().toString());
        assertTrue(((CheckBox) rebound.findViewById(R.id.item_topic_details_comment_zan_img)).isChecked());
        // A second refresh brings the reply as row 1, shown as 回复, my nickname and then the reply
        // text.
        pull(topic.findViewById(R.id.activity_topic_details_comment_srl), 600);
        until(() -> count(comments) == 2);
        assertTrue(texts(row(comments, 1)).contains("回复" + me.getString("nickname") + "： 谢谢"));

        settle(); // the refresh's details answer sets the like count the like then counts from
        // The post's own like counter goes from 0 to 1.
        topic.findViewById(R.id.activity_topic_details_zhiding_img).performClick();
        until(() -> text(topic, R.id.activity_topic_details_zhiding_num).equals("1"));
        // Collect and follow are tapped one after the other, and the wait is only on the follows
        // row; the collects row is then read directly.
        topic.findViewById(R.id.activity_topic_details_soucang_img).performClick();
        topic.findViewById(R.id.item_fans_follow_checked).performClick();
        until(() -> store().where("follows", "uid", me.optInt("id")).size() == 1);
        assertEquals(1, store().where("collects", "uid", me.getInt("id")).size());
        assertEquals(author.getInt("id"), store().first("follows", "uid", me.getInt("id")).getInt("pid"));
        // The author gets a notice whose content names the post's text.
        assertTrue(store().first("notices", "uid", author.getInt("id")).getString("content").contains("有图的帖子"));

        RecyclerView pictures = topic.findViewById(R.id.activity_topic_details_img_rv);
        // Row 1 of the picture list is the second URL, so the viewer shows both pictures and
        // starts at index 1.
        Activity images = open(row(pictures, 1));
        assertTrue(images instanceof ImageDetailsActivity);
        ViewPager pager = images.findViewById(R.id.img_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Job 25: shield a post, block its author, report (ReportActivity only says it is received). */
    @Test
    public void shieldBlockAndReport() throws Exception {
        JSONObject other = user(0);
        JSONObject author = user(0);
        // The author's post is created later and so sits at row 0; shielding it leaves the other
        // user's post on top, and blocking that user removes that post too.
        post(other, 2, "别人的帖子");
        post(author, 1, "不想看的帖子");
        JSONObject me = user(0);
        MainActivity main = start(me);
        RecyclerView list = square(main);
        assertTrue(texts(row(list, 0)).contains("不想看的帖子"));
        // the sheet shows focusable, so the back key and a tap outside close it
        row(list, 0).findViewById(R.id.square_one_type_more_rl).performClick();
        // Masking the flags with FLAG_NOT_FOCUSABLE gives 0 only if the popup's window is
        // focusable.
        int flags = ((WindowManager.LayoutParams) popup().getContentView().getRootView().getLayoutParams()).flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Cancelling closes this sheet so that each report call below opens a fresh one.
        popup().getContentView().findViewById(R.id.pb_cancel).performClick();

        report(row(list, 0), R.id.pb_action);
        until(() -> texts(row(list, 0)).contains("别人的帖子"));
        assertEquals("已屏蔽该动态", ShadowToast.getTextOfLatestToast());
        report(row(list, 0), R.id.pb_user);
        until(() -> !texts(row(list, 0)).contains("别人的帖子"));
        assertEquals("已屏蔽该用户", ShadowToast.getTextOfLatestToast());
        // The block is stored from me to the other user's id.
        assertEquals(other.getInt("id"), store().first("blocks", "uid", me.getInt("id")).getInt("pid"));

        report(row(list, 0), R.id.pb_report);
        // next gives the activity the report entry started, and submitting the text finishes it
        // with a toast.
        Activity report = next(main);
        ((EditText) report.findViewById(R.id.activity_report_edit)).setText("广告");
        report.findViewById(R.id.activity_report_btn).performClick();
        assertTrue(report.isFinishing());
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());

        // past the first page of 租房, shielding a post reloads the list from its first page
        for (int i = 1; i <= 11; i++) {
            post(author, 3, "出租" + i + "号");
        }
        tab(main, R.id.fragment_square_tab, 3);
        RecyclerView rents = list(main, R.id.fragment_tenement_rv);
        // A pull down loads the tab's first page of ten before the pull up at row 9 asks for page
        // two.
        pull(main.findViewById(R.id.fragment_tenement_srl), 600);
        until(() -> count(rents) == 10);
        row(rents, 9);
        pull(main.findViewById(R.id.fragment_tenement_srl), -600);
        until(() -> count(rents) > 10);
        // Once paging has given 11 rows, shielding 出租11号 must swap in a new adapter. The ten posts
        // left fit on one page, so 出租10号 leads and there are exactly 10 rows, with none carried
        // over from the old page two.
        RecyclerView.Adapter<?> paged = rents.getAdapter();
        report(row(rents, 0), R.id.pb_action);
        until(() -> rents.getAdapter() != paged);
        assertTrue(texts(row(rents, 0)).contains("出租10号"));
        assertEquals(10, count(rents));
        // Liking the first row of the reloaded list and binding it again checks that the like
        // survives there too.
        row(rents, 0).findViewById(R.id.square_one_type_dianzan_img).performClick();
        settle();
        likedAfterRebind(rents, "1");
    }

    /** Job 26: a question's two tabs of answers (newest, most liked), answered with a picture. */
    @Test
    public void answerAQuestion() throws Exception {
        JSONObject asker = user(0);
        JSONObject question = post(asker, 4, "哪里修车便宜？");
        // Answers are type 4 posts that point to the question through their question field. 幸福路口那家
        // gets the asker's one like, and 不知道 is created after it.
        JSONObject liked = set(post(user(0), 4, "幸福路口那家"), "question", question.getInt("id"));
        set(post(user(0), 4, "不知道"), "question", question.getInt("id"));
        insert("likes", new JSONObject().put("uid", asker.getInt("id")).put("plaza_id", liked.getInt("id")));
        JSONObject me = user(0);
        MainActivity main = start(me);
        square(main);
        // Index 4 picks 问答.
        tab(main, R.id.fragment_square_tab, 4);
        View first = row(list(main, R.id.fragment_qafragment_rv), 0);
        assertTrue(texts(first).contains("哪里修车便宜？"));
        Activity heated = open(first);
        // 2人贡献回答 counts the two answers stored for the question.
        until(() -> text(heated, R.id.activity_heated_answer_num).equals("2人贡献回答"));
        RecyclerView answers = list(heated, R.id.fragment_default_heated_rv);
        // This list leads with the later answer, 不知道, while the second tab below leads with the
        // liked one.
        assertTrue(texts(row(answers, 0)).contains("不知道"));
        // Liking 不知道 takes its count from 0 to 1, the same check as on the square.
        row(answers, 0).findViewById(R.id.square_one_type_dianzan_img).performClick();
        settle();
        likedAfterRebind(answers, "1");
        tab(heated, R.id.activity_heated_tab, 1);
        assertTrue(texts(row(list(heated, R.id.fragment_newest_heated_rv), 0)).contains("幸福路口那家"));

        Activity answer = open(heated, R.id.fragment_default_heated_anwer_rl);
        // An empty answer is refused with a toast before any picture or text is given.
        answer.findViewById(R.id.activity_aq_release_tv).performClick();
        assertEquals("回答内容不能为空", ShadowToast.getTextOfLatestToast());
        pickFromGallery(answer, answer.findViewById(R.id.activity_aq_rv));
        ((EditText) answer.findViewById(R.id.activity_aq_edt)).setText("修车铺在东门");
        answer.findViewById(R.id.activity_aq_release_tv).performClick();
        until(answer::isFinishing);
        JSONObject mine = store().first("posts", "uid", me.getInt("id"));
        assertEquals(question.getInt("id"), mine.getInt("question"));
        assertEquals("修车铺在东门", mine.getString("content"));
        assertTrue(mine.getJSONArray("imgurl").getString(0).contains("/uploads/"));
    }

    /** Job 27: a normal post with a picture, a place and who may see it; a question without a place; an empty post. */
    @Test
    public void postToTheSquare() throws Exception {
        JSONObject me = user(0);
        MainActivity main = start(me);
        Activity release = open(main, R.id.sign_iv);
        // The label flow fills from the server, so #美食 showing tells that the labels have come
        // before the empty-post tap.
        until(() -> texts(release.findViewById(R.id.activity_release_alone_flow)).contains("#美食"));
        release.findViewById(R.id.activity_release_release_tv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A custom label saved on its own screen is stored under my id.
        Activity custom = open(release, R.id.activity_release_custom_ll);
        fill(custom, R.id.activity_custome_edt, "骑行");
        custom.findViewById(R.id.activity_custome_save_tv).performClick();
        until(custom::isFinishing);
        assertEquals("骑行", store().first("labels", "uid", me.getInt("id")).getString("name"));

        ((EditText) release.findViewById(R.id.activity_release_edt)).setText("出一辆自行车");
        release.findViewById(R.id.activity_release_tab_es).performClick();
        pickFromGallery(release, release.findViewById(R.id.activity_release_rv));
        // AMap finds no place on this host, so the place list offers only "不显示位置"
        release.findViewById(R.id.activity_release_location).performClick();
        Intent where = shadowOf(release).getNextStartedActivityForResult().intent;
        ActivityController<AddLocationActivity> places = Robolectric.buildActivity(AddLocationActivity.class, where);
        shadowOf(places.get()).setCallingActivity(release.getComponentName());
        Activity location = places.setup().get();
        shadowOf((ListView) location.findViewById(R.id.activity_add_location_lv)).performItemClick(0);
        shadowOf(release).receiveResult(where, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        release.findViewById(R.id.activity_release_privacy_rl).performClick();
        // The privacy popup's 自己可见 entry sets the text checked below and, after publishing, the
        // setting of 4.
        PopupWindow privacy = popup();
        privacy.getContentView().findViewById(R.id.pop_privacy_alone).performClick();
        assertEquals("自己可见", text(release, R.id.activity_release_privacy_tv));
        // the picture gone from the gallery meanwhile: the failed upload closes the loading dialog
        File photo = new File(Environment.getExternalStoragePublicDirectory("Pictures"), "photo.png");
        File away = new File(photo.getPath() + ".gone");
        assertTrue(photo.renameTo(away));
        release.findViewById(R.id.activity_release_release_tv).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertTrue(away.renameTo(photo));
        Thread.sleep(500); // the publish button ignores a second tap within 400 ms
        release.findViewById(R.id.activity_release_release_tv).performClick();
        until(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = store().first("posts", "uid", me.getInt("id"));
        // type_id 2 comes from the tab tapped before picking the picture, and the post keeps the
        // one picture.
        assertEquals(2, post.getInt("type_id"));
        assertEquals(4, post.getInt("setting"));
        assertEquals(1, post.getJSONArray("imgurl").length());

        Thread.sleep(500); // the publish button ignores a second tap within 400 ms
        Activity ask = open(main, R.id.sign_iv);
        ((EditText) ask.findViewById(R.id.activity_release_edt)).setText("哪里能修自行车？");
        // The other tab gives type_id 4, and with no place chosen the address is stored as an
        // empty string.
        ask.findViewById(R.id.activity_release_tab_wd).performClick();
        ask.findViewById(R.id.activity_release_release_tv).performClick();
        until(ask::isFinishing);
        // Index 1 is my second post, the question, after the one published above.
        JSONObject question = store().where("posts", "uid", me.getInt("id")).get(1);
        assertEquals(4, question.getInt("type_id"));
        assertEquals("", question.getString("address"));
    }

    /** Job 28: a user's home page: info, posts, follow, chat; deleting my own post after the dialog. */
    @Test
    public void aUsersHomePage() throws Exception {
        JSONObject author = user(0);
        JSONObject me = user(0);
        // My post is created second, so row 0 is mine and row 1 is the author's, whose avatar
        // opens the author's home page.
        post(author, 1, "主人的帖子");
        post(me, 1, "我的帖子");
        MainActivity main = start(me);
        RecyclerView list = square(main);
        assertTrue(texts(row(list, 0)).contains("我的帖子"));

        Activity home = open(row(list, 1).findViewById(R.id.square_one_type_head));
        until(() -> text(home, R.id.activity_my_release_name).equals(author.optString("nickname")));
        assertTrue(texts(row(list(home, R.id.activity_my_release_rv), 0)).contains("主人的帖子"));
        home.findViewById(R.id.guanzhu_btn).performClick();
        until(() -> text(home, R.id.guanzhu_btn).equals("已关注"));
        assertEquals(author.getInt("id"), store().first("follows", "uid", me.getInt("id")).getInt("pid"));
        home.findViewById(R.id.activity_chat_btn).performClick();
        Intent chat = started(home);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id is the author's id followed by ky, so an id of 7 gives 7ky, and a
        // conversations row is stored from me to the author.
        assertEquals(author.getInt("id") + "ky", chat.getBundleExtra("args").getString("userId"));
        assertEquals(author.getInt("id"), store().first("conversations", "uid", me.getInt("id")).getInt("pid"));

        // On my own page, the more button asks through a dialog: no keeps the post, and yes
        // removes it from both the list and the store.
        Activity mine = open(row(list, 0).findViewById(R.id.square_one_type_head));
        RecyclerView myPosts = list(mine, R.id.activity_my_release_rv);
        row(myPosts, 0).findViewById(R.id.square_one_type_more_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertNotNull(store().first("posts", "uid", me.getInt("id")));
        row(myPosts, 0).findViewById(R.id.square_one_type_more_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        until(() -> count(myPosts) == 0);
        assertNull(store().first("posts", "uid", me.getInt("id")));
    }

    /** The square opened before its tabs have come (the server held back) still shows its first list. */
    @Test
    public void theSquareOpenedBeforeItsTabsCome() throws Exception {
        MainActivity main;
        // The square is opened and the main looper is run ten times, 20 ms apart, while this
        // thread holds the store's lock.
        synchronized (store()) {
            main = start();
            main.findViewById(R.id.square_tab).performClick();
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
        // More than zero rows means the first list still came, even though the square opened
        // before its tabs.
        assertTrue(count(list(main, R.id.fragment_recommen_rv)) > 0);
    }

    /** The square tab's first list (推荐), once it has come. */
    private static RecyclerView square(MainActivity main) {
        // Clicking the bottom square tab shows the square, and list returns the 推荐 list.
        main.findViewById(R.id.square_tab).performClick();
        return list(main, R.id.fragment_recommen_rv);
    }

    /** Opens a row's "more" popup and taps one of its entries. */
    private static void report(View row, int entry) {
        // Each call opens the row's popup anew, so each report needs a row that is shown at that
        // moment.
        row.findViewById(R.id.square_one_type_more_rl).performClick();
        popup().getContentView().findViewById(entry).performClick();
    }
}
