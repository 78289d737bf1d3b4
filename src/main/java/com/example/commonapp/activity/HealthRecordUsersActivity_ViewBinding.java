/*
 * Fills HealthRecordUsersActivity's recyclerView from the view with id recycler_view, looking it
 * up in the window's decor view when no source view is given. unbind nulls both the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class HealthRecordUsersActivity_ViewBinding implements Unbinder {
    private HealthRecordUsersActivity target;

    public HealthRecordUsersActivity_ViewBinding(HealthRecordUsersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HealthRecordUsersActivity_ViewBinding(HealthRecordUsersActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HealthRecordUsersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
