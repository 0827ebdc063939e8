/*
 * Debounces clicks app-wide through one static timestamp: a call less than 400 ms after the last
 * accepted call returns true and is not recorded, so the window does not slide.
 */
package com.example.jack.kuaiyou.utils;

/**
 *防Button多次点击
 *
 */
public class ButtonClickUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
