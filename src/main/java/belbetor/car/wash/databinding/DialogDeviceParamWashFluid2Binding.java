/*
 * Binds the dialog_device_param_wash_fluid2 layout: a LinearLayout root and four required
 * children, two EditText and two TextView. inflate creates the view tree and defers to bind, which
 * finds the children by id in order. bind constructs the object only when none is missing;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class DialogDeviceParamWashFluid2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText runCount;

  @NonNull
  public final EditText runSpeed;

  @NonNull
  public final TextView sureBtn;

  public DialogDeviceParamWashFluid2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull EditText runCount, @NonNull EditText runSpeed,
      @NonNull TextView sureBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.runCount = runCount;
    this.runSpeed = runSpeed;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceParamWashFluid2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceParamWashFluid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false regardless of the flag, then attached by hand. With
    // attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_device_param_wash_fluid2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceParamWashFluid2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.runCount;
      EditText runCount = ViewBindings.findChildViewById(rootView, id);
      if (runCount == null) {
        break missingId;
      }

      id = R.id.runSpeed;
      // A view that exists under runSpeed but is not an EditText fails here with
      // ClassCastException from the generic lookup, before any null check.
      EditText runSpeed = ViewBindings.findChildViewById(rootView, id);
      if (runSpeed == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      return new DialogDeviceParamWashFluid2Binding((LinearLayout) rootView, cancelBtn, runCount,
          runSpeed, sureBtn);
    }
    // Example: with runCount absent, id still holds R.id.runCount when the block breaks, so
    // getResourceName turns it into its package:id/runCount name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
