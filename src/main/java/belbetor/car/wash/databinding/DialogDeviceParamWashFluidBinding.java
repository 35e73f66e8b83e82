/*
 * Binds the dialog_device_param_wash_fluid layout, giving final, non-null fields for its
 * LinearLayout root, five EditText inputs, a SwitchButton from the XUI library and two TextView
 * children. Callers either inflate through the two inflate overloads, which share one path into
 * bind, or call bind on an existing root. bind resolves eight ids in a fixed order and builds the
 * instance only if all are present. When one is missing, the lookups stop there and its resource
 * name goes into a NullPointerException.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public final class DialogDeviceParamWashFluidBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText fluidRotateSpeed;

  @NonNull
  public final EditText fluidRunSpeed;

  @NonNull
  public final EditText runCount;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final EditText washRotateSpeed;

  @NonNull
  public final EditText washRunSpeed;

  /**
   * Takes the views in the same order bind finds them; it does no null checks of its own.
   */
  public DialogDeviceParamWashFluidBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull EditText fluidRotateSpeed,
      @NonNull EditText fluidRunSpeed, @NonNull EditText runCount, @NonNull TextView sureBtn,
      @NonNull SwitchButton switchBtn, @NonNull EditText washRotateSpeed,
      @NonNull EditText washRunSpeed) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.fluidRotateSpeed = fluidRotateSpeed;
    this.fluidRunSpeed = fluidRunSpeed;
    this.runCount = runCount;
    this.sureBtn = sureBtn;
    this.switchBtn = switchBtn;
    this.washRotateSpeed = washRotateSpeed;
    this.washRunSpeed = washRunSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceParamWashFluidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceParamWashFluidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, the parent, if any, only lends layout parameters to the
    // root. The flag is honoured by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_param_wash_fluid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceParamWashFluidBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.fluidRotateSpeed;
      EditText fluidRotateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fluidRotateSpeed == null) {
        break missingId;
      }

      id = R.id.fluidRunSpeed;
      EditText fluidRunSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fluidRunSpeed == null) {
        break missingId;
      }

      id = R.id.runCount;
      EditText runCount = ViewBindings.findChildViewById(rootView, id);
      if (runCount == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      // The generic lookup casts to SwitchButton, so a different view type under switchBtn throws
      // ClassCastException instead of the missing-view error.
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.washRotateSpeed;
      EditText washRotateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (washRotateSpeed == null) {
        break missingId;
      }

      id = R.id.washRunSpeed;
      EditText washRunSpeed = ViewBindings.findChildViewById(rootView, id);
      if (washRunSpeed == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type fails here with ClassCastException
      // after all eight lookups succeeded.
      return new DialogDeviceParamWashFluidBinding((LinearLayout) rootView, cancelBtn,
          fluidRotateSpeed, fluidRunSpeed, runCount, sureBtn, switchBtn, washRotateSpeed,
          washRunSpeed);
    }
    // Example: if washRotateSpeed is absent, six lookups pass and the break leaves id =
    // R.id.washRotateSpeed, so washRunSpeed is never looked up and the message names
    // washRotateSpeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
