/*
 * Drives the app's shopping screens under Robolectric. Each test seeds or edits rows in the store
 * returned by store() through AppRun's static helpers. It then starts MainActivity, or builds a
 * screen straight from an Intent, clicks views, and checks both the shown text and the rows the
 * screen's requests left in the store. A screen started by another is built from the Intent the
 * first one started, so chains such as checkout, address list and payment are joined by hand, with
 * results passed back through receiveResult. The private helpers at the end find and add cart
 * rows, make unpaid orders and open the payment screen for one.
 */
package com.example.jack.kuaiyou;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.example.jack.kuaiyou.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8–15 and 36: the home feed, search, the mall, goods, shops, the cart, checkout, paying, coupons. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    // 8. 首页: shops, today's offers, the goods grid and its cart icon, the four shortcuts
    @Test
    public void homeFeedListsShopsOffersAndGoodsAndAddsToTheCart() throws Exception {
        // Ten extra shops give the shop list more rows than one page, so the later paging and the
        // reload after login have something to tell apart.
        for (int i = 0; i < 10; i++) {
            insert("shops", new JSONObject().put("merchant", "小店" + i).put("avatar", "").put("distance", "2km"));
        }
        // This first part runs signed out: start() is called without a user, unlike the tests that
        // pass one.
        MainActivity main = start();
        RecyclerView shops = main.findViewById(R.id.fragment_recommend_shop_rv);
        RecyclerView offers = main.findViewById(R.id.fragment_recommend_push_two_rv);
        RecyclerView goods = main.findViewById(R.id.fragment_recommend_good_rv);
        // The assertions below read row 0 of each list, so all three lists must have rows before
        // any is read.
        until(() -> count(shops) > 0 && count(offers) > 0 && count(goods) > 0);
        // 鲜丰果蔬店 is not one of the inserted 小店 rows, so the shops table holds at least eleven rows
        // from here on.
        assertEquals("鲜丰果蔬店", text(row(shops, 0), R.id.item_shop_name));
        assertEquals("西红柿", text(row(offers, 0), R.id.item_push_two_title_tv));
        assertEquals("果蔬周末特惠", text(main, R.id.fragment_recommend_push_three_title));
        assertEquals("西红柿", text(row(goods, 0), R.id.item_zb_type_good_name));

        // signed out, the grid's cart icon and the mall shortcut ask for a login
        row(goods, 0).findViewById(R.id.shopcart_img).performClick();
        // Without a login the cart icon opens CodeActivity instead of writing a cart row.
        assertEquals(CodeActivity.class.getName(), opened(main));
        RecyclerView shortcuts = main.findViewById(R.id.fragment_recommend_horizontal_rv);
        // Shortcut 0 is the mall entry that test 10 opens while signed in; signed out it also goes
        // to CodeActivity.
        row(shortcuts, 0).performClick();
        assertEquals(CodeActivity.class.getName(), opened(main));

        // the grid's second page, then the shops' second page: each list keeps its own page
        loadMore(main.findViewById(R.id.fragment_good_recommend_srl), goods, Math.min(20, store().where("goods", "status", 1).size()));
        ViewGroup feed = main.findViewById(R.id.fragment_recommend_srl);
        // Scrolls the feed's first child far past its end, so the next load-more reaches the shop
        // list at the bottom rather than the goods grid.
        feed.getChildAt(0).scrollTo(0, 100000);
        // The shops' expected count is likewise the table size capped at 20. It does not depend on
        // the grid's page above, which shows each list keeping its own page number.
        loadMore(feed, shops, Math.min(20, store().table("shops").size()));

        JSONObject me = user(0);
        login(main, me.getString("phone"), "123456");
        // the login reloads the shops from their first page
        settle();
        // After paging the list held more than ten rows. Exactly 10 now means the login reload
        // started again from the first page, which here holds ten rows.
        assertEquals(10, count(shops));
        row(goods, 0).findViewById(R.id.shopcart_img).performClick();
        // The toast is waited for, not asserted at once, because the add goes through a request
        // whose answer comes later.
        until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // A first add from the grid makes a cart row with goods_sum 1 for goods 1.
        assertEquals(1, cart(me, 1).optInt("goods_sum"));
        Class<?>[] screens = {SqzbActivity.class, KyptActivity.class, JzfwActivity.class, KDRActivity.class};
        // Signed in, the four shortcuts open, in order, the mall, KyptActivity, JzfwActivity and
        // KDRActivity.
        for (int i = 0; i < screens.length; i++) {
            row(shortcuts, i).performClick();
            assertEquals(screens[i].getName(), opened(main));
        }

        // an activity with fewer than three goods leaves its section out
        JSONObject activity = store().get("activities", 1);
        // Keeps the original three-goods array so the finally block can put it back.
        JSONArray three = activity.getJSONArray("goodslist");
        set(activity, "goodslist", new JSONArray().put(three.get(0)).put(three.get(1)));
        // The change is undone in finally, so the activity row is back as it was even when the
        // assertion fails.
        try {
            MainActivity again = start();
            // The offers list filling shows that the page has loaded before sp_activity_rl's
            // visibility is read.
            until(() -> count(again.findViewById(R.id.fragment_recommend_push_two_rv)) > 0);
            // GONE, not INVISIBLE, is the state checked for a section with too few goods.
            assertEquals(View.GONE, again.findViewById(R.id.sp_activity_rl).getVisibility());
        } finally {
            set(activity, "goodslist", three);
        }
    }

    // 9. 搜索: hot tags, results by kind, a goods result opens its details
    @Test
    public void searchFindsGoodsAndShopsFromATag() throws Exception {
        MainActivity main = start();
        SearchActivity search = (SearchActivity) open(main, R.id.fragment_recommend_search_rl);
        FlowTagLayout tags = search.findViewById(R.id.activity_search_flow);
        EditText box = search.findViewById(R.id.activity_search_edt);
        until(() -> tags.getChildCount() > 0);
        // Searching with an empty box only shows a toast.
        search.findViewById(R.id.home_search_tv).performClick();
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());

        tags.getChildAt(0).performClick();
        // A tag click fills the box with the tag's text, prefixed with #, but does not search by
        // itself.
        assertEquals("#草莓", box.getText().toString());
        search.findViewById(R.id.home_search_tv).performClick();
        RecyclerView goods = search.findViewById(R.id.activity_search_good_rv);
        until(() -> count(goods) > 0);
        // This search found goods but no shop, so the no-shop notice shows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_shop_tv).getVisibility());
        row(goods, 0).performClick();
        Intent details = started(search);
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first result of the 草莓 search carries goodId 7 to the details screen.
        assertEquals(7, details.getIntExtra("goodId", 0));

        // Typing a shop name in the box gives the opposite case: shops found, the no-goods notice
        // shown.
        box.setText("鲜丰");
        search.findViewById(R.id.home_search_tv).performClick();
        RecyclerView shops = search.findViewById(R.id.activity_search_shop_rv);
        until(() -> count(shops) > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_good_tv).getVisibility());
        assertEquals("鲜丰果蔬店", text(row(shops, 0), R.id.item_home_search_shop_name));
    }

    // 10. 优享生鲜: types and sections, a type's goods in ZbTypeFragment, add to the cart
    @Test
    public void mallShowsTypesAndAddsATypesGoodsToTheCart() throws Exception {
        JSONObject me = user(0);
        MainActivity main = start(me);
        // Signed in, shortcut 0 opens SqzbActivity instead of the login screen.
        SqzbActivity mall = (SqzbActivity) open(row(main.findViewById(R.id.fragment_recommend_horizontal_rv), 0));
        RecyclerView types = mall.findViewById(R.id.activity_sqzb_type_rv);
        // The mall has loaded only when both lists hold their seeded counts, 4 types and 3
        // sections.
        until(() -> count(types) == 4 && count(mall.findViewById(R.id.activity_thzq_rv)) == 3);
        assertEquals("¥西红柿", text(mall, R.id.yxzq_four_goods_one_good_name));

        // Type row 1 opens ZbTypeActivity, whose goods come from the ZbTypeFragment with type
        // argument 2 (see shownTypeGoods).
        ZbTypeActivity typeScreen = (ZbTypeActivity) open(row(types, 1));
        // shownTypeGoods is null until that fragment has a view, so the null check must come
        // before count().
        until(() -> shownTypeGoods(typeScreen) != null && count(shownTypeGoods(typeScreen)) > 0);
        RecyclerView goods = shownTypeGoods(typeScreen);
        // startsWith is used because the shown name may carry more text after 苹果.
        assertTrue(text(row(goods, 0), R.id.item_zb_type_good_name).startsWith("苹果"));
        row(goods, 0).findViewById(R.id.shopcart_img).performClick();
        // The apple is goods 5, the same row tests 12 and 13 work with.
        until(() -> cart(me, 5) != null);
        assertEquals(1, cart(me, 5).optInt("goods_sum"));
    }

    // 11. 商品详情 (WebView): the page's bridge opens goods, adds an address, pays, opens the shop
    @Test
    public void goodsDetailsBridgeOpensGoodsAddressPayAndShop() throws Exception {
        JSONObject me = user(0);
        MainActivity main = start(me);
        RecyclerView offers = main.findViewById(R.id.fragment_recommend_push_two_rv);
        until(() -> count(offers) > 0);
        GoodsDetailsActivity details = (GoodsDetailsActivity) open(row(offers, 0));
        WebView web = details.findViewById(R.id.activity_goods_details_webview);
        // The page URL ends with the signed-in user's id followed by 1, so the page is loaded for
        // this user.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("," + me.getInt("id") + ",1"));
        // The page's JavaScript bridge is the object registered under the name app; call() below
        // invokes its methods as the page would.
        Object app = shadowOf(web).getJavascriptInterface("app");

        // The goods id comes as a string with an id prefix; the started details Intent carries it
        // as the int 5.
        call(app, "AndroidToGoodsDetails", "id5");
        Intent other = started(details);
        assertEquals(5, other.getIntExtra("goodId", 0));
        call(app, "AndroidAddressBtn", 0);
        assertEquals(AddressDetailsActivity.class.getName(), opened(details));
        // The string undefined, as a page sends for a missing order, only gives a toast and starts
        // nothing.
        call(app, "ToPayOrder", "undefined");
        assertEquals("订单信息不完善", ShadowToast.getTextOfLatestToast());
        // A real unpaid order makes ToPayOrder open PayActivity for that order.
        JSONObject order = unpaid(me, "3.50");
        call(app, "ToPayOrder", order.getString("id"));
        PayActivity pay = (PayActivity) next(details);
        // The payment screen has loaded the order when its number shows the order's ordersn.
        until(() -> text(pay, R.id.activity_pay_order_num).contains(order.optString("ordersn")));
        call(app, "AndroidgoodsmainBtn", 1);
        Intent shop = started(details);
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        // AndroidgoodsmainBtn with 1 opens ShopHomeActivity for shop 1.
        assertEquals(1, shop.getIntExtra("shopId", 0));
    }

    // 12. 店铺: info, goods by type, follow, add to and take from its cart, check out
    @Test
    public void shopShowsItsGoodsByTypeFollowsAndKeepsItsCart() throws Exception {
        JSONObject me = user(0);
        MainActivity main = start(me);
        RecyclerView shops = main.findViewById(R.id.fragment_recommend_shop_rv);
        until(() -> count(shops) > 0);
        // left before its page has come (the server answers once the store is free)
        row(shops, 0).performClick();
        // Holding the store's monitor keeps the server from answering while the screen is built,
        // paused, stopped and destroyed, so its answer reaches a screen that is already gone.
        synchronized (store()) {
            Robolectric.buildActivity(ShopHomeActivity.class, started(main)).setup().pause().stop().destroy();
        }
        // Lets that late answer arrive; the test goes on only if it does not break anything.
        settle();
        row(shops, 0).performClick();
        // The controller is kept because the end of the test pauses and resumes this screen.
        ActivityController<ShopHomeActivity> home = Robolectric.buildActivity(ShopHomeActivity.class, started(main)).setup();
        ShopHomeActivity shop = home.get();
        View screen = shop.getWindow().getDecorView();
        RecyclerView types = shop.findViewById(R.id.activity_shop_type_rv);
        // A total of 0.00 means the shop's cart state has loaded as well as its info and types.
        until(() -> text(screen, R.id.activity_shop_name_tv).equals("鲜丰果蔬店") && count(types) > 0
                && text(screen, R.id.activity_shop_total_price_tv).equals("0.00"));
        assertEquals("4.8分", text(screen, R.id.activity_shop_grade));

        CheckBox follow = shop.findViewById(R.id.activity_shop_gz_cb);
        assertFalse(follow.isChecked());
        follow.performClick();
        // Following writes a row to shop_follows; clicking again must delete it, so the list is
        // empty once more.
        until(() -> !rows("shop_follows", me).isEmpty());
        follow.performClick();
        until(() -> rows("shop_follows", me).isEmpty());

        row(types, 1).performClick();
        RecyclerView goods = shop.findViewById(R.id.activity_shop_good_rv);
        // Type row 1 shows the apple (goods 5, 12.80) as row 0.
        until(() -> count(goods) > 0 && text(row(goods, 0), R.id.item_shop_good_name).equals("苹果"));
        View apple = row(goods, 0);
        apple.findViewById(R.id.activity_shop_cart_img).performClick();
        // The badge counts 1 after the first add, and the total is one apple, 12.80.
        until(() -> "1".equals(text(screen, R.id.activity_shop_shopcart_num)));
        assertEquals("12.80", text(screen, R.id.activity_shop_total_price_tv));
        // After the first add the row hides its cart icon; the plus and minus buttons take over.
        assertEquals(View.GONE, apple.findViewById(R.id.activity_shop_cart_img).getVisibility());
        apple.findViewById(R.id.item_shop_good_add_img).performClick();
        until(() -> "2".equals(text(apple, R.id.item_shop_good_num)));
        // Two apples: 2 × 12.80 = 25.60.
        assertEquals("25.60", text(screen, R.id.activity_shop_total_price_tv));
        apple.findViewById(R.id.item_shop_good_discount_img).performClick();
        until(() -> "1".equals(text(apple, R.id.item_shop_good_num)));
        // After the minus the store row is back to 1, matching the row's count.
        assertEquals(1, cart(me, 5).optInt("goods_sum"));
        // bound again (scrolled away and back) the row still shows the count in the cart
        goods.getAdapter().notifyItemChanged(0);
        assertEquals("1", text(row(goods, 0), R.id.item_shop_good_num));

        shop.findViewById(R.id.activity_shop_jiesuan_rl).performClick();
        // Checkout passes the cart row's id as shoppingid.
        assertEquals(cart(me, 5).getString("id"), started(shop).getStringExtra("shoppingid"));

        // two rows added at once each count their own price
        View banana = row(goods, 1), strawberry = row(goods, 2);
        // Both adds are clicked before either answer arrives; each row must add its own price.
        banana.findViewById(R.id.activity_shop_cart_img).performClick();
        strawberry.findViewById(R.id.activity_shop_cart_img).performClick();
        settle();
        // 44.30 = 12.80 for the apple plus 31.50 for the banana and strawberry together.
        assertEquals("44.30", text(screen, R.id.activity_shop_total_price_tv));
        // the cart emptied on another screen: back here the badge counts from 0 again
        for (JSONObject row : rows("shoppings", me)) {
            // Deletes the user's cart rows straight from the store, as another screen's emptying
            // would.
            store().delete("shoppings", row.getInt("id"));
        }
        // Pause and resume make the screen reload its cart, so its badge must not keep the old
        // count.
        home.pause().resume();
        settle();
        banana.findViewById(R.id.item_shop_good_add_img).performClick();
        settle();
        // The badge shows only the one banana just added, counting from 0.
        assertEquals("1", text(screen, R.id.activity_shop_shopcart_num));
    }

    // 13. 购物车: grouped by shop, choose, change a count, the total, delete
    @Test
    public void cartListsByShopTotalsTheChosenAndDeletes() throws Exception {
        JSONObject me = user(0);
        MainActivity main = start(me);
        // Two apples at shop 1 and one of goods 8 at shop 2 give the two shop groups listed below.
        addToCart(me, 5, 1, 2);
        addToCart(me, 8, 2, 1);
        ShoppingCartActivity cartScreen = (ShoppingCartActivity) open(main, R.id.fragment_recommend_shopping_cart_rl);
        ListView list = cartScreen.findViewById(R.id.activity_shopping_cart_lv);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The count is of cart rows (2), not of pieces (3).
        assertEquals("共2件商品", text(cartScreen, R.id.activity_shopping_cart_all_goods_num));
        cartScreen.findViewById(R.id.jiesuan_rl).performClick();
        // Checking out with nothing chosen only shows a toast.
        assertEquals("没有选中的商品", ShadowToast.getTextOfLatestToast());

        View fruitShop = list.getAdapter().getView(0, null, list);
        assertEquals("鲜丰果蔬店", text(fruitShop, R.id.item_shopping_cart_shop_name));
        // Choosing the fruit shop's group gives 2 × 12.80 = 25.60.
        fruitShop.findViewById(R.id.item_shopping_cart_goods_check).performClick();
        TextView total = cartScreen.findViewById(R.id.activity_shopping_cart_total_money);
        assertEquals("¥25.60", total.getText().toString());
        fruitShop.findViewById(R.id.item_shopping_cart_goods_add).performClick();
        // One more apple: 3 × 12.80 = 38.40.
        until(() -> total.getText().toString().equals("¥38.40"));
        assertEquals(3, cart(me, 5).optInt("goods_sum"));

        // In manage mode the same jiesuan_rl button deletes the chosen rows instead of checking
        // out.
        cartScreen.findViewById(R.id.activity_shopping_cart_del_manage).performClick();
        cartScreen.findViewById(R.id.jiesuan_rl).performClick();
        // Only the fruit shop was chosen, so goods 8 stays and the list keeps one group.
        until(() -> cart(me, 5) == null && list.getAdapter().getCount() == 1);
        assertNotNull(cart(me, 8));
    }

    // 14. 结算: address from AddAddressActivity; two shops, each with delivery and its own subtotal, a coupon and a
    // remark on one; their orders made, then pay
    @Test
    public void checkoutTakesAnAddressDeliveryCouponAndRemarkAndMakesEachShopsOrder() throws Exception {
        JSONObject me = user(0);
        MainActivity main = start(me);
        // Goods 5 and 1 at shop 1 and goods 8 at shop 2 give two shop rows. The ids are joined
        // with commas into the shoppingid extra.
        String cartIds = addToCart(me, 5, 1, 1).getString("id") + "," + addToCart(me, 1, 1, 1).getString("id")
                + "," + addToCart(me, 8, 2, 1).getString("id");
        JSONObject address = address(me, "幸福路");
        // discountstatus 1 here, and 2 after the order is made (checked at the end).
        JSONObject coupon = insert("user_coupons", new JSONObject().put("uid", me.getInt("id")).put("discount_id", 2)
                .put("discountstatus", 1).put("createtime", "2024-06-01 10:00:00"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieSuanActivity.class)
                .putExtra("shoppingid", cartIds);
        JieSuanActivity checkout = Robolectric.buildActivity(JieSuanActivity.class, intent).setup().get();
        View screen = checkout.getWindow().getDecorView();
        RecyclerView shops = checkout.findViewById(R.id.activity_jiesuan_rv);
        until(() -> count(shops) == 2);
        // No address has been picked yet, so the empty-address notice shows and paying is refused.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.activity_null_address_tv).getVisibility());
        checkout.findViewById(R.id.ljzf_rl).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        checkout.findViewById(R.id.activity_jiesuan_address_rl).performClick();
        Intent pick = started(checkout);
        AddAddressActivity addresses = Robolectric.buildActivity(AddAddressActivity.class, pick).setup().get();
        RecyclerView addressList = addresses.findViewById(R.id.activity_add_address_rv);
        until(() -> count(addressList) == 1);
        row(addressList, 0).performClick();
        // Passes AddAddressActivity's result back to checkout by hand, as the system would after
        // the pick.
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("张三", text(screen, R.id.activity_jiesuan_user_name));

        View fruit = row(shops, 0);
        View seafood = row(shops, 1);
        assertEquals("海鲜码头", text(seafood, R.id.item_jiesuan_shop_name));
        fruit.findViewById(R.id.item_jiesuan_ps).performClick();
        // Delivery adds the fruit shop's 5.00 fee.
        until(() -> "5.00".equals(text(fruit, R.id.item_jiesuan_pt_money)));
        // pickup leaves the delivery fee out of the subtotal, before the coupon and after it
        fruit.findViewById(R.id.item_jiesuan_zq).performClick();
        fruit.findViewById(R.id.item_jiesuan_youhui_rl).performClick();
        RecyclerView coupons = popup().getContentView().findViewById(R.id.coupon_rv);
        until(() -> count(coupons) == 1);
        row(coupons, 0).performClick();
        until(() -> "优惠1.28元".equals(text(fruit, R.id.item_jiesuan_youhui)));
        // With pickup: 15.02 = 16.30 goods − 1.28 coupon.
        assertEquals("15.02", text(fruit, R.id.item_jiesuan_total_money));
        fruit.findViewById(R.id.item_jiesuan_ps).performClick();
        // Delivery again adds the 5.00 fee: 15.02 + 5.00 = 20.02. The toggles after it check that
        // switching back and forth does not add the fee twice.
        until(() -> "20.02".equals(text(fruit, R.id.item_jiesuan_total_money)));
        fruit.findViewById(R.id.item_jiesuan_zq).performClick();
        assertEquals("15.02", text(fruit, R.id.item_jiesuan_total_money));
        fruit.findViewById(R.id.item_jiesuan_ps).performClick();
        until(() -> "20.02".equals(text(fruit, R.id.item_jiesuan_total_money)));
        ((EditText) fruit.findViewById(R.id.item_jiesuan_beizhu)).setText("请放门卫室");
        seafood.findViewById(R.id.item_jiesuan_ps).performClick();
        until(() -> "6.00".equals(text(seafood, R.id.item_jiesuan_pt_money)));
        // Changing the seafood shop's delivery leaves the fruit shop's total alone.
        assertEquals("20.02", text(fruit, R.id.item_jiesuan_total_money));
        // The seafood total includes its 6.00 fee: 58.00 goods + 6.00.
        assertEquals("64.00", text(seafood, R.id.item_jiesuan_total_money));
        // rows bound again, each in the other's holder, keep their own delivery, fee and coupon
        shops.getAdapter().notifyDataSetChanged();
        View fruitAgain = row(shops, 0);
        assertEquals("优惠1.28元", text(fruitAgain, R.id.item_jiesuan_youhui));
        assertEquals("5.00", text(fruitAgain, R.id.item_jiesuan_pt_money));
        assertEquals("20.02", text(fruitAgain, R.id.item_jiesuan_total_money));
        assertEquals("64.00", text(row(shops, 1), R.id.item_jiesuan_total_money));

        checkout.findViewById(R.id.ljzf_rl).performClick();
        Intent payIntent = started(checkout);
        // The order ids come in the same order as the shop rows: fruit first, then seafood.
        String[] orderIds = payIntent.getStringExtra("orderId").split(",");
        JSONObject fruitOrder = store().get("orders", Integer.parseInt(orderIds[0]));
        JSONObject seafoodOrder = store().get("orders", Integer.parseInt(orderIds[1]));
        // Only the fruit order carries the coupon and the remark; the seafood order has
        // discount_id 0 and an empty remark.
        assertEquals(2, fruitOrder.getInt("discount_id"));
        assertEquals("1.28", fruitOrder.getString("discount_price"));
        assertEquals("请放门卫室", fruitOrder.getString("remark"));
        assertEquals("20.02", fruitOrder.getString("price"));
        assertEquals(0, seafoodOrder.getInt("discount_id"));
        assertEquals("", seafoodOrder.getString("remark"));
        assertEquals("64.00", seafoodOrder.getString("price"));
        // The picked address is stored on both orders; the seafood one is checked here.
        assertEquals(address.getInt("id"), seafoodOrder.getInt("addressid"));
        assertEquals(2, coupon.getInt("discountstatus"));
        // Ordering removes the ordered goods from the cart.
        assertEquals(null, cart(me, 5));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // The payment total is both orders: 20.02 + 64.00 = 84.02.
        until(() -> "¥84.02".equals(text(pay, R.id.activity_pay_order_price)));

        // the same goods, now ordered, give a checkout without a list; an address can still be picked
        JieSuanActivity again = Robolectric.buildActivity(JieSuanActivity.class, intent).setup().get();
        settle();
        again.findViewById(R.id.activity_jiesuan_address_rl).performClick();
        shadowOf(again).receiveResult(started(again), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("张三", text(again, R.id.activity_jiesuan_user_name));
    }

    // 15. 支付: the balance pays (or is short); WeChat gets its request and answers through WXPayEntryActivity
    @Test
    public void payByBalanceOrRefusedAndByWeChat() throws Exception {
        // The user starts with a balance of 20.00.
        JSONObject me = user(0, "balance", "20.00");
        MainActivity main = start(me);
        JSONObject cheap = unpaid(me, "16.52");
        PayActivity pay = pay(cheap);
        pay.findViewById(R.id.yue_rl).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        until(() -> pay.isFinishing());
        assertEquals(PaySucessActivity.class.getName(), opened(pay));
        assertEquals(1, cheap.getInt("status"));
        // 20.00 − 16.52 = 3.48; the order's status becomes 1.
        assertEquals("3.48", me.getString("balance"));

        JSONObject dear = unpaid(me, "50.00");
        PayActivity dearPay = pay(dear);
        dearPay.findViewById(R.id.yue_rl).performClick();
        dearPay.findViewById(R.id.pay_btn).performClick();
        // 50.00 is more than the 3.48 left, so the balance is refused and nothing changes.
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dear.getInt("status"));
        assertEquals("3.48", me.getString("balance"));

        dearPay.findViewById(R.id.wx_rl).performClick();
        dearPay.findViewById(R.id.pay_btn).performClick();
        // The WeChat request writes a prepayid on the order, which the reply below must carry
        // back.
        until(() -> dear.has("prepayid"));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = dear.getString("prepayid");
        // The WeChat reply is handed to WXPayEntryActivity in an Intent built by fromWeChat, as
        // the WeChat app would send it.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PaySucessActivity.class.getName(), opened(entry));
        assertTrue(dearPay.isFinishing());
        // The success reply shows a toast, opens the success screen and finishes the payment
        // screen, but the order's status stays 0.
        assertEquals(0, dear.getInt("status"));

        // Alipay's SDK gets the order string; without Alipay here it answers a failure
        PayActivity ali = pay(dear);
        ali.findViewById(R.id.ali_rl).performClick();
        ali.findViewById(R.id.pay_btn).performClick();
        // String.valueOf keeps the check from failing on a null toast text before any toast has
        // shown.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertEquals(0, dear.getInt("status"));
    }

    // 36. 我的优惠券: the coupons the user holds, by kind
    @Test
    public void myCouponsAreListedByKind() throws Exception {
        JSONObject me = user(0);
        // Coupons 1 to 3 are each held once; coupon 3 has discountstatus 2, the others 1.
        for (int coupon = 1; coupon <= 3; coupon++) {
            insert("user_coupons", new JSONObject().put("uid", me.getInt("id")).put("discount_id", coupon)
                    .put("discountstatus", coupon == 3 ? 2 : 1).put("createtime", "2024-06-01 10:00:00"));
        }
        MainActivity main = meTab(me);
        // Each entry on the me tab opens ShopCouponActivity for one kind, and each kind's text is
        // read from its own view in the row.
        int[] entries = {R.id.fragment_me_dpj_rl, R.id.fragment_me_spj_rl, R.id.fragment_me_djj_ll};
        int[] views = {R.id.item_coupon_shop_name, R.id.item_coupon_zc, R.id.item_coupon_dj};
        String[] shown = {"鲜丰果蔬店全店可用", "9折优惠使用", "购买立减10元"};
        for (int i = 0; i < entries.length; i++) {
            ShopCouponActivity coupons = (ShopCouponActivity) open(main, entries[i]);
            RecyclerView list = coupons.findViewById(R.id.activity_shop_coupon_rv);
            until(() -> count(list) > 0);
            // Each kind lists exactly one coupon, so the three kinds do not show each other's
            // coupons.
            assertEquals(1, count(list));
            assertEquals(shown[i], text(row(list, 0), views[i]));
        }
    }

    // ---- helpers ----

    private static JSONObject cart(JSONObject user, int goodsId) {
        // Returns the user's first cart row for the goods, or null when there is none, which lets
        // tests check that a row was deleted.
        for (JSONObject row : rows("shoppings", user)) {
            if (row.optInt("goods_id") == goodsId) {
                return row;
            }
        }
        return null;
    }

    /**
     * Writes the cart row straight to the store and returns it, so callers can read its id.
     */
    private static JSONObject addToCart(JSONObject user, int goodsId, int shopId, int sum) throws Exception {
        return insert("shoppings", new JSONObject().put("uid", user.getInt("id")).put("goods_id", goodsId)
                .put("merchant_id", shopId).put("goods_sum", sum));
    }

    /** An unpaid goods order, as the goods page's own order call leaves it. */
    private static JSONObject unpaid(JSONObject user, String price) throws Exception {
        // The order belongs to shop 1 and carries the given price, which the payment tests compare
        // against the balance.
        return order(user, 3, 0, "price", price, "merchant_id", 1);
    }

    private static PayActivity pay(JSONObject order) throws Exception {
        // The payment screen is opened from the order's id alone, as checkout and the goods page
        // do.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", order.getString("id"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The screen is returned only once the order number shows, so callers can click pay at
        // once.
        until(() -> text(pay, R.id.activity_pay_order_num).contains(order.optString("ordersn")));
        return pay;
    }

    private static RecyclerView shownTypeGoods(ZbTypeActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Matches the fragment for type 2 (opened from type row 1) whose view exists. Others,
            // or one with no view yet, are skipped, and the method gives null.
            if (f instanceof ZbTypeFragment && f.getArguments().getInt("type") == 2 && f.getView() != null) {
                return f.getView().findViewById(R.id.fragment_zb_type_rv);
            }
        }
        return null;
    }
}
