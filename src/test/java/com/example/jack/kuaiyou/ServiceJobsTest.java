package com.example.jack.kuaiyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jack.kuaiyou.me.activity.AddAddressActivity;
import com.example.jack.kuaiyou.me.activity.AddressDetailsActivity;
import com.example.jack.kuaiyou.me.activity.ChangeAddressActivity;
import com.example.jack.kuaiyou.me.activity.SetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16–22: errands, house cleaning, the garbage pickup (customer, centre, collector) and delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /** 22: SetActivity → AddAddressActivity → AddressDetailsActivity (map page) : add, change, default, delete. */
    @org.junit.Before
    public void debugLog() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void deliveryAddresses() throws Exception {
        MainActivity main = AppRun.start();
        JSONObject user = newUser(0);
        main.findViewById(R.id.me_tab).performClick();
        main.findViewById(R.id.fragment_me_set).performClick();
        logIn(main, user);
        main.findViewById(R.id.fragment_me_set).performClick();
        Activity set = AppRun.next(main);
        assertTrue(set instanceof SetActivity);
        set.findViewById(R.id.activity_set_address_rl).performClick();
        Activity list = AppRun.next(set);
        assertTrue(list instanceof AddAddressActivity);

        // an address without a place, then a bad phone number, are refused by the screen
        list.findViewById(R.id.activity_add_address_tv).performClick();
        Activity details = AppRun.next(list);
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        assertEquals("请选择您的位置", ShadowToast.getTextOfLatestToast());
        pickPlace(details, R.id.activity_address_details_new_address_ll, "西湖区文三路1号", "文三小区");
        fill(details, R.id.activity_address_details_num_edit, "1幢101");
        fill(details, R.id.activity_address_details_name_edit, "张三");
        fill(details, R.id.activity_address_details_phone_edit, "12345");
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        fill(details, R.id.activity_address_details_phone_edit, "13911112222");
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        assertTrue(details.isFinishing());
        RecyclerView rv = list.findViewById(R.id.activity_add_address_rv);
        AppRun.until(() -> count(rv) == 1);
        assertTrue(AppRun.texts(rv).contains("西湖区文三路1号"));

        // a second one; it becomes the default from the list
        addAddress(list, "上城区解放路2号", "李四", "13933334444");
        AppRun.until(() -> count(rv) == 2);
        List<JSONObject> rows = rows("addresses", user);
        assertEquals(1, rows.get(0).optInt("status"));
        assertEquals(0, rows.get(1).optInt("status"));
        row(rv, 1).findViewById(R.id.item_add_address_default_checked_address).performClick();
        AppRun.until(() -> rows.get(1).optInt("status") == 1);
        assertEquals(0, rows.get(0).optInt("status"));

        // change the first one's phone
        row(rv, 0).findViewById(R.id.item_add_address_edit_tv).performClick();
        Activity edit = AppRun.next(list);
        assertEquals("修改收货地址", text(edit, R.id.activity_address_details_title));
        fill(edit, R.id.activity_address_details_phone_edit, "13955556666");
        edit.findViewById(R.id.activity_address_details_save_btn).performClick();
        AppRun.until(() -> AppRun.texts(rv).contains("13955556666"));

        // delete it
        row(rv, 0).findViewById(R.id.item_add_address_del_tv).performClick();
        AppRun.until(() -> count(rv) == 1);
        assertEquals(1, rows("addresses", user).size());
        assertTrue(AppRun.texts(rv).contains("上城区解放路2号"));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** A new user of the given type_id in the server's users table, with a phone no other test uses. */
    static JSONObject newUser(int typeId) throws Exception {
        Store store = AppRun.server().store;
        synchronized (store) {
            String phone = String.format("1661%07d", store.nextId("test_phones"));
            JSONObject user = new JSONObject().put("phone", phone).put("password", "123456").put("nickname", "用户" + phone)
                    .put("avatar", "").put("sex", 1).put("type_id", typeId).put("soleid", 0)
                    .put("audit", typeId == 0 ? 0 : 2).put("balance", "100.00").put("attention_sum", 0)
                    .put("plaza_sum", 0).put("collect_sum", 0).put("Wxstatus", 0).put("WXavatar", "");
            return store.insert("users", user);
        }
    }

    /** Logs in through CodeActivity (which `from` just opened) and its password screen. */
    static void logIn(Activity from, JSONObject user) throws Exception {
        Activity code = AppRun.next(from);
        code.findViewById(R.id.pslogin_tv).performClick();
        Activity login = AppRun.next(code);
        fill(login, R.id.phoneNum, user.getString("phone"));
        fill(login, R.id.pwd, "123456");
        login.findViewById(R.id.login_btn).performClick();
        try {
        AppRun.until(login::isFinishing);
        } catch (AssertionError e) { System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " " + user); throw e; }
    }

    /** Opens the map page from the given view and picks a place as the page hands it back. */
    static void pickPlace(Activity on, int id, String address, String name) throws Exception {
        on.findViewById(id).performClick();
        Intent started = shadowOf(on).peekNextStartedActivity();
        Activity map = AppRun.next(on);
        assertTrue(map instanceof ChangeAddressActivity);
        WebView web = map.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://callback?latng=30.27,120.15&addr="
                + java.net.URLEncoder.encode(address, "UTF-8") + "&name=" + java.net.URLEncoder.encode(name, "UTF-8")
                + "&city=" + java.net.URLEncoder.encode("杭州市", "UTF-8"));
        map.findViewById(R.id.activity_change_address_save).performClick();
        assertTrue(map.isFinishing());
        shadowOf(on).receiveResult(started, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Adds a delivery address from AddAddressActivity. */
    static void addAddress(Activity list, String place, String name, String phone) throws Exception {
        list.findViewById(R.id.activity_add_address_tv).performClick();
        Activity details = AppRun.next(list);
        assertTrue(details instanceof AddressDetailsActivity);
        pickPlace(details, R.id.activity_address_details_new_address_ll, place, place);
        fill(details, R.id.activity_address_details_num_edit, "2单元");
        fill(details, R.id.activity_address_details_name_edit, name);
        fill(details, R.id.activity_address_details_phone_edit, phone);
        details.findViewById(R.id.activity_address_details_save_btn).performClick();
        assertTrue(details.isFinishing());
    }

    static List<JSONObject> rows(String table, JSONObject user) {
        return AppRun.server().store.where(table, "uid", user.optInt("id"));
    }

    static void fill(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The view of the list's row at the position, laid out. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
