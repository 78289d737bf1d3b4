/*
 * Binds the name and ID-number fields and the next button of OauthIdcardInputActivity, and sends
 * next-button clicks to its no-argument onViewClicked. unbind clears the three fields and the
 * button's listener, and throws IllegalStateException if the bindings were already cleared.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class OauthIdcardInputActivity_ViewBinding implements Unbinder {
  private OauthIdcardInputActivity target;

  /**
   * Only the button is kept, because it is the only view that gets a listener.
   */
  private View btnNextView;

  @UiThread
  public OauthIdcardInputActivity_ViewBinding(OauthIdcardInputActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OauthIdcardInputActivity_ViewBinding(final OauthIdcardInputActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OauthIdcardInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdcard = null;
    target.btnNext = null;

    // The listener is removed through the kept reference, since the target's button field was
    // nulled just above.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
