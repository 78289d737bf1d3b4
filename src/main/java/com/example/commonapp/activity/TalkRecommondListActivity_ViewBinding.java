/*
 * Butter Knife binding that fills recyclerView and swipe from the source view, which defaults to
 * the decor view, and clears them in unbind; it binds no click methods.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class TalkRecommondListActivity_ViewBinding implements Unbinder {
    private TalkRecommondListActivity target;

    public TalkRecommondListActivity_ViewBinding(TalkRecommondListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TalkRecommondListActivity_ViewBinding(TalkRecommondListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TalkRecommondListActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipe = null;
    }
}
