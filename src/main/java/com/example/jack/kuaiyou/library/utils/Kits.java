/*
 * Rounds a numeric string half-up to two decimals, for example "2.345" gives "2.35" and "1" gives
 * "1.00"; non-numeric text throws NumberFormatException.
 */
package com.example.jack.kuaiyou.library.utils;

import java.math.BigDecimal;

/**
 * 常用工具集合
 */
public class Kits {

    public static class StringTools {

        /**
         * 数字字符串保留两位小数（四舍五入），如 "0.30000000000000004" → "0.30"
         */
        public static String format2DotsNum(String num) {
            return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
    }
}
