/*
 * Binds the alarm-settings layout: the header and eight SwitchCompat toggles, each in its own
 * final field. bind looks the ids up in a fixed order and builds the header's binding as soon as
 * its view is found. It calls the constructor only after all nine lookups succeed; otherwise it
 * throws, naming the first absent id. Instances from inflate or bind are therefore fully
 * populated, while the public constructor takes references as given.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.activity_warn_setting: a header and eight alarm switches.
 */
public final class ActivityWarnSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat collisionSwitch;

  @NonNull
  public final SwitchCompat emergencyStopSwitch;

  @NonNull
  public final SwitchCompat expireSwitch;

  /**
   * Wraps the included header view. The header is checked fourth, between expireSwitch and
   * offlineSwitch, so a missing header is reported only after the first three switches are found.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final SwitchCompat offlineSwitch;

  @NonNull
  public final SwitchCompat runStatusSwitch;

  @NonNull
  public final SwitchCompat sensorSwitch;

  @NonNull
  public final SwitchCompat soonExpireSwitch;

  @NonNull
  public final SwitchCompat temperatureSwitch;

  /**
   * Parameter order follows the lookup order in bind, with header after expireSwitch rather than
   * next to rootView. Swapping two SwitchCompat arguments still compiles but binds the wrong
   * switches.
   */
  public ActivityWarnSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat collisionSwitch, @NonNull SwitchCompat emergencyStopSwitch,
      @NonNull SwitchCompat expireSwitch, @NonNull IncludeHeaderBinding header,
      @NonNull SwitchCompat offlineSwitch, @NonNull SwitchCompat runStatusSwitch,
      @NonNull SwitchCompat sensorSwitch, @NonNull SwitchCompat soonExpireSwitch,
      @NonNull SwitchCompat temperatureSwitch) {
    this.rootView = rootView;
    this.collisionSwitch = collisionSwitch;
    this.emergencyStopSwitch = emergencyStopSwitch;
    this.expireSwitch = expireSwitch;
    this.header = header;
    this.offlineSwitch = offlineSwitch;
    this.runStatusSwitch = runStatusSwitch;
    this.sensorSwitch = sensorSwitch;
    this.soonExpireSwitch = soonExpireSwitch;
    this.temperatureSwitch = temperatureSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand if asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_warn_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarnSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each step assigns id before the lookup so the code after the block knows which view was
    // absent. For a layout missing only sensorSwitch, the first six lookups pass and id holds
    // R.id.sensorSwitch at the break. soonExpireSwitch and temperatureSwitch are never looked up.
    missingId: {
      id = R.id.collisionSwitch;
      SwitchCompat collisionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (collisionSwitch == null) {
        break missingId;
      }

      id = R.id.emergencyStopSwitch;
      SwitchCompat emergencyStopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emergencyStopSwitch == null) {
        break missingId;
      }

      id = R.id.expireSwitch;
      SwitchCompat expireSwitch = ViewBindings.findChildViewById(rootView, id);
      if (expireSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.offlineSwitch;
      SwitchCompat offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.runStatusSwitch;
      SwitchCompat runStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (runStatusSwitch == null) {
        break missingId;
      }

      id = R.id.sensorSwitch;
      SwitchCompat sensorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sensorSwitch == null) {
        break missingId;
      }

      id = R.id.soonExpireSwitch;
      SwitchCompat soonExpireSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soonExpireSwitch == null) {
        break missingId;
      }

      id = R.id.temperatureSwitch;
      SwitchCompat temperatureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSwitch == null) {
        break missingId;
      }

      return new ActivityWarnSettingBinding((LinearLayout) rootView, collisionSwitch,
          emergencyStopSwitch, expireSwitch, binding_header, offlineSwitch, runStatusSwitch,
          sensorSwitch, soonExpireSwitch, temperatureSwitch);
    }
    // Turns the numeric id back into its resource name for the message; in the case above the name
    // ends in id/sensorSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
