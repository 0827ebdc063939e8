/*
 * Robolectric tests that drive the real app screens by clicking views and filling fields. They
 * check the results in three places: SharedPreferences through SPUtils, the text shown on screens,
 * and the store returned by store(). The store's rows are JSONObjects that the tests read and edit
 * directly. Replies arrive asynchronously, so each wait goes through until with a condition rather
 * than a fixed delay. start, open, fill, user, phone and meTab come from the static AppRun import;
 * sendCode and smsButton add the SMS step.
 */
package com.example.jack.kuaiyou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jack.kuaiyou.appup.UpAppDialog;
import com.example.jack.kuaiyou.login.activity.CodeActivity;
import com.example.jack.kuaiyou.login.activity.PsLoginActivity;
import com.example.jack.kuaiyou.me.activity.ChangeNameActivity;
import com.example.jack.kuaiyou.me.activity.ChangePhoneActivity;
import com.example.jack.kuaiyou.me.activity.ChangePsActivity;
import com.example.jack.kuaiyou.me.activity.ChangeSexActivity;
import com.example.jack.kuaiyou.me.activity.MySignActivity;
import com.example.jack.kuaiyou.me.activity.SafeActivity;
import com.example.jack.kuaiyou.me.activity.ServiceXieYiActivity;
import com.example.jack.kuaiyou.me.activity.SetActivity;
import com.example.jack.kuaiyou.me.activity.UserInfoActivity;
import com.example.jack.kuaiyou.me.activity.YinSiActivity;
import com.example.jack.kuaiyou.net.URLConstance;
import com.example.jack.kuaiyou.release.activity.ReleaseActivity;
import com.example.jack.kuaiyou.utils.SPUtils;
import com.example.jack.kuaiyou.utils.VersionUtils;
import com.example.jack.kuaiyou.wxapi.WXEntryActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static com.example.jack.kuaiyou.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1–7 (start, update check, the logins, the legal pages, sign out), 37 (account security) and 38 (personal info). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** 1: the server's version is the app's own: nothing shows; a newer one is offered and fetched. */
    @Test
    public void updateCheck() throws Exception {
        MainActivity main = start();
        // Waits until the update check has logged its answer, so a missing UpAppDialog means
        // nothing was offered rather than that the check has not run yet.
        until(() -> logged("update", "code:"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpAppDialog);

        // The APK is placed in the uploads folder of the directory named by kuaiyou.server.dir, or
        // target/shop-server by default.
        File apk = new File(System.getProperty("kuaiyou.server.dir", "target/shop-server"), "uploads/ky_test.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "new version".getBytes("UTF-8"));
        // A mark one above the app's own versionCode makes it the newer version. For example,
        // versionCode 3 gives mark 4, and the download is then saved as ky_4.apk.
        JSONObject newer = insert("versions", new JSONObject().put("mark", VersionUtils.getVersionCode(main) + 1)
                .put("content", "修复了一些问题").put("apk", apk.getName()));
        try {
            start();
            until(() -> ShadowDialog.getLatestDialog() instanceof UpAppDialog);
        } finally {
            // Synchronizes on the store, as sendCode does, while removing the row. Removing it in
            // finally keeps the extra version out of later tests even when the wait fails.
            synchronized (store()) {
                store().table("versions").remove(newer);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.up_app_content)).getText().toString());
        // the system runs FileDownloader's declared service when the app binds to it
        Service downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class), downloads.onBind(new Intent()));
        // Mounted storage and both storage permissions are set before the click, because the
        // download writes to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.up_app_up).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "ky_" + newer.getInt("mark") + ".apk");
        Intent[] install = new Intent[1];
        // Each pass drains the main looper for 20 ms, then takes the next started activity.
        // install[0] keeps the last ACTION_VIEW intent seen and ignores other or null starts; a
        // one-element array is used because the lambda cannot assign a local.
        until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // FileDownloader hands its news to the main thread at intervals
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            install[0] = started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : install[0];
            return install[0] != null;
        });
        // The type matches what CommonUtils.installApp sets, and the saved bytes must equal what
        // was written into the server folder.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("new version", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    /** 2: a user logs in with an SMS code; SP, MainActivity and the Me tab carry the user. */
    @Test
    public void smsCodeLogin() throws Exception {
        // The extra key/value pairs are what the asserts below read back: Wxstatus 1 as wxStatus,
        // and the WXavatar address as wxHeadUrl.
        JSONObject user = user(0, "password", "", "Wxstatus", 1, "WXavatar", "https://img.example/wx.png");
        MainActivity main = start();
        Activity code = open(main, R.id.sign_iv);
        assertTrue(code instanceof CodeActivity);
        fill(code, R.id.phoneNum, user.getString("phone"));
        fill(code, R.id.smsCode, sendCode(code, user.getString("phone")));
        code.findViewById(R.id.codeLogin).performClick();
        // The code screen finishes on a successful login, so isFinishing marks the end of the
        // server round trip.
        until(code::isFinishing);

        // Each default has the stored type (Integer 0, String ""), because SPUtils.get picks its
        // getter from the default.
        assertEquals(user.getInt("id"), SPUtils.get(main, "userId", 0));
        assertEquals(user.getString("nickname"), SPUtils.get(main, "name", ""));
        assertEquals(1, SPUtils.get(main, "wxStatus", 0));
        // The avatar lives in a separate preferences file named "login", not in share_data.
        assertEquals("https://img.example/wx.png", main.getSharedPreferences("login", 0).getString("wxHeadUrl", ""));
        main.findViewById(R.id.me_tab).performClick();
        TextView name = main.findViewById(R.id.fragment_me_head_name);
        until(() -> user.optString("nickname").equals(name.getText().toString()));
        assertEquals("ID:" + user.getInt("soleid"), ((TextView) main.findViewById(R.id.fragment_me_id)).getText().toString());
        // With a user signed in, the same sign button opens ReleaseActivity instead of the login
        // screen.
        main.findViewById(R.id.sign_iv).performClick();
        assertEquals(ReleaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 2: a bad phone number, a wrong code; a phone the server doesn't know becomes a new user. */
    @Test
    public void smsCodeRules() throws Exception {
        MainActivity main = start();
        Activity code = open(main, R.id.sign_iv);
        fill(code, R.id.phoneNum, "12345678901");
        smsButton(code).performClick();
        // Asserted right after the click, with no wait, so the format check happens before any
        // request is made.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        String phone = phone();
        fill(code, R.id.phoneNum, phone);
        String sent = sendCode(code, phone);
        // Picks a code that surely differs from the one sent: 4321 when the server sent 1234,
        // otherwise 1234.
        fill(code, R.id.smsCode, sent.equals("1234") ? "4321" : "1234");
        code.findViewById(R.id.codeLogin).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must not create a users row.
        assertTrue(store().where("users", "phone", phone).isEmpty());

        fill(code, R.id.smsCode, sent);
        code.findViewById(R.id.codeLogin).performClick();
        until(code::isFinishing);
        // The right code creates a users row for the unknown phone and signs in as that user.
        JSONObject user = store().first("users", "phone", phone);
        assertEquals(user.getInt("id"), SPUtils.get(main, "userId", 0));
    }

    /** 3: password login, a wrong password, a user who has none. */
    @Test
    public void passwordLogin() throws Exception {
        // One user has password secret1 and the other has an empty one, so the two distinct
        // failure toasts can both be reached.
        JSONObject user = user(0, "password", "secret1");
        JSONObject noPassword = user(0, "password", "");
        MainActivity main = start();
        Activity code = open(main, R.id.sign_iv);
        Activity ps = open(code, R.id.pslogin_tv);
        assertTrue(ps instanceof PsLoginActivity);

        fill(ps, R.id.phoneNum, user.getString("phone"));
        fill(ps, R.id.pwd, "wrong");
        ps.findViewById(R.id.login_btn).performClick();
        until(() -> "登陆失败密码错误".equals(ShadowToast.getTextOfLatestToast()));
        fill(ps, R.id.phoneNum, noPassword.getString("phone"));
        fill(ps, R.id.pwd, "secret1");
        ps.findViewById(R.id.login_btn).performClick();
        until(() -> "登陆失败未设置密码，请用验证码登录".equals(ShadowToast.getTextOfLatestToast()));

        // Only the phone changes; the password field still holds secret1 from the step before.
        fill(ps, R.id.phoneNum, user.getString("phone"));
        ps.findViewById(R.id.login_btn).performClick();
        until(ps::isFinishing);
        assertEquals(user.getInt("id"), SPUtils.get(main, "userId", 0));
        main.findViewById(R.id.me_tab).performClick();
        TextView name = main.findViewById(R.id.fragment_me_head_name);
        until(() -> user.optString("nickname").equals(name.getText().toString()));
    }

    /** 4: the app asks WeChat for a sign-in; WeChat's answer and its sign-in server sign the account in. */
    @Test
    public void weChatLogin() throws Exception {
        // The first wechat_accounts row supplies the code that WeChat answers with and the openid
        // the account is matched by.
        JSONObject wx = store().table("wechat_accounts").get(0);
        MainActivity main = start();
        Activity code = open(main, R.id.sign_iv);
        // Reset to -1, so the assert proves this click wrote 1 and no earlier test did.
        URLConstance.WX_CODE = -1;
        code.findViewById(R.id.code_login_wx).performClick();
        assertEquals(1, URLConstance.WX_CODE);
        assertTrue(code.isFinishing());
        // a cancel in WeChat closes the entry screen and signs nobody in
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel response finishes WXEntryActivity during setup without signing anyone in, so
        // userId stays 0.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, cancel)).setup().get().isFinishing());
        assertEquals(0, SPUtils.get(main, "userId", 0));

        // The entry screen receives WeChat's answer carrying this account's code, and it finishes
        // after the server exchange.
        Activity entry = weChatAnswers(wx.getString("code"));
        until(entry::isFinishing);
        assertEquals(store().first("users", "openid", wx.getString("openid")).getInt("id"), SPUtils.get(main, "userId", 0));
        main.findViewById(R.id.me_tab).performClick();
        TextView name = main.findViewById(R.id.fragment_me_head_name);
        until(() -> wx.optString("nickname").equals(name.getText().toString()));
    }

    /** 5: the app hands over to the QQ app: a cancel signs nobody in; its account signs in. */
    @Test
    public void qqLogin() throws Exception {
        MainActivity main = start();
        Activity code = open(main, R.id.sign_iv);
        code.findViewById(R.id.code_login_qq).performClick();
        ShadowActivity.IntentForResult qq = shadowOf(code).getNextStartedActivityForResult();
        // Login starts an activity for result in the QQ package; the test plays the QQ app by
        // answering that request.
        assertEquals("com.tencent.mobileqq", qq.intent.getComponent().getPackageName());
        // A cancelled result must produce the "onCancel: " toast and leave userId at 0.
        shadowOf(code).receiveResult(qq.intent, Activity.RESULT_CANCELED, null);
        until(() -> "onCancel: ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, SPUtils.get(main, "userId", 0));

        // Built from a fresh phone, so each run signs in a new QQ account.
        String openid = "qq-" + phone();
        code.findViewById(R.id.code_login_qq).performClick();
        // The success payload is JSON in the key_response extra: openid, token, expiry, nickname,
        // gender and an empty avatar address. The nickname is what the Me tab must show
        // afterwards.
        shadowOf(code).receiveResult(shadowOf(code).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_response", new JSONObject().put("openid", openid).put("access_token", "token-" + openid)
                        .put("expires_in", 7776000).put("nickname", "QQ小李").put("gender", "女").put("figureurl_qq_2", "").toString()));
        until(code::isFinishing);
        assertEquals(store().first("users", "qq_openid", openid).getInt("id"), SPUtils.get(main, "userId", 0));
        main.findViewById(R.id.me_tab).performClick();
        TextView name = main.findViewById(R.id.fragment_me_head_name);
        until(() -> "QQ小李".equals(name.getText().toString()));
    }

    /** 6: the user agreement and the privacy policy, from both login screens. */
    @Test
    public void agreementAndPrivacy() throws Exception {
        MainActivity main = start();
        Activity code = open(main, R.id.sign_iv);
        Activity ps = open(code, R.id.pslogin_tv);
        // The same two links are checked on both login screens, each opened from that screen.
        for (Activity login : new Activity[]{code, ps}) {
            Activity agreement = open(login, R.id.kyse_use_xieyi);
            assertTrue(agreement instanceof ServiceXieYiActivity);
            // The page is recognised by its title text somewhere in its view tree.
            assertTrue(texts(agreement.getWindow().getDecorView()).contains("用户服务协议"));
            Activity privacy = open(login, R.id.yinsi);
            assertTrue(privacy instanceof YinSiActivity);
            assertTrue(texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        }
    }

    /** 7: sign out from SetActivity; the tabs and the sign button see it. */
    @Test
    public void signOut() throws Exception {
        JSONObject user = user(0);
        MainActivity main = meTab(user);
        SetActivity set = (SetActivity) open(main, R.id.fragment_me_set);
        set.findViewById(R.id.sign_out_tv).performClick();
        // Signing out finishes SetActivity at once, with no wait.
        assertTrue(set.isFinishing());
        // The default -1 tells a stored 0 apart from a missing key, so this requires sign-out to
        // write userId 0 rather than just removing it.
        assertEquals(0, SPUtils.get(main, "userId", -1));
        TextView name = main.findViewById(R.id.fragment_me_head_name);
        until(() -> "未登录".equals(name.getText().toString()));
        // Once signed out, the sign button leads to the login screen again.
        assertTrue(open(main, R.id.sign_iv) instanceof CodeActivity);
    }

    /** 37: change the password and the phone by SMS code, bind WeChat. */
    @Test
    public void accountSecurity() throws Exception {
        JSONObject user = user(0);
        // A second user whose phone, and later openid, serve as the values already taken.
        JSONObject other = user(0);
        MainActivity main = meTab(user);
        SetActivity set = (SetActivity) open(main, R.id.fragment_me_set);
        Activity safe = open(set, R.id.activity_set_safe_rl);
        assertTrue(safe instanceof SafeActivity);

        // password: a wrong code is refused, the code sent to the user's phone sets it
        Activity changePs = open(safe, R.id.activity_safe_change_ps_rl);
        assertTrue(changePs instanceof ChangePsActivity);
        // The code goes to the user's current phone.
        String sent = sendCode(changePs, user.getString("phone"));
        fill(changePs, R.id.pwd, "newpass");
        fill(changePs, R.id.smsCode, sent.equals("1234") ? "4321" : "1234");
        changePs.findViewById(R.id.change_ps_btn).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        fill(changePs, R.id.smsCode, sent);
        changePs.findViewById(R.id.change_ps_btn).performClick();
        until(changePs::isFinishing);
        // user is the live store row, so the server's write is visible on it directly.
        assertEquals("newpass", user.getString("password"));

        // phone: a number another user has is refused, a new one replaces the user's
        Activity changePhone = open(safe, R.id.activity_safe_change_phone_rl);
        assertTrue(changePhone instanceof ChangePhoneActivity);
        // The code is sent to the old phone, and the new number is typed afterwards.
        sent = sendCode(changePhone, user.getString("phone"));
        fill(changePhone, R.id.phoneNum, other.getString("phone"));
        fill(changePhone, R.id.smsCode, sent);
        changePhone.findViewById(R.id.change_phone_btn).performClick();
        until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        String phone = phone();
        fill(changePhone, R.id.phoneNum, phone);
        // The same code is reused for the second attempt.
        changePhone.findViewById(R.id.change_phone_btn).performClick();
        until(changePhone::isFinishing);
        assertEquals(phone, user.getString("phone"));

        // WeChat: the app asks WeChat; WeChat's answer binds its account, once per WeChat
        URLConstance.WX_CODE = -1;
        safe.findViewById(R.id.activity_safe_band_wx_rl).performClick();
        // Same reset-and-check as in weChatLogin, with the value that the binding row writes.
        assertEquals(3, URLConstance.WX_CODE);
        // Row 2 is given to other first, so answering with its code must be refused; row 1 is
        // still free and binds to user.
        JSONObject taken = store().table("wechat_accounts").get(2);
        set(other, "openid", taken.getString("openid"));
        weChatAnswers(taken.getString("code"));
        until(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject wx = store().table("wechat_accounts").get(1);
        weChatAnswers(wx.getString("code"));
        until(safe::isFinishing);
        assertEquals(wx.getString("openid"), user.getString("openid"));
        // Binding also sets Wxstatus to 1 on the user's row.
        assertEquals(1, user.getInt("Wxstatus"));
    }

    /** 38: SetActivity → UserInfoActivity: name, sex and signature; the Me tab shows the new name. */
    @Test
    public void personalInfo() throws Exception {
        JSONObject user = user(0);
        MainActivity main = meTab(user);
        SetActivity set = (SetActivity) open(main, R.id.fragment_me_set);
        Activity info = open(set, R.id.activity_set_user_info_rl);
        assertTrue(info instanceof UserInfoActivity);
        TextView phone = info.findViewById(R.id.activity_user_info_phone_tv);
        // The info screen fills in asynchronously, so the phone text is awaited.
        until(() -> user.optString("phone").equals(phone.getText().toString()));

        Activity name = open(info, R.id.activity_user_info_name_rl);
        assertTrue(name instanceof ChangeNameActivity);
        name.findViewById(R.id.activity_change_name_save_tv).performClick();
        // Saving an empty name gives a toast at once and changes nothing.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        fill(name, R.id.activity_change_name_edt, "新名字");
        name.findViewById(R.id.activity_change_name_save_tv).performClick();
        // Saving updates the info screen's label at once; the Me tab and the store row follow
        // asynchronously.
        assertEquals("新名字", ((TextView) info.findViewById(R.id.activity_user_info_name_tv)).getText().toString());
        TextView meName = main.findViewById(R.id.fragment_me_head_name);
        until(() -> "新名字".equals(meName.getText().toString()));
        assertEquals("新名字", user.getString("nickname"));

        Activity sex = open(info, R.id.activity_user_info_sex_rl);
        assertTrue(sex instanceof ChangeSexActivity);
        // This row chooses 女; the store keeps it as sex 2, which is checked at the end.
        sex.findViewById(R.id.activity_change_sex_nv_rl).performClick();
        sex.findViewById(R.id.activity_change_sex_save_tv).performClick();
        assertEquals("女", ((TextView) info.findViewById(R.id.activity_user_info_sex_tv)).getText().toString());

        Activity sign = open(info, R.id.activity_user_info_sign_rl);
        assertTrue(sign instanceof MySignActivity);
        fill(sign, R.id.activity_change_sign_edt, "天天开心");
        sign.findViewById(R.id.activity_change_sign_tv).performClick();
        assertEquals("天天开心", ((TextView) info.findViewById(R.id.activity_user_info_sign_tv)).getText().toString());
        // Sex and signature reach the store later, so both are awaited together.
        until(() -> "天天开心".equals(user.optString("signature")) && user.optInt("sex") == 2);
    }

    /** Taps the SMS button of the screen and returns the code the server sent to the phone. */
    private static String sendCode(Activity on, String phone) {
        smsButton(on).performClick();
        // The button is disabled by resetButton's countdown, which the page starts after the code
        // is sent, so the sms row exists once this wait ends.
        until(() -> !smsButton(on).isEnabled());
        // Locks the store, as the cleanup in updateCheck does, while reading the code sent to this
        // phone.
        synchronized (store()) {
            return store().first("sms", "phone", phone).optString("code");
        }
    }

    private static View smsButton(Activity on) {
        // Child 1 is the button of the SmsEditText row, whose constructor adds the field at index
        // 0 and the button at index 1.
        return ((ViewGroup) on.findViewById(R.id.smsCode)).getChildAt(1);
    }

    private static boolean logged(String tag, String text) {
        // Returns true as soon as any message logged under the tag contains the text, and false
        // when none does.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
