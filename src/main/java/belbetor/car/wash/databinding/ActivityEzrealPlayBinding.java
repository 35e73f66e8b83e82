/*
 * Binds the simple play layout. It holds the header, through its own nested binding, and a
 * SurfaceView used as the player. inflate builds the layout and passes its root to bind. bind
 * throws an exception naming the first required id it cannot find, so a returned binding always
 * has both children.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class ActivityEzrealPlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final SurfaceView player;

  public ActivityEzrealPlayBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeHeaderBinding header, @NonNull SurfaceView player) {
    this.rootView = rootView;
    this.header = header;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEzrealPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEzrealPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually, so root remains the inflated layout.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ezreal_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEzrealPlayBinding bind(@NonNull View rootView) {
    int id;
    // The header is checked first and the player second. If both are missing, only the header id
    // is reported.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.player;
      SurfaceView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException rather than the
      // missing-view message.
      return new ActivityEzrealPlayBinding((LinearLayout) rootView, binding_header, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
