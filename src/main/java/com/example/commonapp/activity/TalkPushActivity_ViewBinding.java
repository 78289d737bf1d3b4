/*
 * Butter Knife binding for TalkPushActivity. The constructor finds each bound view in source,
 * which defaults to the window's decor view, and writes it into the activity's fields. It routes
 * clicks on lin_talk, tv_done and tv_cancle to onViewClicked through DebouncingOnClickListener.
 * unbind clears the fields and listeners again and can run once only.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class TalkPushActivity_ViewBinding implements Unbinder {
    private TalkPushActivity target;

    /**
     * These fields keep the clickable views so unbind can detach their listeners; tv_cancle has no
     * field in the activity and is kept only here.
     */
    private View view7f090241;
    private View view7f0903f2;
    private View view7f0903da;

    public TalkPushActivity_ViewBinding(TalkPushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TalkPushActivity_ViewBinding(final TalkPushActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the error names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // lin_talk is looked up once, then used both for the field cast and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.lin_talk, "field 'linTalk' and method 'onViewClicked'");
        target.linTalk = Utils.castView(view, R.id.lin_talk, "field 'linTalk'", LinearLayout.class);
        view7f090241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        view7f0903f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // tv_cancle is bound only for its click method, with no activity field.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
        view7f0903da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TalkPushActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.tvName = null;
        target.linTalk = null;
        target.btnDone = null;
        target.tvDone = null;
        target.tvHint = null;

        // Detaching the listeners stops the views from holding on to the activity.
        view7f090241.setOnClickListener(null);
        view7f090241 = null;
        view7f0903f2.setOnClickListener(null);
        view7f0903f2 = null;
        view7f0903da.setOnClickListener(null);
        view7f0903da = null;
    }
}
