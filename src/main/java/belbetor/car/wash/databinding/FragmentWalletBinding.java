/*
 * Binds fragment_wallet, a LinearLayout root with text, image and layout children, into final
 * fields that callers read directly. Both inflate overloads create the tree without attaching it,
 * let the caller choose to add it to a parent, and then delegate to bind. bind is also the entry
 * point for a view that is already inflated. It walks the ids in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.fragment_wallet with a LinearLayout root and nine required child views.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Same object that bind receives; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allIncome;

  @NonNull
  public final RelativeLayout incomeDetail;

  @NonNull
  public final RelativeLayout incomeOperator;

  @NonNull
  public final ImageView incomeTip;

  @NonNull
  public final LinearLayout showInfo;

  @NonNull
  public final ImageView tmpName;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final ImageView wallet1;

  @NonNull
  public final ImageView wallet3;

  /**
   * Takes views as given, with no lookup or null check; bind is the path that guarantees each one
   * exists.
   */
  public FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView allIncome,
      @NonNull RelativeLayout incomeDetail, @NonNull RelativeLayout incomeOperator,
      @NonNull ImageView incomeTip, @NonNull LinearLayout showInfo,
      @NonNull ImageView tmpName, @NonNull TextView tvIncome, @NonNull ImageView wallet1,
      @NonNull ImageView wallet3) {
    this.rootView = rootView;
    this.allIncome = allIncome;
    this.incomeDetail = incomeDetail;
    this.incomeOperator = incomeOperator;
    this.incomeTip = incomeTip;
    this.showInfo = showInfo;
    this.tmpName = tmpName;
    this.tvIncome = tvIncome;
    this.wallet1 = wallet1;
    this.wallet3 = wallet3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container
    // until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own root; with true it would return the
    // parent, and bind would cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.allIncome;
      TextView allIncome = ViewBindings.findChildViewById(rootView, id);
      if (allIncome == null) {
        break missingId;
      }

      id = R.id.incomeDetail;
      RelativeLayout incomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (incomeDetail == null) {
        break missingId;
      }

      id = R.id.incomeOperator;
      RelativeLayout incomeOperator = ViewBindings.findChildViewById(rootView, id);
      if (incomeOperator == null) {
        break missingId;
      }

      id = R.id.incomeTip;
      ImageView incomeTip = ViewBindings.findChildViewById(rootView, id);
      if (incomeTip == null) {
        break missingId;
      }

      id = R.id.showInfo;
      LinearLayout showInfo = ViewBindings.findChildViewById(rootView, id);
      if (showInfo == null) {
        break missingId;
      }

      // The lookup key is the resource id tmp_name, so renaming the tmpName field alone does not
      // change which view is found.
      id = R.id.tmp_name;
      ImageView tmpName = ViewBindings.findChildViewById(rootView, id);
      if (tmpName == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.wallet1;
      ImageView wallet1 = ViewBindings.findChildViewById(rootView, id);
      if (wallet1 == null) {
        break missingId;
      }

      id = R.id.wallet3;
      ImageView wallet3 = ViewBindings.findChildViewById(rootView, id);
      if (wallet3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root cast happens after them, so a
      // missing id is reported before a wrong root type.
      return new FragmentWalletBinding((LinearLayout) rootView, allIncome, incomeDetail,
          incomeOperator, incomeTip, showInfo, tmpName, tvIncome, wallet1, wallet3);
    }
    // Turns the int id into its full resource name for the message; when only wallet3 is missing,
    // the message ends in id/wallet3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
