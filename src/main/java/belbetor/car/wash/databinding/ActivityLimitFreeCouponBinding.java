/*
 * Binds the limited free-coupon screen. It holds an add container, a header with its own nested
 * binding, and a list. inflate builds the layout and passes its root to bind. bind checks the
 * three children in order and either returns a complete binding or throws an exception naming the
 * first missing id.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class ActivityLimitFreeCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addWrap;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityLimitFreeCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addWrap, @NonNull IncludeHeaderBinding header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addWrap = addWrap;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitFreeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitFreeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards if asked, which keeps root as
    // the layout's own top view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_limit_free_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitFreeCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If addWrap is found
    // but recyclerView is not, for example, the message names recyclerView.
    missingId: {
      id = R.id.addWrap;
      LinearLayout addWrap = ViewBindings.findChildViewById(rootView, id);
      if (addWrap == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type throws ClassCastException
      // after the lookups succeed.
      return new ActivityLimitFreeCouponBinding((LinearLayout) rootView, addWrap, binding_header,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
