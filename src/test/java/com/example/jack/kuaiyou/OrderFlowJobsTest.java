/*
 * Robolectric tests of the provider side of orders. Merchants, runners and housekeepers act on
 * orders seeded for them through AppRun, and the tests check row texts, toasts and the stored
 * order and refund fields after each tap. Orders come from order(), which takes a user, two
 * numbers and then key/value pairs such as service_uid or merchant_errand. set() changes stored
 * fields mid-test, so the app finds an order already taken by someone else. Every action finishes
 * asynchronously, so each step waits with until() before the next tap. Several tests end by paging
 * past ten rows to check that an action reloads the list from its first page.
 */
package com.example.jack.kuaiyou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jack.kuaiyou.me.activity.MeAllOtherEvaluateActivity;
import com.example.jack.kuaiyou.me.activity.SjZqDetailsActivity;
import com.example.jack.kuaiyou.me.activity.TuiKuanActivity;
import com.example.jack.kuaiyou.news.activity.JzjdActivity;
import com.example.jack.kuaiyou.news.activity.PtjdActivity;
import com.example.jack.kuaiyou.news.activity.PtqhActivity;
import com.example.jack.kuaiyou.news.activity.SjjdActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.jack.kuaiyou.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46–52: the providers' side of the orders: pickups, received orders, taking orders, refunds, evaluations. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowJobsTest {

    /** 46: the merchant scans a customer's pickup code (CaptureActivity) → SjZqDetailsActivity → confirm. */
    @Test
    public void confirmSelfPickup() throws Exception {
        JSONObject merchant = user(3);
        // The order's service_uid is this merchant, and the scanned code must carry the same
        // merchant id.
        JSONObject order = order(user(0), 3, 5, "merchant_errand", 2, "service_uid", merchant.getInt("id"));
        MainActivity main = meTab(merchant);
        // the user lets the scanner use the camera
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // a code for another merchant, then one that is no pickup code, are turned away
        scan(main, code("kuaiyoumerchantOrder", user(3).getInt("id"), order));
        assertEquals("您没有权限", ShadowToast.getTextOfLatestToast());
        // Here the id is right but the tag is wrong.
        scan(main, code("other", merchant.getInt("id"), order));
        assertEquals("请扫描快友自取二维码", ShadowToast.getTextOfLatestToast());

        scan(main, code("kuaiyoumerchantOrder", merchant.getInt("id"), order));
        // A valid code starts SjZqDetailsActivity, which next() brings up.
        Activity details = next(main);
        assertTrue(details instanceof SjZqDetailsActivity);
        TextView number = details.findViewById(R.id.activity_order_details_order_id);
        // The button is tapped only after the screen shows the order's ordersn, that is, once the
        // order has loaded.
        until(() -> number.getText().toString().equals(order.optString("ordersn")));
        details.findViewById(R.id.activity_order_details_btn).performClick();
        until(details::isFinishing);
        // Confirming the pickup closes the screen and moves the stored order to status 6.
        assertEquals(6, order.optInt("status"));

        // the same code once more: the goods were picked up already
        scan(main, code("kuaiyoumerchantOrder", merchant.getInt("id"), order));
        Activity again = next(main);
        // The second scan still opens the details screen, but confirming is refused with a toast
        // and the screen stays open.
        again.findViewById(R.id.activity_order_details_btn).performClick();
        until(() -> "订单无效或已取货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** 47 (typeId 1): Me > orders > received: PaoTuiGetAdapter's actions and PtqhActivity. */
    @Test
    public void runnersReceivedOrders() throws Exception {
        JSONObject runner = user(1);
        JSONObject customer = user(0);
        int id = runner.getInt("id");
        // heavy and light differ only in parcel_pw, the pickup code PtqhActivity checks.
        JSONObject heavy = order(customer, 1, 2, "service_uid", id, "parcel_pw", "246810");
        JSONObject light = order(customer, 1, 2, "service_uid", id, "parcel_pw", "135790");
        // This order is linked to the runner through errandid instead of service_uid, and it still
        // appears in the runner's received list.
        JSONObject goods = order(customer, 3, 3, "merchant_errand", 1, "errandid", id);
        // This order belongs to another runner, so the list holds three rows, not four.
        order(customer, 1, 2, "service_uid", user(1).getInt("id"));
        MainActivity main = meTab(runner);
        Activity orders = open(main, R.id.fragment_me_order_rl);
        orders.findViewById(R.id.fragment_paotui_tab_get).performClick();
        RecyclerView rv = orders.findViewById(R.id.fragment_paotui_get_rv);
        until(() -> count(rv) == 3);

        // picking the errand up needs its code and its weight; a wrong code is refused
        View row = rowOf(rv, heavy);
        assertEquals("立即取货", text(row, R.id.item_pt_get_btn));
        Activity pickup = open(row.findViewById(R.id.item_pt_get_btn));
        assertTrue(pickup instanceof PtqhActivity);
        // The checks run in order: an empty code first, then an empty weight, and the code is
        // compared with parcel_pw only once both are filled in, so "111111" fails last.
        pickup.findViewById(R.id.activity_ptqh_mark_btn).performClick();
        assertEquals("请填写取货码", ShadowToast.getTextOfLatestToast());
        fill(pickup, R.id.activity_ptqh_qhm_edt, "111111");
        pickup.findViewById(R.id.activity_ptqh_mark_btn).performClick();
        assertEquals("请填写重量", ShadowToast.getTextOfLatestToast());
        fill(pickup, R.id.activity_ptqh_weight_edt, "7");
        pickup.findViewById(R.id.activity_ptqh_mark_btn).performClick();
        until(() -> "取货码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 246810 matches heavy's parcel_pw.
        fill(pickup, R.id.activity_ptqh_qhm_edt, "246810");
        pickup.findViewById(R.id.activity_ptqh_mark_btn).performClick();
        until(pickup::isFinishing);
        // 7kg costs 12.00, 8.00 was paid: 4.00 is the second payment
        assertEquals(3, heavy.optInt("status"));
        assertEquals("4.00", heavy.optString("press_price"));
        // The row is looked up again after the action, because the list reloads and the old row
        // view no longer holds the new button text.
        until(() -> text(rowOf(rv, heavy), R.id.item_pt_get_btn).equals("等待用户二次付款"));

        // a parcel within what was paid goes out at once, and is delivered
        pickup = open(rowOf(rv, light).findViewById(R.id.item_pt_get_btn));
        fill(pickup, R.id.activity_ptqh_qhm_edt, "135790");
        // Light's code is right and its weight is 3, so it gets no second payment and its button
        // moves straight to delivery.
        fill(pickup, R.id.activity_ptqh_weight_edt, "3");
        pickup.findViewById(R.id.activity_ptqh_mark_btn).performClick();
        until(() -> text(rowOf(rv, light), R.id.item_pt_get_btn).equals("确认送达"));
        rowOf(rv, light).findViewById(R.id.item_pt_get_btn).performClick();
        // Confirming delivery sets status 5.
        until(() -> light.optInt("status") == 5);

        // a shop's goods: picked up at the shop, then delivered
        settle();
        rowOf(rv, goods).findViewById(R.id.item_pt_get_btn).performClick();
        until(() -> text(rowOf(rv, goods), R.id.item_pt_get_btn).equals("确认送达"));
        settle();
        rowOf(rv, goods).findViewById(R.id.item_pt_get_btn).performClick();
        until(() -> text(rowOf(rv, goods), R.id.item_pt_get_btn).equals("等待用户确认完成"));
        assertEquals(5, goods.optInt("status"));

        // two pages: a delivery confirmed after a load-more reloads the list from its first page
        for (int i = 0; i < 8; i++) {
            order(customer, 1, 2, "service_uid", id);
        }
        JSONObject out = order(customer, 1, 4, "service_uid", id);
        SmartRefreshLayout srl = orders.findViewById(R.id.fragment_paotui_get_srl);
        row(rv, 0);
        pull(srl, 600);
        until(() -> count(rv) == 10);
        loadMore(srl, rv, 12);
        // The adapter is captured first, because the reload after an action installs a new
        // adapter, and waiting for a different instance is how the test knows the reload happened.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        rowOf(rv, out).findViewById(R.id.item_pt_get_btn).performClick();
        until(() -> rv.getAdapter() != before);
        assertEquals(5, out.optInt("status"));
        // After out is delivered (status 5), the list holds 10 rows again, only its first page.
        assertEquals(10, count(rv));
    }

    /** 47 (typeId 3): Me > orders > received: ShangJiaGetAdapter's actions (runner, self delivery, pickup). */
    @Test
    public void merchantsReceivedOrders() throws Exception {
        JSONObject merchant = user(3);
        JSONObject customer = user(0);
        int id = merchant.getInt("id");
        // pickup has merchant_errand 2, the customer-pickup kind seen in confirmSelfPickup. own
        // and byRunner both have 1 and are told apart by the button the merchant taps.
        JSONObject pickup = order(customer, 3, 1, "merchant_errand", 2, "service_uid", id);
        JSONObject own = order(customer, 3, 1, "merchant_errand", 1, "service_uid", id);
        JSONObject byRunner = order(customer, 3, 1, "merchant_errand", 1, "service_uid", id);
        MainActivity main = meTab(merchant);
        Activity orders = open(main, R.id.fragment_me_order_rl);
        orders.findViewById(R.id.fragment_shangjia_tab_get).performClick();
        RecyclerView rv = orders.findViewById(R.id.fragment_shangjia_get_rv);
        until(() -> count(rv) == 3);

        // newest first: sent with a runner, delivered by the merchant, picked up by the customer
        assertEquals("配送", text(row(rv, 0), R.id.item_shangjia_order_right_status_tv));
        row(rv, 0).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        until(() -> text(row(rv, 0), R.id.item_shangjia_order_right_status_tv).equals("等待跑腿接单"));
        // Handing the sale to a runner sets byRunner to status 2.
        assertEquals(2, byRunner.optInt("status"));
        // The merchant's own delivery takes two taps: the green left button, then the right one.
        // After them own stands at status 5.
        row(rv, 1).findViewById(R.id.item_shangjia_order_left_green_status_rl).performClick();
        until(() -> text(row(rv, 1), R.id.item_shangjia_order_right_status_tv).equals("配送完成"));
        row(rv, 1).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        until(() -> text(row(rv, 1), R.id.item_shangjia_order_right_status_tv).equals("等待用户确认"));
        assertEquals(5, own.optInt("status"));
        assertEquals("立即接单", text(row(rv, 2), R.id.item_shangjia_order_right_status_tv));
        row(rv, 2).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        // Accepting a pickup order sets it straight to status 5.
        until(() -> pickup.optInt("status") == 5);

        // two pages: a sale accepted after a load-more reloads the list from its first page
        for (int i = 0; i < 8; i++) {
            order(customer, 3, 1, "merchant_errand", 1, "service_uid", id);
        }
        JSONObject sale = order(customer, 3, 1, "merchant_errand", 1, "service_uid", id);
        SmartRefreshLayout srl = orders.findViewById(R.id.fragment_shangjia_get_srl);
        row(rv, 0);
        pull(srl, 600);
        until(() -> count(rv) == 10);
        loadMore(srl, rv, 12);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        row(rv, 0).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        until(() -> rv.getAdapter() != before);
        // The accepted sale reaches status 2, and the reload leaves 10 rows.
        assertEquals(2, sale.optInt("status"));
        assertEquals(10, count(rv));
    }

    /** 48: News > PtjdActivity: take errands and deliveries, then pick up and deliver them. */
    @Test
    public void runnerTakesOrders() throws Exception {
        JSONObject runner = user(1);
        JSONObject customer = user(0);
        JSONObject merchant = user(3);
        JSONObject errand = order(customer, 1, 1);
        JSONObject gone = order(customer, 1, 1);
        // A shop's goods to be carried (merchant_errand 1), shown in the same waiting list as
        // plain errands.
        JSONObject goods = order(customer, 3, 2, "merchant_errand", 1, "service_uid", merchant.getInt("id"));
        MainActivity main = start(runner);
        main.findViewById(R.id.news_tab).performClick();
        Activity ptjd = open(main, R.id.fragment_news_ptjd_rl);
        assertTrue(ptjd instanceof PtjdActivity);
        RecyclerView wait = ptjd.findViewById(R.id.fragment_ptjd_wait_rv);
        until(() -> rowOf(wait, errand) != null && rowOf(wait, goods) != null);

        // another runner was faster
        set(gone, "status", 2, "service_uid", user(1).getInt("id"));
        rowOf(wait, gone).findViewById(R.id.item_ptjd_wait_receipt_btn).performClick();
        until(() -> "订单已被接".equals(ShadowToast.getTextOfLatestToast()));

        rowOf(wait, errand).findViewById(R.id.item_ptjd_wait_receipt_btn).performClick();
        until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Taking an errand sets status 2, makes the runner its service_uid and gives it a
        // six-character parcel_pw.
        assertEquals(2, errand.optInt("status"));
        assertEquals(runner.getInt("id"), errand.optInt("service_uid"));
        assertEquals(6, errand.optString("parcel_pw").length());
        rowOf(wait, goods).findViewById(R.id.item_ptjd_wait_receipt_btn).performClick();
        // After the goods are taken, the reloaded waiting list no longer shows any of the three
        // orders, including gone.
        until(() -> rowOf(wait, goods) == null && rowOf(wait, errand) == null && rowOf(wait, gone) == null);
        // For shop goods the runner is recorded in errandid, not in service_uid.
        assertEquals(runner.getInt("id"), goods.optInt("errandid"));

        // 待完成: the errand waits for its pickup code; the goods are picked up and delivered
        tab(ptjd, R.id.activity_ptjd_tab, 1);
        RecyclerView taken = ptjd.findViewById(R.id.fragment_ptjd_complete_rv);
        until(() -> rowOf(taken, errand) != null && rowOf(taken, goods) != null);
        // The errand needs its pickup code through PtqhActivity, so its button only offers pickup.
        // The goods are picked up and delivered with two taps on the same button.
        assertEquals("立即取货", text(rowOf(taken, errand), R.id.item_ptjd_complete_btn));
        rowOf(taken, goods).findViewById(R.id.item_ptjd_complete_btn).performClick();
        until(() -> text(rowOf(taken, goods), R.id.item_ptjd_complete_btn).equals("确认送达"));
        rowOf(taken, goods).findViewById(R.id.item_ptjd_complete_btn).performClick();
        // Once delivered, the goods leave the list with status 5.
        until(() -> rowOf(taken, goods) == null);
        assertEquals(5, goods.optInt("status"));
    }

    /** 49: News > SjjdActivity: accept sales three ways, complete the merchant's own delivery. */
    @Test
    public void merchantTakesSales() throws Exception {
        JSONObject merchant = user(3);
        JSONObject customer = user(0);
        int id = merchant.getInt("id");
        JSONObject pickup = order(customer, 3, 1, "merchant_errand", 2, "service_uid", id);
        JSONObject own = order(customer, 3, 1, "merchant_errand", 1, "service_uid", id);
        JSONObject byRunner = order(customer, 3, 1, "merchant_errand", 1, "service_uid", id);
        // Another merchant's sale is not listed, so the waiting list shows three rows.
        order(customer, 3, 1, "merchant_errand", 1, "service_uid", user(3).getInt("id"));
        MainActivity main = start(merchant);
        main.findViewById(R.id.news_tab).performClick();
        Activity sjjd = open(main, R.id.fragment_news_sjjd_rl);
        assertTrue(sjjd instanceof SjjdActivity);
        RecyclerView wait = sjjd.findViewById(R.id.fragment_sjjd_wait_rv);
        until(() -> count(wait) == 3);

        // Each of the three buttons accepts a sale in its own way, and the list shrinks by one
        // each time. Newest first gives byRunner, then own, then pickup, ending at statuses 2, 4
        // and 5.
        row(wait, 0).findViewById(R.id.item_sjjd_wait_receipt_btn).performClick();
        until(() -> count(wait) == 2);
        assertEquals(2, byRunner.optInt("status"));
        row(wait, 0).findViewById(R.id.item_sjjd_wait_zs_btn).performClick();
        until(() -> count(wait) == 1);
        assertEquals(4, own.optInt("status"));
        row(wait, 0).findViewById(R.id.item_sjjd_jiedan_btn).performClick();
        until(() -> count(wait) == 0);
        assertEquals(5, pickup.optInt("status"));

        // 待完成: a runner took one and has it out; the merchant's own delivery is the merchant's to finish
        set(byRunner, "status", 4, "errandid", user(1).getInt("id"));
        tab(sjjd, R.id.activity_sjjd_tab, 1);
        RecyclerView taken = sjjd.findViewById(R.id.fragment_sjjd_complete_rv);
        // A pull is needed because byRunner was changed after the list loaded.
        pull(sjjd.findViewById(R.id.fragment_sjjd_complete_srl), 600);
        // The two rows are byRunner (status 4, with a runner) and own (status 4, the merchant's
        // own delivery).
        until(() -> count(taken) == 2);
        // Row 0 is byRunner. Since a runner holds it, the merchant's tap only gives a toast, and
        // its status stays 4 (checked below).
        row(taken, 0).findViewById(R.id.item_sjjd_jiedan_btn).performClick();
        until(() -> "订单状态已改变".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("配送完成", text(row(taken, 1), R.id.item_sjjd_jiedan_btn));
        row(taken, 1).findViewById(R.id.item_sjjd_jiedan_btn).performClick();
        until(() -> count(taken) == 1);
        assertEquals(5, own.optInt("status"));
        assertEquals(4, byRunner.optInt("status"));

        // past the first page: once a pull up added the second, a delivery finished reloads the first page
        for (int i = 0; i < 11; i++) {
            order(customer, 3, 4, "merchant_errand", 1, "service_uid", id);
        }
        pull(sjjd.findViewById(R.id.fragment_sjjd_complete_srl), 600);
        until(() -> count(taken) == 10);
        loadMore(sjjd.findViewById(R.id.fragment_sjjd_complete_srl), taken, 12);
        RecyclerView.Adapter<?> paged = taken.getAdapter();
        // Finishing the delivery in row 0 reloads the list, which then shows 10 rows, its first
        // page only.
        row(taken, 0).findViewById(R.id.item_sjjd_jiedan_btn).performClick();
        until(() -> taken.getAdapter() != paged);
        assertEquals(10, count(taken));
    }

    /** 50: News > JzjdActivity: take a job, begin and end it; Me > orders > received (typeId 2) shows it. */
    @Test
    public void housekeeperTakesJobs() throws Exception {
        JSONObject keeper = user(2);
        JSONObject customer = user(0);
        JSONObject job = order(customer, 2, 1);
        JSONObject gone = order(customer, 2, 1);
        MainActivity main = start(keeper);
        main.findViewById(R.id.news_tab).performClick();
        Activity jzjd = open(main, R.id.fragment_news_jzjd_rl);
        assertTrue(jzjd instanceof JzjdActivity);
        RecyclerView wait = jzjd.findViewById(R.id.fragment_jzjd_wait_rv);
        until(() -> rowOf(wait, job) != null && rowOf(wait, gone) != null);

        set(gone, "status", 3, "service_uid", user(2).getInt("id"));
        rowOf(wait, gone).findViewById(R.id.item_jzjd_wait_receipt_btn).performClick();
        until(() -> "订单已被接".equals(ShadowToast.getTextOfLatestToast()));
        rowOf(wait, job).findViewById(R.id.item_jzjd_wait_receipt_btn).performClick();
        until(() -> rowOf(wait, job) == null);
        // Taking a job sets status 3 and records the housekeeper's nickname as service_name.
        assertEquals(3, job.optInt("status"));
        assertEquals(keeper.getString("nickname"), job.optString("service_name"));

        tab(jzjd, R.id.activity_jzjd_tab, 1);
        RecyclerView taken = jzjd.findViewById(R.id.fragment_jzjd_complete_rv);
        until(() -> rowOf(taken, job) != null);
        // One button id is used for both steps: its text switches from starting to ending the
        // service, and ending removes the row with status 5.
        assertEquals("开始服务", text(rowOf(taken, job), R.id.item_jzjd_wait_receipt_btn));
        rowOf(taken, job).findViewById(R.id.item_jzjd_wait_receipt_btn).performClick();
        until(() -> text(rowOf(taken, job), R.id.item_jzjd_wait_receipt_btn).equals("结束服务"));
        rowOf(taken, job).findViewById(R.id.item_jzjd_wait_receipt_btn).performClick();
        until(() -> rowOf(taken, job) == null);
        assertEquals(5, job.optInt("status"));

        main.findViewById(R.id.me_tab).performClick();
        Activity orders = open(main, R.id.fragment_me_order_rl);
        orders.findViewById(R.id.fragment_jiazheng_tab_get).performClick();
        RecyclerView rv = orders.findViewById(R.id.fragment_jiazheng_get_rv);
        // gone belongs to another housekeeper, so the received list of this housekeeper holds only
        // job.
        until(() -> count(rv) == 1);
        assertTrue(texts(row(rv, 0)).contains("等待用户确认"));
    }

    /** 51: TuiKuanActivity > 我接到的: agree to one refund (paid back to the balance), refuse another. */
    @Test
    public void providerRefunds() throws Exception {
        JSONObject merchant = user(3);
        JSONObject customer = user(0);
        // agreed costs 30.00, the amount paid back to the balance below.
        JSONObject agreed = order(customer, 3, 1, "merchant_errand", 1, "service_uid", merchant.getInt("id"), "price", "30.00");
        JSONObject refused = order(customer, 3, 4, "merchant_errand", 1, "service_uid", merchant.getInt("id"));
        JSONObject first = refund(customer, agreed, "商品破损");
        JSONObject second = refund(customer, refused, "不想要了");
        // This refund is on another merchant's order, so the merchant's list holds two rows.
        refund(customer, order(customer, 3, 1, "service_uid", user(3).getInt("id")), "别家的");
        MainActivity main = meTab(merchant);
        Activity refunds = open(main, R.id.fragment_me_tk_rl);
        assertTrue(refunds instanceof TuiKuanActivity);
        tab(refunds, R.id.activity_me_refund_tab, 1);
        RecyclerView rv = refunds.findViewById(R.id.fragment_sj_refund_get_rv);
        until(() -> count(rv) == 2);

        // newest first: the second refused, then the first agreed
        assertEquals("查看退款原因", text(row(rv, 0), R.id.item_shangjia_order_right_status_tv));
        row(rv, 0).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("不想要了"));
        // Refusing in the dialog sets refundstatus 3 and leaves the customer's balance at 100.00.
        dialog.findViewById(R.id.no).performClick();
        until(() -> second.optInt("refundstatus") == 3);
        until(() -> text(row(rv, 0), R.id.item_shangjia_order_right_status_tv).equals("已拒绝"));
        assertEquals("100.00", customer.optString("balance"));

        row(rv, 1).findViewById(R.id.item_shangjia_order_right_status_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        until(() -> first.optInt("refundstatus") == 2);
        // Agreeing sets refundstatus 2 and pays the price back: 100.00 + 30.00 = 130.00.
        assertEquals("130.00", customer.optString("balance"));
        // Only the agreed order changes status, to 7. The refused one keeps its 4.
        assertEquals(7, agreed.optInt("status"));
        assertEquals(4, refused.optInt("status"));
    }

    /** 52: MeEvaluateActivity > MeAllOtherEvaluateActivity: 我发出的 (a row of each order type), 我接到的 (of the provider's orders). */
    @Test
    public void providerEvaluations() throws Exception {
        JSONObject keeper = user(2);
        JSONObject customer = user(0);
        String[] said = {"打扫得很干净", "来得很准时", "下次还找她"};
        // Each pass writes two evaluations. In one, the customer rates a type-2 order; the first
        // two such orders are the keeper's and the third is another housekeeper's. In the other,
        // the keeper rates its own order of type i + 1, so types 1, 2 and 3 each appear once.
        for (int i = 0; i < 3; i++) {
            JSONObject order = order(customer, 2, 6, "service_uid", (i < 2 ? keeper : user(2)).getInt("id"));
            insert("evaluations", new JSONObject().put("uid", customer.getInt("id"))
                    .put("orderid", order.getInt("id")).put("type", 2).put("content", said[i]));
            insert("evaluations", new JSONObject().put("uid", keeper.getInt("id"))
                    .put("orderid", order(keeper, i + 1, 6).getInt("id")).put("type", i + 1).put("content", said[i]));
        }
        MainActivity main = meTab(keeper);
        Activity evaluate = open(main, R.id.fragment_me_pj_rl);
        Activity all = open(evaluate, R.id.activity_evaluate_all_tv);
        assertTrue(all instanceof MeAllOtherEvaluateActivity);
        RecyclerView out = all.findViewById(R.id.fragment_me_all_other_evaluate_out_rv);
        until(() -> count(out) == 3);
        for (int i = 0; i < 3; i++) {
            // Newest first, so row i shows said[2 - i].
            assertEquals(said[2 - i], text(row(out, i), R.id.item_all_evaluate_content));
        }
        tab(all, R.id.activity_me_all_other_evaluate_tab, 1);
        RecyclerView rv = all.findViewById(R.id.fragment_me_all_other_evaluate_get_sj_rv);
        // Only the two evaluations of the keeper's own orders are listed as received, newest
        // first.
        until(() -> count(rv) == 2);
        assertEquals(said[1], text(row(rv, 0), R.id.item_all_evaluate_content));
        assertEquals(said[0], text(row(rv, 1), R.id.item_all_evaluate_content));
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static JSONObject refund(JSONObject customer, JSONObject order, String cause) throws Exception {
        // A refund request on order with refundstatus 0 and empty remark and cause_img.
        return insert("refunds", new JSONObject().put("uid", customer.getInt("id")).put("orderid", order.getInt("id"))
                .put("cause", cause).put("remark", "").put("cause_img", "").put("refundstatus", 0));
    }

    /** The text a customer's pickup code holds. */
    private static String code(String tag, int merchantId, JSONObject order) throws Exception {
        // The JSON holds the tag, the merchant id and the order id. Only the tag
        // kuaiyoumerchantOrder, together with the scanning merchant's own id, is accepted.
        return new JSONObject().put("qrcode", tag).put("uid", merchantId).put("orderid", order.getInt("id")).toString();
    }

    /** Taps MeFragment's scan icon and hands the scanner the code's text, whose result comes back to the fragment. */
    private static void scan(MainActivity main, String content) {
        main.findViewById(R.id.fragment_me_code).performClick();
        // Opening the scanner is asynchronous, so the test waits until the started intent is
        // queued.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).peekNextStartedActivity();
        // The content is put on the queued intent before next() launches it, so the scanner reads
        // it from its extras.
        started.putExtra("codedContent", content);
        Activity scanner = next(main);
        // The scanner's result code and intent are handed back to main by hand with receiveResult,
        // which delivers them to the fragment.
        shadowOf(main).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The row showing the order's number, or null. */
    private static View rowOf(RecyclerView rv, JSONObject order) {
        // Matches a row whose text holds the order's ordersn followed by a line break. When no
        // such row is on screen, null comes back, which the tests use to wait for rows to leave a
        // list.
        return rowWith(rv, order.optString("ordersn") + "\n");
    }
}
