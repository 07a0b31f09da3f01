/*
 * Checks phone strings against one precompiled pattern. isMobileNumber delegates to isValidPhone.
 * A null string, or one with any extra character such as a space, gives false.
 */
package com.dorridex.mytour.Utils;

import java.util.regex.Pattern;

/**
 * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字。
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }
}
