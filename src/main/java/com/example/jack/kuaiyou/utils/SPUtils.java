/*
 * Wraps the single preferences file share_data behind two type-switching methods. put picks the
 * Editor method from the value's runtime type; get picks the getter from the type of the default.
 * A key must be read with a default of the type it was written with, because typed getters throw
 * ClassCastException on a mismatch. For example, put(ctx, "userId", 5) stores an Integer, so it
 * must be read with get(ctx, "userId", 0), not 0L.
 */
package com.example.jack.kuaiyou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具。put 按值的类型存储，get 按默认值的类型读取；
 * 默认值为 null 时返回已存的值（没有则为 null）。
 */
public class SPUtils {
    //保存在手机里面的文件名
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据，值的类型（String/Integer/Boolean/Float/Long）决定存储类型，其他类型存 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Other types are stored as strings, so they come back as String and must be read with
            // a String default.
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // put sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型取值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null or unlisted default type, the raw stored object is returned, or null when
        // the key is absent.
        return sp.getAll().get(key);
    }
}
