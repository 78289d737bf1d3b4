/*
 * Connects an OrgMembersInfoActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. It also routes clicks on the add
 * button to onViewClicked. unbind later reverses all of this: it nulls every field and detaches
 * the listener. A binding serves one target, and a second unbind throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class OrgMembersInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private OrgMembersInfoActivity target;

  /**
   * Kept so unbind can still remove the click listener after it has cleared the activity's btnAdd
   * field.
   */
  private View btnAddView;

  public OrgMembersInfoActivity_ViewBinding(OrgMembersInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrgMembersInfoActivity_ViewBinding(final OrgMembersInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error.
    target.linSex = Utils.findRequiredViewAsType(source, R.id.lin_sex, "field 'linSex'", LinearLayout.class);
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    target.linCity = Utils.findRequiredViewAsType(source, R.id.lin_city, "field 'linCity'", LinearLayout.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    // The add button is fetched untyped first because the same view serves both a field and a
    // click method. It is then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrgMembersInfoActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linSex = null;
    target.linPhone = null;
    target.linCity = null;
    target.tvNick = null;
    target.etSex = null;
    target.etContactPhone = null;
    target.etRemark = null;
    target.etInfo = null;
    target.cardview = null;
    target.etCity = null;
    target.imgPhoto = null;
    target.btnDelete = null;
    target.btnAdd = null;

    // Detaching the listener drops the reference to the activity that the view holds through the
    // anonymous class.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
