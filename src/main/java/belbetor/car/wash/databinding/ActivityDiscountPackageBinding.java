/*
 * Binds the activity_discount_package layout to typed fields: two LinearLayouts including the
 * root, a nested header binding, an image, a RecyclerView and two text views. Either inflate
 * overload builds the tree and calls bind. bind resolves each child by ID in turn and throws,
 * naming the first one it cannot find. An instance is built only once every lookup has found its
 * view.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class ActivityDiscountPackageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addWrap;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final ImageView imgStatus;

  /**
   * bind only finds this view; nothing here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  public ActivityDiscountPackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addWrap, @NonNull IncludeHeaderBinding header,
      @NonNull ImageView imgStatus, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.addWrap = addWrap;
    this.header = header;
    this.imgStatus = imgStatus;
    this.recyclerView = recyclerView;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. The explicit addView then attaches it, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_discount_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      // id is set before each lookup so the error path can report it. Because the order is fixed,
      // if addWrap and tvTime were both missing, only addWrap would be named.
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

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. rootView must also be a LinearLayout, or this
      // cast throws.
      return new ActivityDiscountPackageBinding((LinearLayout) rootView, addWrap, binding_header,
          imgStatus, recyclerView, tvStatus, tvTime);
    }
    // getResourceName converts the failed numeric ID into a resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
