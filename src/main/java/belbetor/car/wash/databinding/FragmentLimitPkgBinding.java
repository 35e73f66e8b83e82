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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.fragment_limit_pkg, rooted at a ScrollView: the timed package form.
 */
public final class FragmentLimitPkgBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etDays;

  @NonNull
  public final EditText etMini;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RadioGroup rgModel;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final EditText tvRemark;

  public FragmentLimitPkgBinding(@NonNull ScrollView rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etCount, @NonNull EditText etDays, @NonNull EditText etMini,
      @NonNull EditText etPassword, @NonNull RadioGroup rgModel, @NonNull RecyclerView rvTime,
      @NonNull EditText tvRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCount = etCount;
    this.etDays = etDays;
    this.etMini = etMini;
    this.etPassword = etPassword;
    this.rgModel = rgModel;
    this.rvTime = rvTime;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitPkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_limit_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitPkgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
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

      id = R.id.etDays;
      EditText etDays = ViewBindings.findChildViewById(rootView, id);
      if (etDays == null) {
        break missingId;
      }

      id = R.id.etMini;
      EditText etMini = ViewBindings.findChildViewById(rootView, id);
      if (etMini == null) {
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

      id = R.id.rvTime;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      EditText tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new FragmentLimitPkgBinding((ScrollView) rootView, btnSubmit, etCount, etDays, etMini,
          etPassword, rgModel, rvTime, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
