/*
 * Holds typed references to the required views of the dialog_device_param_pre_wash layout, so
 * callers reach them without their own lookups. Both inflate methods end in bind, and bind can
 * also take a root inflated elsewhere. bind finds seven children by id in a fixed order and builds
 * the object only when all are present, so every field is non-null and set once. A missing child
 * ends in a NullPointerException naming that child's resource.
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

public final class DialogDeviceParamPreWashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText rotateSpeed;

  @NonNull
  public final EditText runCount;

  @NonNull
  public final EditText runSpeed;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView titleView;

  public DialogDeviceParamPreWashBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull EditText rotateSpeed, @NonNull EditText runCount,
      @NonNull EditText runSpeed, @NonNull TextView sureBtn, @NonNull SwitchButton switchBtn,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.rotateSpeed = rotateSpeed;
    this.runCount = runCount;
    this.runSpeed = runSpeed;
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
  public static DialogDeviceParamPreWashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceParamPreWashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters for the
    // root, and attaching is done afterwards by addView. Passing true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_device_param_pre_wash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceParamPreWashBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.rotateSpeed;
      // The generic lookup casts to the field's type, so a view found under this id that is not an
      // EditText throws ClassCastException rather than the missing-view error.
      EditText rotateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rotateSpeed == null) {
        break missingId;
      }

      id = R.id.runCount;
      EditText runCount = ViewBindings.findChildViewById(rootView, id);
      if (runCount == null) {
        break missingId;
      }

      id = R.id.runSpeed;
      EditText runSpeed = ViewBindings.findChildViewById(rootView, id);
      if (runSpeed == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here, after every child was found.
      return new DialogDeviceParamPreWashBinding((LinearLayout) rootView, cancelBtn, rotateSpeed,
          runCount, runSpeed, sureBtn, switchBtn, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
