/*
 * Builds InputFilters that drop unwanted characters from typed or pasted text before it reaches an
 * EditText.
 */
package com.example.commonapp.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入过滤
 */
public class InputFilterUtil {

    /**
     * 姓名：只保留汉字、字母和间隔号 "·"，其余（空格、数字、符号、表情）都被去掉。
     */
    public static InputFilter[] inputFilter = {new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isNameChar(c)) {
                    sb.append(c);
                } else {
                    changed = true;
                }
            }
            // Returning null keeps the source as typed. A plain String replaces it, which drops
            // any spans on the source.
            return changed ? sb.toString() : null;
        }
    }};

    private static boolean isNameChar(char c) {
        // Letters, hanzi from U+4E00 to U+9FA5, and both the middle dot U+00B7 and the bullet
        // U+2022 pass.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || (c >= '\u4e00' && c <= '\u9fa5') || c == '·' || c == '•';
    }

    /**
     * 禁止输入空格，并限制最大长度
     */
    public static void setInputSpace(EditText editText, int maxLength) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Character.isWhitespace covers tabs and newlines as well as spaces.
                    if (Character.isWhitespace(c)) {
                        changed = true;
                    } else {
                        sb.append(c);
                    }
                }
                return changed ? sb.toString() : null;
            }
        };
        // setFilters replaces existing filters, including a maxLength set in XML. Whitespace is
        // stripped first, then the length limit applies to what remains.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }
}
