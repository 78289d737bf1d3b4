/*
 * Shows its clear icon as the right compound drawable only while the field has focus and holds
 * text, and only until setNoClear is called. Every trigger (construction, setNoClear, text change,
 * focus change) goes through updateClearIcon, and a touch released over the icon's area clears the
 * text.
 */
package com.example.commonapp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示 "x"，点击清空。setNoClear() 后不再显示。
 * The icon is the drawableRight from XML, or the framework clear icon when none is set.
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private boolean noClear;

    public CleanableEditText(Context context) {
        super(context);
        init(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Compound drawables come as left, top, right, bottom, so index 2 is the right drawable.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            if (clearDrawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the framework icon is
                // sized to one line of text.
                int size = getLineHeight();
                clearDrawable.setBounds(0, 0, size, size);
            }
        } else {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        updateClearIcon();
    }

    /**
     * 不显示清除按钮
     */
    public void setNoClear() {
        noClear = true;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Also stays null if the framework icon can't be loaded, and then no icon is ever shown.
        if (clearDrawable == null) {
            // still inside the super constructor
            return;
        }
        boolean visible = !noClear && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? clearDrawable : null;
        // Setting drawables only when they change avoids a relayout on every keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the right padding. For example, width
        // 600, padding 20, icon 40 and drawable padding 10 give a total right padding of 70, so x
        // from 530 to 580 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // setText fires onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
