/*
 * Gives typed access to the views of the activity_device_price layout: an image, a nested header
 * binding, a text view, an editable text field and a container. inflate builds the layout and
 * delegates to bind. bind finds each child by ID, throws on the first one missing, and otherwise
 * wraps them all in a new instance whose fields are final.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class ActivityDevicePriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final TextView tvInfo;

  /**
   * bind assigns the lookup result straight to an EditText variable, so a different view class
   * under R.id.tvPrice fails with ClassCastException.
   */
  @NonNull
  public final EditText tvPrice;

  @NonNull
  public final LinearLayout wrap;

  public ActivityDevicePriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
      @NonNull IncludeHeaderBinding header, @NonNull TextView tvInfo, @NonNull EditText tvPrice,
      @NonNull LinearLayout wrap) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.header = header;
    this.tvInfo = tvInfo;
    this.tvPrice = tvPrice;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_price, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent at this point throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: with both addBtn and wrap absent, the
      // message names addBtn.
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      EditText tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.wrap;
      LinearLayout wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      // The root's cast to LinearLayout is checked only here, after all five lookups have found
      // their views.
      return new ActivityDevicePriceBinding((LinearLayout) rootView, addBtn, binding_header, tvInfo,
          tvPrice, wrap);
    }
    // getResourceName maps the saved numeric id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
