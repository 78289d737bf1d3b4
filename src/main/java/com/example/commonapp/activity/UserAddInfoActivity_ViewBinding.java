/*
 * Looks up UserAddInfoActivity's views under a root view, assigns them to the activity's fields,
 * and sends clicks from six views to the activity's single onViewClicked method, which must tell
 * them apart by view id. Each click view is also kept in a private field so unbind can detach its
 * listener; unbind then nulls every field it set on the activity. All lookups are required, so the
 * layout must contain each id, and unbind may run only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.android.library.YLCircleImageView;

public class UserAddInfoActivity_ViewBinding implements Unbinder {
  private UserAddInfoActivity target;

  private View linRouteView;

  private View linFamilyView;

  private View btnDeleteView;

  private View linChronicIllnessView;

  private View linRemarkView;

  private View linSymptomsView;

  public UserAddInfoActivity_ViewBinding(UserAddInfoActivity target) {
    // The single-argument form uses the activity window's decor view as the search root, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserAddInfoActivity_ViewBinding(final UserAddInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    // findRequiredViewAsType checks each view against the given class; etRemark, etSymptoms and
    // etChronicIllness are bound as TextView, so their declared types must accept a TextView.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etSymptoms = Utils.findRequiredViewAsType(source, R.id.et_symptoms, "field 'etSymptoms'", TextView.class);
    target.etChronicIllness = Utils.findRequiredViewAsType(source, R.id.et_chronic_illness, "field 'etChronicIllness'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // linRoute and linFamily are both a field and a click target: the same view is cast into the
    // field and also kept in the private copy used by unbind.
    view = Utils.findRequiredView(source, R.id.lin_route, "field 'linRoute' and method 'onViewClicked'");
    target.linRoute = Utils.castView(view, R.id.lin_route, "field 'linRoute'", LinearLayout.class);
    linRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFamilyCount = Utils.findRequiredViewAsType(source, R.id.tv_family_count, "field 'tvFamilyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family, "field 'linFamily' and method 'onViewClicked'");
    target.linFamily = Utils.castView(view, R.id.lin_family, "field 'linFamily'", LinearLayout.class);
    linFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_delete, lin_chronic_illness, lin_remark and lin_symptoms are click-only, so the activity
    // has no field for them and only the private copy is kept.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chronic_illness, "method 'onViewClicked'");
    linChronicIllnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_remark, "method 'onViewClicked'");
    linRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_symptoms, "method 'onViewClicked'");
    linSymptomsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAddInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.etNick = null;
    target.etSex = null;
    target.etCity = null;
    target.etRemark = null;
    target.tvName = null;
    target.etSymptoms = null;
    target.etChronicIllness = null;
    target.toolbar = null;
    target.linRoute = null;
    target.tvFamilyCount = null;
    target.linFamily = null;
    // Removing each listener breaks the link from view to activity, since every anonymous listener
    // captures target.
    linRouteView.setOnClickListener(null);
    linRouteView = null;
    linFamilyView.setOnClickListener(null);
    linFamilyView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    linChronicIllnessView.setOnClickListener(null);
    linChronicIllnessView = null;
    linRemarkView.setOnClickListener(null);
    linRemarkView = null;
    linSymptomsView.setOnClickListener(null);
    linSymptomsView = null;
  }
}
