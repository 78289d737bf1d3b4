/*
 * Binds UpdateFamilyActivity's name field, next button, confirmation text and card view under a
 * root view. Clicks on the button are forwarded to the activity's no-argument onViewClicked().
 * unbind() clears those four fields and removes the button's listener, and a second call throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class UpdateFamilyActivity_ViewBinding implements Unbinder {
    private UpdateFamilyActivity target;
    private View btnNextClickTarget;

    public UpdateFamilyActivity_ViewBinding(UpdateFamilyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. If the layout lacks an id or a view has a different class,
     * construction throws with the quoted field name.
     */
    public UpdateFamilyActivity_ViewBinding(final UpdateFamilyActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    }

    @Override
    public void unbind() {
        UpdateFamilyActivity target = this.target;
        // A second unbind() is rejected because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.btnNext = null;
        target.tvOk = null;
        target.cardview = null;

        // Detaching the listener drops the anonymous class that captured the activity.
        btnNextClickTarget.setOnClickListener(null);
        btnNextClickTarget = null;
    }
}
