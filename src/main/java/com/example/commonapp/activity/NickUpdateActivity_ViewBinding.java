/*
 * Connects NickUpdateActivity's nickname input and its right-hand title text to the activity's
 * fields. Both are found under the decor view and must exist with the right types. unbind clears
 * both fields, and a second call throws IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CleanableEditText;

public class NickUpdateActivity_ViewBinding implements Unbinder {
  private NickUpdateActivity target;

  public NickUpdateActivity_ViewBinding(NickUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NickUpdateActivity_ViewBinding(NickUpdateActivity target, View source) {
    this.target = target;

    target.edtNick = Utils.findRequiredViewAsType(source, R.id.edt_nick, "field 'edtNick'", CleanableEditText.class);
    target.txtRight2 = Utils.findRequiredViewAsType(source, R.id.txt_right_2, "field 'txtRight2'", TextView.class);
  }

  @Override
  public void unbind() {
    NickUpdateActivity target = this.target;
    // target is nulled by the first unbind, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNick = null;
    target.txtRight2 = null;
  }
}
