/*
 * Holds typed references to the root LinearLayout of the inflate_numberplate layout and four
 * TextView descendants. inflate creates the tree, optionally attaches it, and calls bind. bind
 * looks up the del, info, plate and time ids in order; it constructs the binding only when all
 * four are present and otherwise throws NullPointerException naming the first missing id.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class InflateNumberplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView delView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView plateView;

  @NonNull
  public final TextView timeView;

  /**
   * Stores the four views unchecked; bind is what guarantees that they exist in one tree.
   */
  public InflateNumberplateBinding(@NonNull LinearLayout rootView, @NonNull TextView delView,
      @NonNull TextView infoView, @NonNull TextView plateView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.delView = delView;
    this.infoView = infoView;
    this.plateView = plateView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateNumberplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateNumberplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than the parent. The parent
    // argument only supplies LayoutParams, and attaching happens below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.inflate_numberplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateNumberplateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Example: if del and info exist but plate does not, the break happens at plate, time is never
    // looked up, and the exception names plate.
    missingId: {
      id = R.id.del;
      TextView delView = ViewBindings.findChildViewById(rootView, id);
      if (delView == null) {
        break missingId;
      }

      id = R.id.info;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.plate;
      TextView plateView = ViewBindings.findChildViewById(rootView, id);
      if (plateView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new InflateNumberplateBinding((LinearLayout) rootView, delView, infoView, plateView,
          timeView);
    }
    // getResourceName gives the full name of the failed id, so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
