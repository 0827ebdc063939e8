package com.example.jack.kuaiyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.SybzActivity;
import com.example.jack.kuaiyou.me.activity.BanQuanActivity;
import com.example.jack.kuaiyou.me.activity.ExplainActivity;
import com.example.jack.kuaiyou.me.activity.OrderDetailsActivity;
import com.example.jack.kuaiyou.me.activity.OrderEvaluateActivity;
import com.example.jack.kuaiyou.me.activity.RefundActivity;
import com.example.jack.kuaiyou.me.activity.ServiceXieYiActivity;
import com.example.jack.kuaiyou.me.activity.SoftUserAllowActivity;
import com.example.jack.kuaiyou.me.activity.YinSiActivity;
import com.example.jack.kuaiyou.me.activity.ZdDetailsActivity;
import com.example.jack.kuaiyou.me.activity.ZdHistoryRecordActivity;
import com.example.jack.kuaiyou.me.activity.ZzInfoActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.pay.PayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static com.example.jack.kuaiyou.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31-35, 39 and 40 of the Me tab: counters, orders, evaluations, refunds, the wallet, settings pages. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /** Job 31: signed out the Me tab asks for a login; signed in, its counters, follows, collections, posts. */
    @Test
    public void countersFollowsCollectionsAndPosts() throws Exception {
        // A fresh user has no follows, collections or posts, so each counter checked below can
        // only be 1 because of the rows added here.
        JSONObject me = user(0);
        int uid = me.getInt("id");
        JSONObject friend = user(0);
        JSONObject mine = post(me, 1, "我的帖子" + uid);
        // This post belongs to the friend, so it counts toward the collections but not toward my
        // own posts.
        JSONObject theirs = post(friend, 1, "收藏的帖子" + uid);
        insert("follows", new JSONObject().put("uid", uid).put("pid", friend.getInt("id")));
        insert("collects", new JSONObject().put("uid", uid).put("plaza_id", theirs.getInt("id")));
        // start() logs nobody in, so the Me tab first shows its signed-out state.
        MainActivity main = start();
        main.findViewById(R.id.me_tab).performClick();
        // The head name reads 未登录 while signed out; tapping the follows row must then open the
        // login screen (CodeActivity) instead of the list.
        until(() -> "未登录".equals(text(main, R.id.fragment_me_head_name)));
        main.findViewById(R.id.fragment_me_follow_ll).performClick();
        assertEquals(CodeActivity.class.getName(), opened(main));

        // The Me tab stays open, so it must refresh itself to show the nickname once the login
        // screen closes.
        login(main, me.getString("phone"), "123456");
        until(() -> me.optString("nickname").equals(text(main, R.id.fragment_me_head_name)));
        // One follow, one collection and one post, written straight into the server's tables
        // before the app started.
        assertEquals("1", text(main, R.id.fragment_me_follow_num));
        assertEquals("1", text(main, R.id.fragment_me_collection_num));
        assertEquals("1", text(main, R.id.fragment_me_release_num));

        Activity follows = open(main, R.id.fragment_me_follow_ll);
        // The follow list sits in page 0 of the follows screen's ViewPager, so it is found through
        // the pager's fragment and not through the activity.
        RecyclerView users = page(follows, R.id.activity_me_follow_vp, 0, R.id.fragment_me_follow_rv);
        until(() -> count(users) == 1);
        View row = row(users, 0);
        assertEquals(friend.getString("nickname"), text(row, R.id.item_me_follow_rv_name));
        // a quick second tap on the row that is going away does nothing more
        row.findViewById(R.id.item_me_follow_gz_img).performClick();
        // The second tap hits the same row before the unfollow answer arrives; the test passes if
        // the follows table simply ends up empty.
        row.findViewById(R.id.item_me_follow_gz_img).performClick();
        // Waits on the server's table and not on the list, because the unfollow is only proven
        // once the row is gone.
        until(() -> store().where("follows", "uid", uid).isEmpty());

        RecyclerView collected = open(main, R.id.fragment_me_collection_ll).findViewById(R.id.activity_me_collection_rv);
        until(() -> count(collected) == 1);
        // The collection list is expected to show the friend's post that the collects row points
        // at.
        assertTrue(texts(row(collected, 0)).contains(theirs.getString("content")));
        RecyclerView posts = open(main, R.id.fragment_me_release_ll).findViewById(R.id.activity_me_release_rv);
        until(() -> count(posts) == 1);
        assertTrue(texts(row(posts, 0)).contains(mine.getString("content")));

        // pulled down, a post with three pictures shows all three in the row that showed one
        String picture = "https://www.shop.example/uploads/images/shop1.png";
        // The posts list's parent is the pull-to-refresh layout, so pull has to drag the parent
        // and not the list.
        View srl = (View) posts.getParent();
        set(mine, "imgurl", new JSONArray().put(picture));
        // A downward pull reloads the list from the server, which now gives the post one picture.
        pull(srl, 600);
        settle();
        // With a single picture, the second image view of the row is GONE.
        assertEquals(View.GONE, row(posts, 0).findViewById(R.id.square_three_type_two_img).getVisibility());
        // set() fills in the three pictures after post() inserted the row; the refresh below is
        // what makes the app see them.
        JSONObject three = set(post(me, 1, "三张图" + uid), "imgurl", new JSONArray().put(picture).put(picture).put(picture));
        pull(srl, 600);
        // Two posts now, and the test expects the newer three-picture post at row 0, in the same
        // row view that showed one picture.
        until(() -> count(posts) == 2);
        View shown = row(posts, 0);
        assertTrue(texts(shown).contains(three.getString("content")));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.square_three_type_two_img).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.square_three_type_three_img).getVisibility());
    }

    /** Job 32: the order tabs by state; pay, delete, cancel (the price goes back), second pay, details. */
    @Test
    public void ordersByStateWithPayDeleteCancelAndDetails() throws Exception {
        // The balance of 10.00 is the base for the refund check after the cancel below.
        JSONObject me = user(0, "balance", "10.00");
        JSONObject unpaid = myOrder(me, 1, 0, "5.00");
        JSONObject waiting = myOrder(me, 2, 1, "8.00");
        // press_price is the second-payment amount that the pay screen must receive as secPrice.
        JSONObject second = set(myOrder(me, 1, 3, "5.00"), "press_price", "3.00");
        // The goods order in status 6 belongs only in the to-evaluate tab and the all tab.
        myOrder(me, 3, 6, "12.00");
        Activity orders = orders(meTab(me), R.id.fragment_me_dfk_rl);

        // Tab 1 lists only the unpaid (status 0) order, so its single row is that order.
        RecyclerView toPay = orderTab(orders, 1);
        until(() -> count(toPay) == 1);
        View row = row(toPay, 0);
        assertEquals("付款", text(row, R.id.item_paotui_order_right_status_tv));
        row.findViewById(R.id.item_paotui_order_right_status_rl).performClick();
        // The pay button only starts PayActivity; the test reads the Intent without opening the
        // screen, and the row stays on the list.
        Intent pay = started(orders);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order id travels as a String extra, so it is compared with getString and not getInt.
        assertEquals(unpaid.getString("id"), pay.getStringExtra("orderId"));
        assertEquals("删除订单", text(row, R.id.item_paotui_order_left_status_tv));
        row.findViewById(R.id.item_paotui_order_left_status_rl).performClick();
        until(() -> count(toPay) == 0);
        // Deleting an unpaid order removes its server row entirely; get then returns null.
        assertNull(store().get("orders", unpaid.getInt("id")));

        RecyclerView toTake = orderTab(orders, 2);
        until(() -> count(toTake) == 1);
        View cleaning = row(toTake, 0);
        // The housekeeping order waiting to be taken (status 1) offers a cancel on the left button
        // of the housekeeping row layout.
        assertEquals("取消订单", text(cleaning, R.id.item_jiazheng_order_left_status_tv));
        cleaning.findViewById(R.id.item_jiazheng_order_left_status_rl).performClick();
        until(() -> count(toTake) == 0);
        assertNull(store().get("orders", waiting.getInt("id")));
        // 10.00 plus the 8.00 of the cancelled order gives 18.00. The check reads the same
        // JSONObject that user() returned, the row the server holds.
        assertEquals("18.00", me.getString("balance"));

        RecyclerView toFinish = orderTab(orders, 3);
        until(() -> count(toFinish) == 1);
        View errand = row(toFinish, 0);
        assertEquals("二次付款", text(errand, R.id.item_paotui_order_right_status_tv));
        errand.findViewById(R.id.item_paotui_order_right_status_rl).performClick();
        pay = started(orders);
        // secOrderId is an int extra, unlike orderId above, so getIntExtra is used with 0 as the
        // default.
        assertEquals(second.getInt("id"), pay.getIntExtra("secOrderId", 0));
        assertEquals("3.00", pay.getStringExtra("secPrice"));
        // open() taps the row itself and not a button, so the screen it opens is the order's
        // details.
        Activity details = open(errand);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        // The details screen loads its status text from the server, so the test waits for it
        // rather than asserting at once.
        until(() -> "等待二次付款".equals(text(details, R.id.activity_order_details_status)));
        assertEquals(second.getString("ordersn"), text(details, R.id.activity_order_details_order_id));

        RecyclerView toRate = orderTab(orders, 4);
        until(() -> count(toRate) == 1);
        assertEquals("评价", text(row(toRate, 0), R.id.item_shangjia_order_right_status_tv));
        RecyclerView all = orderTab(orders, 0);
        // Four orders were made and two were removed (deleted and cancelled), so the all tab holds
        // the second-payment order and the goods order.
        until(() -> count(all) == 2);
    }

    /** Job 32: confirming done an errand, a delivered goods order and housekeeping; a stale one refused; the pickup code. */
    @Test
    public void confirmDoneAndThePickupCode() throws Exception {
        JSONObject me = user(0);
        JSONObject errand = myOrder(me, 1, 5, "5.00");
        // merchant_errand 1 makes the goods order one that was delivered; the row with 2 and a
        // service_uid below is expected to show a pickup code.
        JSONObject delivered = set(myOrder(me, 3, 5, "12.00"), "merchant_errand", 1);
        JSONObject pickup = set(myOrder(me, 3, 5, "12.00"), "merchant_errand", 2, "service_uid", 3);
        JSONObject cleaning = myOrder(me, 2, 5, "8.00");
        JSONObject stale = myOrder(me, 2, 5, "8.00");
        Activity orders = orders(meTab(me), R.id.fragment_me_dwc_rl);
        RecyclerView list = orderTab(orders, 3);
        // All five orders are in status 5. The indices used below expect the newest first: stale,
        // cleaning, pickup, delivered, errand.
        until(() -> count(list) == 5);

        set(stale, "status", 4);
        row(list, 0).findViewById(R.id.item_jiazheng_order_right_status_rl).performClick();
        // Confirming the stale row (row 0) is refused with a toast, and its status stays 4.
        until(() -> "订单还未完成".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 1).findViewById(R.id.item_jiazheng_order_right_status_rl).performClick();
        // Confirming the cleaning row removes it, which moves the pickup order up to row 1.
        until(() -> count(list) == 4);
        assertEquals(6, cleaning.getInt("status"));
        assertEquals(4, stale.getInt("status"));

        View code = row(list, 1);
        assertEquals("取货二维码", text(code, R.id.item_shangjia_order_right_status_tv));
        code.findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's QR code comes from the qrcode_img URL written into the pickup row, and the
        // URL must serve a PNG.
        try (InputStream png = new URL(pickup.getString("qrcode_img")).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, png.read(head));
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        }
        // Showing the pickup code does not change the order's status.
        assertEquals(5, pickup.getInt("status"));

        assertEquals("确认收货", text(row(list, 2), R.id.item_shangjia_order_right_status_tv));
        row(list, 2).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        // After the delivered order is confirmed, only stale, pickup and errand remain, so the
        // errand order is now row 2.
        until(() -> count(list) == 3);
        assertEquals(6, delivered.getInt("status"));
        row(list, 2).findViewById(R.id.item_paotui_order_right_status_rl).performClick();
        until(() -> count(list) == 2);
        assertEquals(6, errand.getInt("status"));
    }

    /** Job 33: the orders to evaluate, the evaluation page's bridge, my evaluations. */
    @Test
    public void evaluateOrdersAndMyEvaluations() throws Exception {
        JSONObject me = user(0);
        int uid = me.getInt("id");
        JSONObject cleaner = user(2);
        // service_name and weight are what the evaluation row is expected to show for the cleaner
        // and the duration.
        JSONObject done = set(myOrder(me, 2, 6, "8.00"), "service_uid", cleaner.getInt("id"),
                "service_name", cleaner.getString("nickname"), "weight", "2小时");
        MainActivity main = meTab(me);
        Activity toRate = open(main, R.id.fragment_me_pj_rl);
        RecyclerView list = toRate.findViewById(R.id.activity_evaluate_rv);
        until(() -> count(list) == 1);
        View row = row(list, 0);
        // The to-evaluate row shows the housekeeper's name after the label 家政姓名：.
        assertEquals("家政姓名：" + cleaner.getString("nickname"), text(row, R.id.item_jiazheng_type_name));
        OrderEvaluateActivity page = (OrderEvaluateActivity) open(row.findViewById(R.id.item_jiazheng_order_right_status_rl));
        WebView web = page.findViewById(R.id.activity_order_evaluate_webview);
        // The evaluation page's URL must end with the user id and the order id, each joined by a
        // comma.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("," + uid + "," + done.getInt("id")));
        Object bridge = shadowOf(web).getJavascriptInterface("OrderEvalute");
        // The page's script passes 0 when the post fails; the screen must stay open.
        call(bridge, "AndroidOrderEvaluatePost", 0);
        assertFalse(page.isFinishing());
        // the page posts the evaluation to the server itself, then tells the app
        insert("evaluations", new JSONObject().put("orderid", done.getInt("id")).put("uid", uid)
                .put("type", 2).put("grade", 5)
                .put("content", "打扫得很干净").put("imgurl", new JSONArray()).put("createtime", "2024-06-02 10:00:00"));
        // Passing 1 reports success, and the screen then closes.
        call(bridge, "AndroidOrderEvaluatePost", 1);
        assertTrue(page.isFinishing());

        Activity mine = open(toRate, R.id.activity_evaluate_all_tv);
        RecyclerView evaluations = mine.findViewById(R.id.activity_me_all_evaluate_rv);
        until(() -> count(evaluations) == 1);
        String shown = texts(row(evaluations, 0));
        // The row of my evaluations must show the content, the label the test expects for grade 5,
        // the cleaner, the duration and my nickname.
        for (String part : new String[]{"打扫得很干净", "非常好", cleaner.getString("nickname"), "2小时", me.getString("nickname")}) {
            assertTrue(shown, shown.contains(part));
        }
    }

    /** Job 34: a refund asked with a reason and a remark, its picture deleted; asked again with a picture; followed in my refunds. */
    @Test
    public void askForARefundAndFollowIt() throws Exception {
        JSONObject me = user(0);
        JSONObject taken = myOrder(me, 1, 2, "5.00");
        MainActivity main = meTab(me);
        Activity orders = orders(main, R.id.fragment_me_dwc_rl);
        RecyclerView list = orderTab(orders, 3);
        until(() -> count(list) == 1);
        View row = row(list, 0);
        // An order that has been taken (status 2) offers a refund on the left button of the errand
        // row.
        assertEquals("退款售后", text(row, R.id.item_paotui_order_left_status_tv));
        RefundActivity refund = (RefundActivity) open(row.findViewById(R.id.item_paotui_order_left_status_rl));
        assertEquals(taken.getString("ordersn"), text(refund, R.id.activity_refund_order_num));
        refund.findViewById(R.id.activity_refund_refer).performClick();
        // Submitting before a reason is chosen is refused at once with a toast, so no waiting is
        // needed.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.activity_refund_reason).performClick();
        // Row 1 of the reasons popup is the reason the server must store as 质量问题.
        row(reasons(), 1).performClick();
        ((EditText) refund.findViewById(R.id.activity_refund_order_remark)).setText("东西坏了");
        RecyclerView pictures = refund.findViewById(R.id.activity_refund_rv);
        pickFromGallery(refund, pictures);
        // Deleting the only picture leaves the refund with an empty cause_img array.
        row(pictures, 0).findViewById(R.id.item_release_pic_del).performClick();
        refund.findViewById(R.id.activity_refund_refer).performClick();
        until(refund::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // first() finds the single refund row of this order, made by the successful submit.
        JSONObject asked = store().first("refunds", "orderid", taken.getInt("id"));
        assertEquals("质量问题", asked.getString("cause"));
        assertEquals("东西坏了", asked.getString("remark"));
        assertEquals(0, asked.getJSONArray("cause_img").length());

        // The order's row still offers a refund; asking again is refused with a toast and adds no
        // second row.
        RefundActivity again = (RefundActivity) open(row(list, 0).findViewById(R.id.item_paotui_order_left_status_rl));
        again.findViewById(R.id.activity_refund_reason).performClick();
        row(reasons(), 0).performClick();
        pickFromGallery(again, again.findViewById(R.id.activity_refund_rv));
        again.findViewById(R.id.activity_refund_refer).performClick();
        until(() -> "提交已申请退款，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store().where("refunds", "orderid", taken.getInt("id")).size());

        RecyclerView refunds = open(main, R.id.fragment_me_tk_rl).findViewById(R.id.activity_user_refund_rv);
        until(() -> count(refunds) == 1);
        // The new refund is shown as waiting for review.
        assertTrue(texts(row(refunds, 0)).contains("等待官方审核"));
    }

    /** Job 35: the balance, a WeChat recharge's request, a withdrawal once WeChat is bound, the bill screens. */
    @Test
    public void walletRechargeWithdrawAndBills() throws Exception {
        JSONObject me = user(0, "balance", "30.00");
        int uid = me.getInt("id");
        MainActivity main = meTab(me);
        Activity account = open(main, R.id.fragment_me_money_ll);
        // The balance shows two decimals followed by 元.
        until(() -> "30.00元".equals(text(account, R.id.activity_me_account_yue)));

        Activity charge = open(account, R.id.activity_me_account_cz_ll);
        ((EditText) charge.findViewById(R.id.activity_cz_money)).setText("20");
        charge.findViewById(R.id.activity_cz_wx_cb).performClick();
        charge.findViewById(R.id.activity_charge).performClick();
        // A recharge only creates the charge row; the test checks the request and does not
        // complete any WeChat payment.
        until(() -> store().first("charges", "uid", uid) != null);
        // The amount 20 that was typed is stored as 20.00.
        assertEquals("20.00", store().first("charges", "uid", uid).getString("price"));

        Activity tx = open(account, R.id.activity_me_account_tx_ll);
        EditText amount = tx.findViewById(R.id.tx_edit);
        tx.findViewById(R.id.tx_btn).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        tx.findViewById(R.id.tx_btn).performClick();
        // 50 is more than the balance of 30.00, so the withdrawal is refused.
        assertEquals("您的余额不足,不能体现", ShadowToast.getTextOfLatestToast());
        // A lone dot gets the same toast as an empty field.
        amount.setText(".");
        tx.findViewById(R.id.tx_btn).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("10");
        tx.findViewById(R.id.tx_btn).performClick();
        // A valid amount of 10 still needs a bound WeChat account.
        assertEquals("请绑定微信", ShadowToast.getTextOfLatestToast());
        // The bind tap must set WX_CODE back to 0; setting it to 1 first lets the check see that
        // change.
        URLConstance.WX_CODE = 1;
        tx.findViewById(R.id.wx_band_rl).performClick();
        assertEquals(0, URLConstance.WX_CODE);
        // The first account of the server's WeChat table supplies the code that the faked WeChat
        // answer hands to WXEntryActivity.
        JSONObject wx = store().table("wechat_accounts").get(0);
        weChatAnswers(wx.getString("code"));
        // The bound account's nickname appears on the withdraw screen once WXEntryActivity has
        // handled the code.
        until(() -> wx.optString("nickname").equals(text(tx, R.id.band_tv)));
        tx.findViewById(R.id.tx_btn).performClick();
        until(tx::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 30.00 less the withdrawal of 10 gives 20.00.
        assertEquals("20.00", me.getString("balance"));

        Activity bills = open(account, R.id.activity_me_account_wdzd_ll);
        // row 0 is the first bill; tapping it opens its details screen.
        Activity bill = open(row(bills.findViewById(R.id.activity_wdzd_rv), 0));
        assertEquals(ZdDetailsActivity.class, bill.getClass());
        bill.findViewById(R.id.activity_zd_details_record).performClick();
        assertEquals(ZdHistoryRecordActivity.class.getName(), opened(bill));
    }

    /** Job 39: the privacy settings send the user to the system's page of the app's permissions. */
    @Test
    public void privacySettingsOpenTheAppsPermissions() throws Exception {
        MainActivity main = meTab(user(0));
        Activity set = open(main, R.id.fragment_me_set);
        Activity privacy = open(set, R.id.activity_set_privacy_rl);
        privacy.findViewById(R.id.activity_privacy_permission_rl).performClick();
        Intent system = shadowOf(privacy).getNextStartedActivity();
        // The system page for the app's details is addressed by a package: URI naming the app's
        // own package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + privacy.getPackageName(), system.getDataString());
    }

    /** Job 40: the about pages, the help page and the online-service dialog. */
    @Test
    public void aboutLegalHelpAndOnlineService() throws Exception {
        MainActivity main = meTab(user(0));
        Activity set = open(main, R.id.fragment_me_set);
        Activity about = open(set, R.id.activity_set_company_info_rl);
        // Each row is paired by index with the page class it must open; open waits for each
        // started screen.
        int[] rows = {R.id.activity_company_banquan_info_rl, R.id.activity_company_info_soft_use_allow_rl,
                R.id.activity_company_info_kysq_service_rl, R.id.activity_company_info_yinsi_rl,
                R.id.activity_company_info_zz_rl, R.id.activity_company_info_explain_rl};
        Class<?>[] pages = {BanQuanActivity.class, SoftUserAllowActivity.class, ServiceXieYiActivity.class,
                YinSiActivity.class, ZzInfoActivity.class, ExplainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i], open(about, rows[i]).getClass());
        }
        main.findViewById(R.id.fragment_me_sybz_rl).performClick();
        assertEquals(SybzActivity.class.getName(), opened(main));
        main.findViewById(R.id.fragment_me_zxkf_rl).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service.isShowing());
        // The online-service dialog's phone text includes the trailing space shown.
        assertEquals("000-00000000 ", text(service.getWindow().getDecorView(), R.id.phone));
    }

    // ---- helpers ----

    /** An order of mine at the price (type 3: of one 西红柿). */
    private static JSONObject myOrder(JSONObject me, int type, int status, String price) throws Exception {
        // The same price is written as price, sum_price and actual_price, so any of them read by a
        // screen gives the same amount.
        JSONObject order = order(me, type, status, "price", price, "sum_price", price, "actual_price", price);
        // A goods order gets a one-item goodslist in place of the empty array that order() gives
        // type 3.
        return type != 3 ? order : set(order, "goodslist", new JSONArray().put(new JSONObject().put("goods_id", 1)
                .put("goods_sum", 1).put("price", price).put("goods_name", "西红柿").put("goods_img", "")));
    }

    /** Opens the order screen from one of the Me tab's order shortcuts. */
    private static Activity orders(MainActivity main, int shortcut) {
        return open(main, shortcut);
    }

    /** The order list of one tab of MeOrderActivity, shown by tapping the tab. */
    private static RecyclerView orderTab(Activity orders, int index) {
        // The tab is tapped first, so the pager shows the page whose list is returned.
        tab(orders, R.id.activity_me_order_tab, index);
        return page(orders, R.id.activity_me_order_vp, index, R.id.fragment_out_all_order_rv);
    }

    /**
     * Waits until the adapter's fragment at that position has a view, then looks up the list
     * inside that view. getItem is called again after the wait, so both calls must give the
     * fragment whose view was waited for.
     */
    private static RecyclerView page(Activity screen, int pager, int position, int list) {
        ViewPager vp = screen.findViewById(pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) vp.getAdapter();
        until(() -> adapter.getItem(position).getView() != null);
        return adapter.getItem(position).getView().findViewById(list);
    }

    /** The list of the refund reasons' popup. */
    private static RecyclerView reasons() {
        // The reasons list lives in the latest popup window, which the reason row of the refund
        // screen opened.
        return popup().getContentView().findViewById(R.id.item_pop_reason_rv);
    }
}
