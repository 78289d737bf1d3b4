/*
 * A single-line TextView that scrolls its text forever when it doesn't fit.
 */
package com.example.commonapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字：单行，始终当作有焦点，文字过长时循环滚动。
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // Selection starts the marquee, and the -1 above repeats it without limit.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // Always reporting focus lets several of these scroll at once, even while another view
        // holds real focus.
        return true;
    }
}
