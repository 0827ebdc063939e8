/*
 * Null-safe string checks: isEmpty trims first, so all-space strings count as empty, and
 * judgePhoneNums matches the whole string against PHONE.
 */
package com.example.jack.kuaiyou.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    //中国大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null、空串或只有空白字符时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断手机号格式
     */
    public static boolean judgePhoneNums(String phoneNums) {
        // "19900000000" matches. "12345678901" fails on its second digit, and a leading space or a
        // +86 prefix fails too.
        return phoneNums != null && PHONE.matcher(phoneNums).matches();
    }
}
