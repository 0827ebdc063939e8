/*
 * Robolectric tests walk the app's errand, house-cleaning, garbage-pickup and delivery-address
 * screens end to end, against a store that the AppRun helpers seed and that the app's requests
 * read and change. Each test creates its own users and rows, starts MainActivity, reaches a screen
 * by tapping, and drives it by clicks, typed text and picker results. It then checks both what the
 * UI shows (toasts, texts, list sizes) and the store rows the actions changed. Answers that arrive
 * later are waited for by polling conditions with until, or by settle, never by fixed delays. The
 * private helpers at the end wrap recurring paths: opening a screen from a shortcut or tab,
 * choosing from the address popup, filling address forms, and finding the order a payment screen
 * was opened for.
 */
package com.example.jack.kuaiyou;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jack.kuaiyou.kdr.activity.KdrAddAddressActivity;
import com.example.jack.kuaiyou.kdr.activity.KdrBuyActivity;
import com.example.jack.kuaiyou.kdr.activity.KdrGetOrderActivity;
import com.example.jack.kuaiyou.kdr.activity.KdrOrderStatusActivity;
import com.example.jack.kuaiyou.kdr.activity.KdrPayActivity;
import com.example.jack.kuaiyou.kdr.activity.KdrRzActivity;
import com.example.jack.kuaiyou.kdr.activity.KdrServiceActivity;
import com.example.jack.kuaiyou.me.activity.AddAddressActivity;
import com.example.jack.kuaiyou.me.activity.SetActivity;
import com.example.jack.kuaiyou.me.activity.ShenHeDetailsActivity;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.recommend.activity.KyptActivity;
import com.example.jack.kuaiyou.recommend.activity.QjDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.example.jack.kuaiyou.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16–22: errands, house cleaning, the garbage pickup (customer, centre, collector) and delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /** 16: KyptActivity: logged out → login; the address popup (default, delete, pick), the pickers, the order → PayActivity. */
    @Test
    public void errandOrder() throws Exception {
        // Started with no user, so the first tap on the order button has to go through login
        // before any field checks run.
        MainActivity main = start();
        JSONObject user = user(0);
        JSONObject a = address(user, "文三路1号");
        JSONObject b = address(user, "解放路2号");
        JSONObject c = address(user, "延安路3号");
        Activity kypt = shortcut(main, 1);
        assertTrue(kypt instanceof KyptActivity);
        // While logged out this tap leads to login, and signIn completes it with the seeded user's
        // phone.
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        signIn(kypt, user.getString("phone"), "123456");
        // Logged in but with nothing picked, the departure place is the first missing field the
        // order button reports.
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        assertEquals("请选择您的出发地", ShadowToast.getTextOfLatestToast());

        // the popup: make the third address the default (the list comes again), delete the second one
        kypt.findViewById(R.id.activity_kypt_set_out_location_ll).performClick();
        PopupWindow popup = popup();
        RecyclerView list = popup.getContentView().findViewById(R.id.address_pop_rv);
        // Wait for all three seeded addresses, because the popup fills its list only after the
        // server answers.
        until(() -> count(list) == 3);
        // The screen installs a new adapter when the list comes back, so comparing adapter
        // references shows that the reload after setting the default has happened.
        RecyclerView.Adapter<?> before = list.getAdapter();
        rowWith(list, "延安路3号").findViewById(R.id.radio).performClick();
        until(() -> list.getAdapter() != before);
        // Setting one address as default clears the flag on the others. These asserts rely on the
        // objects returned by address() reflecting the stored rows after the server changed them.
        assertEquals(1, c.getInt("status"));
        assertEquals(0, a.getInt("status"));
        rowWith(list, "解放路2号").findViewById(R.id.item_address_pop_del).performClick();
        // Deleting a row closes the popup, so the test waits for that before checking the store.
        until(() -> !popup.isShowing());
        assertNull(store().get("addresses", b.getInt("id")));

        // pick the places, the time and the kind and weight
        pickFromPopup(kypt, R.id.activity_kypt_set_out_location_ll, "文三路1号");
        pickFromPopup(kypt, R.id.activity_kypt_destination_location_ll, "延安路3号");
        assertEquals("文三路1号", text(kypt, R.id.activity_kypt_set_out_location));
        assertEquals("延安路3号", text(kypt, R.id.activity_kypt_destination_location));
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        assertEquals("请选择您的取件时间", ShadowToast.getTextOfLatestToast());
        kypt.findViewById(R.id.activity_kypt_get_time_ll).performClick();
        // tv_finish accepts the time picker as it opens. The fetch time sent later must equal
        // whatever the screen then displays, asserted against the order's fetchtime.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        assertEquals("请选择您的物品种类和重量", ShadowToast.getTextOfLatestToast());
        kypt.findViewById(R.id.activity_kypt_weight_ll).performClick();
        // The kind-and-weight dialog is found by its confirm text and accepted with its initial
        // choices, which produce the weight string asserted on the order.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        fill(kypt, R.id.activity_kypt_remarks, "易碎");

        // placeOrder returns the stored order row, read only after PayActivity shows its price.
        JSONObject order = placeOrder(kypt, R.id.activity_kypt_ljyy);
        assertEquals(1, order.getInt("type"));
        assertEquals(user.getInt("id"), order.getInt("uid"));
        // The stored begin and finish addresses are each place name followed by the detail part
        // that the address() helper stores with it.
        assertEquals("文三路1号1号", order.getString("begin_address"));
        assertEquals("延安路3号1号", order.getString("finish_address"));
        assertEquals("文件 小于5kg", order.getString("weight"));
        assertEquals(text(kypt, R.id.activity_kypt_get_time), order.getString("fetchtime"));
        assertEquals("易碎", order.getString("remark"));
        assertEquals("8.00", order.getString("price"));

        // the destination deleted meanwhile: the server refuses the order and the screen says so
        store().delete("addresses", c.getInt("id"));
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        // settle lets the rejected request's answer arrive before the latest toast is read.
        settle();
        assertEquals("下单失败", ShadowToast.getTextOfLatestToast());
    }

    /** 17: JzfwActivity → RcqjFragment / ScqjFragment → QjDetailsActivity: price, address, time, order → PayActivity. */
    @Test
    public void houseCleaning() throws Exception {
        JSONObject user = user(0);
        address(user, "文一路5号");
        // Started with the user already logged in, so the shortcut leads straight into the
        // cleaning screens without a login step.
        Activity jzfw = shortcut(start(user), 2);

        // 日常清洁: one option, its price; the place and time are asked for in turn
        RecyclerView housekeepers = jzfw.findViewById(R.id.fragment_rcqj_rv);
        until(() -> count(housekeepers) > 0);
        // left before its details have come (the server answers once the store is free)
        row(housekeepers, 0).performClick();
        synchronized (store()) {
            // A second details screen is built and run through its whole lifecycle while its
            // request is still pending. After the lock is released, settle delivers the late
            // answer to an already destroyed activity, and the test must simply carry on.
            Robolectric.buildActivity(QjDetailsActivity.class, started(jzfw)).setup().pause().stop().destroy();
        }
        settle();
        // A fresh details screen, which this time is allowed to load.
        Activity daily = open(row(housekeepers, 0));
        assertTrue(daily instanceof QjDetailsActivity);
        RecyclerView options = daily.findViewById(R.id.activity_qj_details_rv);
        until(() -> count(options) == 3);
        assertEquals("王阿姨", text(daily, R.id.activity_qj_details_name));
        // Choosing the second of the three options changes the shown total to 85.00元, which
        // becomes the order's price.
        row(options, 1).findViewById(R.id.item_rc_details_btn).performClick();
        until(() -> text(daily, R.id.activity_qj_details_money).equals("85.00元"));
        // Ordering checks the service place first and the time second, so each toast is asserted
        // right after the missing field.
        daily.findViewById(R.id.activity_qj_details_place_order_btn).performClick();
        assertEquals("请选择您的服务地点", ShadowToast.getTextOfLatestToast());
        pickFromPopup(daily, R.id.activity_qj_details_change_address, "文一路5号");
        daily.findViewById(R.id.activity_qj_details_place_order_btn).performClick();
        assertEquals("请选择您的服务时间", ShadowToast.getTextOfLatestToast());
        daily.findViewById(R.id.activity_qj_details_time_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        JSONObject order = placeOrder(daily, R.id.activity_qj_details_place_order_btn);
        // The house-cleaning order has type 2. Daily cleaning is hyusbandry_type 1, and its weight
        // field carries the chosen duration rather than a weight.
        assertEquals(2, order.getInt("type"));
        assertEquals(1, order.getInt("hyusbandry_type"));
        assertEquals("3小时", order.getString("weight"));
        assertEquals("85.00", order.getString("price"));
        assertEquals("文一路5号1号", order.getString("finish_address"));

        // 深层清洁: options of two groups add up
        RecyclerView deepList = jzfw.findViewById(R.id.fragment_scqj_rv);
        until(() -> count(deepList) > 0);
        Activity deep = open(row(deepList, 0));
        RecyclerView one = deep.findViewById(R.id.activity_qj_details_sc_rv_change_area_one_rv);
        RecyclerView three = deep.findViewById(R.id.activity_qj_details_sc_rv_change_area_three_rv);
        until(() -> count(one) == 2 && count(three) == 2);
        row(one, 0).findViewById(R.id.item_sc_qj_details_cb).performClick();
        // Totals add across the option groups: one option from the first group gives 120.00, and
        // one from the third group adds 100.00 for 220.00.
        until(() -> text(deep, R.id.activity_qj_details_money).equals("120.00元"));
        row(three, 0).findViewById(R.id.item_sc_qj_details_cb).performClick();
        until(() -> text(deep, R.id.activity_qj_details_money).equals("220.00元"));
        pickFromPopup(deep, R.id.activity_qj_details_change_address, "文一路5号");
        deep.findViewById(R.id.activity_qj_details_time_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        order = placeOrder(deep, R.id.activity_qj_details_place_order_btn);
        assertEquals(2, order.getInt("hyusbandry_type"));
        // For deep cleaning the weight field holds the checked options' names joined by a comma,
        // in the order they were checked.
        assertEquals("油烟机清洗,空调清洗", order.getString("weight"));
        assertEquals("220.00", order.getString("price"));
    }

    /** 18: KDRActivity: buying a card (KdrBuyActivity → KdrPayActivity, a short balance, then enough), a card holder's pickup and its completion. */
    @Test
    public void garbagePickupWithCard() throws Exception {
        // The seeded balance of 40.00 is below the 50.00 month card, so the first payment has to
        // fail.
        JSONObject user = user(0, "balance", "40.00");
        // Elevator 2 with floor 5 is the address the month price is derived from. Being the user's
        // first pickup address, kdrAddress makes it the default.
        kdrAddress(user, "金地小区", 2, 5);
        Activity kdr = shortcut(start(user), 3);

        // no card yet: the buy screen, with the free trial and the month price of a 5th floor without lift
        KdrBuyActivity buy = (KdrBuyActivity) kdrBuy(kdr);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.activity_kdr_buy_free_rl).getVisibility());
        until(() -> text(buy, R.id.activity_kdr_yk_btn).equals("50元/月"));
        buy.findViewById(R.id.activity_kdr_yk_btn).performClick();
        // The buy button shows an address dialog, and its save button goes on to KdrPayActivity.
        buy.findViewById(R.id.activity_kdr_buy_order_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        KdrPayActivity pay = (KdrPayActivity) next(buy);
        // The card order is found by the orderId extra, which here matches the row's ordersn, not
        // its numeric id.
        JSONObject card = store().first("kdr_orders", "ordersn", pay.getIntent().getStringExtra("orderId"));
        assertEquals("50.00", card.getString("price"));
        until(() -> text(pay, R.id.activity_pay_order_price).equals("¥50.00"));
        pay.findViewById(R.id.yue_rl).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        // With too little balance the screen stays open, and the card and the balance are both
        // left unchanged.
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, card.getInt("status"));
        assertEquals("40.00", user.getString("balance"));
        set(user, "balance", "100.00");
        pay.findViewById(R.id.pay_btn).performClick();
        until(pay::isFinishing);
        assertEquals(1, card.getInt("status"));
        // Paying the card leaves 100.00 − 50.00 = 50.00 and marks the card row status 1.
        assertEquals("50.00", user.getString("balance"));

        // a card holder orders a pickup at the default address
        Dialog before = ShadowDialog.getLatestDialog();
        kdr.findViewById(R.id.activity_kdr_buy_img).performClick();
        until(() -> ShadowDialog.getLatestDialog() != before);
        // With a default address the dialog shows the address block. The free-trial test checks
        // that it is hidden when there is none.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_address_rl).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        Activity waiting = next(kdr);
        assertTrue(waiting instanceof KdrOrderStatusActivity);
        assertEquals("等待服务人员接单中。。。", text(waiting, R.id.activity_kdr_order_status_tv));
        // A pickup starts at status 0 (waiting). The tests move it to 1 when taken, 2 when the
        // collector finishes and 3 when the customer confirms.
        JSONObject pickup = rows("kdr_pickups", user).get(0);
        assertEquals(0, pickup.getInt("status"));

        // the collector has done it: the open order shows, and the customer confirms
        set(pickup, "status", 2);
        Activity done = kdrBuy(kdr);
        assertEquals("订单已完成，请尽快确认完成~", text(done, R.id.activity_kdr_order_status_tv));
        done.findViewById(R.id.activity_kdr_order_status_btn).performClick();
        until(done::isFinishing);
        assertEquals(3, pickup.getInt("status"));
    }

    /** 18: the free trial after adding an address from the dialog; then no trial is offered, and a week card costs 10.00. */
    @Test
    public void garbagePickupFreeTrialAndWeekCard() throws Exception {
        JSONObject user = user(0);
        Activity kdr = shortcut(start(user), 3);
        Activity buy = kdrBuy(kdr);

        // no address: the dialog offers only to change it; the added one comes back into it
        buy.findViewById(R.id.activity_kdr_buy_free_rl).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_address_rl).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_change_address).performClick();
        Activity choose = next(buy);
        choose.findViewById(R.id.activity_kdr_change_address_add_rl).performClick();
        // addKdrAddress takes the add screen started from the chooser, saves a new address, and
        // waits for that screen to finish.
        addKdrAddress(choose, "金地自在城");
        RecyclerView addresses = choose.findViewById(R.id.activity_kdr_change_address_rv);
        until(() -> count(addresses) == 1);
        // Picking a row closes the chooser at once and carries the village back into the
        // still-open dialog.
        row(addresses, 0).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("金地自在城", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_qu_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        // Saving the free trial finishes the buy screen and starts the status screen of the new
        // pickup.
        until(buy::isFinishing);
        Activity waiting = next(buy);
        assertEquals("等待服务人员接单中。。。", text(waiting, R.id.activity_kdr_order_status_tv));
        waiting.findViewById(R.id.activity_kdr_order_status_btn).performClick();
        assertTrue(waiting.isFinishing());
        // The pickup made through the trial is stored with free set to 1, so the trial is not
        // offered again.
        assertEquals(1, rows("kdr_pickups", user).get(0).getInt("free"));

        // the trial is used: a week card
        KdrBuyActivity again = (KdrBuyActivity) open(kdrPerson(kdr), R.id.activity_kdr_buy_rl);
        assertEquals(View.GONE, again.findViewById(R.id.activity_kdr_buy_free_rl).getVisibility());
        // The buy screen fills in its address from the server, so wait until the village added
        // earlier appears.
        until(() -> text(again, R.id.activity_kdr_buy_address).contains("金地自在城"));
        // Choosing the week card instead of the month card gives a 10.00 price, which shows up
        // both on the pay screen and in the card row.
        again.findViewById(R.id.activity_kdr_zk_btn).performClick();
        again.findViewById(R.id.activity_kdr_buy_order_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        Activity pay = next(again);
        until(() -> text(pay, R.id.activity_pay_order_price).equals("¥10.00"));
        assertEquals("10.00", rows("kdr_orders", user).get(0).getString("price"));
    }

    /** 19: KdrPersonActivity: orders, addresses (change, default, delete), invitations, feedback, the service page. */
    @Test
    public void garbagePickupPersonalCentre() throws Exception {
        JSONObject user = user(0);
        // The first kdrAddress gets status 1 and the second gets status 0, so the home address
        // starts as the default.
        JSONObject home = kdrAddress(user, "金地小区", 1, 8);
        JSONObject office = kdrAddress(user, "西溪园区", 2, 2);
        // Eleven confirmed pickups plus the one below make 12 rows, which the order list splits
        // into a page of 10 and a second page of 2.
        for (int i = 0; i < 11; i++) {
            insert("kdr_pickups", new JSONObject().put("uid", user.getInt("id")).put("status", 3));
        }
        // This row is inserted last, so it is the newest and heads the first page. Its status 2
        // makes it show the confirm action.
        JSONObject pickup = insert("kdr_pickups", new JSONObject().put("uid", user.getInt("id"))
                .put("realname", "张三").put("phone", "13900001111").put("address", "西湖区").put("village", "金地小区")
                .put("details", "1幢").put("status", 2).put("createtime", "2024-06-01 10:00:00"));
        Activity person = kdrPerson(shortcut(start(user), 3));
        // The personal centre's labels load from the server, and the collector-application row is
        // visible for a plain customer.
        assertEquals("带扔垃圾卡", text(person, R.id.drljk));
        assertEquals(View.VISIBLE, person.findViewById(R.id.activity_kdr_person_rz_rl).getVisibility());

        // orders: the newest 10 of 12; confirm the one the collector finished; a pull up adds the next page, a pull down the first again
        Activity orders = open(person, R.id.activity_kdr_person_order_rl);
        RecyclerView orderList = orders.findViewById(R.id.activity_kdr_order_rv);
        until(() -> count(orderList) == 10);
        assertEquals("确认完成", text(row(orderList, 0), R.id.item_kdr_order_status_tv));
        row(orderList, 0).findViewById(R.id.item_kdr_order_status_tv).performClick();
        // The status changes in the store and the row's label changes too, showing that confirming
        // reloads the list.
        until(() -> pickup.optInt("status") == 3 && "已完成".equals(text(row(orderList, 0), R.id.item_kdr_order_status_tv)));
        // A pull up adds the second page, 10 + 2 = 12 rows. The pull down that follows resets the
        // list to the first 10.
        loadMore(orders.findViewById(R.id.activity_kdr_order_sml), orderList, 12);
        row(orderList, 0);
        pull(orders.findViewById(R.id.activity_kdr_order_sml), 600);
        until(() -> count(orderList) == 10);
        // a confirmation after a pull up reloads the first page
        set(pickup, "status", 2);
        pull(orders.findViewById(R.id.activity_kdr_order_sml), 600);
        until(() -> "确认完成".equals(text(row(orderList, 0), R.id.item_kdr_order_status_tv)));
        loadMore(orders.findViewById(R.id.activity_kdr_order_sml), orderList, 12);
        // Confirming while two pages are loaded reloads only the first page, so the count drops
        // back from 12 to 10.
        row(orderList, 0).findViewById(R.id.item_kdr_order_status_tv).performClick();
        until(() -> pickup.optInt("status") == 3 && count(orderList) == 10);

        // addresses: the second becomes the default, the first is changed, then deleted
        Activity places = open(person, R.id.activity_kdr_person_address_rl);
        RecyclerView placeList = places.findViewById(R.id.activity_kdr_address_rv);
        until(() -> count(placeList) == 2);
        RecyclerView.Adapter<?> before = placeList.getAdapter();
        // Making the office address the default clears the home address's flag and installs a new
        // adapter.
        rowWith(placeList, "西溪园区").findViewById(R.id.item_kdr_address_default_checked_address).performClick();
        until(() -> office.optInt("status") == 1 && placeList.getAdapter() != before);
        assertEquals(0, home.getInt("status"));
        // The edit action opens KdrAddAddressActivity filled from the row. Elevator 1 with floor 8
        // shows as the house type asserted below.
        KdrAddAddressActivity edit = (KdrAddAddressActivity) open(rowWith(placeList, "金地小区").findViewById(R.id.item_kdr_address_edit_tv));
        assertEquals("修改地址", text(edit, R.id.activity_kdr_add_address_title));
        assertEquals("电梯房 8层", text(edit, R.id.activity_kdr_add_address_house_type_tv));
        fill(edit, R.id.activity_kdr_add_address_name_edit, "王五");
        edit.findViewById(R.id.activity_kdr_add_address_save_btn).performClick();
        until(edit::isFinishing);
        assertEquals("王五", home.getString("realname"));
        // The list reloads after the edit finishes, so the test waits for the row with the new
        // name before deleting through it.
        until(() -> rowWith(placeList, "王五") != null);
        rowWith(placeList, "王五").findViewById(R.id.item_kdr_address_del_tv).performClick();
        until(() -> count(placeList) == 1);
        assertNull(store().get("kdr_addresses", home.getInt("id")));

        // invitations: the QR code served by the server, none yet, then one collector who applied with this user's invitation
        Activity invite = open(person, R.id.activity_kdr_person_yq_rl);
        // With no invited collectors, the list view is hidden and the empty notice is shown.
        until(() -> invite.findViewById(R.id.activity_kdr_invitation_one_mv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.activity_kdr_invitation_no_one).getVisibility());
        // Opening the invitation page makes the server store a QR-code URL under its uploads path
        // in the user's row.
        until(() -> user.optString("invite_qrcode").startsWith("https://" + server().host() + "uploads/"));
        // A collector row whose invite holds this user's id is what makes it appear on this user's
        // invitation page.
        insert("kdr_collectors", new JSONObject().put("uid", 0).put("invite", user.getInt("id"))
                .put("realname", "赵六").put("avatar", "").put("createtime", "2024-06-01 10:00:00"));
        Activity invited = open(person, R.id.activity_kdr_person_yq_rl);
        // texts joins the view's texts, each followed by a line break, giving the collector's name
        // and creation time.
        until(() -> texts(invited.findViewById(R.id.activity_kdr_invitation_one_mv)).equals("赵六\n2024-06-01 10:00:00\n"));

        // feedback: an empty one is refused
        Activity advise = open(person, R.id.activity_kdr_person_advise_rl);
        // An empty feedback is refused on the screen. The filled one is stored in kdr_feedback
        // under the user.
        advise.findViewById(R.id.activity_kdr_advise_save_btn).performClick();
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        fill(advise, R.id.activity_kdr_advise_edit, "希望早上来收");
        advise.findViewById(R.id.activity_kdr_advise_save_btn).performClick();
        until(advise::isFinishing);
        assertEquals("希望早上来收", rows("kdr_feedback", user).get(0).getString("content"));

        assertTrue(open(person, R.id.activity_kdr_person_service_rl) instanceof KdrServiceActivity);
    }

    /** 20: KdrRzActivity: four pictures, the place, the application → ShenHeDetailsActivity (under review). */
    @Test
    public void applyAsGarbageCollector() throws Exception {
        JSONObject user = user(0);
        KdrRzActivity apply = (KdrRzActivity) open(kdrPerson(shortcut(start(user), 3)), R.id.activity_kdr_person_rz_rl);
        // Submitting with nothing filled in is refused before any request is sent.
        apply.findViewById(R.id.activity_kdr_rz_sq_btn).performClick();
        assertEquals("请输入完整审核信息", ShadowToast.getTextOfLatestToast());

        // the avatar's picker is cancelled: the ID photos picked next do not fill the avatar
        apply.findViewById(R.id.activity_kdr_rz_head_img).performClick();
        // The avatar picker's result comes back as cancelled with no data, so the avatar stays
        // empty.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // These three ID pictures are picked after the cancelled avatar. The incomplete toast
        // after submit shows that none of them landed in the avatar slot.
        for (int id : new int[]{R.id.activity_kdr_rz_add_sfz_zm,
                R.id.activity_kdr_rz_add_sfz_bm, R.id.activity_kdr_rz_add_scsfz}) {
            pick(apply, id);
        }
        // place enters an address with a separate village name, and the screen displays the
        // village.
        place(apply, R.id.activity_kdr_rz_address_ll, "文三路100号", "文三小区");
        assertEquals("文三小区", text(apply, R.id.activity_kdr_rz_address));
        fill(apply, R.id.activity_kdr_rz_name, "孙七");
        fill(apply, R.id.activity_kdr_rz_age, "40");
        fill(apply, R.id.activity_kdr_rz_phone_num, "13912345678");
        // A sex value the screen does not accept, kept until the pictures are complete so that the
        // sex check can be reached.
        fill(apply, R.id.activity_kdr_rz_sex, "未知");
        // settle lets the picked pictures' handling finish before the completeness check runs.
        settle();
        apply.findViewById(R.id.activity_kdr_rz_sq_btn).performClick();
        assertEquals("请输入完整审核信息", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.activity_kdr_rz_head_img);
        // With all four pictures present, submit's answer is now the sex error instead of the
        // incomplete toast.
        assertEquals("请输入正常性别", submit(apply, R.id.activity_kdr_rz_sq_btn, "请输入完整审核信息"));
        fill(apply, R.id.activity_kdr_rz_sex, "男");
        apply.findViewById(R.id.activity_kdr_rz_sq_btn).performClick();
        until(apply::isFinishing);
        Activity review = next(apply);
        assertTrue(review instanceof ShenHeDetailsActivity);
        // The approval details screen shows only its back label, title and pending state.
        assertEquals("返回\n审核详情\n审核中\n", texts(review.findViewById(android.R.id.content)));
        JSONObject application = rows("kdr_collectors", user).get(0);
        // Each of the four picture columns holds an uploaded file path, including the avatar
        // picked last.
        for (String picture : new String[]{"avatar", "just", "against", "hand"}) {
            assertTrue(application.getString(picture).contains("/uploads/"));
        }
        assertEquals("文三小区", application.getString("village"));
        // The accepted sex value is stored as 1. The user's audit becomes 2 while the application
        // is pending.
        assertEquals(1, application.getInt("sex"));
        assertEquals(2, user.getInt("audit"));
    }

    /** 21: News tab (typeId 4) → KdrGetOrderActivity: take a waiting pickup, then finish it from the second tab. */
    @Test
    public void collectorTakesAndFinishesPickups() throws Exception {
        JSONObject customer = user(0);
        String phone = customer.getString("phone");
        // Twenty-five older waiting pickups from another user. They fill later pages of the
        // waiting list and are used for the paging checks at the end.
        for (int i = 0; i < 25; i++) {
            insert("kdr_pickups", new JSONObject().put("uid", 0).put("realname", "吴九").put("phone", "13700000000")
                    .put("status", 0).put("collector", 0).put("createtime", "2024-05-01 10:00:00"));
        }
        // The customer's pickup is inserted last with the newest time, so the collector finds it
        // by the customer's phone.
        JSONObject pickup = insert("kdr_pickups", new JSONObject().put("uid", customer.getInt("id"))
                .put("realname", "周八").put("phone", phone).put("address", "西湖区")
                .put("village", "金地小区").put("details", "3幢").put("status", 0).put("collector", 0)
                .put("createtime", "2024-06-01 10:00:00"));
        // A type-4 user sees the pickup row in the News tab, which collectorOrders needs.
        JSONObject collector = user(4);
        MainActivity main = start(collector);

        Activity orders = collectorOrders(main);
        RecyclerView waiting = orders.findViewById(R.id.fragment_kdr_wait_rv);
        until(() -> rowWith(waiting, phone) != null);
        TextView take = rowWith(waiting, phone).findViewById(R.id.item_kdr_get_order_status_tv);
        assertEquals("待接单", take.getText().toString());
        // Taking the pickup sets its status to 1 and its collector to this user, and it leaves the
        // waiting list.
        take.performClick();
        until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pickup.getInt("status"));
        assertEquals(collector.getInt("id"), pickup.getInt("collector"));
        until(() -> rowWith(waiting, phone) == null);

        // The order screen is opened again, and its second tab lists the pickups this collector
        // has taken, here just one.
        Activity again = collectorOrders(main);
        RecyclerView mine = again.findViewById(R.id.fragment_kdr_complete_rv);
        until(() -> count(mine) == 1);
        TextView finish = row(mine, 0).findViewById(R.id.item_kdr_get_order_status_tv);
        assertEquals("确认完成", finish.getText().toString());
        // Finishing moves the pickup to status 2. The row then says it waits for the customer's
        // confirmation, and the customer's confirm in the card test moves it to 3.
        finish.performClick();
        until(() -> pickup.optInt("status") == 2
                && "等待用户确认完成".equals(text(row(mine, 0), R.id.item_kdr_get_order_status_tv)));

        // 25 more waiting: taking one after a pull up reloads the first page, and the next pull up brings the second
        RecyclerView others = again.findViewById(R.id.fragment_kdr_wait_rv);
        // Twenty-five waiting rows remain, so two pages fill 20 rows.
        loadMore(again.findViewById(R.id.fragment_kdr_wait_srl), others, 20);
        // Taking a row after a pull up reloads only the first page of 10. The next pull up brings
        // the list back to 20 from the 24 still waiting.
        row(others, 0).findViewById(R.id.item_kdr_get_order_status_tv).performClick();
        until(() -> count(others) == 10);
        loadMore(again.findViewById(R.id.fragment_kdr_wait_srl), others, 20);
    }

    /** 22: SetActivity → AddAddressActivity → AddressDetailsActivity (map page): add, default, change, delete. */
    @Test
    public void deliveryAddresses() throws Exception {
        // Logged out, so the settings entry in the Me tab first asks for login.
        MainActivity main = start();
        JSONObject user = user(0);
        main.findViewById(R.id.me_tab).performClick();
        main.findViewById(R.id.fragment_me_set).performClick();
        signIn(main, user.getString("phone"), "123456");
        // After signing in, the same settings entry opens SetActivity.
        Activity set = open(main, R.id.fragment_me_set);
        assertTrue(set instanceof SetActivity);
        AddAddressActivity list = (AddAddressActivity) open(set, R.id.activity_set_address_rl);

        // an address without a place, then a bad phone number, are refused by the screen
        Activity details = open(list, R.id.activity_add_address_tv);
        // Saving with no place chosen is refused first. With a place but the five-digit phone, the
        // phone check refuses next.
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        assertEquals("请选择您的位置", ShadowToast.getTextOfLatestToast());
        addAddress(details, "西湖区文三路1号", "张三", "12345");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        fill(details, R.id.activity_address_details_phone_edit, "13911112222");
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        // With a valid phone the details screen finishes, and the list reloads to show the new
        // address.
        assertTrue(details.isFinishing());
        RecyclerView rv = list.findViewById(R.id.activity_add_address_rv);
        until(() -> count(rv) == 1 && rowWith(rv, "西湖区文三路1号") != null);

        // a second one becomes the default from the list
        addAddress(open(list, R.id.activity_add_address_tv), "上城区解放路2号", "李四", "13933334444");
        until(() -> count(rv) == 2 && rowWith(rv, "上城区解放路2号") != null);
        List<JSONObject> rows = rows("addresses", user);
        // The user's first delivery address is stored as the default.
        assertEquals(1, rows.get(0).getInt("status"));
        RecyclerView.Adapter<?> before = rv.getAdapter();
        rowWith(rv, "上城区解放路2号").findViewById(R.id.item_add_address_default_checked_address).performClick();
        // Setting the second address as default from the list clears the first one's flag and
        // replaces the adapter.
        until(() -> rows.get(1).optInt("status") == 1 && rv.getAdapter() != before);
        assertEquals(0, rows.get(0).getInt("status"));

        // the first one's phone changes, then it is deleted
        Activity edit = open(rowWith(rv, "西湖区文三路1号").findViewById(R.id.item_add_address_edit_tv));
        assertEquals("修改收货地址", text(edit, R.id.activity_address_details_title));
        fill(edit, R.id.activity_address_details_phone_edit, "13955556666");
        edit.findViewById(R.id.activity_address_details_save_btn).performClick();
        until(() -> rowWith(rv, "13955556666") != null);
        // The edited phone reaches the first stored row, and the list shows it before that row is
        // deleted.
        assertEquals("13955556666", rows.get(0).getString("phone"));
        rowWith(rv, "13955556666").findViewById(R.id.item_add_address_del_tv).performClick();
        until(() -> count(rv) == 1);
        assertEquals(1, rows("addresses", user).size());

        // a place whose name holds "&" comes back from the map page whole
        addAddress(open(list, R.id.activity_add_address_tv), "延安路H&M湖滨店", "王五", "13977778888");
        until(() -> count(rv) == 2);
        assertEquals("延安路H&M湖滨店", rows("addresses", user).get(1).getString("address"));
        // a list longer than the screen, scrolled down and back, leaves the default where it is
        for (int i = 0; i < 7; i++) {
            address(user, "滨江区江南大道" + i + "号");
        }
        AddAddressActivity all = (AddAddressActivity) open(set, R.id.activity_set_address_rl);
        RecyclerView longList = all.findViewById(R.id.activity_add_address_rv);
        until(() -> count(longList) == 9);
        settle();
        // Scrolling well past the end and back makes the list recycle its rows. The default must
        // not move while rows are bound again.
        longList.scrollBy(0, 4000);
        longList.scrollBy(0, -4000);
        settle();
        // After the delete, the first stored row is the address made default earlier, and it must
        // still have status 1.
        assertEquals(1, rows("addresses", user).get(0).getInt("status"));
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static JSONObject kdrAddress(JSONObject user, String village, int elevator, int floor) throws Exception {
        // Status 1 is given only when the user has no kdr address yet, so the first address
        // inserted per user becomes the default.
        return insert("kdr_addresses", new JSONObject().put("uid", user.getInt("id")).put("realname", "张三")
                .put("phone", "13900001111").put("address", "西湖区").put("village", village).put("details", "1幢")
                .put("city", "杭州市").put("latitude", "30.27").put("longitude", "120.15")
                .put("elevator", elevator).put("floor", floor).put("status", rows("kdr_addresses", user).isEmpty() ? 1 : 0));
    }

    /** Taps the Recommend tab's shortcut at the position and returns the screen it opens. */
    private static Activity shortcut(MainActivity main, int position) {
        RecyclerView titles = main.findViewById(R.id.fragment_recommend_horizontal_rv);
        // The shortcut list loads from the server, so wait until it holds a row at this position
        // before tapping it.
        until(() -> count(titles) > position);
        return open(row(titles, position));
    }

    /** The garbage pickup's buy button: its chain of checks ends in the screen it opens. */
    private static Activity kdrBuy(Activity kdr) {
        return open(kdr, R.id.activity_kdr_buy_img);
    }

    private static Activity kdrPerson(Activity kdr) {
        // The personal centre fills its name from the server. Waiting for the name's prefix keeps
        // callers from tapping rows before the page has loaded.
        Activity person = open(kdr, R.id.activity_kdr_person);
        until(() -> text(person, R.id.activity_kdr_person_name_tv).startsWith("用户"));
        return person;
    }

    /** The News tab's garbage-pickup row of a collector. */
    private static Activity collectorOrders(MainActivity main) {
        main.findViewById(R.id.news_tab).performClick();
        View row = main.findViewById(R.id.fragment_news_kdr_rl);
        // The garbage-pickup row is hidden at first, and the test waits for it to appear for a
        // collector.
        until(() -> row.getVisibility() == View.VISIBLE);
        Activity orders = open(row);
        assertTrue(orders instanceof KdrGetOrderActivity);
        return orders;
    }

    /** Taps an order button and returns the order PayActivity was opened for, once it shows its price. */
    private static JSONObject placeOrder(Activity on, int button) throws Exception {
        Activity pay = open(on, button);
        // The class name is the assertion message, so a failure names the screen that opened
        // instead of PayActivity.
        assertTrue(pay.getClass().getName(), pay instanceof PayActivity);
        // The orderId extra is parsed as the numeric id of the orders row, unlike the kdr card
        // whose extra is its ordersn.
        JSONObject order = store().get("orders", Integer.parseInt(pay.getIntent().getStringExtra("orderId")));
        // Waiting for the displayed price ensures the pay screen has loaded the same order the
        // store holds.
        until(() -> text(pay, R.id.activity_pay_order_price).equals("¥" + order.optString("price")));
        return order;
    }

    /** Opens the address popup from the view and taps the row of the place. */
    private static void pickFromPopup(Activity on, int id, String place) {
        on.findViewById(id).performClick();
        PopupWindow popup = popup();
        RecyclerView list = popup.getContentView().findViewById(R.id.address_pop_rv);
        until(() -> rowWith(list, place) != null);
        rowWith(list, place).performClick();
        // Tapping a row closes the popup immediately, so this is checked without waiting.
        assertFalse(popup.isShowing());
    }

    /** Fills AddressDetailsActivity and saves. */
    private static void addAddress(Activity details, String place, String name, String phone) throws Exception {
        // The same text is used as the place and as its village name.
        place(details, R.id.activity_address_details_new_address_ll, place, place);
        fill(details, R.id.activity_address_details_num_edit, "2单元");
        fill(details, R.id.activity_address_details_name_edit, name);
        fill(details, R.id.activity_address_details_phone_edit, phone);
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
    }

    /** Fills KdrAddAddressActivity (opened from `from`): place, house type (picker), name, phone; saves. */
    private static void addKdrAddress(Activity from, String village) throws Exception {
        // The add screen is the activity that the caller's last tap started.
        Activity add = next(from);
        assertTrue(add instanceof KdrAddAddressActivity);
        add.findViewById(R.id.activity_kdr_add_address_save_btn).performClick();
        assertEquals("请填写完整的信息", ShadowToast.getTextOfLatestToast());
        place(add, R.id.activity_kdr_add_address_location_tv, "西湖区文三路", village);
        add.findViewById(R.id.activity_kdr_add_address_house_type_tv).performClick();
        // The house-type picker, accepted as it opens, gives a lift building, first floor.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("电梯房 1层", text(add, R.id.activity_kdr_add_address_house_type_tv));
        fill(add, R.id.activity_kdr_add_address_name_edit, "张三");
        fill(add, R.id.activity_kdr_add_address_phone_edit, "13900002222");
        fill(add, R.id.activity_kdr_add_address_address_edit, "5幢");
        add.findViewById(R.id.activity_kdr_add_address_save_btn).performClick();
        until(add::isFinishing);
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given one, or
     * null if none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition also tests for ViewGroup, so a plain view is never cast and the
        // search ends at it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
