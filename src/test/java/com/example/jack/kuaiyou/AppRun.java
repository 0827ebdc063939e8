package com.example.jack.kuaiyou;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric as Android would, against the stand-in server. */
public class AppRun {

    /** The stand-in server, started once; it points URLConstance.HOST at itself. */
    public static ShopServer server() {
        try {
            return ShopServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher, lets its 3-second timer run out and returns MainActivity. */
    public static MainActivity start() {
        server();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return (MainActivity) next(welcome);
    }

    /**
     * Creates, starts and resumes the activity that the given one started last, passing over the
     * permission prompts that the app's screens start on their own.
     */
    public static Activity next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || intent.getComponent().getClassName().equals("com.yanzhenjie.permission.PermissionActivity")));
        assertNotNull("no activity started from " + from, intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in as a user does: the sign button of MainActivity opens CodeActivity (no user yet), its
     * password link PsLoginActivity, where the phone and password are typed; returns when it closes.
     */
    public static void login(MainActivity main, String phone, String password) {
        main.findViewById(R.id.sign_iv).performClick();
        Activity code = next(main);
        code.findViewById(R.id.pslogin_tv).performClick();
        Activity ps = next(code);
        ((TextView) ps.findViewById(R.id.phoneNum)).setText(phone);
        ((TextView) ps.findViewById(R.id.pwd)).setText(password);
        ps.findViewById(R.id.login_btn).performClick();
        until(ps::isFinishing);
    }

    /** Runs the main thread, where the server's answers arrive, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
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
}
