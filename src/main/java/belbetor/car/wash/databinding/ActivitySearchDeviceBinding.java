/*
 * Binds the views of activity_search_device: an EditText for the device name, image views for
 * search and cancel, two TextViews, a back view of the XUI library's XUIAlphaImageView type, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads end in bind, which resolves the
 * eight ids in a fixed order and throws on the first one absent. Unlike the parameter-setting
 * bindings, this layout has no included header, so no nested binding is created. Listeners and
 * adapters are not set here; whoever holds the binding wires them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

/**
 * Binding for R.layout.activity_search_device; field names follow the view ids except allButton
 * and ivBack, whose ids are all_button and iv_back.
 */
public final class ActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView deviceCount;

  /**
   * Typed EditText so callers can read the entered text from it; this class attaches no listener
   * to it.
   */
  @NonNull
  public final EditText deviceName;

  /**
   * Typed XUIAlphaImageView, so the view under iv_back must be of that class, or bind's assignment
   * throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final XUIAlphaImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the nine references as given; bind has already ensured that each child is non-null and
   * of the declared type.
   */
  public ActivitySearchDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView allButton,
      @NonNull ImageView cancelButton, @NonNull TextView deviceCount,
      @NonNull EditText deviceName, @NonNull XUIAlphaImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchIcon,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.cancelButton = cancelButton;
    this.deviceCount = deviceCount;
    this.deviceName = deviceName;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.searchIcon = searchIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; a null parent combined with
    // attachToParent true throws at addView below.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the ids alphabetically, with all_button and iv_back sorted by their
    // underscored ids; this order decides which id is reported when several are absent.
    missingId: {
      id = R.id.all_button;
      TextView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deviceCount;
      TextView deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.deviceName;
      EditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XUIAlphaImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast requires a LinearLayout.
      return new ActivitySearchDeviceBinding((LinearLayout) rootView, allButton, cancelButton,
          deviceCount, deviceName, ivBack, recyclerView, searchIcon, swipeRefreshLayout);
    }
    // Example: with deviceName and searchIcon both absent, the block exits at deviceName, the
    // fourth lookup, so only id/deviceName appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
