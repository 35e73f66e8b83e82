/*
 * Keeps typed references to every required view of the scan-pay discount settings layout: two
 * pairs of count and price edit fields, a data container, a header, and a status row with an
 * image, status text and time text. There are two ways to get an instance. inflate builds the
 * layout from resources and passes the new root to bind, or bind can be called directly on a view
 * that is already inflated. bind resolves all children in a fixed order before it constructs
 * anything, so a returned binding never holds a null field.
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

public final class ActivityDiscountScanPaySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataWrap;

  @NonNull
  public final EditText fastCount;

  @NonNull
  public final EditText fastPrice;

  @NonNull
  public final EditText fineCount;

  @NonNull
  public final EditText finePrice;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  public ActivityDiscountScanPaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataWrap, @NonNull EditText fastCount, @NonNull EditText fastPrice,
      @NonNull EditText fineCount, @NonNull EditText finePrice,
      @NonNull IncludeHeaderBinding header, @NonNull ImageView imgStatus,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dataWrap = dataWrap;
    this.fastCount = fastCount;
    this.fastPrice = fastPrice;
    this.fineCount = fineCount;
    this.finePrice = finePrice;
    this.header = header;
    this.imgStatus = imgStatus;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountScanPaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from the layout file,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountScanPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. Passing parent still gives
    // the root proper layout params. Attaching separately keeps root as the inflated layout rather
    // than the parent, and bind needs that. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_discount_scan_pay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountScanPaySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. When a lookup returns null and breaks out of this
    // block, id therefore still names the missing view. For example, if fineCount is absent, id
    // stays at R.id.fineCount, and the later checks for finePrice through tvTime never run.
    missingId: {
      id = R.id.dataWrap;
      LinearLayout dataWrap = ViewBindings.findChildViewById(rootView, id);
      if (dataWrap == null) {
        break missingId;
      }

      id = R.id.fastCount;
      EditText fastCount = ViewBindings.findChildViewById(rootView, id);
      if (fastCount == null) {
        break missingId;
      }

      id = R.id.fastPrice;
      EditText fastPrice = ViewBindings.findChildViewById(rootView, id);
      if (fastPrice == null) {
        break missingId;
      }

      id = R.id.fineCount;
      EditText fineCount = ViewBindings.findChildViewById(rootView, id);
      if (fineCount == null) {
        break missingId;
      }

      id = R.id.finePrice;
      EditText finePrice = ViewBindings.findChildViewById(rootView, id);
      if (finePrice == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and then handed to IncludeHeaderBinding.bind to get
      // the nested binding stored in the header field.
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new ActivityDiscountScanPaySettingBinding((LinearLayout) rootView, dataWrap, fastCount,
          fastPrice, fineCount, finePrice, binding_header, imgStatus, tvStatus, tvTime);
    }
    // This line is reached only through a break. The saved id is turned into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
