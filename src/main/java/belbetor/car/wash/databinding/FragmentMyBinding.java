/*
 * Binds the fragment_my layout to typed fields so callers can reach its views without their own id
 * lookups. Each inflate overload builds the view tree without attaching it, adds it to the parent
 * only when asked, then hands the root to bind. bind finds fourteen child views by id in a fixed
 * order and stops at the first one that is absent. Only when all of them are found does it cast
 * the root to LinearLayout and build the binding. An instance holds nothing but the view
 * references given to its constructor.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Same object that bind receives, cast to LinearLayout; a layout whose top element has another
   * type fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changePhone;

  @NonNull
  public final TextView customTel;

  @NonNull
  public final TextView descInfo;

  @NonNull
  public final RelativeLayout deviceMaintain;

  @NonNull
  public final RelativeLayout goAbout;

  @NonNull
  public final RelativeLayout loginOut;

  @NonNull
  public final RelativeLayout modifyPassword;

  @NonNull
  public final ImageView myImg;

  @NonNull
  public final TextView myInfo;

  @NonNull
  public final RelativeLayout offlinePkg;

  @NonNull
  public final RelativeLayout offlineRecharge;

  @NonNull
  public final LinearLayout serverTel;

  @NonNull
  public final LinearLayout staffManage;

  @NonNull
  public final TextView tvTel;

  public FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout changePhone,
      @NonNull TextView customTel, @NonNull TextView descInfo,
      @NonNull RelativeLayout deviceMaintain, @NonNull RelativeLayout goAbout,
      @NonNull RelativeLayout loginOut, @NonNull RelativeLayout modifyPassword,
      @NonNull ImageView myImg, @NonNull TextView myInfo, @NonNull RelativeLayout offlinePkg,
      @NonNull RelativeLayout offlineRecharge, @NonNull LinearLayout serverTel,
      @NonNull LinearLayout staffManage, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.changePhone = changePhone;
    this.customTel = customTel;
    this.descInfo = descInfo;
    this.deviceMaintain = deviceMaintain;
    this.goAbout = goAbout;
    this.loginOut = loginOut;
    this.modifyPassword = modifyPassword;
    this.myImg = myImg;
    this.myInfo = myInfo;
    this.offlinePkg = offlinePkg;
    this.offlineRecharge = offlineRecharge;
    this.serverTel = serverTel;
    this.staffManage = staffManage;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is allowed because attachToParent is false, so the parent is never touched;
    // the root simply gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so inflate returns the layout's
    // own root and the parent only supplies layout params. With true, inflate would return the
    // parent, and bind would then cast the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so after a break id names exactly the
      // view not found. If both goAbout and tvTel are absent, goAbout is reported, so reordering
      // these steps changes the message.
      id = R.id.changePhone;
      RelativeLayout changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.customTel;
      TextView customTel = ViewBindings.findChildViewById(rootView, id);
      if (customTel == null) {
        break missingId;
      }

      id = R.id.descInfo;
      TextView descInfo = ViewBindings.findChildViewById(rootView, id);
      if (descInfo == null) {
        break missingId;
      }

      id = R.id.deviceMaintain;
      RelativeLayout deviceMaintain = ViewBindings.findChildViewById(rootView, id);
      if (deviceMaintain == null) {
        break missingId;
      }

      id = R.id.goAbout;
      RelativeLayout goAbout = ViewBindings.findChildViewById(rootView, id);
      if (goAbout == null) {
        break missingId;
      }

      id = R.id.loginOut;
      RelativeLayout loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.modifyPassword;
      RelativeLayout modifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.my_img;
      ImageView myImg = ViewBindings.findChildViewById(rootView, id);
      if (myImg == null) {
        break missingId;
      }

      id = R.id.my_info;
      TextView myInfo = ViewBindings.findChildViewById(rootView, id);
      if (myInfo == null) {
        break missingId;
      }

      id = R.id.offlinePkg;
      RelativeLayout offlinePkg = ViewBindings.findChildViewById(rootView, id);
      if (offlinePkg == null) {
        break missingId;
      }

      id = R.id.offlineRecharge;
      RelativeLayout offlineRecharge = ViewBindings.findChildViewById(rootView, id);
      if (offlineRecharge == null) {
        break missingId;
      }

      id = R.id.serverTel;
      LinearLayout serverTel = ViewBindings.findChildViewById(rootView, id);
      if (serverTel == null) {
        break missingId;
      }

      id = R.id.staffManage;
      LinearLayout staffManage = ViewBindings.findChildViewById(rootView, id);
      if (staffManage == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; casting the root here, and not first,
      // means a missing child is reported ahead of a wrong root type.
      return new FragmentMyBinding((LinearLayout) rootView, changePhone, customTel, descInfo,
          deviceMaintain, goAbout, loginOut, modifyPassword, myImg, myInfo, offlinePkg,
          offlineRecharge, serverTel, staffManage, tvTel);
    }
    // getResourceName turns the int id into its full package:type/entry name; an absent tvTel view
    // gives a message ending in id/tvTel. The failure comes out as NullPointerException rather
    // than a resource exception, so callers that catch by type must expect that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
