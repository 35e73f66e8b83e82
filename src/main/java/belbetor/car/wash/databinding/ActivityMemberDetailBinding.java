/*
 * Holds typed references to the views of the member detail layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * can also be called on a root inflated elsewhere. It finds each required child by id, turns the
 * header view into a nested binding, and stores everything in final fields. Lookup stops at the
 * first absent id and throws a NullPointerException naming it, so a returned instance has every
 * field set.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.activity_member_detail: member facts and the recharge and package buttons.
 */
public final class ActivityMemberDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind casts the view it is given to
   * LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView fastCount;

  @NonNull
  public final TextView fineCount;

  /**
   * Nested binding for the included header, built by bind from the view found under R.id.header
   * rather than kept as a plain view.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView tvPkg;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipInfo;

  @NonNull
  public final LinearLayout vipWrap;

  /**
   * Only stores the references and checks nothing, so a caller other than bind must itself pass
   * views from one inflated tree.
   */
  public ActivityMemberDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull TextView fastCount, @NonNull TextView fineCount,
      @NonNull IncludeHeaderBinding header, @NonNull ImageView icon, @NonNull TextView mobile,
      @NonNull TextView tvPkg, @NonNull TextView tvRecharge, @NonNull TextView tvTime,
      @NonNull TextView userName, @NonNull TextView vipInfo, @NonNull LinearLayout vipWrap) {
    this.rootView = rootView;
    this.balance = balance;
    this.fastCount = fastCount;
    this.fineCount = fineCount;
    this.header = header;
    this.icon = icon;
    this.mobile = mobile;
    this.tvPkg = tvPkg;
    this.tvRecharge = tvRecharge;
    this.tvTime = tvTime;
    this.userName = userName;
    this.vipInfo = vipInfo;
    this.vipWrap = vipWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent is passed so its layout params apply, and the
    // root is added below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each lookup sets id first, and a null result breaks out with id still naming the missing
    // view; the return at the end is reached only when all twelve views are found.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.fastCount;
      TextView fastCount = ViewBindings.findChildViewById(rootView, id);
      if (fastCount == null) {
        break missingId;
      }

      id = R.id.fineCount;
      TextView fineCount = ViewBindings.findChildViewById(rootView, id);
      if (fineCount == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built as soon as the header view is found; if a later id is missing, this nested binding
      // is dropped along with the rest.
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.tvPkg;
      TextView tvPkg = ViewBindings.findChildViewById(rootView, id);
      if (tvPkg == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vipInfo;
      TextView vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      id = R.id.vipWrap;
      LinearLayout vipWrap = ViewBindings.findChildViewById(rootView, id);
      if (vipWrap == null) {
        break missingId;
      }

      return new ActivityMemberDetailBinding((LinearLayout) rootView, balance, fastCount, fineCount,
          binding_header, icon, mobile, tvPkg, tvRecharge, tvTime, userName, vipInfo, vipWrap);
    }
    // getResourceName gives the id in package:type/entry form, so a missing vipWrap shows up as
    // ...:id/vipWrap in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
