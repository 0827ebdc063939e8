/*
 * Null-or-empty check; unlike StringUtils.isEmpty, it treats " " as not empty.
 */
package com.example.jack.kuaiyou.utils;

/**
 * 字符串判空
 */
public class StringUtil {

    /**
     * null 或空串返回 true
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }
}
