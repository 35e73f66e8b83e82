/*
 * Binds a searchable package list: an EditText with a cancel icon, a RecyclerView and its
 * SwipeRefreshLayout. inflate builds the tree and hands the root to bind. bind looks up the four
 * ids in a fixed order and throws a NullPointerException that names the first missing one. When
 * all are found, it returns them with the root cast to LinearLayout.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.activity_offline_pkg_history: a search bar and the package list.
 */
public final class ActivityOfflinePkgHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  /**
   * Returned exactly as found in the layout; bind sets no text, hint or listener on it.
   */
  @NonNull
  public final EditText deviceName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by its own id, separately from recyclerView, so bind does not check how the two are
   * nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public ActivityOfflinePkgHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull EditText deviceName,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deviceName = deviceName;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflinePkgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflinePkgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, and a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_offline_pkg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflinePkgHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Order of checks: cancelButton, deviceName, recyclerView, swipeRefreshLayout; with several
    // missing, only the earliest is named in the exception.
    missingId: {
      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deviceName;
      EditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after every lookup, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new ActivityOfflinePkgHistoryBinding((LinearLayout) rootView, cancelButton, deviceName,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
