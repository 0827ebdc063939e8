// Stand-in for the JPush push SDK (cn.jpush.android.api), not served by any registry. There is no
// push service here: the alias this device would be reached by is only kept locally, in the
// SharedPreferences file "jpush_stand_in".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }
}
