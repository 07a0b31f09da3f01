/*
 * Null-or-empty and all-digit checks for strings.
 */
package com.dorridex.mytour.Utils;

import java.util.regex.Pattern;

/**
 * 
 * 字符串工具类
 *
 */
public class StringUtils {
    /**
     * 检查输入字符串是否为空。
     */
    public static boolean isEmpty(CharSequence input) {
        return input == null || input.length() == 0;
    }

    /**
     *
     * 验证是否是数字组成的字符串。
     */
    public static boolean isNumeric(String str) {
        // Empty is rejected here because the pattern's * would otherwise accept it.
        if (str == null || "".equals(str)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("[0-9]*");
            // matches requires the whole string to be ASCII digits: "007" passes, while "-1" and
            // "1.5" fail.
            return pattern.matcher(str).matches();
        }
    }
}
