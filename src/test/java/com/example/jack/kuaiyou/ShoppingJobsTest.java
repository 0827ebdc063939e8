package com.example.jack.kuaiyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jack.kuaiyou.goods.activity.GoodsDetailsActivity;
import com.example.jack.kuaiyou.goods.activity.JieSuanActivity;
import com.example.jack.kuaiyou.goods.activity.PaySucessActivity;
import com.example.jack.kuaiyou.goods.activity.ShoppingCartActivity;
import com.example.jack.kuaiyou.kdr.activity.KDRActivity;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.me.activity.AddAddressActivity;
import com.example.jack.kuaiyou.me.activity.AddressDetailsActivity;
import com.example.jack.kuaiyou.me.activity.ShopCouponActivity;
import com.example.jack.kuaiyou.pay.PayActivity;
import com.example.jack.kuaiyou.recommend.activity.JzfwActivity;
import com.example.jack.kuaiyou.recommend.activity.KyptActivity;
import com.example.jack.kuaiyou.recommend.activity.ShopHomeActivity;
import com.example.jack.kuaiyou.recommend.activity.SqzbActivity;
import com.example.jack.kuaiyou.recommend.activity.ZbTypeActivity;
import com.example.jack.kuaiyou.recommend.fragment.ZbTypeFragment;
import com.example.jack.kuaiyou.search.SearchActivity;
import com.example.jack.kuaiyou.wxapi.WXPayEntryActivity;
import com.jet.flowtaglayout.FlowTagLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8–15 and 36: the home feed, search, the mall, goods, shops, the cart, checkout, paying, coupons. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    private static int phones;

    // 8. 首页: shops, today's offers, the goods grid and its cart icon, the four shortcuts
    @Test
    public void homeFeedListsShopsOffersAndGoodsAndAddsToTheCart() throws Exception {
        MainActivity main = AppRun.start();
        RecyclerView shops = main.findViewById(R.id.fragment_recommend_shop_rv);
        RecyclerView offers = main.findViewById(R.id.fragment_recommend_push_two_rv);
        RecyclerView goods = main.findViewById(R.id.fragment_recommend_good_rv);
        AppRun.until(() -> count(shops) > 0 && count(offers) > 0 && count(goods) > 0);
        assertEquals("鲜丰果蔬店", text(row(shops, 0), R.id.item_shop_name));
        assertEquals("西红柿", text(row(offers, 0), R.id.item_push_two_title_tv));
        assertEquals("果蔬周末特惠", text(main.getWindow().getDecorView(), R.id.fragment_recommend_push_three_title));
        assertEquals("西红柿", text(row(goods, 0), R.id.item_zb_type_good_name));

        // signed out, the grid's cart icon and the mall shortcut ask for a login
        row(goods, 0).findViewById(R.id.shopcart_img).performClick();
        assertEquals(CodeActivity.class.getName(), name(started(main)));
        RecyclerView shortcuts = main.findViewById(R.id.fragment_recommend_horizontal_rv);
        row(shortcuts, 0).performClick();
        assertEquals(CodeActivity.class.getName(), name(started(main)));

        int uid = login(main, "0.00");
        row(goods, 0).findViewById(R.id.shopcart_img).performClick();
        AppRun.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cart(uid, 1).optInt("goods_sum"));
        Class<?>[] screens = {SqzbActivity.class, KyptActivity.class, JzfwActivity.class, KDRActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(shortcuts, i).performClick();
            assertEquals(screens[i].getName(), name(started(main)));
        }
    }

    // 9. 搜索: hot tags, results by kind, a goods result opens its details
    @Test
    public void searchFindsGoodsAndShopsFromATag() throws Exception {
        MainActivity main = AppRun.start();
        main.findViewById(R.id.fragment_recommend_search_rl).performClick();
        SearchActivity search = (SearchActivity) open(main);
        FlowTagLayout tags = search.findViewById(R.id.activity_search_flow);
        EditText box = search.findViewById(R.id.activity_search_edt);
        AppRun.until(() -> tags.getChildCount() > 0);
        search.findViewById(R.id.home_search_tv).performClick();
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());

        tags.getChildAt(0).performClick();
        assertEquals("#草莓", box.getText().toString());
        search.findViewById(R.id.home_search_tv).performClick();
        RecyclerView goods = search.findViewById(R.id.activity_search_good_rv);
        AppRun.until(() -> count(goods) > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_shop_tv).getVisibility());
        row(goods, 0).performClick();
        Intent details = started(search);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(7, details.getIntExtra("goodId", 0));

        box.setText("鲜丰");
        search.findViewById(R.id.home_search_tv).performClick();
        RecyclerView shops = search.findViewById(R.id.activity_search_shop_rv);
        AppRun.until(() -> count(shops) > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_good_tv).getVisibility());
        assertEquals("鲜丰果蔬店", text(row(shops, 0), R.id.item_home_search_shop_name));
    }

    // 10. 优享生鲜: types and sections, a type's goods in ZbTypeFragment, add to the cart
    @Test
    public void mallShowsTypesAndAddsATypesGoodsToTheCart() throws Exception {
        MainActivity main = AppRun.start();
        int uid = login(main, "0.00");
        row(main.findViewById(R.id.fragment_recommend_horizontal_rv), 0).performClick();
        SqzbActivity mall = (SqzbActivity) open(main);
        RecyclerView types = mall.findViewById(R.id.activity_sqzb_type_rv);
        AppRun.until(() -> count(types) == 4 && count(mall.findViewById(R.id.activity_thzq_rv)) == 3);
        assertEquals("¥西红柿", text(mall.getWindow().getDecorView(), R.id.yxzq_four_goods_one_good_name));

        row(types, 1).performClick();
        ZbTypeActivity typeScreen = (ZbTypeActivity) open(mall);
        AppRun.until(() -> shownTypeGoods(typeScreen) != null && count(shownTypeGoods(typeScreen)) > 0);
        RecyclerView goods = shownTypeGoods(typeScreen);
        assertTrue(text(row(goods, 0), R.id.item_zb_type_good_name).startsWith("苹果"));
        row(goods, 0).findViewById(R.id.shopcart_img).performClick();
        AppRun.until(() -> cart(uid, 5) != null);
        assertEquals(1, cart(uid, 5).optInt("goods_sum"));
    }

    // 11. 商品详情 (WebView): the page's bridge opens goods, adds an address, pays, opens the shop
    @Test
    public void goodsDetailsBridgeOpensGoodsAddressPayAndShop() throws Exception {
        MainActivity main = AppRun.start();
        int uid = login(main, "0.00");
        RecyclerView offers = main.findViewById(R.id.fragment_recommend_push_two_rv);
        AppRun.until(() -> count(offers) > 0);
        row(offers, 0).performClick();
        GoodsDetailsActivity details = (GoodsDetailsActivity) open(main);
        WebView web = details.findViewById(R.id.activity_goods_details_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("," + uid + ",1"));
        Object app = shadowOf(web).getJavascriptInterface("app");

        bridge(app, "AndroidToGoodsDetails", "id5");
        Intent other = started(details);
        assertEquals(5, other.getIntExtra("goodId", 0));
        bridge(app, "AndroidAddressBtn", 0);
        assertEquals(AddressDetailsActivity.class.getName(), name(started(details)));
        bridge(app, "ToPayOrder", "undefined");
        assertEquals("订单信息不完善", ShadowToast.getTextOfLatestToast());
        JSONObject order = order(uid, "3.50");
        bridge(app, "ToPayOrder", order.getString("id"));
        PayActivity pay = (PayActivity) open(details);
        AppRun.until(() -> text(pay.getWindow().getDecorView(), R.id.activity_pay_order_num).contains(order.optString("ordersn")));
        bridge(app, "AndroidgoodsmainBtn", 1);
        Intent shop = started(details);
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shopId", 0));
    }

    // 12. 店铺: info, goods by type, follow, add to and take from its cart, check out
    @Test
    public void shopShowsItsGoodsByTypeFollowsAndKeepsItsCart() throws Exception {
        MainActivity main = AppRun.start();
        int uid = login(main, "0.00");
        RecyclerView shops = main.findViewById(R.id.fragment_recommend_shop_rv);
        AppRun.until(() -> count(shops) > 0);
        row(shops, 0).performClick();
        ShopHomeActivity shop = (ShopHomeActivity) open(main);
        View screen = shop.getWindow().getDecorView();
        RecyclerView types = shop.findViewById(R.id.activity_shop_type_rv);
        AppRun.until(() -> text(screen, R.id.activity_shop_name_tv).equals("鲜丰果蔬店") && count(types) > 0
                && text(screen, R.id.activity_shop_total_price_tv).equals("0.00"));
        assertEquals("4.8分", text(screen, R.id.activity_shop_grade));

        CheckBox follow = shop.findViewById(R.id.activity_shop_gz_cb);
        assertFalse(follow.isChecked());
        follow.performClick();
        AppRun.until(() -> !store().where("shop_follows", "uid", uid).isEmpty());
        follow.performClick();
        AppRun.until(() -> store().where("shop_follows", "uid", uid).isEmpty());

        row(types, 1).performClick();
        RecyclerView goods = shop.findViewById(R.id.activity_shop_good_rv);
        AppRun.until(() -> count(goods) > 0 && text(row(goods, 0), R.id.item_shop_good_name).equals("苹果"));
        View apple = row(goods, 0);
        apple.findViewById(R.id.activity_shop_cart_img).performClick();
        AppRun.until(() -> "1".equals(text(screen, R.id.activity_shop_shopcart_num)));
        assertEquals("12.80", text(screen, R.id.activity_shop_total_price_tv));
        apple.findViewById(R.id.item_shop_good_add_img).performClick();
        AppRun.until(() -> "2".equals(text(apple, R.id.item_shop_good_num)));
        assertEquals("25.60", text(screen, R.id.activity_shop_total_price_tv));
        apple.findViewById(R.id.item_shop_good_discount_img).performClick();
        AppRun.until(() -> "1".equals(text(apple, R.id.item_shop_good_num)));
        assertEquals(1, cart(uid, 5).optInt("goods_sum"));

        shop.findViewById(R.id.activity_shop_jiesuan_rl).performClick();
        assertEquals(cart(uid, 5).getString("id"), started(shop).getStringExtra("shoppingid"));
    }

    // 13. 购物车: grouped by shop, choose, change a count, the total, delete
    @Test
    public void cartListsByShopTotalsTheChosenAndDeletes() throws Exception {
        MainActivity main = AppRun.start();
        int uid = login(main, "0.00");
        addToCart(uid, 5, 1, 2);
        addToCart(uid, 8, 2, 1);
        main.findViewById(R.id.fragment_recommend_shopping_cart_rl).performClick();
        ShoppingCartActivity cartScreen = (ShoppingCartActivity) open(main);
        ListView list = cartScreen.findViewById(R.id.activity_shopping_cart_lv);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("共2件商品", text(cartScreen.getWindow().getDecorView(), R.id.activity_shopping_cart_all_goods_num));
        cartScreen.findViewById(R.id.jiesuan_rl).performClick();
        assertEquals("没有选中的商品", ShadowToast.getTextOfLatestToast());

        View fruitShop = list.getAdapter().getView(0, null, list);
        assertEquals("鲜丰果蔬店", text(fruitShop, R.id.item_shopping_cart_shop_name));
        fruitShop.findViewById(R.id.item_shopping_cart_goods_check).performClick();
        TextView total = cartScreen.findViewById(R.id.activity_shopping_cart_total_money);
        assertEquals("¥25.60", total.getText().toString());
        fruitShop.findViewById(R.id.item_shopping_cart_goods_add).performClick();
        AppRun.until(() -> total.getText().toString().equals("¥38.40"));
        assertEquals(3, cart(uid, 5).optInt("goods_sum"));

        cartScreen.findViewById(R.id.activity_shopping_cart_del_manage).performClick();
        cartScreen.findViewById(R.id.jiesuan_rl).performClick();
        AppRun.until(() -> cart(uid, 5) == null && list.getAdapter().getCount() == 1);
        assertNotNull(cart(uid, 8));
    }

    // 14. 结算: address from AddAddressActivity, delivery price, a coupon, the order made, then pay
    @Test
    public void checkoutTakesAnAddressDeliveryAndCouponAndMakesTheOrder() throws Exception {
        MainActivity main = AppRun.start();
        int uid = login(main, "0.00");
        JSONObject cartRow = addToCart(uid, 5, 1, 1);
        JSONObject address = store().insert("addresses", new JSONObject().put("uid", uid).put("realname", "王五")
                .put("phone", "13900001111").put("address", "幸福路").put("details", "8号").put("status", 0));
        JSONObject coupon = store().insert("user_coupons", new JSONObject().put("uid", uid).put("discount_id", 2)
                .put("discountstatus", 1).put("createtime", "2024-06-01 10:00:00"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieSuanActivity.class)
                .putExtra("shoppingid", cartRow.getString("id"));
        JieSuanActivity checkout = Robolectric.buildActivity(JieSuanActivity.class, intent).setup().get();
        View screen = checkout.getWindow().getDecorView();
        RecyclerView shops = checkout.findViewById(R.id.activity_jiesuan_rv);
        AppRun.until(() -> count(shops) == 1);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.activity_null_address_tv).getVisibility());
        checkout.findViewById(R.id.ljzf_rl).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        checkout.findViewById(R.id.activity_jiesuan_address_rl).performClick();
        Intent pick = started(checkout);
        AddAddressActivity addresses = Robolectric.buildActivity(AddAddressActivity.class, pick).setup().get();
        RecyclerView addressList = addresses.findViewById(R.id.activity_add_address_rv);
        AppRun.until(() -> count(addressList) == 1);
        row(addressList, 0).performClick();
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("王五", text(screen, R.id.activity_jiesuan_user_name));

        View shop = row(shops, 0);
        shop.findViewById(R.id.item_jiesuan_ps).performClick();
        AppRun.until(() -> "5.00".equals(text(shop, R.id.item_jiesuan_pt_money)));
        shop.findViewById(R.id.item_jiesuan_youhui_rl).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView coupons = pop.getContentView().findViewById(R.id.coupon_rv);
        AppRun.until(() -> count(coupons) == 1);
        row(coupons, 0).performClick();
        AppRun.until(() -> "优惠1.28元".equals(text(shop, R.id.item_jiesuan_youhui)));
        assertEquals("16.52", text(shop, R.id.item_jiesuan_total_money));

        checkout.findViewById(R.id.ljzf_rl).performClick();
        Intent payIntent = started(checkout);
        JSONObject order = store().get("orders", Integer.parseInt(payIntent.getStringExtra("orderId")));
        assertEquals("16.52", order.getString("price"));
        assertEquals(address.getInt("id"), order.getInt("addressid"));
        assertEquals(2, coupon.getInt("discountstatus"));
        assertEquals(null, cart(uid, 5));
        PayActivity pay = (PayActivity) Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        AppRun.until(() -> "¥16.52".equals(text(pay.getWindow().getDecorView(), R.id.activity_pay_order_price)));
    }

    // 15. 支付: the balance pays (or is short); WeChat gets its request and answers through WXPayEntryActivity
    @Test
    public void payByBalanceOrRefusedAndByWeChat() throws Exception {
        MainActivity main = AppRun.start();
        int uid = login(main, "20.00");
        JSONObject cheap = order(uid, "16.52");
        PayActivity pay = pay(cheap);
        pay.findViewById(R.id.yue_rl).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        AppRun.until(() -> pay.isFinishing());
        assertEquals(PaySucessActivity.class.getName(), name(started(pay)));
        assertEquals(1, cheap.getInt("status"));
        assertEquals("3.48", store().get("users", uid).getString("balance"));

        JSONObject dear = order(uid, "50.00");
        PayActivity dearPay = pay(dear);
        dearPay.findViewById(R.id.yue_rl).performClick();
        dearPay.findViewById(R.id.pay_btn).performClick();
        AppRun.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dear.getInt("status"));
        assertEquals("3.48", store().get("users", uid).getString("balance"));

        dearPay.findViewById(R.id.wx_rl).performClick();
        dearPay.findViewById(R.id.pay_btn).performClick();
        AppRun.until(() -> dear.has("prepayid"));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = dear.getString("prepayid");
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PaySucessActivity.class.getName(), name(started(entry)));
        assertTrue(dearPay.isFinishing());
        assertEquals(0, dear.getInt("status"));

        // Alipay's SDK gets the order string; without Alipay here it answers a failure
        PayActivity ali = pay(dear);
        ali.findViewById(R.id.ali_rl).performClick();
        ali.findViewById(R.id.pay_btn).performClick();
        AppRun.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertEquals(0, dear.getInt("status"));
    }

    // 36. 我的优惠券: the coupons the user holds, by kind
    @Test
    public void myCouponsAreListedByKind() throws Exception {
        MainActivity main = AppRun.start();
        int uid = login(main, "0.00");
        for (int coupon = 1; coupon <= 3; coupon++) {
            store().insert("user_coupons", new JSONObject().put("uid", uid).put("discount_id", coupon)
                    .put("discountstatus", coupon == 3 ? 2 : 1).put("createtime", "2024-06-01 10:00:00"));
        }
        main.findViewById(R.id.me_tab).performClick();
        int[] entries = {R.id.fragment_me_dpj_rl, R.id.fragment_me_spj_rl, R.id.fragment_me_djj_ll};
        int[] views = {R.id.item_coupon_shop_name, R.id.item_coupon_zc, R.id.item_coupon_dj};
        String[] shown = {"鲜丰果蔬店全店可用", "9折优惠使用", "购买立减10元"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            ShopCouponActivity coupons = (ShopCouponActivity) open(main);
            RecyclerView list = coupons.findViewById(R.id.activity_shop_coupon_rv);
            AppRun.until(() -> count(list) > 0);
            assertEquals(1, count(list));
            assertEquals(shown[i], text(row(list, 0), views[i]));
        }
    }

    // ---- helpers ----

    private static Store store() {
        return AppRun.server().store;
    }

    /** A fresh user, signed in through the app's password login. */
    private static int login(MainActivity main, String balance) throws Exception {
        String phone = "1366" + String.format("%07d", ++phones);
        JSONObject user = store().insert("users", new JSONObject().put("phone", phone).put("password", "123456")
                .put("nickname", "买家" + phones).put("avatar", "").put("type_id", 0).put("audit", 0)
                .put("balance", balance).put("sex", 1));
        AppRun.login(main, phone, "123456");
        return user.getInt("id");
    }

    private static JSONObject cart(int uid, int goodsId) {
        for (JSONObject row : store().where("shoppings", "uid", uid)) {
            if (row.optInt("goods_id") == goodsId) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject addToCart(int uid, int goodsId, int shopId, int sum) throws Exception {
        return store().insert("shoppings", new JSONObject().put("uid", uid).put("goods_id", goodsId)
                .put("merchant_id", shopId).put("goods_sum", sum));
    }

    /** An unpaid goods order, as the goods page's own order call leaves it. */
    private static JSONObject order(int uid, String price) throws Exception {
        JSONObject order = store().insert("orders", new JSONObject().put("uid", uid).put("type", 3)
                .put("price", price).put("status", 0).put("merchant_id", 1));
        return order.put("ordersn", "T" + System.nanoTime());
    }

    private static PayActivity pay(JSONObject order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", order.getString("id"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        AppRun.until(() -> text(pay.getWindow().getDecorView(), R.id.activity_pay_order_num).contains(order.optString("ordersn")));
        return pay;
    }

    /** The Intent with which WeChat opens the app's WXPayEntryActivity to answer a payment. */
    private static Intent fromWeChat(PayResp resp) throws Exception {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Method checksum = Class.forName("com.tencent.mm.opensdk.channel.a.a").getMethod("a", String.class, int.class, String.class);
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", (byte[]) checksum.invoke(null, content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    /** Calls a @JavascriptInterface method of the page's bridge as the page's script does. */
    private static void bridge(Object app, String name, Object arg) throws Exception {
        for (Method m : app.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(app, arg);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    private static RecyclerView shownTypeGoods(ZbTypeActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZbTypeFragment && f.getArguments().getInt("type") == 2 && f.getView() != null) {
                return f.getView().findViewById(R.id.fragment_zb_type_rv);
            }
        }
        return null;
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A row of a list as its adapter builds it (bound, with its click handlers). */
    @SuppressWarnings("unchecked")
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen of the app that was started, permission prompts aside. */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        AppRun.until(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            boolean prompt = intent != null && (intent.getComponent() == null || name(intent).endsWith("PermissionActivity"));
            next[0] = prompt ? null : intent;
            return next[0] != null;
        });
        return next[0];
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Builds and shows the screen the given one started. */
    private static Activity open(Activity from) throws Exception {
        Intent intent = started(from);
        return Robolectric.buildActivity(Class.forName(name(intent)).asSubclass(Activity.class), intent).setup().get();
    }
}
