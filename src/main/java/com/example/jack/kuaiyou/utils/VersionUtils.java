/*
 * Reads the versionCode of the running app's own package; 0 means the lookup failed.
 */
package com.example.jack.kuaiyou.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取本应用的版本信息
 */
public class VersionUtils {

    /**
     * 本应用的 versionCode，读不到时返回 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
