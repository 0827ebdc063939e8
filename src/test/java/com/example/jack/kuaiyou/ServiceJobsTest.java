package com.example.jack.kuaiyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.example.jack.kuaiyou.me.activity.ChangeAddressActivity;
import com.example.jack.kuaiyou.me.activity.SetActivity;
import com.example.jack.kuaiyou.me.activity.ShenHeDetailsActivity;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.recommend.activity.KyptActivity;
import com.example.jack.kuaiyou.recommend.activity.QjDetailsActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16–22: errands, house cleaning, the garbage pickup (customer, centre, collector) and delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private final Store store = AppRun.server().store;

    /** 16: KyptActivity: logged out → login; the address popup (default, delete, pick), the pickers, the order → PayActivity. */
    @Test
    public void errandOrder() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0);
        JSONObject a = address(user, "文三路1号");
        JSONObject b = address(user, "解放路2号");
        JSONObject c = address(user, "延安路3号");
        Activity kypt = shortcut(main, 1);
        assertTrue(kypt instanceof KyptActivity);
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        logIn(kypt, user);
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        assertEquals("请选择您的出发地", ShadowToast.getTextOfLatestToast());

        // the popup: make the third address the default, delete the second one
        kypt.findViewById(R.id.activity_kypt_set_out_location_ll).performClick();
        PopupWindow popup = popup();
        RecyclerView list = popup.getContentView().findViewById(R.id.address_pop_rv);
        AppRun.until(() -> count(list) == 3);
        row(list, 2).findViewById(R.id.radio).performClick();
        AppRun.until(() -> c.optInt("status") == 1);
        assertEquals(0, a.optInt("status"));
        AppRun.until(() -> count(list) == 3);
        row(list, 1).findViewById(R.id.item_address_pop_del).performClick();
        AppRun.until(() -> !popup.isShowing());
        assertNull(store.get("addresses", b.getInt("id")));

        // pick the places, the time and the kind and weight
        pickFromPopup(kypt, R.id.activity_kypt_set_out_location_ll, 0);
        pickFromPopup(kypt, R.id.activity_kypt_destination_location_ll, 1);
        assertEquals("文三路1号", text(kypt, R.id.activity_kypt_set_out_location));
        assertEquals("延安路3号", text(kypt, R.id.activity_kypt_destination_location));
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        assertEquals("请选择您的取件时间", ShadowToast.getTextOfLatestToast());
        kypt.findViewById(R.id.activity_kypt_get_time_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        assertEquals("请选择您的物品种类和重量", ShadowToast.getTextOfLatestToast());
        kypt.findViewById(R.id.activity_kypt_weight_ll).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        fill(kypt, R.id.activity_kypt_remarks, "易碎");

        kypt.findViewById(R.id.activity_kypt_ljyy).performClick();
        Activity pay = next(kypt);
        assertTrue(pay instanceof PayActivity);
        JSONObject order = store.get("orders", Integer.parseInt(pay.getIntent().getStringExtra("orderId")));
        assertEquals(1, order.getInt("type"));
        assertEquals(user.getInt("id"), order.getInt("uid"));
        assertEquals("文三路1号1号", order.getString("begin_address"));
        assertEquals("延安路3号1号", order.getString("finish_address"));
        assertEquals("文件 小于5kg", order.getString("weight"));
        assertEquals(text(kypt, R.id.activity_kypt_get_time), order.getString("fetchtime"));
        assertEquals("易碎", order.getString("remark"));
        AppRun.until(() -> text(pay, R.id.activity_pay_order_price).equals("¥8.00"));
    }

    /** 17: JzfwActivity → RcqjFragment / ScqjFragment → QjDetailsActivity: price, address, time, order → PayActivity. */
    @Test
    public void houseCleaning() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0);
        address(user, "文一路5号");
        AppRun.login(main, user.getString("phone"), "123456");
        Activity jzfw = shortcut(main, 2);

        // 日常清洁: one option, its price; the place and time are asked for in turn
        RecyclerView housekeepers = jzfw.findViewById(R.id.fragment_rcqj_rv);
        AppRun.until(() -> count(housekeepers) > 0);
        row(housekeepers, 0).performClick();
        Activity daily = next(jzfw);
        assertTrue(daily instanceof QjDetailsActivity);
        RecyclerView options = daily.findViewById(R.id.activity_qj_details_rv);
        AppRun.until(() -> count(options) == 3);
        assertEquals("王阿姨", text(daily, R.id.activity_qj_details_name));
        row(options, 1).findViewById(R.id.item_rc_details_btn).performClick();
        AppRun.until(() -> text(daily, R.id.activity_qj_details_money).equals("85.00元"));
        daily.findViewById(R.id.activity_qj_details_place_order_btn).performClick();
        assertEquals("请选择您的服务地点", ShadowToast.getTextOfLatestToast());
        pickFromPopup(daily, R.id.activity_qj_details_change_address, 0);
        daily.findViewById(R.id.activity_qj_details_place_order_btn).performClick();
        assertEquals("请选择您的服务时间", ShadowToast.getTextOfLatestToast());
        daily.findViewById(R.id.activity_qj_details_time_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        JSONObject order = placeOrder(daily, R.id.activity_qj_details_place_order_btn);
        assertEquals(2, order.getInt("type"));
        assertEquals(1, order.getInt("hyusbandry_type"));
        assertEquals("3小时", order.getString("weight"));
        assertEquals("85.00", order.getString("price"));
        assertEquals("文一路5号1号", order.getString("finish_address"));

        // 深层清洁: options of two groups add up
        RecyclerView deepList = jzfw.findViewById(R.id.fragment_scqj_rv);
        AppRun.until(() -> count(deepList) > 0);
        row(deepList, 0).performClick();
        Activity deep = next(jzfw);
        RecyclerView one = deep.findViewById(R.id.activity_qj_details_sc_rv_change_area_one_rv);
        RecyclerView three = deep.findViewById(R.id.activity_qj_details_sc_rv_change_area_three_rv);
        AppRun.until(() -> count(one) == 2 && count(three) == 2);
        row(one, 0).findViewById(R.id.item_sc_qj_details_cb).performClick();
        AppRun.until(() -> text(deep, R.id.activity_qj_details_money).equals("120.00元"));
        row(three, 0).findViewById(R.id.item_sc_qj_details_cb).performClick();
        AppRun.until(() -> text(deep, R.id.activity_qj_details_money).equals("220.00元"));
        pickFromPopup(deep, R.id.activity_qj_details_change_address, 0);
        deep.findViewById(R.id.activity_qj_details_time_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        order = placeOrder(deep, R.id.activity_qj_details_place_order_btn);
        assertEquals(2, order.getInt("hyusbandry_type"));
        assertEquals("油烟机清洗,空调清洗", order.getString("weight"));
        assertEquals("220.00", order.getString("price"));
    }

    /** 18: KDRActivity: buying a card (KdrBuyActivity → KdrPayActivity, balance), a card holder's pickup and its completion. */
    @Test
    public void garbagePickupWithCard() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0);
        kdrAddress(user, "金地小区", 2, 5);
        AppRun.login(main, user.getString("phone"), "123456");
        Activity kdr = shortcut(main, 3);

        // no card yet: the buy screen, with the free trial and the month price of a 5th floor without lift
        Activity buy = kdrBuy(kdr);
        assertTrue(buy.getClass().getName(), buy instanceof KdrBuyActivity);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.activity_kdr_buy_free_rl).getVisibility());
        AppRun.until(() -> text(buy, R.id.activity_kdr_yk_btn).equals("50元/月"));
        buy.findViewById(R.id.activity_kdr_yk_btn).performClick();
        buy.findViewById(R.id.activity_kdr_buy_order_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        Activity pay = next(buy);
        assertTrue(pay instanceof KdrPayActivity);
        JSONObject card = store.first("kdr_orders", "ordersn", pay.getIntent().getStringExtra("orderId"));
        assertEquals("50.00", card.getString("price"));
        AppRun.until(() -> text(pay, R.id.activity_pay_order_price).equals("¥50.00"));
        pay.findViewById(R.id.yue_rl).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        AppRun.until(pay::isFinishing);
        assertEquals(1, card.getInt("status"));
        assertEquals("50.00", user.getString("balance"));

        // a card holder orders a pickup at the default address
        Dialog before = ShadowDialog.getLatestDialog();
        kdr.findViewById(R.id.activity_kdr_buy_img).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_address_rl).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        Activity waiting = next(kdr);
        assertTrue(waiting instanceof KdrOrderStatusActivity);
        assertEquals("等待服务人员接单中。。。", text(waiting, R.id.activity_kdr_order_status_tv));
        JSONObject pickup = rows("kdr_pickups", user).get(0);
        assertEquals(0, pickup.getInt("status"));

        // the collector has done it: the open order shows, and the customer confirms
        pickup.put("status", 2);
        Activity done = kdrBuy(kdr);
        assertEquals("订单已完成，请尽快确认完成~", text(done, R.id.activity_kdr_order_status_tv));
        done.findViewById(R.id.activity_kdr_order_status_btn).performClick();
        AppRun.until(done::isFinishing);
        assertEquals(3, pickup.getInt("status"));
    }

    /** 18: the free trial after adding an address from the dialog; a card the balance can't pay is refused. */
    @Test
    public void garbagePickupFreeTrialAndShortBalance() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0).put("balance", "5.00");
        AppRun.login(main, user.getString("phone"), "123456");
        Activity kdr = shortcut(main, 3);
        Activity buy = kdrBuy(kdr);

        // no address: the dialog offers only to change it; the added one comes back into it
        buy.findViewById(R.id.activity_kdr_buy_free_rl).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_address_rl).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_change_address).performClick();
        Activity choose = next(buy);
        choose.findViewById(R.id.activity_kdr_change_address_add_rl).performClick();
        addKdrAddress(choose, "金地自在城");
        RecyclerView addresses = choose.findViewById(R.id.activity_kdr_change_address_rv);
        AppRun.until(() -> count(addresses) == 1);
        row(addresses, 0).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("金地自在城", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_qu_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        AppRun.until(buy::isFinishing);
        assertTrue(next(buy) instanceof KdrOrderStatusActivity);
        assertEquals(1, rows("kdr_pickups", user).get(0).getInt("free"));

        // a week card from the balance: 5.00 is short of 10.00
        Activity again = open(kdrPerson(kdr).findViewById(R.id.activity_kdr_buy_rl), KdrBuyActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.activity_kdr_buy_free_rl).getVisibility());
        AppRun.until(() -> text(again, R.id.activity_kdr_buy_address).contains("金地自在城"));
        again.findViewById(R.id.activity_kdr_zk_btn).performClick();
        again.findViewById(R.id.activity_kdr_buy_order_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.kdr_address_dialog_save_btn).performClick();
        Activity pay = next(again);
        pay.findViewById(R.id.yue_rl).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        AppRun.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, rows("kdr_orders", user).get(0).getInt("status"));
        assertEquals("5.00", user.getString("balance"));
    }

    /** 19: KdrPersonActivity: orders, addresses (change, default, delete), invitations, feedback, the service page. */
    @Test
    public void garbagePickupPersonalCentre() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0);
        JSONObject home = kdrAddress(user, "金地小区", 1, 8);
        JSONObject office = kdrAddress(user, "西溪园区", 2, 2);
        JSONObject pickup = store.insert("kdr_pickups", new JSONObject().put("uid", user.getInt("id"))
                .put("realname", "张三").put("phone", "13900001111").put("address", "西湖区").put("village", "金地小区")
                .put("details", "1幢").put("status", 2).put("createtime", "2024-06-01 10:00:00"));
        AppRun.login(main, user.getString("phone"), "123456");
        Activity person = kdrPerson(shortcut(main, 3));
        assertEquals("带扔垃圾卡", text(person, R.id.drljk));
        assertEquals(View.VISIBLE, person.findViewById(R.id.activity_kdr_person_rz_rl).getVisibility());

        // orders: confirm the one the collector finished
        Activity orders = open(person.findViewById(R.id.activity_kdr_person_order_rl), null);
        RecyclerView orderList = orders.findViewById(R.id.activity_kdr_order_rv);
        AppRun.until(() -> count(orderList) == 1);
        assertEquals("确认完成", ((TextView) row(orderList, 0).findViewById(R.id.item_kdr_order_status_tv)).getText().toString());
        row(orderList, 0).findViewById(R.id.item_kdr_order_status_tv).performClick();
        AppRun.until(() -> pickup.optInt("status") == 3 && "已完成".equals(
                ((TextView) row(orderList, 0).findViewById(R.id.item_kdr_order_status_tv)).getText().toString()));

        // addresses: the second becomes the default, the first is changed, then deleted
        Activity places = open(person.findViewById(R.id.activity_kdr_person_address_rl), null);
        RecyclerView placeList = places.findViewById(R.id.activity_kdr_address_rv);
        AppRun.until(() -> count(placeList) == 2);
        row(placeList, 1).findViewById(R.id.item_kdr_address_default_checked_address).performClick();
        AppRun.until(() -> office.optInt("status") == 1);
        assertEquals(0, home.optInt("status"));
        Activity edit = open(row(placeList, 0).findViewById(R.id.item_kdr_address_edit_tv), KdrAddAddressActivity.class);
        assertEquals("修改地址", text(edit, R.id.activity_kdr_add_address_title));
        assertEquals("电梯房 8层", text(edit, R.id.activity_kdr_add_address_house_type_tv));
        fill(edit, R.id.activity_kdr_add_address_name_edit, "王五");
        edit.findViewById(R.id.activity_kdr_add_address_save_btn).performClick();
        AppRun.until(edit::isFinishing);
        assertEquals("王五", home.getString("realname"));
        AppRun.until(() -> listText(placeList).contains("王五"));
        row(placeList, 0).findViewById(R.id.item_kdr_address_del_tv).performClick();
        AppRun.until(() -> count(placeList) == 1);
        assertNull(store.get("kdr_addresses", home.getInt("id")));

        // invitations: none yet, then one collector who applied with this user's invitation
        Activity invite = open(person.findViewById(R.id.activity_kdr_person_yq_rl), null);
        AppRun.until(() -> invite.findViewById(R.id.activity_kdr_invitation_no_one).getVisibility() == View.VISIBLE);
        store.insert("kdr_collectors", new JSONObject().put("uid", 0).put("invite", user.getInt("id"))
                .put("realname", "赵六").put("avatar", "").put("createtime", "2024-06-01 10:00:00"));
        Activity invited = open(person.findViewById(R.id.activity_kdr_person_yq_rl), null);
        AppRun.until(() -> invited.findViewById(R.id.activity_kdr_invitation_one_mv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, invited.findViewById(R.id.activity_kdr_invitation_no_one).getVisibility());

        // feedback: an empty one is refused
        Activity advise = open(person.findViewById(R.id.activity_kdr_person_advise_rl), null);
        advise.findViewById(R.id.activity_kdr_advise_save_btn).performClick();
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        fill(advise, R.id.activity_kdr_advise_edit, "希望早上来收");
        advise.findViewById(R.id.activity_kdr_advise_save_btn).performClick();
        AppRun.until(advise::isFinishing);
        assertEquals("希望早上来收", rows("kdr_feedback", user).get(0).getString("content"));

        assertTrue(open(person.findViewById(R.id.activity_kdr_person_service_rl), null) instanceof KdrServiceActivity);
    }

    /** 20: KdrRzActivity: four pictures, the place, the application → ShenHeDetailsActivity (under review). */
    @Test
    public void applyAsGarbageCollector() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0);
        AppRun.login(main, user.getString("phone"), "123456");
        Activity apply = open(kdrPerson(shortcut(main, 3)).findViewById(R.id.activity_kdr_person_rz_rl), KdrRzActivity.class);
        apply.findViewById(R.id.activity_kdr_rz_sq_btn).performClick();
        assertEquals("请输入完整审核信息", ShadowToast.getTextOfLatestToast());

        for (int id : new int[]{R.id.activity_kdr_rz_head_img, R.id.activity_kdr_rz_add_sfz_zm,
                R.id.activity_kdr_rz_add_sfz_bm, R.id.activity_kdr_rz_add_scsfz}) {
            pickPicture(apply, id);
        }
        apply.findViewById(R.id.activity_kdr_rz_address_ll).performClick();
        mapPick(next(apply), "文三路100号", "文三小区");
        assertEquals("文三小区", text(apply, R.id.activity_kdr_rz_address));
        fill(apply, R.id.activity_kdr_rz_name, "孙七");
        fill(apply, R.id.activity_kdr_rz_age, "40");
        fill(apply, R.id.activity_kdr_rz_phone_num, "13912345678");
        fill(apply, R.id.activity_kdr_rz_sex, "未知");
        // the uploads answer one by one; the sex rule speaks once all of them are in
        AppRun.until(() -> {
            apply.findViewById(R.id.activity_kdr_rz_sq_btn).performClick();
            return "请输入正常性别".equals(ShadowToast.getTextOfLatestToast());
        });
        fill(apply, R.id.activity_kdr_rz_sex, "男");
        apply.findViewById(R.id.activity_kdr_rz_sq_btn).performClick();
        AppRun.until(apply::isFinishing);
        Activity review = next(apply);
        assertTrue(review instanceof ShenHeDetailsActivity);
        assertEquals(View.VISIBLE, review.findViewById(R.id.activity_sh_details_sh_ed).getVisibility());
        JSONObject application = rows("kdr_collectors", user).get(0);
        for (String picture : new String[]{"avatar", "just", "against", "hand"}) {
            assertTrue(application.getString(picture).contains("/uploads/"));
        }
        assertEquals("文三小区", application.getString("village"));
        assertEquals(1, application.getInt("sex"));
        assertEquals(1, user.getInt("audit"));
    }

    /** 21: News tab (typeId 4) → KdrGetOrderActivity: take a waiting pickup, then finish it from the second tab. */
    @Test
    public void collectorTakesAndFinishesPickups() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject customer = newUser(0);
        JSONObject pickup = store.insert("kdr_pickups", new JSONObject().put("uid", customer.getInt("id"))
                .put("realname", "周八").put("phone", customer.getString("phone")).put("address", "西湖区")
                .put("village", "金地小区").put("details", "3幢").put("status", 0).put("collector", 0)
                .put("createtime", "2024-06-01 10:00:00"));
        JSONObject collector = newUser(4);
        AppRun.login(main, collector.getString("phone"), "123456");

        Activity orders = collectorOrders(main);
        RecyclerView waiting = orders.findViewById(R.id.fragment_kdr_wait_rv);
        AppRun.until(() -> listText(waiting).contains(customer.optString("phone")));
        TextView take = (TextView) row(waiting, 0).findViewById(R.id.item_kdr_get_order_status_tv);
        assertEquals("待接单", take.getText().toString());
        take.performClick();
        AppRun.until(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pickup.getInt("status"));
        assertEquals(collector.getInt("id"), pickup.getInt("collector"));
        AppRun.until(() -> !listText(waiting).contains(customer.optString("phone")));

        Activity again = collectorOrders(main);
        RecyclerView mine = again.findViewById(R.id.fragment_kdr_complete_rv);
        AppRun.until(() -> count(mine) == 1);
        TextView finish = (TextView) row(mine, 0).findViewById(R.id.item_kdr_get_order_status_tv);
        assertEquals("确认完成", finish.getText().toString());
        finish.performClick();
        AppRun.until(() -> pickup.optInt("status") == 2 && "等待用户确认完成".equals(
                ((TextView) row(mine, 0).findViewById(R.id.item_kdr_get_order_status_tv)).getText().toString()));
    }

    /** 22: SetActivity → AddAddressActivity → AddressDetailsActivity (map page): add, default, change, delete. */
    @Test
    public void deliveryAddresses() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0);
        main.findViewById(R.id.me_tab).performClick();
        main.findViewById(R.id.fragment_me_set).performClick();
        logIn(main, user);
        main.findViewById(R.id.fragment_me_set).performClick();
        Activity set = next(main);
        assertTrue(set instanceof SetActivity);
        Activity list = open(set.findViewById(R.id.activity_set_address_rl), AddAddressActivity.class);

        // an address without a place, then a bad phone number, are refused by the screen
        Activity details = open(list.findViewById(R.id.activity_add_address_tv), null);
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        assertEquals("请选择您的位置", ShadowToast.getTextOfLatestToast());
        addAddress(details, "西湖区文三路1号", "张三", "12345");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        fill(details, R.id.activity_address_details_phone_edit, "13911112222");
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        assertTrue(details.isFinishing());
        RecyclerView rv = list.findViewById(R.id.activity_add_address_rv);
        AppRun.until(() -> count(rv) == 1);
        assertTrue(listText(rv).contains("西湖区文三路1号"));

        // a second one becomes the default from the list
        addAddress(open(list.findViewById(R.id.activity_add_address_tv), null), "上城区解放路2号", "李四", "13933334444");
        AppRun.until(() -> count(rv) == 2);
        List<JSONObject> rows = rows("addresses", user);
        assertEquals(1, rows.get(0).optInt("status"));
        row(rv, 1).findViewById(R.id.item_add_address_default_checked_address).performClick();
        AppRun.until(() -> rows.get(1).optInt("status") == 1);
        assertEquals(0, rows.get(0).optInt("status"));

        // the first one's phone changes, then it is deleted
        Activity edit = open(row(rv, 0).findViewById(R.id.item_add_address_edit_tv), null);
        assertEquals("修改收货地址", text(edit, R.id.activity_address_details_title));
        fill(edit, R.id.activity_address_details_phone_edit, "13955556666");
        edit.findViewById(R.id.activity_address_details_save_btn).performClick();
        AppRun.until(() -> listText(rv).contains("13955556666"));
        assertEquals("13955556666", rows.get(0).getString("phone"));
        row(rv, 0).findViewById(R.id.item_add_address_del_tv).performClick();
        AppRun.until(() -> count(rv) == 1);
        assertEquals(1, rows("addresses", user).size());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** A new user of the given type_id in the server's users table, with a phone no other test uses. */
    private JSONObject newUser(int typeId) throws Exception {
        synchronized (store) {
            String phone = String.format("1661%07d", store.nextId("test_phones"));
            return store.insert("users", new JSONObject().put("phone", phone).put("password", "123456")
                    .put("nickname", "用户" + phone).put("avatar", "").put("sex", 1).put("type_id", typeId)
                    .put("soleid", 0).put("audit", typeId == 0 ? 0 : 2).put("balance", "100.00")
                    .put("attention_sum", 0).put("plaza_sum", 0).put("collect_sum", 0).put("Wxstatus", 0)
                    .put("WXavatar", ""));
        }
    }

    private JSONObject address(JSONObject user, String place) throws Exception {
        synchronized (store) {
            return store.insert("addresses", new JSONObject().put("uid", user.getInt("id")).put("realname", "张三")
                    .put("phone", "13900001111").put("address", place).put("details", "1号").put("sex", 1).put("status", 0));
        }
    }

    private JSONObject kdrAddress(JSONObject user, String village, int elevator, int floor) throws Exception {
        synchronized (store) {
            boolean first = rows("kdr_addresses", user).isEmpty();
            return store.insert("kdr_addresses", new JSONObject().put("uid", user.getInt("id")).put("realname", "张三")
                    .put("phone", "13900001111").put("address", "西湖区").put("village", village).put("details", "1幢")
                    .put("city", "杭州市").put("latitude", "30.27").put("longitude", "120.15")
                    .put("elevator", elevator).put("floor", floor).put("status", first ? 1 : 0));
        }
    }

    private List<JSONObject> rows(String table, JSONObject user) {
        return store.where(table, "uid", user.optInt("id"));
    }

    /** Logs in through CodeActivity (which `from` just opened) and its password screen. */
    private static void logIn(Activity from, JSONObject user) throws Exception {
        Activity code = next(from);
        code.findViewById(R.id.pslogin_tv).performClick();
        Activity login = next(code);
        fill(login, R.id.phoneNum, user.getString("phone"));
        fill(login, R.id.pwd, "123456");
        login.findViewById(R.id.login_btn).performClick();
        AppRun.until(login::isFinishing);
    }

    /**
     * The screen the activity started last (once it has started one), past the permission requests
     * that the screens make at their own time.
     */
    private static Activity next(Activity from) {
        AppRun.until(() -> {
            skipPermissionScreens(from);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return AppRun.next(from);
    }

    /** Drops the permission requests on top of the started screens (the app asks at its own time). */
    private static void skipPermissionScreens(Activity on) {
        Intent started;
        while ((started = shadowOf(on).peekNextStartedActivity()) != null
                && ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())
                || started.getComponent() != null
                && started.getComponent().getClassName().equals("com.yanzhenjie.permission.PermissionActivity"))) {
            shadowOf(on).getNextStartedActivity();
        }
    }

    /** Taps the Recommend tab's shortcut at the position and returns the screen it opens. */
    private static Activity shortcut(MainActivity main, int position) {
        RecyclerView titles = main.findViewById(R.id.fragment_recommend_horizontal_rv);
        AppRun.until(() -> count(titles) > position);
        row(titles, position).performClick();
        return next(main);
    }

    /** The garbage pickup's buy button: its chain of checks ends in the screen it opens. */
    private static Activity kdrBuy(Activity kdr) {
        kdr.findViewById(R.id.activity_kdr_buy_img).performClick();
        return next(kdr);
    }

    private static Activity kdrPerson(Activity kdr) {
        Activity person = open(kdr.findViewById(R.id.activity_kdr_person), null);
        AppRun.until(() -> text(person, R.id.activity_kdr_person_name_tv).startsWith("用户"));
        return person;
    }

    /** The News tab's garbage-pickup row of a collector. */
    private static Activity collectorOrders(MainActivity main) {
        main.findViewById(R.id.news_tab).performClick();
        View row = main.findViewById(R.id.fragment_news_kdr_rl);
        AppRun.until(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        Activity orders = next(main);
        assertTrue(orders instanceof KdrGetOrderActivity);
        return orders;
    }

    /** Taps the view and returns the screen it opens (checked against the type unless null). */
    private static Activity open(View view, Class<?> type) {
        view.performClick();
        android.content.Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        Activity opened = next((Activity) context);
        if (type != null) {
            assertTrue(opened.getClass().getSimpleName(), type.isInstance(opened));
        }
        return opened;
    }

    /** Taps an order button and returns the order PayActivity was opened for. */
    private JSONObject placeOrder(Activity on, int button) throws Exception {
        on.findViewById(button).performClick();
        Activity pay = next(on);
        assertTrue(pay.getClass().getName(), pay instanceof PayActivity);
        return store.get("orders", Integer.parseInt(pay.getIntent().getStringExtra("orderId")));
    }

    /** Opens the address popup from the view and taps its row at the position. */
    private static void pickFromPopup(Activity on, int id, int position) {
        on.findViewById(id).performClick();
        PopupWindow popup = popup();
        RecyclerView list = popup.getContentView().findViewById(R.id.address_pop_rv);
        AppRun.until(() -> count(list) > position);
        row(list, position).performClick();
        assertFalse(popup.isShowing());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** On the map page, picks a place as the page hands it back (its callback address), and saves. */
    private static void mapPick(Activity map, String address, String name) throws Exception {
        assertTrue(map instanceof ChangeAddressActivity);
        WebView web = map.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://callback?latng=30.27,120.15&addr="
                + URLEncoder.encode(address, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&city=" + URLEncoder.encode("杭州市", "UTF-8"));
        map.findViewById(R.id.activity_change_address_save).performClick();
        assertTrue(map.isFinishing());
    }

    /** Opens the map page for a result from the view, picks a place there and hands the result back. */
    private static void pickPlace(Activity on, int id, String address, String name) throws Exception {
        on.findViewById(id).performClick();
        Activity map = next(on);
        Intent started = map.getIntent();
        mapPick(map, address, name);
        shadowOf(on).receiveResult(started, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Fills AddressDetailsActivity and saves. */
    private static void addAddress(Activity details, String place, String name, String phone) throws Exception {
        pickPlace(details, R.id.activity_address_details_new_address_ll, place, place);
        fill(details, R.id.activity_address_details_num_edit, "2单元");
        fill(details, R.id.activity_address_details_name_edit, name);
        fill(details, R.id.activity_address_details_phone_edit, phone);
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
    }

    /** Fills KdrAddAddressActivity (opened from `from`): place, house type (picker), name, phone; saves. */
    private static void addKdrAddress(Activity from, String village) throws Exception {
        Activity add = next(from);
        assertTrue(add instanceof KdrAddAddressActivity);
        add.findViewById(R.id.activity_kdr_add_address_save_btn).performClick();
        assertEquals("请填写完整的信息", ShadowToast.getTextOfLatestToast());
        pickPlace(add, R.id.activity_kdr_add_address_location_tv, "西湖区文三路", village);
        add.findViewById(R.id.activity_kdr_add_address_house_type_tv).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("电梯房 1层", text(add, R.id.activity_kdr_add_address_house_type_tv));
        fill(add, R.id.activity_kdr_add_address_name_edit, "张三");
        fill(add, R.id.activity_kdr_add_address_phone_edit, "13900002222");
        fill(add, R.id.activity_kdr_add_address_address_edit, "5幢");
        add.findViewById(R.id.activity_kdr_add_address_save_btn).performClick();
        AppRun.until(add::isFinishing);
    }

    /** Taps the view that opens the picture picker and hands back a picked picture file. */
    private static void pickPicture(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        skipPermissionScreens(on);
        Intent picker = shadowOf(on).getNextStartedActivity();
        File file = File.createTempFile("picture", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), "image/jpeg"));
        shadowOf(on).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    private static void fill(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The texts of the list's rows, laid out. */
    private static String listText(RecyclerView rv) {
        row(rv, 0);
        return AppRun.texts(rv);
    }

    /** The view of the list's row at the position, laid out. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 5000, 5000);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
