/*
 * Colors and links regex matches inside a TextView. A ClickableSpan subclass paints its text in a
 * chosen color with optional underline. When tapped, it stores its tag on the clicked view under
 * R.id.tag_key and then calls the listener. Two static helpers run regexes over the content,
 * attach spans to each match and set the result on the TextView. They also switch the TextView to
 * LinkMovementMethod, without which span clicks are not delivered.
 */
package com.example.commonapp.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.commonapp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyClickSpan extends ClickableSpan {

    /**
     * 超链接 字段颜色
     */
    private int mHighLightColor = Color.RED;
    /**
     * 是否显示超链接下划线
     */
    private boolean mUnderLine = false;
    /**
     * clickSpan点击事件
     */
    private View.OnClickListener mClickListener;
    /**
     * Keyword attached to the view on click; it stays null when the one-argument constructor is
     * used.
     */
    private String tag;
    /**
     * Keeps the red, no-underline defaults and a null tag.
     */
    public MyClickSpan(View.OnClickListener clickListener){
        this.mClickListener = clickListener;
    }
    public MyClickSpan(int highLightColor, boolean underline, View.OnClickListener clickListener, String tag){
        this.mHighLightColor = highLightColor;
        this.mUnderLine = underline;
        this.mClickListener = clickListener;
        this.tag = tag;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mHighLightColor);//设置字体颜色
        ds.setUnderlineText(mUnderLine);//设置是否显示下划线
    }

    @Override
    public void onClick(@NonNull View widget) {
        if(mClickListener != null){
            // The tag is written before the listener runs, so the listener can read it back with
            // getTag(R.id.tag_key); with no listener, nothing is written.
            widget.setTag(R.id.tag_key,tag);
            mClickListener.onClick(widget);
        }
    }

    /**
     * 正则匹配字段 并改变颜色点击并带链接
     */
    public static void setTextHighLightWithClick(TextView textView, String content, String keyword, View.OnClickListener listener) {
        //设置TextView可点击
        textView.setClickable(true);
        // Transparent, so a tap shows no highlight band behind the span.
        textView.setHighlightColor(Color.TRANSPARENT);//点击后的颜色
        textView.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

        SpannableString spanStr = new SpannableString(content);
        //正则
        Pattern pattern = Pattern.compile(keyword);
        // keyword is compiled as a regex, so characters such as . or [ act as pattern syntax. Each
        // match gets its own span with the default red, no-underline look and no tag.
        Matcher matcher = pattern.matcher(spanStr);

        while (matcher.find()) {
            //起始点
            int start = matcher.start();
            //结束点
            int end = matcher.end();
            //关键字高亮
            MyClickSpan clickSpan = new MyClickSpan(listener);
            spanStr.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spanStr);
    }
    /**
     * 关键字变色设置点击
     *
     * @param content    原内容
     * @param keyItems   全部关键词
     */
    public static SpannableString matcherSearchTitle(TextView textView, int color, String content, String[] keyItems,  View.OnClickListener searchClick) {
        //设置TextView可点击
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(content);
        Pattern pattern;
        Matcher matcher;
        // Each keyword is matched independently over the whole text, so overlapping matches from
        // different keywords end up with stacked spans.
        for (int i = 0; i < keyItems.length; i++) {
            pattern = Pattern.compile(keyItems[i]);
            matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                //设置高亮文字
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);//设置字体颜色
                spannableString.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //点击区域不含匹配内容的首尾字符
                MyClickSpan clickableSpan = new MyClickSpan(color,true,searchClick,keyItems[i]);
                // For a match "[abc]" at 0..5, the color covers 0..5 and the click area 1..4.
                // Matches shorter than two characters get no click area, as end - 1 would fall before start + 1.
                if (end - start >= 2) {
                    spannableString.setSpan(clickableSpan, start + 1, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannableString);
        // The same spannable that was set on the TextView is also returned to the caller.
        return spannableString;
    }
}
