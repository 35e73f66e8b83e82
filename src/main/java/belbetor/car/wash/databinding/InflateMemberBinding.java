/*
 * Holds typed references to the root LinearLayout of the inflate_member layout and five TextView
 * descendants. inflate produces the tree, attaching it to parent only when asked, and then calls
 * bind. bind searches for the count, mobile, money, time and userName ids in that order. It
 * constructs the binding only if every lookup succeeds; otherwise it throws NullPointerException
 * carrying the missing id's resource name.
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

public final class InflateMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView mobileView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView userNameView;

  /**
   * Plain field assignment with no validation; build through bind when the views must be known to
   * exist.
   */
  public InflateMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView countView,
      @NonNull TextView mobileView, @NonNull TextView moneyView, @NonNull TextView timeView,
      @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.countView = countView;
    this.mobileView = mobileView;
    this.moneyView = moneyView;
    this.timeView = timeView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create LayoutParams for the root while
    // still returning the root itself. addView below then attaches it, and throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.inflate_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMemberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Order matters only for reporting. Example: with both money and userName absent, the break
    // happens at money and the message never mentions userName.
    missingId: {
      id = R.id.count;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.money;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The last lookup; passing it means all five children exist and control reaches the
      // constructor call.
      id = R.id.userName;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new InflateMemberBinding((LinearLayout) rootView, countView, mobileView, moneyView,
          timeView, userNameView);
    }
    // Converts the failed numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
