/*
 * Connects a PersonalInfoActivity to its layout. The constructor finds each required view, stores
 * it in the activity's fields and routes clicks on the address, contact and phone rows to
 * onViewClicked. unbind clears those fields and detaches the three listeners. The rows are bound
 * only for clicks, so the activity keeps no fields for them.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Once it is null, the binding counts as spent.
   */
  private PersonalInfoActivity target;

  /**
   * The row views are kept here only so unbind can remove their listeners; the activity holds no
   * reference to them.
   */
  private View linAddressView;

  private View linContactView;

  private View linPhoneView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, and names the field
    // in the message.
    target.txtRight2 = Utils.findRequiredViewAsType(source, R.id.txt_right_2, "field 'txtRight2'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", TextView.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", TextView.class);
    // The description names only the method because this row has no field. A missing row still
    // throws.
    view = Utils.findRequiredView(source, R.id.lin_address, "method 'onViewClicked'");
    linAddressView = view;
    // All three rows share one handler, which tells them apart by view id. The debouncing listener
    // suppresses quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_contact, "method 'onViewClicked'");
    linContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_phone, "method 'onViewClicked'");
    linPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRight2 = null;
    target.etName = null;
    target.etSex = null;
    target.etIdcard = null;
    target.etCity = null;
    target.etAddress = null;
    target.etContactName = null;
    target.etContactPhone = null;

    linAddressView.setOnClickListener(null);
    linAddressView = null;
    linContactView.setOnClickListener(null);
    linContactView = null;
    linPhoneView.setOnClickListener(null);
    linPhoneView = null;
  }
}
