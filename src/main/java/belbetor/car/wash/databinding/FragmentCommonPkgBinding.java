/*
 * Binds the package-form layout, whose root is a ScrollView, with a submit TextView, three
 * EditText inputs and a RadioGroup. bind checks btnSubmit, etCount, etPassword, rgModel and
 * tvRemark in that order. It builds the binding only when all five exist; otherwise it throws,
 * naming the first absent id.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.fragment_common_pkg, rooted at a ScrollView: the plain package form.
 */
public final class FragmentCommonPkgBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ScrollView; getRoot returns it typed as ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RadioGroup rgModel;

  /**
   * Typed EditText; the generic lookup in bind casts to EditText, so another view class under
   * R.id.tvRemark throws ClassCastException.
   */
  @NonNull
  public final EditText tvRemark;

  public FragmentCommonPkgBinding(@NonNull ScrollView rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etCount, @NonNull EditText etPassword, @NonNull RadioGroup rgModel,
      @NonNull EditText tvRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCount = etCount;
    this.etPassword = etPassword;
    this.rgModel = rgModel;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonPkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; attaching is the addView below, which needs parent
    // non-null.
    View root = inflater.inflate(R.layout.fragment_common_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonPkgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // A null lookup breaks out with id naming that view. For example, if rgModel alone is absent,
    // four lookups run and the message names rgModel.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.rgModel;
      RadioGroup rgModel = ViewBindings.findChildViewById(rootView, id);
      if (rgModel == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      EditText tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // A root other than a ScrollView throws ClassCastException here.
      return new FragmentCommonPkgBinding((ScrollView) rootView, btnSubmit, etCount, etPassword,
          rgModel, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
