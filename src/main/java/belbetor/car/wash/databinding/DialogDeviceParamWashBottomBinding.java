/*
 * Collects the required views of the dialog_device_param_wash_bottom layout into final fields
 * behind the ViewBinding interface, whose getRoot returns the LinearLayout root. Inflation passes
 * through inflate, bind and the constructor in that order. bind resolves five child ids in a set
 * order and returns the object once all resolve. If one is missing, bind stops at it and reports
 * it through a NullPointerException built from its resource name.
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

public final class DialogDeviceParamWashBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Comes from the layout id duringTv; field names here do not always match the ids they are bound
   * from.
   */
  @NonNull
  public final EditText duringInput;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView titleView;

  public DialogDeviceParamWashBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull EditText duringInput, @NonNull TextView sureBtn,
      @NonNull SwitchButton switchBtn, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.duringInput = duringInput;
    this.sureBtn = sureBtn;
    this.switchBtn = switchBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceParamWashBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceParamWashBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only shapes the root's layout parameters. The
    // one-argument inflate passes null, so its root gets no parent-derived parameters and stays
    // detached.
    View root = inflater.inflate(R.layout.dialog_device_param_wash_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceParamWashBottomBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one in this sequence.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.duringTv;
      EditText duringInput = ViewBindings.findChildViewById(rootView, id);
      if (duringInput == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new DialogDeviceParamWashBottomBinding((LinearLayout) rootView, cancelBtn,
          duringInput, sureBtn, switchBtn, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
