// Stand-in for SeparatedEditText (com.kenny.separatededittext, not served by any registry): called members only.
package com.kenny.separatededittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for a fixed-length code, drawn as one box per character. The length is the
 * layout's maxLength attribute (android: or app:), 6 when not given.
 */
public class SeparatedEditText extends EditText {

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private final int mMaxLength;
    private TextChangedListener mListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxLength = maxLength(attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        // Box outline colour, 8dp gap, 4dp corners and the hidden cursor are fixed in this stub;
        // the library's view takes its box type, colours, spacing, corner radius, password masking
        // and cursor from layout attributes.
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(0xFFCCCCCC);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.textChanged(s);
                    if (s.length() == mMaxLength) {
                        mListener.textCompleted(s);
                    }
                }
                invalidate();
            }
        });
    }

    private static int maxLength(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("maxLength".equals(attrs.getAttributeName(i))) {
                    int value = attrs.getAttributeIntValue(i, 0);
                    if (value > 0) {
                        return value;
                    }
                }
            }
        }
        return 6;
    }

    /** textChanged hears every edit; textCompleted follows once all boxes are filled. */
    public void setTextChangedListener(TextChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float box = (width - gap * (mMaxLength - 1)) / mMaxLength;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText();
        Paint textPaint = getPaint();
        Paint.Align align = textPaint.getTextAlign();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < mMaxLength; i++) {
            float x = left + i * (box + gap);
            mBox.set(x, top, x + box, bottom);
            canvas.drawRoundRect(mBox, 4 * density, 4 * density, mBoxPaint);
            if (text != null && i < text.length()) {
                canvas.drawText(text, i, i + 1, x + box / 2f, (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
        textPaint.setTextAlign(align);
    }
}
