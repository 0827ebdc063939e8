/*
 * Wraps Hyphenate EMClient calls for creating an account, logging in and logging out of the chat
 * service. Outcomes are only written to the log under the "快友IM" tag and are never returned to the
 * caller. register runs createAccount on a new thread, which reports failure by throwing
 * HyphenateException. login and signOut pass callbacks and get their results asynchronously.
 */
package com.example.jack.kuaiyou.utils;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

public class IMUtils {
    private String IMId;
    private String IMPs;

    /**
     * 环信注册
     *
     * @param IMId
     * @param IMPs
     */
    public static void register(final String IMId, final String IMPs) {
        //在子线程中注册
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(IMId, IMPs);

                    // 注册失败会抛出异常
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    Log.d("快友IM", "注册失败：" + e.getErrorCode() + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 环信登录
     *
     * @param IMId
     * @param IMPs
     */
    public static void login(String IMId, String IMPs) {
        // Returns at once; success or failure arrives later in the callback, and only a log line
        // records it.
        EMClient.getInstance().login(IMId, IMPs, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("快友IM", "登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("快友IM", "登录失败：" + code + message);
            }
        });

    }

    /**
     * 环信退出账号登录
     */
    private void signOut() {
        // Logs out with false as the first argument; as with login, the result is only logged from
        // the callback.
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("快友IM", "退出登录成功");

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("快友IM", "退出登录失败：" + code + message);
            }
        });
    }
}
