/*
 * Gives typed access to the five required child views of the dialog_device_param_wash_bottom3
 * layout, plus its LinearLayout root. Inflating goes through inflate, which hands the new root to
 * bind. bind checks each id in a fixed order and only then calls the constructor, so no field is
 * ever null. The first id not found is turned into its resource name and thrown in a
 * NullPointerException.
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

public final class DialogDeviceParamWashBottom3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Bound from the layout id duringTv, not from an id named after this field.
   */
  @NonNull
  public final EditText duringInput;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView titleView;

  public DialogDeviceParamWashBottom3Binding(@NonNull LinearLayout rootView,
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
  public static DialogDeviceParamWashBottom3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceParamWashBottom3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_param_wash_bottom3, parent, false);
    // Needs a non-null parent when true. The root was inflated unattached, with the parent used
    // only for its layout parameters, and is added here as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceParamWashBottom3Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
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

      return new DialogDeviceParamWashBottom3Binding((LinearLayout) rootView, cancelBtn,
          duringInput, sureBtn, switchBtn, titleView);
    }
    // Example: if sure_btn is absent, the block is left after the third lookup with id =
    // R.id.sure_btn, so the message names sure_btn and no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
