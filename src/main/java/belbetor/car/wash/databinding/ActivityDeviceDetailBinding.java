/*
 * Holds typed references to the views of the activity_device_detail layout, so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the view tree
 * from the layout resource and hands its root to bind, or from bind directly when the tree already
 * exists. bind looks up each required child by resource ID in a fixed order. It then either passes
 * all of them to the constructor or throws, naming the first ID it could not find. Every field is
 * final and is set once in the constructor.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so the layout's
   * top-level element has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allCount;

  @NonNull
  public final TextView btnRelease;

  @NonNull
  public final TextView currentMonthCount;

  @NonNull
  public final LinearLayout deviceStatus;

  @NonNull
  public final LinearLayout extraWrap;

  @NonNull
  public final SwitchCompat fastModelSwitch;

  @NonNull
  public final LinearLayout fastPrice;

  @NonNull
  public final SwitchCompat fineModelSwitch;

  @NonNull
  public final LinearLayout fineModelSwitchWrap;

  @NonNull
  public final LinearLayout finePrice;

  @NonNull
  public final LinearLayout finePriceWrap;

  /**
   * Holds a nested binding that IncludeHeaderBinding.bind built from the view found under
   * R.id.header, not the raw view itself.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final TextView modifyAddress;

  @NonNull
  public final SwitchCompat payModelSwitch;

  @NonNull
  public final LinearLayout qrCode;

  @NonNull
  public final TextView todayCount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvFastPrice;

  @NonNull
  public final TextView tvFastPriceLabel;

  @NonNull
  public final TextView tvFinePrice;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout videoWrap;

  @NonNull
  public final LinearLayout washCarLog;

  @NonNull
  public final LinearLayout washModelConfig;

  @NonNull
  public final LinearLayout washModelWrap;

  /**
   * Stores each argument in the field of the same name. Many parameters share a type (TextView,
   * LinearLayout, SwitchCompat), so the compiler cannot catch two of them swapped in the call from
   * bind. The argument order there must keep matching this parameter list.
   */
  public ActivityDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView allCount,
      @NonNull TextView btnRelease, @NonNull TextView currentMonthCount,
      @NonNull LinearLayout deviceStatus, @NonNull LinearLayout extraWrap,
      @NonNull SwitchCompat fastModelSwitch, @NonNull LinearLayout fastPrice,
      @NonNull SwitchCompat fineModelSwitch, @NonNull LinearLayout fineModelSwitchWrap,
      @NonNull LinearLayout finePrice, @NonNull LinearLayout finePriceWrap,
      @NonNull IncludeHeaderBinding header, @NonNull TextView modifyAddress,
      @NonNull SwitchCompat payModelSwitch, @NonNull LinearLayout qrCode,
      @NonNull TextView todayCount, @NonNull TextView tvAddress, @NonNull TextView tvExpire,
      @NonNull TextView tvFastPrice, @NonNull TextView tvFastPriceLabel,
      @NonNull TextView tvFinePrice, @NonNull TextView tvSerial, @NonNull TextView tvStatus,
      @NonNull LinearLayout videoWrap, @NonNull LinearLayout washCarLog,
      @NonNull LinearLayout washModelConfig, @NonNull LinearLayout washModelWrap) {
    this.rootView = rootView;
    this.allCount = allCount;
    this.btnRelease = btnRelease;
    this.currentMonthCount = currentMonthCount;
    this.deviceStatus = deviceStatus;
    this.extraWrap = extraWrap;
    this.fastModelSwitch = fastModelSwitch;
    this.fastPrice = fastPrice;
    this.fineModelSwitch = fineModelSwitch;
    this.fineModelSwitchWrap = fineModelSwitchWrap;
    this.finePrice = finePrice;
    this.finePriceWrap = finePriceWrap;
    this.header = header;
    this.modifyAddress = modifyAddress;
    this.payModelSwitch = payModelSwitch;
    this.qrCode = qrCode;
    this.todayCount = todayCount;
    this.tvAddress = tvAddress;
    this.tvExpire = tvExpire;
    this.tvFastPrice = tvFastPrice;
    this.tvFastPriceLabel = tvFastPriceLabel;
    this.tvFinePrice = tvFinePrice;
    this.tvSerial = tvSerial;
    this.tvStatus = tvStatus;
    this.videoWrap = videoWrap;
    this.washCarLog = washCarLog;
    this.washModelConfig = washModelConfig;
    this.washModelWrap = washModelWrap;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same view that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The returned root gets no layout params from a
   * container, and the caller must place it, for example as the activity's content view.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method calls
   * parent.addView on it directly.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching. The parent still supplies layout params for the root
    // during inflation, and the explicit addView below does the attaching. This way the view
    // handed to bind is the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere. Each lookup goes through
   * ViewBindings.findChildViewById, which searches below rootView and gives null when the ID is
   * absent. If a view is found under the ID but is of another class, the assignment fails with a
   * ClassCastException instead of taking the null path.
   */
  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it still holds the ID that failed.
      // Lookups run in this fixed order and the first failure ends the block: if both tvSerial and
      // washModelWrap were absent, only tvSerial would be named.
      id = R.id.allCount;
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      id = R.id.btnRelease;
      TextView btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.currentMonthCount;
      TextView currentMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthCount == null) {
        break missingId;
      }

      id = R.id.deviceStatus;
      LinearLayout deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.extraWrap;
      LinearLayout extraWrap = ViewBindings.findChildViewById(rootView, id);
      if (extraWrap == null) {
        break missingId;
      }

      id = R.id.fastModelSwitch;
      SwitchCompat fastModelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fastModelSwitch == null) {
        break missingId;
      }

      id = R.id.fastPrice;
      LinearLayout fastPrice = ViewBindings.findChildViewById(rootView, id);
      if (fastPrice == null) {
        break missingId;
      }

      id = R.id.fineModelSwitch;
      SwitchCompat fineModelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fineModelSwitch == null) {
        break missingId;
      }

      id = R.id.fineModelSwitchWrap;
      LinearLayout fineModelSwitchWrap = ViewBindings.findChildViewById(rootView, id);
      if (fineModelSwitchWrap == null) {
        break missingId;
      }

      id = R.id.finePrice;
      LinearLayout finePrice = ViewBindings.findChildViewById(rootView, id);
      if (finePrice == null) {
        break missingId;
      }

      id = R.id.finePriceWrap;
      LinearLayout finePriceWrap = ViewBindings.findChildViewById(rootView, id);
      if (finePriceWrap == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included view becomes its own binding here, before the remaining lookups run. The
      // constructor receives this nested binding in place of the view; only null is checked for
      // the header view itself.
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.modifyAddress;
      TextView modifyAddress = ViewBindings.findChildViewById(rootView, id);
      if (modifyAddress == null) {
        break missingId;
      }

      id = R.id.payModelSwitch;
      SwitchCompat payModelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (payModelSwitch == null) {
        break missingId;
      }

      id = R.id.qrCode;
      LinearLayout qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.todayCount;
      TextView todayCount = ViewBindings.findChildViewById(rootView, id);
      if (todayCount == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvExpire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tvFastPrice;
      TextView tvFastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFastPrice == null) {
        break missingId;
      }

      id = R.id.tvFastPriceLabel;
      TextView tvFastPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFastPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvFinePrice;
      TextView tvFinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinePrice == null) {
        break missingId;
      }

      id = R.id.tvSerial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.videoWrap;
      LinearLayout videoWrap = ViewBindings.findChildViewById(rootView, id);
      if (videoWrap == null) {
        break missingId;
      }

      id = R.id.washCarLog;
      LinearLayout washCarLog = ViewBindings.findChildViewById(rootView, id);
      if (washCarLog == null) {
        break missingId;
      }

      id = R.id.washModelConfig;
      LinearLayout washModelConfig = ViewBindings.findChildViewById(rootView, id);
      if (washModelConfig == null) {
        break missingId;
      }

      id = R.id.washModelWrap;
      LinearLayout washModelWrap = ViewBindings.findChildViewById(rootView, id);
      if (washModelWrap == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes rootView is a LinearLayout; any
      // other root type throws ClassCastException here, even though all children were found.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, allCount, btnRelease,
          currentMonthCount, deviceStatus, extraWrap, fastModelSwitch, fastPrice, fineModelSwitch,
          fineModelSwitchWrap, finePrice, finePriceWrap, binding_header, modifyAddress,
          payModelSwitch, qrCode, todayCount, tvAddress, tvExpire, tvFastPrice, tvFastPriceLabel,
          tvFinePrice, tvSerial, tvStatus, videoWrap, washCarLog, washModelConfig, washModelWrap);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, in line with the @NonNull contract on bind, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
