/*
 * Binds a form of three EditTexts under the shared header. bind finds the header first and wraps
 * it in an IncludeHeaderBinding. It then finds tvMoney, tvPassword and tvRemark in that order and
 * throws a NullPointerException naming the first id it cannot find. Both inflate overloads end in
 * bind, so a returned instance always has all four fields set.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.activity_offline_recharge: amount, remark and password fields.
 */
public final class ActivityOfflineRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final EditText tvMoney;

  /**
   * An EditText like the other two; any input type or masking comes from the layout, not from this
   * class.
   */
  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvRemark;

  public ActivityOfflineRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeHeaderBinding header, @NonNull EditText tvMoney, @NonNull EditText tvPassword,
      @NonNull EditText tvRemark) {
    this.rootView = rootView;
    this.header = header;
    this.tvMoney = tvMoney;
    this.tvPassword = tvPassword;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_offline_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineRechargeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // The header is resolved first, so a missing header is reported even if the three fields are
    // missing too.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.tvMoney;
      EditText tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      EditText tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The three EditText arguments share a type, so only their order ties each one to its field;
      // the order matches the constructor.
      return new ActivityOfflineRechargeBinding((LinearLayout) rootView, binding_header, tvMoney,
          tvPassword, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
