/*
 * Holds typed references to the root LinearLayout of the inflate_income_record layout and eighteen
 * of its descendants: one ImageView, three LinearLayouts and fourteen TextViews. Either inflate
 * overload builds the view tree and hands it to bind, which looks up every child by id and passes
 * them all to the constructor. bind can also be called directly on a tree that was inflated
 * elsewhere. All fields are final and the object keeps no other state, so callers reach the views
 * only through these public references.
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

public final class InflateIncomeRecordBinding implements ViewBinding {
  /**
   * Same object bind received, after its cast to LinearLayout; getRoot returns it already typed as
   * LinearLayout rather than plain View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addExtraView;

  @NonNull
  public final TextView deviceView;

  @NonNull
  public final TextView expireStatusView;

  @NonNull
  public final TextView expireTimeView;

  @NonNull
  public final TextView giveView;

  @NonNull
  public final TextView memberNameView;

  @NonNull
  public final LinearLayout memberWrapLayout;

  @NonNull
  public final TextView mobileView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView payTypeView;

  @NonNull
  public final TextView rechargeView;

  @NonNull
  public final LinearLayout rechargeWrapLayout;

  @NonNull
  public final TextView refundView;

  @NonNull
  public final TextView siteInfoView;

  @NonNull
  public final TextView siteTypeView;

  @NonNull
  public final LinearLayout siteWrapLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView typeView;

  public InflateIncomeRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView addExtraView,
      @NonNull TextView deviceView, @NonNull TextView expireStatusView,
      @NonNull TextView expireTimeView, @NonNull TextView giveView,
      @NonNull TextView memberNameView, @NonNull LinearLayout memberWrapLayout,
      @NonNull TextView mobileView, @NonNull TextView moneyView, @NonNull TextView payTypeView,
      @NonNull TextView rechargeView, @NonNull LinearLayout rechargeWrapLayout,
      @NonNull TextView refundView, @NonNull TextView siteInfoView,
      @NonNull TextView siteTypeView, @NonNull LinearLayout siteWrapLayout,
      @NonNull TextView timeView, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.addExtraView = addExtraView;
    this.deviceView = deviceView;
    this.expireStatusView = expireStatusView;
    this.expireTimeView = expireTimeView;
    this.giveView = giveView;
    this.memberNameView = memberNameView;
    this.memberWrapLayout = memberWrapLayout;
    this.mobileView = mobileView;
    this.moneyView = moneyView;
    this.payTypeView = payTypeView;
    this.rechargeView = rechargeView;
    this.rechargeWrapLayout = rechargeWrapLayout;
    this.refundView = refundView;
    this.siteInfoView = siteInfoView;
    this.siteTypeView = siteTypeView;
    this.siteWrapLayout = siteWrapLayout;
    this.timeView = timeView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no parent can produce LayoutParams for the root, and the root
   * stays detached until a caller adds it somewhere.
   */
  @NonNull
  public static InflateIncomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams for the root. Attaching is
    // always false here and is done below, because attaching inside inflate would return the
    // parent, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.inflate_income_record, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static InflateIncomeRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // A break from any lookup jumps past the return to the throw below. Lookups run in the listed
    // order and stop at the first missing id, so only that id is reported even if several are
    // missing.
    missingId: {
      id = R.id.addExtra;
      // findChildViewById searches the descendants of rootView, not rootView itself. If rootView
      // is not a ViewGroup, this first lookup fails and bind throws with the addExtra id.
      ImageView addExtraView = ViewBindings.findChildViewById(rootView, id);
      if (addExtraView == null) {
        break missingId;
      }

      id = R.id.device;
      TextView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.expireStatus;
      TextView expireStatusView = ViewBindings.findChildViewById(rootView, id);
      if (expireStatusView == null) {
        break missingId;
      }

      id = R.id.expireTime;
      TextView expireTimeView = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeView == null) {
        break missingId;
      }

      id = R.id.give;
      TextView giveView = ViewBindings.findChildViewById(rootView, id);
      if (giveView == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberNameView = ViewBindings.findChildViewById(rootView, id);
      if (memberNameView == null) {
        break missingId;
      }

      id = R.id.memberWrap;
      LinearLayout memberWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberWrapLayout == null) {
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

      id = R.id.payType;
      TextView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.rechargeWrap;
      LinearLayout rechargeWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeWrapLayout == null) {
        break missingId;
      }

      id = R.id.refund;
      TextView refundView = ViewBindings.findChildViewById(rootView, id);
      if (refundView == null) {
        break missingId;
      }

      id = R.id.siteInfo;
      TextView siteInfoView = ViewBindings.findChildViewById(rootView, id);
      if (siteInfoView == null) {
        break missingId;
      }

      id = R.id.siteType;
      TextView siteTypeView = ViewBindings.findChildViewById(rootView, id);
      if (siteTypeView == null) {
        break missingId;
      }

      id = R.id.siteWrap;
      LinearLayout siteWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (siteWrapLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child id was found, for example a view from another layout whose ids happen to match.
      return new InflateIncomeRecordBinding((LinearLayout) rootView, addExtraView, deviceView,
          expireStatusView, expireTimeView, giveView, memberNameView, memberWrapLayout, mobileView,
          moneyView, payTypeView, rechargeView, rechargeWrapLayout, refundView, siteInfoView,
          siteTypeView, siteWrapLayout, timeView, typeView);
    }
    // id still holds the lookup that failed. Example: addExtra and device are found but
    // expireStatus is not, so id is R.id.expireStatus and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. A layout that does not match this
    // class fails at the first bind, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
