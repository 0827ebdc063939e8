package com.example.jack.kuaiyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.example.jack.kuaiyou.me.bean.WxTxEventBus;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.Store;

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
        JSONObject me = user("0.00");
        int uid = me.getInt("id");
        JSONObject friend = user("0.00");
        JSONObject mine = post(me, "我的帖子" + uid);
        JSONObject theirs = post(friend, "收藏的帖子" + uid);
        synchronized (store()) {
            store().insert("follows", new JSONObject().put("uid", uid).put("pid", friend.getInt("id")));
            store().insert("collects", new JSONObject().put("uid", uid).put("plaza_id", theirs.getInt("id")));
        }
        MainActivity main = AppRun.start();
        main.findViewById(R.id.me_tab).performClick();
        AppRun.until(() -> "未登录".equals(text(main, R.id.fragment_me_head_name)));
        main.findViewById(R.id.fragment_me_follow_ll).performClick();
        assertEquals(CodeActivity.class.getName(), started(main));

        AppRun.login(main, me.getString("phone"), "123456");
        AppRun.until(() -> me.optString("nickname").equals(text(main, R.id.fragment_me_head_name)));
        assertEquals("1", text(main, R.id.fragment_me_follow_num));
        assertEquals("1", text(main, R.id.fragment_me_collection_num));
        assertEquals("1", text(main, R.id.fragment_me_release_num));

        main.findViewById(R.id.fragment_me_follow_ll).performClick();
        Activity follows = AppRun.next(main);
        RecyclerView users = page(follows, R.id.activity_me_follow_vp, 0, R.id.fragment_me_follow_rv);
        AppRun.until(() -> count(users) == 1);
        View row = row(users, 0);
        assertEquals(friend.getString("nickname"), text(row, R.id.item_me_follow_rv_name));
        row.findViewById(R.id.item_me_follow_gz_img).performClick();
        AppRun.until(() -> store().where("follows", "uid", uid).isEmpty());

        main.findViewById(R.id.fragment_me_collection_ll).performClick();
        RecyclerView collected = AppRun.next(main).findViewById(R.id.activity_me_collection_rv);
        AppRun.until(() -> count(collected) == 1);
        assertTrue(AppRun.texts(row(collected, 0)).contains(theirs.getString("content")));
        main.findViewById(R.id.fragment_me_release_ll).performClick();
        RecyclerView posts = AppRun.next(main).findViewById(R.id.activity_me_release_rv);
        AppRun.until(() -> count(posts) == 1);
        assertTrue(AppRun.texts(row(posts, 0)).contains(mine.getString("content")));
    }

    /** Job 32: the order tabs by state; pay, delete, cancel (the price goes back), second pay, details. */
    @Test
    public void ordersByStateWithPayDeleteCancelAndDetails() throws Exception {
        JSONObject me = user("10.00");
        int uid = me.getInt("id");
        JSONObject unpaid = order(uid, 1, 0, "5.00");
        JSONObject waiting = order(uid, 2, 1, "8.00");
        JSONObject second = order(uid, 1, 3, "5.00").put("press_price", "3.00");
        order(uid, 3, 6, "12.00");
        Activity orders = orders(me, R.id.fragment_me_dfk_rl);

        RecyclerView toPay = tab(orders, 1);
        AppRun.until(() -> count(toPay) == 1);
        View row = row(toPay, 0);
        assertEquals("付款", text(row, R.id.item_paotui_order_right_status_tv));
        row.findViewById(R.id.item_paotui_order_right_status_rl).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.getString("id"), pay.getStringExtra("orderId"));
        assertEquals("删除订单", text(row, R.id.item_paotui_order_left_status_tv));
        row.findViewById(R.id.item_paotui_order_left_status_rl).performClick();
        AppRun.until(() -> count(toPay) == 0);
        assertNull(store().get("orders", unpaid.getInt("id")));

        RecyclerView toTake = tab(orders, 2);
        AppRun.until(() -> count(toTake) == 1);
        View cleaning = row(toTake, 0);
        assertEquals("取消订单", text(cleaning, R.id.item_jiazheng_order_left_status_tv));
        cleaning.findViewById(R.id.item_jiazheng_order_left_status_rl).performClick();
        AppRun.until(() -> count(toTake) == 0);
        assertNull(store().get("orders", waiting.getInt("id")));
        assertEquals("18.00", store().get("users", uid).getString("balance"));

        RecyclerView toFinish = tab(orders, 3);
        AppRun.until(() -> count(toFinish) == 1);
        View errand = row(toFinish, 0);
        assertEquals("二次付款", text(errand, R.id.item_paotui_order_right_status_tv));
        errand.findViewById(R.id.item_paotui_order_right_status_rl).performClick();
        pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(second.getInt("id"), pay.getIntExtra("secOrderId", 0));
        assertEquals("3.00", pay.getStringExtra("secPrice"));
        errand.performClick();
        Activity details = AppRun.next(orders);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        AppRun.until(() -> "等待二次付款".equals(text(details, R.id.activity_order_details_status)));
        assertEquals(second.getString("ordersn"), text(details, R.id.activity_order_details_order_id));

        RecyclerView toRate = tab(orders, 4);
        AppRun.until(() -> count(toRate) == 1);
        assertEquals("评价", text(row(toRate, 0), R.id.item_shangjia_order_right_status_tv));
        RecyclerView all = tab(orders, 0);
        AppRun.until(() -> count(all) == 2);
    }

    /** Job 32: confirming done an errand, a delivered goods order and housekeeping; a stale one refused; the pickup code. */
    @Test
    public void confirmDoneAndThePickupCode() throws Exception {
        JSONObject me = user("0.00");
        int uid = me.getInt("id");
        JSONObject errand = order(uid, 1, 5, "5.00");
        JSONObject delivered = order(uid, 3, 5, "12.00").put("merchant_errand", 1);
        JSONObject pickup = order(uid, 3, 5, "12.00").put("merchant_errand", 2).put("service_uid", 3);
        JSONObject cleaning = order(uid, 2, 5, "8.00");
        JSONObject stale = order(uid, 2, 5, "8.00");
        Activity orders = orders(me, R.id.fragment_me_dwc_rl);
        RecyclerView list = tab(orders, 3);
        AppRun.until(() -> count(list) == 5);

        stale.put("status", 4);
        row(list, 0).findViewById(R.id.item_jiazheng_order_right_status_rl).performClick();
        AppRun.until(() -> "订单还未完成".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 1).findViewById(R.id.item_jiazheng_order_right_status_rl).performClick();
        AppRun.until(() -> count(list) == 4);
        assertEquals(6, cleaning.getInt("status"));
        assertEquals(4, stale.getInt("status"));

        View code = row(list, 1);
        assertEquals("取货二维码", text(code, R.id.item_shangjia_order_right_status_tv));
        code.findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        try (InputStream png = new URL(pickup.getString("qrcode_img")).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, png.read(head));
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        }
        assertEquals(5, pickup.getInt("status"));

        assertEquals("确认收货", text(row(list, 2), R.id.item_shangjia_order_right_status_tv));
        row(list, 2).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        AppRun.until(() -> count(list) == 3);
        assertEquals(6, delivered.getInt("status"));
        row(list, 2).findViewById(R.id.item_paotui_order_right_status_rl).performClick();
        AppRun.until(() -> count(list) == 2);
        assertEquals(6, errand.getInt("status"));
    }

    /** Job 33: the orders to evaluate, the evaluation page's bridge, my evaluations. */
    @Test
    public void evaluateOrdersAndMyEvaluations() throws Exception {
        JSONObject me = user("0.00");
        int uid = me.getInt("id");
        JSONObject cleaner = user("0.00");
        JSONObject done = order(uid, 2, 6, "8.00").put("service_uid", cleaner.getInt("id"))
                .put("service_name", cleaner.getString("nickname")).put("weight", "2小时");
        MainActivity main = meTab(me);
        main.findViewById(R.id.fragment_me_pj_rl).performClick();
        Activity toRate = AppRun.next(main);
        RecyclerView list = toRate.findViewById(R.id.activity_evaluate_rv);
        AppRun.until(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("家政姓名：" + cleaner.getString("nickname"), text(row, R.id.item_jiazheng_type_name));
        row.findViewById(R.id.item_jiazheng_order_right_status_rl).performClick();
        OrderEvaluateActivity page = (OrderEvaluateActivity) AppRun.next(toRate);
        WebView web = page.findViewById(R.id.activity_order_evaluate_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("," + uid + "," + done.getInt("id")));
        Object bridge = shadowOf(web).getJavascriptInterface("OrderEvalute");
        call(bridge, "AndroidOrderEvaluatePost", 0);
        assertFalse(page.isFinishing());
        // the page posts the evaluation to the server itself, then tells the app
        synchronized (store()) {
            store().insert("evaluations", new JSONObject().put("orderid", done.getInt("id")).put("uid", uid)
                    .put("type", 2).put("grade", 5)
                    .put("content", "打扫得很干净").put("imgurl", new JSONArray()).put("createtime", "2024-06-02 10:00:00"));
        }
        call(bridge, "AndroidOrderEvaluatePost", 1);
        assertTrue(page.isFinishing());

        toRate.findViewById(R.id.activity_evaluate_all_tv).performClick();
        Activity mine = AppRun.next(toRate);
        RecyclerView evaluations = mine.findViewById(R.id.activity_me_all_evaluate_rv);
        AppRun.until(() -> count(evaluations) == 1);
        String shown = AppRun.texts(row(evaluations, 0));
        for (String part : new String[]{"打扫得很干净", "非常好", cleaner.getString("nickname"), "2小时", me.getString("nickname")}) {
            assertTrue(shown, shown.contains(part));
        }
    }

    /** Job 34: a refund asked with a reason, a remark and a picture; asked twice; followed in my refunds. */
    @Test
    public void askForARefundAndFollowIt() throws Exception {
        JSONObject me = user("0.00");
        int uid = me.getInt("id");
        JSONObject taken = order(uid, 1, 2, "5.00");
        Activity orders = orders(me, R.id.fragment_me_dwc_rl);
        RecyclerView list = tab(orders, 3);
        AppRun.until(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("退款售后", text(row, R.id.item_paotui_order_left_status_tv));
        row.findViewById(R.id.item_paotui_order_left_status_rl).performClick();
        RefundActivity refund = (RefundActivity) AppRun.next(orders);
        assertEquals(taken.getString("ordersn"), text(refund, R.id.activity_refund_order_num));
        refund.findViewById(R.id.activity_refund_refer).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.activity_refund_reason).performClick();
        row(reasons(), 1).performClick();
        ((EditText) refund.findViewById(R.id.activity_refund_order_remark)).setText("东西坏了");
        pickPicture(refund, refund.findViewById(R.id.activity_refund_rv));
        refund.findViewById(R.id.activity_refund_refer).performClick();
        AppRun.until(refund::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject asked = store().first("refunds", "orderid", taken.getInt("id"));
        assertEquals("质量问题", asked.getString("cause"));
        assertEquals("东西坏了", asked.getString("remark"));
        assertTrue(asked.getJSONArray("cause_img").getString(0).contains("/uploads/"));

        row(list, 0).findViewById(R.id.item_paotui_order_left_status_rl).performClick();
        RefundActivity again = (RefundActivity) AppRun.next(orders);
        again.findViewById(R.id.activity_refund_reason).performClick();
        row(reasons(), 0).performClick();
        again.findViewById(R.id.activity_refund_refer).performClick();
        AppRun.until(() -> "提交已申请退款，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store().where("refunds", "orderid", taken.getInt("id")).size());

        last.findViewById(R.id.fragment_me_tk_rl).performClick();
        RecyclerView refunds = AppRun.next(last).findViewById(R.id.activity_user_refund_rv);
        AppRun.until(() -> count(refunds) == 1);
        assertTrue(AppRun.texts(row(refunds, 0)).contains("等待官方审核"));
    }

    /** Job 35: the balance, a WeChat recharge's request, a withdrawal once WeChat is bound, the bill screens. */
    @Test
    public void walletRechargeWithdrawAndBills() throws Exception {
        JSONObject me = user("30.00");
        int uid = me.getInt("id");
        MainActivity main = meTab(me);
        main.findViewById(R.id.fragment_me_money_ll).performClick();
        Activity account = AppRun.next(main);
        AppRun.until(() -> "30.00元".equals(text(account, R.id.activity_me_account_yue)));

        account.findViewById(R.id.activity_me_account_cz_ll).performClick();
        Activity charge = AppRun.next(account);
        ((EditText) charge.findViewById(R.id.activity_cz_money)).setText("20");
        charge.findViewById(R.id.activity_cz_wx_cb).performClick();
        charge.findViewById(R.id.activity_charge).performClick();
        AppRun.until(() -> store().first("charges", "uid", uid) != null);
        assertEquals("20.00", store().first("charges", "uid", uid).getString("price"));

        account.findViewById(R.id.activity_me_account_tx_ll).performClick();
        Activity tx = AppRun.next(account);
        EditText amount = tx.findViewById(R.id.tx_edit);
        tx.findViewById(R.id.tx_btn).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        tx.findViewById(R.id.tx_btn).performClick();
        assertEquals("您的余额不足,不能体现", ShadowToast.getTextOfLatestToast());
        amount.setText("10");
        tx.findViewById(R.id.tx_btn).performClick();
        assertEquals("请绑定微信", ShadowToast.getTextOfLatestToast());
        URLConstance.WX_CODE = 1;
        tx.findViewById(R.id.wx_band_rl).performClick();
        assertEquals(0, URLConstance.WX_CODE);
        // WeChat's answer, as WXEntryActivity passes it on
        EventBus.getDefault().post(new WxTxEventBus("openid-" + uid, "微信昵称"));
        assertEquals("微信昵称", text(tx, R.id.band_tv));
        tx.findViewById(R.id.tx_btn).performClick();
        AppRun.until(tx::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20.00", store().get("users", uid).getString("balance"));

        account.findViewById(R.id.activity_me_account_wdzd_ll).performClick();
        Activity bills = AppRun.next(account);
        row(bills.findViewById(R.id.activity_wdzd_rv), 0).performClick();
        Activity bill = AppRun.next(bills);
        assertEquals(ZdDetailsActivity.class, bill.getClass());
        bill.findViewById(R.id.activity_zd_details_record).performClick();
        assertEquals(ZdHistoryRecordActivity.class.getName(), started(bill));
    }

    /** Job 39: the privacy settings send the user to the system's page of the app's permissions. */
    @Test
    public void privacySettingsOpenTheAppsPermissions() throws Exception {
        Activity set = settings();
        set.findViewById(R.id.activity_set_privacy_rl).performClick();
        Activity privacy = AppRun.next(set);
        privacy.findViewById(R.id.activity_privacy_permission_rl).performClick();
        Intent system = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + privacy.getPackageName(), system.getDataString());
    }

    /** Job 40: the about pages, the help page and the online-service dialog. */
    @Test
    public void aboutLegalHelpAndOnlineService() throws Exception {
        Activity set = settings();
        set.findViewById(R.id.activity_set_company_info_rl).performClick();
        Activity about = AppRun.next(set);
        int[] rows = {R.id.activity_company_banquan_info_rl, R.id.activity_company_info_soft_use_allow_rl,
                R.id.activity_company_info_kysq_service_rl, R.id.activity_company_info_yinsi_rl,
                R.id.activity_company_info_zz_rl, R.id.activity_company_info_explain_rl};
        Class<?>[] pages = {BanQuanActivity.class, SoftUserAllowActivity.class, ServiceXieYiActivity.class,
                YinSiActivity.class, ZzInfoActivity.class, ExplainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            assertEquals(pages[i], AppRun.next(about).getClass());
        }
        last.findViewById(R.id.fragment_me_sybz_rl).performClick();
        assertEquals(SybzActivity.class.getName(), started(last));
        last.findViewById(R.id.fragment_me_zxkf_rl).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service.isShowing());
        assertEquals("000-00000000 ", ((TextView) service.findViewById(R.id.phone)).getText().toString());
    }

    // ---- helpers ----

    /** The MainActivity of the running test, signed in by meTab(). */
    private static MainActivity last;

    private static Store store() {
        return AppRun.server().store;
    }

    /** A fresh user (phone 1377xxxxxxx, password 123456) with this balance. */
    private static JSONObject user(String balance) throws Exception {
        synchronized (store()) {
            String phone = String.format("1377%07d", store().nextId("me_test_phones"));
            return store().insert("users", new JSONObject().put("phone", phone).put("password", "123456")
                    .put("nickname", "我" + phone.substring(7)).put("avatar", "").put("sex", 1).put("type_id", 0)
                    .put("audit", 0).put("balance", balance).put("Wxstatus", 0).put("WXavatar", ""));
        }
    }

    /** An order as the ordering screens leave it (type 1 errand, 2 housekeeping, 3 goods), moved on to the status. */
    private static JSONObject order(int uid, int type, int status, String price) throws Exception {
        synchronized (store()) {
            JSONObject order = store().insert("orders", new JSONObject().put("uid", uid).put("type", type)
                    .put("price", price).put("status", status).put("sum_price", price).put("actual_price", price)
                    .put("errand_price", "0.00").put("merchant_id", 0).put("service_uid", 0).put("hyusbandry_type", 1)
                    .put("weight", "文件 1公斤").put("begin_address", "起点").put("finish_address", "终点")
                    .put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            if (type == 3) {
                order.put("goodslist", new JSONArray().put(new JSONObject().put("goods_id", 1).put("goods_sum", 1)
                        .put("price", price).put("goods_name", "西红柿").put("goods_img", "")));
            }
            return order.put("ordersn", "ME" + (100000 + order.getInt("id")));
        }
    }

    /** Starts the app, signs the user in through its login screen and shows the Me tab. */
    private static MainActivity meTab(JSONObject user) throws Exception {
        last = AppRun.start();
        AppRun.login(last, user.getString("phone"), "123456");
        last.findViewById(R.id.me_tab).performClick();
        return last;
    }

    /** Opens the order screen from one of the Me tab's order shortcuts. */
    private static Activity orders(JSONObject user, int shortcut) throws Exception {
        meTab(user).findViewById(shortcut).performClick();
        return AppRun.next(last);
    }

    /** Signs a fresh user in and opens SetActivity from the Me tab. */
    private static Activity settings() throws Exception {
        meTab(user("0.00")).findViewById(R.id.fragment_me_set).performClick();
        return AppRun.next(last);
    }

    /** The order list of one tab of MeOrderActivity, shown by tapping the tab. */
    private static RecyclerView tab(Activity orders, int tab) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.activity_me_order_tab)).getChildAt(0);
        strip.getChildAt(tab).performClick();
        return page(orders, R.id.activity_me_order_vp, tab, R.id.fragment_out_all_order_rv);
    }

    private static RecyclerView page(Activity screen, int pager, int position, int list) {
        ViewPager vp = screen.findViewById(pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) vp.getAdapter();
        AppRun.until(() -> adapter.getItem(position).getView() != null);
        return adapter.getItem(position).getView().findViewById(list);
    }

    private static void call(Object bridge, String name, int arg) throws Exception {
        Method method = bridge.getClass().getMethod(name, int.class);
        method.setAccessible(true);
        method.invoke(bridge, arg);
    }

    /** A post of the square's 话题 tab that everyone may see. */
    private static JSONObject post(JSONObject author, String content) throws Exception {
        synchronized (store()) {
            return store().insert("posts", new JSONObject().put("uid", author.getInt("id")).put("type_id", 1)
                    .put("question", 0).put("content", content).put("imgurl", new JSONArray()).put("label", new JSONArray())
                    .put("setting", 1).put("createtime", "2024-06-01 10:00:00"));
        }
    }

    /** The list of the refund reasons' popup. */
    private static RecyclerView reasons() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_pop_reason_rv);
    }

    /** Picks one picture of the gallery through the picture grid's add cell. */
    private static void pickPicture(Activity screen, RecyclerView grid) throws Exception {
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

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
