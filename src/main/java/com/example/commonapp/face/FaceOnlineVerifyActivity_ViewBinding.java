/*
 * Looks up five views of FaceOnlineVerifyActivity by resource ID, each one required and cast to
 * its type, and assigns them to the activity's fields; unbind clears them again. The one-argument
 * constructor uses the window's decor view as the root for the lookups.
 */
package com.example.commonapp.face;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class FaceOnlineVerifyActivity_ViewBinding implements Unbinder {
    private FaceOnlineVerifyActivity target;

    public FaceOnlineVerifyActivity_ViewBinding(FaceOnlineVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaceOnlineVerifyActivity_ViewBinding(FaceOnlineVerifyActivity target, View source) {
        this.target = target;

        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
        target.linVerfyNo = Utils.findRequiredViewAsType(source, R.id.lin_verfy_no, "field 'linVerfyNo'", LinearLayout.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
        target.linVerfyYes = Utils.findRequiredViewAsType(source, R.id.lin_verfy_yes, "field 'linVerfyYes'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    /**
     * Clears the target first, so a second call throws IllegalStateException, then sets each bound
     * field back to null.
     */
    @Override
    public void unbind() {
        FaceOnlineVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDone = null;
        target.linVerfyNo = null;
        target.btnClose = null;
        target.linVerfyYes = null;
        target.tvTip = null;
    }
}
