/*
 * Singleton wrapper that passes alias requests to JPush. A TagAliasBean marked as an alias action
 * with action ACTION_SET makes handleAction call JPushInterface.setAlias, and anything else is
 * only logged.
 */
package com.example.jack.kuaiyou.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作：登录后把用户绑定到别名，方便按用户推送
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";

    //设置别名
    public static final int ACTION_SET = 2;

    //每次操作的序号，由调用方自增后传入
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    /**
     * synchronized so two threads calling at once still get a single instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * 执行别名操作，目前只处理设置别名
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            Log.w(TAG, "tagAliasBean was null or not an alias action");
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            Log.w(TAG, "unsupported alias action type: " + tagAliasBean.action);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
