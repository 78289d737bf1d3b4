/*
 * Validates an 18-character ID number in three steps (format, birth date, then the weighted
 * checksum) and reads the sex digit.
 */
package com.example.commonapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号校验
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 格式（17 位数字 + 数字或 X）、出生日期（1900 年以后且不晚于今天）和末位校验码都正确时返回 true
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // Characters 6 to 13 hold the birth date as yyyyMMdd.
        String birthday = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a month 13 or a day 32 instead of rolling it into the next
        // month.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and sum % 11 picks the check
        // character. For example, remainder 2 requires 'X', and a lowercase x is accepted.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * 第 17 位奇数为男，偶数为女；号码不足 17 位时返回 ""
     */
    public static String getSex(String idCard) {
        if (idCard == null || idCard.length() < 17 || !Character.isDigit(idCard.charAt(16))) {
            return "";
        }
        return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }
}
