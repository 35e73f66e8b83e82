/*
 * Collects typed references to the children of the activity_device_status layout: mostly
 * TextViews, plus some LinearLayout containers and a nested header binding. Either inflate
 * overload produces the view tree and passes it to bind. bind walks a fixed list of IDs and stops
 * at the first missing one with a NullPointerException that names it. Otherwise it passes every
 * view to the constructor. The resulting object keeps no state beyond the views bind found, and
 * each field is assigned once.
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

public final class ActivityDeviceStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView alarmingInfo;

  @NonNull
  public final LinearLayout alarmingInfoWrap;

  @NonNull
  public final TextView canWash;

  @NonNull
  public final TextView emergencyStop;

  /**
   * Stored as an IncludeHeaderBinding rather than a View; bind creates it from the view found
   * under R.id.header.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final TextView licenseCamera;

  @NonNull
  public final LinearLayout licenseCameraWrap;

  @NonNull
  public final LinearLayout oldWrap;

  @NonNull
  public final TextView rockArm;

  @NonNull
  public final TextView runStatus;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWave;

  @NonNull
  public final TextView washStatus;

  /**
   * Each parameter is copied into the field of the same name. Most parameters are TextViews, so
   * swapping two of them in the call inside bind would still compile but wire the wrong views to
   * the fields. The argument order and the parameter order must stay in step.
   */
  public ActivityDeviceStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmingInfo, @NonNull LinearLayout alarmingInfoWrap,
      @NonNull TextView canWash, @NonNull TextView emergencyStop,
      @NonNull IncludeHeaderBinding header, @NonNull TextView licenseCamera,
      @NonNull LinearLayout licenseCameraWrap, @NonNull LinearLayout oldWrap,
      @NonNull TextView rockArm, @NonNull TextView runStatus, @NonNull TextView time,
      @NonNull TextView tvRssi, @NonNull TextView tvSerial, @NonNull TextView tvStatus,
      @NonNull TextView tvWave, @NonNull TextView washStatus) {
    this.rootView = rootView;
    this.alarmingInfo = alarmingInfo;
    this.alarmingInfoWrap = alarmingInfoWrap;
    this.canWash = canWash;
    this.emergencyStop = emergencyStop;
    this.header = header;
    this.licenseCamera = licenseCamera;
    this.licenseCameraWrap = licenseCameraWrap;
    this.oldWrap = oldWrap;
    this.rockArm = rockArm;
    this.runStatus = runStatus;
    this.time = time;
    this.tvRssi = tvRssi;
    this.tvSerial = tvSerial;
    this.tvStatus = tvStatus;
    this.tvWave = tvWave;
    this.washStatus = washStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller is responsible
    // for placing getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind expects;
    // with true it would return parent instead. When attaching is requested, the root is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      // Each step writes the ID before searching, so the error path can name it. The search
      // follows the order written here: with canWash and time both absent, the exception names
      // canWash, and later lookups never run.
      id = R.id.alarmingInfo;
      TextView alarmingInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmingInfo == null) {
        break missingId;
      }

      id = R.id.alarmingInfoWrap;
      LinearLayout alarmingInfoWrap = ViewBindings.findChildViewById(rootView, id);
      if (alarmingInfoWrap == null) {
        break missingId;
      }

      id = R.id.canWash;
      TextView canWash = ViewBindings.findChildViewById(rootView, id);
      if (canWash == null) {
        break missingId;
      }

      id = R.id.emergencyStop;
      TextView emergencyStop = ViewBindings.findChildViewById(rootView, id);
      if (emergencyStop == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created as soon as the header view is found, before the remaining
      // lookups run.
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.licenseCamera;
      TextView licenseCamera = ViewBindings.findChildViewById(rootView, id);
      if (licenseCamera == null) {
        break missingId;
      }

      id = R.id.licenseCameraWrap;
      LinearLayout licenseCameraWrap = ViewBindings.findChildViewById(rootView, id);
      if (licenseCameraWrap == null) {
        break missingId;
      }

      id = R.id.oldWrap;
      LinearLayout oldWrap = ViewBindings.findChildViewById(rootView, id);
      if (oldWrap == null) {
        break missingId;
      }

      id = R.id.rockArm;
      TextView rockArm = ViewBindings.findChildViewById(rootView, id);
      if (rockArm == null) {
        break missingId;
      }

      id = R.id.runStatus;
      TextView runStatus = ViewBindings.findChildViewById(rootView, id);
      if (runStatus == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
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

      id = R.id.tvWave;
      TextView tvWave = ViewBindings.findChildViewById(rootView, id);
      if (tvWave == null) {
        break missingId;
      }

      id = R.id.washStatus;
      TextView washStatus = ViewBindings.findChildViewById(rootView, id);
      if (washStatus == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast of rootView to LinearLayout is
      // the last check and throws ClassCastException for any other root type.
      return new ActivityDeviceStatusBinding((LinearLayout) rootView, alarmingInfo,
          alarmingInfoWrap, canWash, emergencyStop, binding_header, licenseCamera,
          licenseCameraWrap, oldWrap, rockArm, runStatus, time, tvRssi, tvSerial, tvStatus, tvWave,
          washStatus);
    }
    // Reached only through a break, with id holding the failed lookup's ID. getResourceName turns
    // that ID into a resource name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
