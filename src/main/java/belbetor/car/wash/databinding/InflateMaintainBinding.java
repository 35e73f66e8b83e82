/*
 * Holds typed references to the root LinearLayout of the inflate_maintain layout and five TextView
 * descendants. inflate builds the tree, attaches it only if asked, and passes it to bind. bind
 * finds each TextView by id in order, throws NullPointerException naming the first id that is
 * missing, and otherwise calls the constructor.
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

public final class InflateMaintainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnView;

  @NonNull
  public final TextView componentView;

  @NonNull
  public final TextView cycleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView wayView;

  /**
   * Stores the views without checks; only bind guarantees that they came from one tree and are all
   * present.
   */
  public InflateMaintainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnView,
      @NonNull TextView componentView, @NonNull TextView cycleView, @NonNull TextView titleView,
      @NonNull TextView wayView) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.componentView = componentView;
    this.cycleView = cycleView;
    this.titleView = titleView;
    this.wayView = wayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root that bind expects. The
    // parent still supplies LayoutParams, and addView below attaches the root when attachToParent
    // is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.inflate_maintain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMaintainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Example: if btn and component exist but cycle does not, the block breaks at cycle, title and
    // way are never looked up, and the exception names cycle.
    missingId: {
      id = R.id.btn;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.component;
      TextView componentView = ViewBindings.findChildViewById(rootView, id);
      if (componentView == null) {
        break missingId;
      }

      id = R.id.cycle;
      TextView cycleView = ViewBindings.findChildViewById(rootView, id);
      if (cycleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.way;
      TextView wayView = ViewBindings.findChildViewById(rootView, id);
      if (wayView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // have passed.
      return new InflateMaintainBinding((LinearLayout) rootView, btnView, componentView, cycleView,
          titleView, wayView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
