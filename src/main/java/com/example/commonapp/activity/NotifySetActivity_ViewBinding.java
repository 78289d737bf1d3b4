/*
 * Connects NotifySetActivity's two push switches to its fields by id under the decor view, and
 * each must be a Switch. unbind nulls both fields and the target. A second unbind throws
 * IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class NotifySetActivity_ViewBinding implements Unbinder {
  private NotifySetActivity target;

  public NotifySetActivity_ViewBinding(NotifySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifySetActivity_ViewBinding(NotifySetActivity target, View source) {
    this.target = target;

    target.imgSoundSwitch = Utils.findRequiredViewAsType(source, R.id.img_sound_switch, "field 'imgSoundSwitch'", Switch.class);
    target.imgSoundSwitch2 = Utils.findRequiredViewAsType(source, R.id.img_sound_switch2, "field 'imgSoundSwitch2'", Switch.class);
  }

  @Override
  public void unbind() {
    NotifySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind is caught by the guard above.
    this.target = null;

    target.imgSoundSwitch = null;
    target.imgSoundSwitch2 = null;
  }
}
