package com.example.jack.kuaiyou;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jack.kuaiyou.me.activity.ChangeAddressActivity;
import com.example.jack.kuaiyou.wxapi.WXEntryActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;
import stubs.server.Store;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric as Android would, against the stand-in server; the steps the tests share. */
public class AppRun {

    /** The stand-in server, started once; it points URLConstance.HOST at itself. */
    public static ShopServer server() {
        try {
            return ShopServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Store store() {
        return server().store;
    }

    /**
     * Starts the manifest's launcher, lets its 3-second timer run out and returns MainActivity. A new
     * process has a new EventBus: the screens of earlier tests (never destroyed here) hear no more of it.
     */
    public static MainActivity start() {
        server();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return (MainActivity) next(welcome);
    }

    /** Starts the app and logs the user in (password 123456). */
    public static MainActivity start(JSONObject user) {
        MainActivity main = start();
        login(main, user.optString("phone"), "123456");
        return main;
    }

    /** Starts the app, logs the user in and shows the Me tab once it shows the user. */
    public static MainActivity meTab(JSONObject user) {
        MainActivity main = start(user);
        main.findViewById(R.id.me_tab).performClick();
        until(() -> text(main, R.id.fragment_me_head_name).equals(user.optString("nickname")));
        return main;
    }

    /**
     * Creates, starts and resumes the activity that the given one started last (once it has), passing
     * over the permission prompts that the app's screens start on their own.
     */
    public static Activity next(Activity from) {
        return build(started(from));
    }

    private static Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the screen's view of that id and returns the screen it opens. */
    public static Activity open(Activity on, int id) {
        return open(on.findViewById(id));
    }

    /** Taps the view and returns the screen its activity opens. */
    public static Activity open(View view) {
        view.performClick();
        Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return next((Activity) context);
    }

    /** The Intent of the screen the activity started last, once it has, permission prompts aside. */
    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> {
            Intent intent;
            do {
                intent = shadowOf(from).getNextStartedActivity();
            } while (intent != null && prompt(intent));
            next[0] = intent;
            return intent != null;
        });
        return next[0];
    }

    /** The class name of the screen the activity started last. */
    public static String opened(Activity from) {
        return started(from).getComponent().getClassName();
    }

    private static boolean prompt(Intent intent) {
        return intent.getComponent() == null
                || intent.getComponent().getClassName().equals("com.yanzhenjie.permission.PermissionActivity");
    }

    /**
     * Logs in as a user does: the sign button of MainActivity opens CodeActivity (no user yet), its
     * password link PsLoginActivity, where the phone and password are typed; returns when it closes.
     */
    public static void login(MainActivity main, String phone, String password) {
        main.findViewById(R.id.sign_iv).performClick();
        signIn(main, phone, password);
    }

    /** Logs in through the CodeActivity that `from` just opened, on its password screen. */
    public static void signIn(Activity from, String phone, String password) {
        Activity code = next(from);
        code.findViewById(R.id.pslogin_tv).performClick();
        Activity ps = next(code);
        ((TextView) ps.findViewById(R.id.phoneNum)).setText(phone);
        ((TextView) ps.findViewById(R.id.pwd)).setText(password);
        ps.findViewById(R.id.login_btn).performClick();
        until(ps::isFinishing);
    }

    /** Runs the main thread, where the server's answers arrive, until the condition holds (30 s at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until every request the app has sent is answered and its answer handled. */
    public static void settle() {
        okhttp3.Dispatcher calls;
        try {
            Field client = com.lzy.okgo.request.Request.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        until(() -> calls.runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown views under the given one, a line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // ---- the server's rows ------------------------------------------------------------------

    /** Adds a row to the server's table (its requests run one at a time, synchronized on the store). */
    public static JSONObject insert(String table, JSONObject row) throws Exception {
        synchronized (store()) {
            return store().insert(table, row);
        }
    }

    /** Puts the keys and values (key, value, key, value...) into a row of the server. */
    public static JSONObject set(JSONObject row, Object... keys) throws Exception {
        synchronized (store()) {
            for (int i = 0; i < keys.length; i += 2) {
                row.put((String) keys[i], keys[i + 1]);
            }
            return row;
        }
    }

    /** The user's rows of the table (by "uid"). */
    public static List<JSONObject> rows(String table, JSONObject user) {
        synchronized (store()) {
            return store().where(table, "uid", user.optInt("id"));
        }
    }

    /** A phone number no user has. */
    public static String phone() {
        synchronized (store()) {
            return String.format("1390%07d", store().nextId("test_phones"));
        }
    }

    /**
     * A new user of the type_id (0 user, 1 errand runner, 2 housekeeper, 3 merchant, 4 garbage
     * collector; a provider passed review), password 123456, a balance of 100.00, with the keys given.
     */
    public static JSONObject user(int typeId, Object... keys) throws Exception {
        synchronized (store()) {
            JSONObject user = insert("users", new JSONObject().put("phone", phone()).put("password", "123456")
                    .put("avatar", "").put("sex", 1).put("type_id", typeId).put("audit", typeId == 0 ? 0 : 1)
                    .put("balance", "100.00").put("attention_sum", 0).put("plaza_sum", 0).put("collect_sum", 0)
                    .put("Wxstatus", 0).put("WXavatar", ""));
            user.put("nickname", "用户" + user.getInt("id")).put("soleid", 100000 + user.getInt("id"));
            return set(user, keys);
        }
    }

    /** An order of the customer (type 1 errand, 2 housekeeping, 3 goods: a goodslist) as the ordering screens leave it, with the keys given. */
    public static JSONObject order(JSONObject customer, int type, int status, Object... keys) throws Exception {
        synchronized (store()) {
            JSONObject row = insert("orders", new JSONObject().put("uid", customer.getInt("id")).put("type", type)
                    .put("status", status).put("price", "8.00").put("sum_price", "8.00").put("actual_price", "8.00")
                    .put("errand_price", "8.00").put("service_uid", 0).put("errandid", 0).put("merchant_errand", 0)
                    .put("merchant_id", 0)
                    .put("begin_address", "文一路1号").put("begin_realname", "王五").put("begin_phone", "13900000001")
                    .put("finish_address", "文二路2号").put("finish_realname", "赵六").put("finish_phone", "13900000002")
                    .put("weight", "文件 小于5kg").put("hyusbandry_type", 1).put("fetchtime", "明天 09:00")
                    .put("createtime", "2024-05-01 10:00:00"));
            row.put("ordersn", "T" + (900000 + row.getInt("id")));
            if (type == 3) {
                row.put("goodslist", new JSONArray());
            }
            return set(row, keys);
        }
    }

    /** A delivery address of the user. */
    public static JSONObject address(JSONObject user, String place) throws Exception {
        return insert("addresses", new JSONObject().put("uid", user.getInt("id")).put("realname", "张三")
                .put("phone", "13900001111").put("address", place).put("details", "1号").put("sex", 1).put("status", 0));
    }

    /** A post of the square (type 1 话题, 2 二手, 3 租房, 4 a question) that everyone may see. */
    public static JSONObject post(JSONObject author, int typeId, String content) throws Exception {
        return insert("posts", new JSONObject().put("uid", author.getInt("id")).put("type_id", typeId)
                .put("question", 0).put("content", content).put("imgurl", new JSONArray()).put("label", new JSONArray())
                .put("setting", 1).put("createtime", "2024-06-01 10:00:00"));
    }

    // ---- the screens ------------------------------------------------------------------------

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity on, int id) {
        return text(on.getWindow().getDecorView(), id);
    }

    /** Types the text into the field (or into the first view of a field's group). */
    public static void fill(Activity on, int id, String text) {
        View view = on.findViewById(id);
        if (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((TextView) view).setText(text);
    }

    /** Taps the button until the uploads are back (the screen stops calling it incomplete): the toast then, or null. */
    public static String submit(Activity on, int button, String incomplete) {
        String[] toast = new String[1];
        until(() -> {
            ShadowToast.reset();
            on.findViewById(button).performClick();
            toast[0] = ShadowToast.getTextOfLatestToast();
            return !incomplete.equals(toast[0]);
        });
        return toast[0];
    }

    /** The rows of a RecyclerView's adapter; -1 while it has none. */
    public static int count(View list) {
        RecyclerView rv = (RecyclerView) list;
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The screen's list, once it is there with its adapter. */
    public static RecyclerView list(Activity on, int id) {
        until(() -> count(on.findViewById(id)) >= 0);
        return on.findViewById(id);
    }

    /** The list's row at the position, scrolled into view once there is one. */
    public static View row(RecyclerView list, int position) {
        settle();
        list.scrollToPosition(position);
        View[] row = new View[1];
        until(() -> (row[0] = laidOut(list, position)) != null);
        return row[0];
    }

    /** The list's row that shows the text, or null. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            View row = laidOut(list, i);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The list's row at the position, laid out (in a tall list when its screen leaves it no room), or null. */
    private static View laidOut(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null && list.getLayoutManager() != null) {
            int width = list.getWidth() > 0 ? list.getWidth() : 1080;
            list.scrollToPosition(position);
            list.forceLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 5000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** Taps the tab at the index of a tab strip. */
    public static void tab(Activity on, int tabs, int index) {
        ((ViewGroup) ((ViewGroup) on.findViewById(tabs)).getChildAt(0)).getChildAt(index).performClick();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Drags the view by dy, after the last drag's spinner has closed: down (positive) refreshes a SmartRefreshLayout, up loads more. */
    public static void pull(View view, float dy) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Scrolls to the first page's last row and pulls the list up, until it holds total rows. */
    public static void loadMore(View srl, RecyclerView list, int total) {
        row(list, 9);
        pull(srl, -600);
        until(() -> count(list) == total);
    }

    /** Calls a @JavascriptInterface method of a page's bridge as the page's script does. */
    public static void call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** The Intent with which WeChat opens one of the app's entry activities to answer it. */
    public static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) throws Exception {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Method checksum = Class.forName("com.tencent.mm.opensdk.channel.a.a").getMethod("a", String.class, int.class, String.class);
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", (byte[]) checksum.invoke(null, content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    /** WeChat's answer to the app's sign-in request: the code of one of its accounts, handed to WXEntryActivity. */
    public static Activity weChatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "kuaiyou";
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get();
    }

    /** Taps the view that opens the picture picker and answers it with a small picture of the app's files dir. */
    public static void pick(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        ShadowActivity.IntentForResult open;
        do {
            open = shadowOf(on).getNextStartedActivityForResult();
        } while (prompt(open.intent));
        // a file of its own: the last one may still be on its way up
        File file = new File(on.getFilesDir(), "photo" + System.nanoTime() + ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), "image/png"));
        shadowOf(on).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** Picks one picture of the gallery (PictureSelectorActivity) through the picture grid's add cell. */
    public static void pickFromGallery(Activity screen, RecyclerView grid) throws Exception {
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

    /**
     * Opens the map page (ChangeAddressActivity) from the view, picks a place there as the page hands
     * it back (its callback address) and saves; the result goes back to the screen when it asked for one.
     */
    public static void place(Activity on, int id, String address, String name) throws Exception {
        on.findViewById(id).performClick();
        Intent started = started(on);
        ShadowActivity.IntentForResult asked = shadowOf(on).peekNextStartedActivityForResult();
        ChangeAddressActivity map = (ChangeAddressActivity) build(started);
        WebView web = map.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://callback?latng=30.27,120.15&addr="
                + URLEncoder.encode(address, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")
                + "&city=" + URLEncoder.encode("杭州市", "UTF-8"));
        map.findViewById(R.id.activity_change_address_save).performClick();
        assertTrue(map.isFinishing());
        if (asked != null && asked.requestCode >= 0 && asked.intent.filterEquals(started)) {
            shadowOf(on).receiveResult(started, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        }
    }
}
