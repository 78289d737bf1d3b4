/*
 * Turns a string into pinyin initials: ASCII letters pass through, and every other character is
 * encoded as GB2312 and its two-byte code is looked up in the parallel CODES and LETTERS tables.
 */
package com.example.commonapp.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（按 GB2312 一级汉字的拼音分区）：英文字母原样保留，一级汉字转成小写拼音首字母，
 * 其他字符（数字、符号、二级汉字等）转成 "#"。空输入返回 "#"，所以结果总是非空。
 */
public class CharacterParser {

    // GB2312 一级汉字按拼音排序，每个声母区的起始区位码
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /**
     * LETTERS[i] is the initial for codes from CODES[i] up to the next start, so both arrays must
     * keep the same length and order.
     */
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final int LAST_CODE = 0xD7F9;

    private static CharacterParser instance;
    private final Charset gb2312 = Charset.forName("GB2312");

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 把一个词转成拼音首字母串，如 "张三" -> "zs"
     */
    public String getSelling(String chs) {
        if (chs == null || chs.isEmpty()) {
            return "#";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else {
                sb.append(initial(c));
            }
        }
        return sb.toString();
    }

    private char initial(char c) {
        // Digits, symbols and characters GB2312 cannot encode don't yield exactly two bytes, so
        // they become '#'.
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return '#';
        }
        // Masking with 0xff stops the signed bytes from sign-extending when the two are combined.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < CODES[0] || code > LAST_CODE) {
            return '#';
        }
        // Scans from the highest start down. For example, code 0xB1A0 is below every start except
        // CODES[0] and CODES[1], so it maps to 'b'.
        for (int i = CODES.length - 1; i >= 0; i--) {
            if (code >= CODES[i]) {
                return LETTERS[i];
            }
        }
        return '#';
    }
}
