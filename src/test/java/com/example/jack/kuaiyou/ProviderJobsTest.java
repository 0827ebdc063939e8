/*
 * Drives the provider screens end to end under Robolectric. Each test seeds records with the
 * statically imported store helpers, then reaches a screen from the Me tab by clicking, fills it
 * in, and checks both the toasts and the records the screen writes back. The three application
 * tests share one path: status row, kind tab, apply button, form, then review details. They differ
 * only in fields and checks. The profile tests load a seeded record and save edits, while the
 * goods, promotion and coupon tests cover lists, deletion, paging and the web pages' JavaScript
 * bridges. Screens load data off the UI thread, so every assertion on loaded data comes after an
 * until or settle.
 */
package com.example.jack.kuaiyou;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.jack.kuaiyou.me.activity.AtyManageActivity;
import com.example.jack.kuaiyou.me.activity.ChangeTagActivity;
import com.example.jack.kuaiyou.me.activity.CouponManageActivity;
import com.example.jack.kuaiyou.me.activity.GoodsManageActivity;
import com.example.jack.kuaiyou.me.activity.JiaZhengServiceActivity;
import com.example.jack.kuaiyou.me.activity.JiaZhengShenHeActivity;
import com.example.jack.kuaiyou.me.activity.MySmallsShopActivity;
import com.example.jack.kuaiyou.me.activity.PaoTuiServiceActivity;
import com.example.jack.kuaiyou.me.activity.PaoTuiShenHeActivity;
import com.example.jack.kuaiyou.me.activity.ShangjiaShenHeActivity;
import com.example.jack.kuaiyou.me.activity.ShenHeDetailsActivity;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.example.jack.kuaiyou.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 41–45: applying as a provider, the provider's profile, the merchant's goods, promotions and coupons. */
@RunWith(RobolectricTestRunner.class)
public class ProviderJobsTest {

    /** 41: Me → 快速入驻 → SJRZActivity → ShangjiaShenHeActivity (five pictures, address, hours) → ShenHeDetailsActivity. */
    @Test
    public void applyAsMerchant() throws Exception {
        // User 0's Me tab must read 快速入驻, which the me helper waits for before any click.
        JSONObject user = user(0);
        MainActivity main = me(user, "快速入驻");
        Activity form = applicationForm(main, R.id.activity_sjrz_sj_tab);
        assertTrue(form instanceof ShangjiaShenHeActivity);
        // On the untouched form the completeness check answers first, before any phone or hours
        // check can be reached.
        form.findViewById(R.id.activity_sj_sh_sq_btn).performClick();
        assertEquals("请输入完整审核信息", ShadowToast.getTextOfLatestToast());

        fill(form, R.id.activity_sj_sh_shop_name, "小王水果店");
        fill(form, R.id.activity_sj_sh_jyfw, "水果");
        fill(form, R.id.activity_sj_sh_user_name, "王五");
        // The phone is left at seven digits on purpose, so the phone check fires once everything
        // else is complete.
        fill(form, R.id.activity_sj_sh_phone_num, "1391234");
        place(form, R.id.activity_address_ll, "西湖区文三路1号", "西湖区文三路1号");
        // The house number is appended to the chosen place text; the saved address later reads
        // 西湖区文三路1号3号.
        fill(form, R.id.activity_address_num_edit, "3号");
        // a picker closed without a picture leaves its slot empty: the next picture fills only its own
        form.findViewById(R.id.activity_sj_sh_add_scsfz).performClick();
        // The cancellation is delivered against the intent the click started, so the form handles
        // a real request answered with no data.
        shadowOf(form).receiveResult(started(form), Activity.RESULT_CANCELED, null);
        // Only four of the five pictures are picked here; the business licence slot stays empty,
        // so the submit below still gets the completeness toast.
        for (int id : new int[]{R.id.activity_sj_head_img, R.id.activity_sj_sh_add_yyzz, R.id.activity_sj_sh_add_sfz_zm,
                R.id.activity_sj_sh_add_sfz_bm}) {
            pick(form, id);
        }
        // Lets the picture handling started by each pick finish before the form is submitted.
        settle();
        form.findViewById(R.id.activity_sj_sh_sq_btn).performClick();
        assertEquals("请输入完整审核信息", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.activity_sj_sh_add_scsfz);
        // With all five pictures present the generic toast no longer answers, and submit's result
        // is the next failing check: the seven-digit phone.
        assertEquals("请输入正确手机号", submit(form, R.id.activity_sj_sh_sq_btn, "请输入完整审核信息"));
        fill(form, R.id.activity_sj_sh_phone_num, "13912345678");
        // The order of checks shows here: completeness, then phone format, then business hours.
        assertEquals("请选择营业时间", submit(form, R.id.activity_sj_sh_sq_btn, "请输入完整审核信息"));
        chooseTime(form, R.id.activity_sj_begin_time);
        chooseTime(form, R.id.activity_sj_end_time);
        // A null result means no check remained to complain, so the application is sent.
        assertNull(submit(form, R.id.activity_sj_sh_sq_btn, "请输入完整审核信息"));

        // The form finishes itself after a successful send; next then gives the screen it started.
        until(form::isFinishing);
        Activity details = next(form);
        assertTrue(details instanceof ShenHeDetailsActivity);
        // The details screen's visible texts, joined with newlines, show only the back label, the
        // title and the under-review state.
        assertEquals("返回\n审核详情\n审核中\n", texts(details.findViewById(android.R.id.content)));
        JSONObject application = store().first("applications", "uid", user.getInt("id"));
        // The enter code distinguishes the kinds in these tests: 3 for a merchant, 1 for an errand
        // runner, 2 for a housekeeper.
        assertEquals(3, application.getInt("enter"));
        assertEquals("小王水果店", application.getString("merchant"));
        assertEquals("西湖区文三路1号3号", application.getString("address"));
        // The begin time is compared with what the picker put on screen rather than a fixed value,
        // because the test never sets the picker's time.
        assertEquals(text(form, R.id.activity_sj_begin_time), application.getString("begin"));
        assertTrue(application.getString("license").endsWith(".png"));
        // Submitting also moves the user's audit field to 2, which is what blocks the second
        // attempt below.
        assertEquals(2, user.getInt("audit"));

        // under review: no second application
        Activity again = open(main, R.id.fragment_me_state_rl);
        // The errand tab is chosen to show that the refusal covers every kind, not just the one
        // already applied for.
        again.findViewById(R.id.activity_sjrz_pt_tab).performClick();
        again.findViewById(R.id.activity_sjrz_sq_btn).performClick();
        assertEquals("您的申请在审核中，不能多次申请", ShadowToast.getTextOfLatestToast());
    }

    /** 41: the errand runner's form; its sex must be 男 or 女 (sent as 1/2). */
    @Test
    public void applyAsErrandRunner() throws Exception {
        JSONObject user = user(0);
        MainActivity main = me(user, "快速入驻");
        // leaving the form while a picture is still on its way up
        Activity left = applicationForm(main, R.id.activity_sjrz_pt_tab);
        // This pick starts a picture upload that is still running when the screen is left.
        pick(left, R.id.activity_pt_head_img);
        left.findViewById(R.id.activity_pt_sh_back).performClick();
        // Destroying the screen explicitly and then settling makes the upload's callback arrive
        // after the screen is gone. The test only goes on if that late callback does not throw.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
        settle();

        Activity form = applicationForm(main, R.id.activity_sjrz_pt_tab);
        assertTrue(form instanceof PaoTuiShenHeActivity);
        fill(form, R.id.activity_pt_sh_name, "李四");
        // 男士 is filled so that every other field is valid and only the sex check can fail.
        fill(form, R.id.activity_pt_sh_sex, "男士");
        fill(form, R.id.activity_pt_sh_age, "30");
        fill(form, R.id.activity_pt_sh_phone_num, "13912345678");
        place(form, R.id.activity_address_ll, "上城区解放路2号", "上城区解放路2号");
        fill(form, R.id.activity_address_num_edit, "5号");
        for (int id : new int[]{R.id.activity_pt_head_img, R.id.activity_pt_sh_add_sfz_zm, R.id.activity_pt_sh_add_sfz_bm,
                R.id.activity_pt_sh_add_scsfz}) {
            pick(form, id);
        }
        // The sex check runs after completeness: all four pictures and the address are in place
        // when this message appears.
        assertEquals("请输入正常性别", submit(form, R.id.activity_pt_sh_sq_btn, "请输入完整审核信息"));
        fill(form, R.id.activity_pt_sh_sex, "男");
        assertNull(submit(form, R.id.activity_pt_sh_sq_btn, "请输入完整审核信息"));
        until(form::isFinishing);
        assertTrue(next(form).findViewById(R.id.activity_sh_details_sh_ing).isShown());
        JSONObject application = store().first("applications", "uid", user.getInt("id"));
        assertEquals(1, application.getInt("enter"));
        // The accepted 男 is saved as the string 1, not as the typed text.
        assertEquals("1", application.getString("sex"));
        // The location saved with the application is kept as a string, here the latitude of the
        // place chosen above.
        assertEquals("30.27", application.getString("latitude"));
        assertEquals(2, user.getInt("audit"));
    }

    /** 41: the housekeeper's form needs at least one cleaning type (both: 3). */
    @Test
    public void applyAsHousekeeper() throws Exception {
        JSONObject user = user(0);
        // Same path as the other kinds, with the housekeeping tab chosen on the kind screen.
        Activity form = applicationForm(me(user, "快速入驻"), R.id.activity_sjrz_jz_tab);
        assertTrue(form instanceof JiaZhengShenHeActivity);
        fill(form, R.id.activity_jz_sh_name, "赵阿姨");
        fill(form, R.id.activity_jz_sh_sex, "女");
        fill(form, R.id.activity_jz_sh_age, "45");
        fill(form, R.id.activity_jz_sh_phone_num, "13912345679");
        place(form, R.id.activity_address_ll, "拱墅区湖墅路3号", "拱墅区湖墅路3号");
        fill(form, R.id.activity_address_num_edit, "6号");
        for (int id : new int[]{R.id.activity_jz_head_img, R.id.activity_jz_sh_add_sfz_zm, R.id.activity_jz_sh_add_sfz_bm,
                R.id.activity_jz_sh_add_scsfz}) {
            pick(form, id);
        }
        // With no cleaning type ticked, this is the only check left failing once the fields and
        // pictures are complete.
        assertEquals("请选择至少一种清洁类型", submit(form, R.id.activity_jz_sh_sq_btn, "请输入完整审核信息"));
        form.findViewById(R.id.activity_jz_sh_rcqj_cb).performClick();
        // Ticking both boxes makes the saved status the string 3 checked below.
        form.findViewById(R.id.activity_jz_sh_scqj_cb).performClick();
        assertNull(submit(form, R.id.activity_jz_sh_sq_btn, "请输入完整审核信息"));
        until(form::isFinishing);
        assertTrue(next(form) instanceof ShenHeDetailsActivity);
        JSONObject application = store().first("applications", "uid", user.getInt("id"));
        assertEquals(2, application.getInt("enter"));
        assertEquals("3", application.getString("status"));
        assertEquals("拱墅区湖墅路3号6号", application.getString("address"));
    }

    /** 42: the errand runner's 我的服务 (PaoTuiServiceActivity): new picture and address, saved to its service record. */
    @Test
    public void editErrandProfile() throws Exception {
        JSONObject user = user(1);
        // The service record starts with an empty avatar, so the first save attempt below is
        // refused as incomplete.
        JSONObject service = insert("applications", new JSONObject().put("uid", user.getInt("id")).put("enter", 1)
                .put("audit", 1).put("avatar", "").put("phone", "13911110000").put("address", "滨江区江南大道1号"));
        MainActivity main = me(user, "我的服务");
        Activity profile = open(main, R.id.fragment_me_state_rl);
        assertTrue(profile instanceof PaoTuiServiceActivity);
        // The profile fills its fields after a load, hence the wait on the address text before the
        // phone is read.
        until(() -> text(profile, R.id.activity_pt_info_address).equals("滨江区江南大道1号"));
        assertEquals("13911110000", text(profile, R.id.activity_pt_info_phone));

        // without a picture the profile is incomplete
        profile.findViewById(R.id.activity_pt_info_edit).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        pick(profile, R.id.activity_pt_info_head_img);
        // The place helper replaces the shown address; the save should then carry it and its
        // coordinates.
        place(profile, R.id.activity_pt_info_address, "滨江区长河路8号", "滨江区长河路8号");
        fill(profile, R.id.activity_pt_info_phone, "13922220000");
        // Submit's returned message is not checked here; success is judged only by the service
        // record changing.
        submit(profile, R.id.activity_pt_info_edit, "请输入完整信息");
        // The object insert returned is polled directly, and the until waits for the screen's save
        // to change its address.
        until(() -> service.optString("address").equals("滨江区长河路8号"));
        assertEquals("13922220000", service.getString("phone"));
        // The longitude saved with the profile is stored as a string, like the other location
        // fields.
        assertEquals("120.15", service.getString("longitude"));
        assertTrue(service.getString("avatar").endsWith(".png"));
    }

    /** 42: the housekeeper's 我的服务 (JiaZhengServiceActivity, ChangeTagActivity): labels, cleaning types, phone. */
    @Test
    public void editHousekeeperProfile() throws Exception {
        JSONObject user = user(2);
        // A single housekeeping record of type 1 is seeded, with two labels and sex 2.
        insert("husbandry", new JSONObject().put("uid", user.getInt("id")).put("type", 1).put("realname", "钱阿姨")
                .put("avatar", "https://www.shop.example/uploads/images/jz.png").put("age", 50).put("sex", 2)
                .put("phone", "13933330000").put("address", "西湖区天目山路5号").put("labelone", "勤快").put("labeltwo", "准时"));
        MainActivity main = me(user, "我的服务");
        Activity profile = open(main, R.id.fragment_me_state_rl);
        assertTrue(profile instanceof JiaZhengServiceActivity);
        until(() -> text(profile, R.id.activity_jz_tag_one).equals("勤快"));
        assertEquals("准时", text(profile, R.id.activity_jz_tag_two));
        // Type 1 shows as the first cleaning box ticked and the second clear.
        assertTrue(((CheckBox) profile.findViewById(R.id.activity_jz_rcqj_cb)).isChecked());
        assertFalse(((CheckBox) profile.findViewById(R.id.activity_jz_scqj_cb)).isChecked());

        // Tapping the first label opens the label editor.
        Activity tag = open(profile, R.id.activity_jz_tag_one);
        assertTrue(tag instanceof ChangeTagActivity);
        // An empty label is refused with a toast and the editor stays open.
        tag.findViewById(R.id.activity_change_tag_sc).performClick();
        assertEquals("请输入修改的标签", ShadowToast.getTextOfLatestToast());
        fill(tag, R.id.activity_change_tag_edt, "细心");
        tag.findViewById(R.id.activity_change_tag_sc).performClick();
        // A valid label closes the editor, and the profile shows the new text at once without a
        // reload.
        assertTrue(tag.isFinishing());
        assertEquals("细心", text(profile, R.id.activity_jz_tag_one));

        // A seven-digit phone is refused before anything is saved.
        fill(profile, R.id.activity_jz_info_phone, "1393333");
        profile.findViewById(R.id.activity_jz_info_edit).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        fill(profile, R.id.activity_jz_info_phone, "13944440000");
        // Ticking the second box means both cleaning types are chosen when the profile is saved.
        profile.findViewById(R.id.activity_jz_scqj_cb).performClick();
        profile.findViewById(R.id.activity_jz_info_edit).performClick();
        until(profile::isFinishing);
        // both cleaning types now: a listing for each, with the new label and phone
        until(() -> rows("husbandry", user).size() == 2);
        // Each listing carries the new label and phone, and keeps the real name from the seeded
        // record.
        for (JSONObject listing : rows("husbandry", user)) {
            assertEquals("细心", listing.getString("labelone"));
            assertEquals("13944440000", listing.getString("phone"));
            assertEquals("钱阿姨", listing.getString("realname"));
        }
    }

    /** 42: the merchant's 我的小店 (MySmallsShopActivity) edits its shop. */
    @Test
    public void editShop() throws Exception {
        JSONObject user = user(3);
        // User 3's shop is seeded first, so the Me tab reads 我的小店.
        JSONObject shop = shop(user);
        MainActivity main = me(user, "我的小店");
        Activity profile = open(main, R.id.fragment_me_state_rl);
        assertTrue(profile instanceof MySmallsShopActivity);
        // Waits for the loaded shop name before reading or editing any field.
        until(() -> text(profile, R.id.activity_shop_info_name).equals(shop.optString("merchant")));
        assertEquals("08:00", text(profile, R.id.activity_shop_begin_time));
        fill(profile, R.id.activity_shop_info_name, "老王果园");
        fill(profile, R.id.activity_shop_info_range, "水果、干果");
        // Only the name and range were changed before this save.
        profile.findViewById(R.id.activity_me_shop_edit).performClick();
        until(profile::isFinishing);
        until(() -> shop.optString("merchant").equals("老王果园"));
        assertEquals("水果、干果", shop.getString("range"));
        // Fields the test did not touch keep their seeded values through the save, here the
        // closing time.
        assertEquals("22:00", shop.getString("endbusiness"));
    }

    /** 43: Me → 商品管理: the three tabs (all, on the shelf, off it): put on, take off, delete; 发布商品's bridge. */
    @Test
    public void merchantGoods() throws Exception {
        JSONObject user = user(3);
        JSONObject shop = shop(user);
        // Two goods go in on the shelf (status 1) and two off it (status 0), listed in insertion
        // order.
        JSONObject a = goods(shop, "红富士", 1);
        JSONObject b = goods(shop, "香梨", 1);
        JSONObject c = goods(shop, "蜜桔", 0);
        JSONObject d = goods(shop, "甘蔗", 0);
        MainActivity main = me(user, "我的小店");
        Activity manage = open(main, R.id.fragment_me_my_goods_ll);
        assertTrue(manage instanceof GoodsManageActivity);

        // 全部: put 蜜桔 on the shelf, delete 红富士
        RecyclerView all = list(manage, R.id.fragment_all_goods_manage_rv);
        until(() -> count(all) == 4);
        // Row 2 is 蜜桔, seeded off the shelf, so its status reads 已下架.
        assertEquals("已下架", text(row(all, 2), R.id.item_all_goods_manage_status));
        // Its operate button puts it on the shelf; the test waits for the stored status to become
        // 1.
        row(all, 2).findViewById(R.id.item_all_goods_manage_status_cz).performClick();
        until(() -> c.optInt("status") == 1);
        // Deleting row 0 (红富士) reloads the list to three rows and removes the record from the
        // store.
        row(all, 0).findViewById(R.id.item_all_goods_manage_del).performClick();
        until(() -> count(all) == 3);
        assertNull(store().get("goods", a.getInt("id")));

        // 已上架 (loaded before those changes): 红富士 is gone already; take 香梨 off
        tab(manage, R.id.activity_goods_manage_tab, 1);
        // The off-shelf list is already loaded while tab 1 is selected. It holds one row, 甘蔗,
        // because 蜜桔 went on the shelf.
        RecyclerView down = list(manage, R.id.fragment_all_goods_manage_xj_rv);
        until(() -> count(down) == 1);
        RecyclerView up = list(manage, R.id.fragment_up_shelf_rv);
        // The on-shelf list still shows 红富士 and 香梨, as it was loaded earlier.
        assertEquals(2, count(up));
        // Deleting row 0, the already-removed 红富士, is refused with the server's 商品不存在 message.
        row(up, 0).findViewById(R.id.item_all_goods_manage_del).performClick();
        until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Taking 香梨 off reloads this list, which then holds only 蜜桔: 香梨 is off and 红富士 is gone.
        row(up, 1).findViewById(R.id.item_all_goods_manage_state_xj).performClick();
        until(() -> count(up) == 1 && texts(up).contains("蜜桔"));
        assertEquals(0, b.getInt("status"));

        // 已下架: put 甘蔗 on the shelf; the list now holds 香梨
        tab(manage, R.id.activity_goods_manage_tab, 2);
        // The off-shelf tab still shows its earlier load, with 甘蔗.
        assertTrue(texts(down).contains("甘蔗"));
        // Putting 甘蔗 on the shelf reloads the list, which now holds 香梨 instead.
        row(down, 0).findViewById(R.id.item_all_goods_manage_state_sj).performClick();
        until(() -> texts(down).contains("香梨"));
        assertEquals(1, d.getInt("status"));

        // 全部 with more than a page: a pull up adds the next; a deletion reloads the first page
        for (int i = 0; i < 10; i++) {
            goods(shop, "苹果" + i, 1);
        }
        tab(manage, R.id.activity_goods_manage_tab, 0);
        // A pull of 600 refreshes the 全部 tab, which shows a first page of ten rows.
        pull(manage.findViewById(R.id.activity_all_goods_manage_srl), 600);
        until(() -> count(all) == 10);
        // Loading more appends the last three, so the list holds all thirteen.
        loadMore(manage.findViewById(R.id.activity_all_goods_manage_srl), all, 13);
        // The current adapter is kept so the wait below can tell when the list has been rebuilt.
        RecyclerView.Adapter<?> pages = all.getAdapter();
        row(all, 12).findViewById(R.id.item_all_goods_manage_del).performClick();
        // A reload replaces the adapter object, and that replacement is what the wait detects.
        until(() -> all.getAdapter() != pages);
        // After the reload only the first page of ten is shown, though twelve goods remain.
        assertEquals(10, count(all));

        // 发布商品: the web page gets the user id and closes the screen through its bridge
        Activity release = open(main, R.id.fragment_me_release_good_rl);
        WebView web = release.findViewById(R.id.activity_release_good_webview);
        // The page address ends with a question mark and the user id set between commas.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?," + user.getInt("id") + ","));
        Object bridge = shadowOf(web).getJavascriptInterface("IsAndroidPostGoods");
        // the page's script calls on the bridge's own thread; the WebView is reached on the UI thread
        Thread script = new Thread(() -> {
            try {
                call(bridge, "setDataToJs", new int[] {1, 2});
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        script.start();
        script.join();
        // Nothing has been evaluated yet, which shows the bridge hands its JavaScript to the UI
        // thread instead of running it directly.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        settle();
        // The int array reaches the page formatted as a bracketed, comma-separated list inside
        // getDataFromNative.
        assertEquals("getDataFromNative([1, 2])", shadowOf(web).getLastEvaluatedJavascript());
        // a picture chooser that an older WebView opened and the user cancelled answers the page with nothing
        Object chrome = shadowOf(web).getWebChromeClient();
        // The single-argument openFileChooser is looked up by reflection on the chrome client's
        // own class. setAccessible lets the method be invoked even though that class itself may
        // not be public.
        Method openChooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        openChooser.setAccessible(true);
        // The slot starts as Uri.EMPTY, so the null assertion proves the callback ran with null
        // rather than never ran.
        Uri[] picked = {Uri.EMPTY};
        openChooser.invoke(chrome, (ValueCallback<Uri>) uri -> picked[0] = uri);
        // The chooser was started for a result; cancelling it with no data must answer the page's
        // callback.
        Intent chooser = shadowOf(release).getNextStartedActivityForResult().intent;
        shadowOf(release).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);
        // This bridge method closes the release screen.
        call(bridge, "AndroidPostGoodsType");
        assertTrue(release.isFinishing());
    }

    /** 44: Me → 活动管理 lists the shop's own promotions and deletes them; 发布活动's page and bridge. */
    @Test
    public void promotions() throws Exception {
        JSONObject user = user(3);
        JSONObject shop = shop(user);
        // One goods entry lets the second promotion's row show a product name and its activity
        // price.
        JSONArray goodslist = new JSONArray().put(new JSONObject().put("id", 1).put("goods_name", "砂糖橘")
                .put("goods_img", "").put("price", "10.00").put("activity_price", "8.00").put("discount", "80"));
        // The first promotion is active with no goods; the second has cate 2, type 2 and status 2,
        // and an end time already past.
        JSONObject first = insert("activities", new JSONObject().put("merchant_id", shop.getInt("id"))
                .put("activity_name", "开业大酬宾").put("cate", 1).put("type", 1).put("status", 1)
                .put("begintime", "2024-01-01").put("endtime", "2030-12-31").put("goodslist", new JSONArray()));
        JSONObject second = insert("activities", new JSONObject().put("merchant_id", shop.getInt("id"))
                .put("activity_name", "橘子节").put("cate", 2).put("type", 2).put("status", 2)
                .put("begintime", "2024-01-01").put("endtime", "2024-02-01").put("goodslist", goodslist));
        MainActivity main = me(user, "我的小店");
        Activity manage = open(main, R.id.fragment_me_my_aty_ll);
        assertTrue(manage instanceof AtyManageActivity);
        RecyclerView rv = list(manage, R.id.activity_aty_manage_rv);
        until(() -> count(rv) == 2);
        // Row 1 holds the second promotion: its labels for cate and type, the ended marker, the
        // goods name and ¥8.00.
        String shown = texts(row(rv, 1));
        // The row's texts are the failure message, so a miss shows what was actually displayed.
        assertTrue(shown, shown.contains("橘子节") && shown.contains("线上消费") && shown.contains("指定商品可用")
                && shown.contains("（活动已结束）") && shown.contains("砂糖橘") && shown.contains("¥8.00"));

        // Deleting row 0 removes the first promotion from both the list and the store.
        row(rv, 0).findViewById(R.id.delBtn).performClick();
        until(() -> count(rv) == 1);
        assertNull(store().get("activities", first.getInt("id")));
        // one the server no longer has is refused with its message
        synchronized (store()) {
            store().delete("activities", second.getInt("id"));
        }
        // The list still shows the second promotion, but the server no longer has it, so deleting
        // it gives 活动不存在.
        row(rv, 0).findViewById(R.id.delBtn).performClick();
        until(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));

        Activity release = open(main, R.id.fragment_me_release_aty_rl);
        WebView web = release.findViewById(R.id.activity_release_aty_webview);
        // The promotion page address ends with its path and the user id after a comma.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/Androidactivity/?," + user.getInt("id")));
        // This bridge is registered under the name app, and answers the same way as the goods
        // page.
        call(shadowOf(web).getJavascriptInterface("app"), "setDataToJs", new int[] {3});
        settle();
        assertEquals("getDataFromNative([3])", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** 45: Me → 卡券管理 lists the shop's own coupons of the three kinds and deletes them; 发布卡券's page and bridge. */
    @Test
    public void coupons() throws Exception {
        JSONObject user = user(3);
        JSONObject shop = shop(user);
        // The three coupon kinds go in through discount_status: 1 uses full and minus, while 2 and
        // 3 use the discount string.
        JSONObject full = coupon(shop, 1, "30.00", "5.00", "0");
        coupon(shop, 2, "0.00", "0.00", "85");
        coupon(shop, 3, "0.00", "0.00", "10");
        MainActivity main = me(user, "我的小店");
        Activity manage = open(main, R.id.fragment_me_my_card_coupon_ll);
        assertTrue(manage instanceof CouponManageActivity);
        RecyclerView rv = list(manage, R.id.activity_coupon_manage_rv);
        until(() -> count(rv) == 3);
        // Kind 1 with full 30.00 shows 满30.00元使用.
        assertTrue(texts(row(rv, 0)).contains("满30.00元使用"));
        // Kind 2 with discount 85 shows 8.5折优惠使用, so 85 is read as tenths of the original price.
        assertTrue(texts(row(rv, 1)).contains("8.5折优惠使用"));
        // Kind 3 with discount 10 shows 购买立减10元, the discount read as a whole amount off.
        assertTrue(texts(row(rv, 2)).contains("购买立减10元"));

        row(rv, 0).findViewById(R.id.item_release_coupon_del).performClick();
        until(() -> count(rv) == 2);
        // The deleted coupon is gone from the store as well as from the list.
        assertNull(store().get("coupons", full.getInt("id")));
        // a deletion after a pull up lists the coupons again from the first page
        for (int i = 0; i < 9; i++) {
            // Nine more bring the shop to eleven coupons: the two remaining plus nine.
            coupon(shop, 3, "0.00", "0.00", "10");
        }
        pull(manage.findViewById(R.id.activity_coupon_manage_srl), 600);
        until(() -> count(rv) == 10);
        // After the first page of ten, loading more adds the eleventh.
        loadMore(manage.findViewById(R.id.activity_coupon_manage_srl), rv, 11);
        row(rv, 0).findViewById(R.id.item_release_coupon_del).performClick();
        // Deleting leaves ten, and the list is filled from the first page again, which holds
        // exactly those ten.
        until(() -> count(rv) == 10);

        Activity release = open(main, R.id.fragment_me_release_coupon_rl);
        WebView web = release.findViewById(R.id.activity_release_coupon_webview);
        // The coupon page address ends with its path and the user id after a comma.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/Androidcoupon/?," + user.getInt("id")));
        call(shadowOf(web).getJavascriptInterface("app"), "setDataToJs", new int[] {4, 5});
        settle();
        assertEquals("getDataFromNative([4, 5])", shadowOf(web).getLastEvaluatedJavascript());
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static JSONObject shop(JSONObject merchant) throws Exception {
        // The shop name includes the owner's id. The opening hours 08:00 to 22:00 are the ones
        // editShop checks.
        return insert("shops", new JSONObject().put("uid", merchant.getInt("id")).put("merchant", "王家果园" + merchant.getInt("id"))
                .put("avatar", "https://www.shop.example/uploads/images/shop1.png").put("phone", "13955550000")
                .put("address", "西湖区古墩路9号").put("range", "水果").put("beginbusiness", "08:00").put("endbusiness", "22:00")
                .put("business", 1).put("delivery_price", "5.00"));
    }

    private static JSONObject goods(JSONObject shop, String name, int status) throws Exception {
        // Status 1 puts the goods on the shelf and 0 keeps it off, which decides the tab it is
        // listed under.
        return insert("goods", new JSONObject().put("merchant_id", shop.getInt("id")).put("goods_name", name)
                .put("goods_img", "").put("price", "9.90").put("goods_unit", "500").put("status", status));
    }

    private static JSONObject coupon(JSONObject shop, int kind, String full, String minus, String discount) throws Exception {
        // Every coupon is seeded with a stock of 50 and an end time far ahead; only the kind and
        // its amounts vary.
        return insert("coupons", new JSONObject().put("merchant_id", shop.getInt("id")).put("type", 1).put("cate", 2)
                .put("status", 1).put("discount_status", kind).put("fullprice", full).put("minusprice", minus)
                .put("discount", discount).put("repertory", 50).put("begintime", "2024-01-01").put("endtime", "2030-12-31"));
    }

    /** Opens the Me tab of the user, once it shows the user's kind. */
    private static MainActivity me(JSONObject user, String state) {
        // The Me tab's status label shows the user's kind only after a load, so the label is
        // waited for before returning.
        MainActivity main = meTab(user);
        until(() -> text(main, R.id.frgement_me_state_tv).equals(state));
        return main;
    }

    /** Me → 快速入驻 → SJRZActivity: the chosen kind's application form. */
    private static Activity applicationForm(MainActivity main, int kind) {
        // The status row opens the kind chooser, and the kind tab must be selected before the
        // apply button is clicked.
        Activity choose = open(main, R.id.fragment_me_state_rl);
        choose.findViewById(kind).performClick();
        return open(choose, R.id.activity_sjrz_sq_btn);
    }

    /** Opens the time picker from the view and takes the time it shows. */
    private static void chooseTime(Activity on, int id) {
        on.findViewById(id).performClick();
        // The finish button on the newest dialog accepts whatever time the picker shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
    }
}
