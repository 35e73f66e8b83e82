/*
 * Binds the views of the activity_param_setting3 layout to typed fields, following the same
 * inflate-then-bind path as the other parameter-setting bindings. Compared with
 * ActivityParamSetting2Binding it has no brush views, but adds bottomTime, bottomTimeImg,
 * bottomWrap, coatingInfo and coatingInfoImg, for fourteen required children. bind looks these up
 * in alphabetical order of field name, header included, and returns only when every one is
 * present; otherwise it throws, naming the first id it could not find.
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

public final class ActivityParamSetting3Binding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root it receives to that type; getRoot returns this
   * field unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView airdryInfo;

  @NonNull
  public final ImageView airdryInfoImg;

  @NonNull
  public final TextView bottomTime;

  @NonNull
  public final ImageView bottomTimeImg;

  @NonNull
  public final LinearLayout bottomWrap;

  @NonNull
  public final TextView coatingInfo;

  @NonNull
  public final ImageView coatingInfoImg;

  @NonNull
  public final TextView fluidInfo;

  @NonNull
  public final ImageView fluidInfoImg;

  @NonNull
  public final TextView flushInfo;

  @NonNull
  public final ImageView flushInfoImg;

  /**
   * Wraps the included header's own binding; the header's child views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final TextView preFlushInfo;

  @NonNull
  public final ImageView preFlushInfoImg;

  /**
   * Parameter order matches the field order and the argument list in bind; swapping two arguments
   * of the same type, such as two TextViews, would still compile but wire the wrong views.
   */
  public ActivityParamSetting3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView airdryInfo, @NonNull ImageView airdryInfoImg, @NonNull TextView bottomTime,
      @NonNull ImageView bottomTimeImg, @NonNull LinearLayout bottomWrap,
      @NonNull TextView coatingInfo, @NonNull ImageView coatingInfoImg,
      @NonNull TextView fluidInfo, @NonNull ImageView fluidInfoImg, @NonNull TextView flushInfo,
      @NonNull ImageView flushInfoImg, @NonNull IncludeHeaderBinding header,
      @NonNull TextView preFlushInfo, @NonNull ImageView preFlushInfoImg) {
    this.rootView = rootView;
    this.airdryInfo = airdryInfo;
    this.airdryInfoImg = airdryInfoImg;
    this.bottomTime = bottomTime;
    this.bottomTimeImg = bottomTimeImg;
    this.bottomWrap = bottomWrap;
    this.coatingInfo = coatingInfo;
    this.coatingInfoImg = coatingInfoImg;
    this.fluidInfo = fluidInfo;
    this.fluidInfoImg = fluidInfoImg;
    this.flushInfo = flushInfo;
    this.flushInfoImg = flushInfoImg;
    this.header = header;
    this.preFlushInfo = preFlushInfo;
    this.preFlushInfoImg = preFlushInfoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParamSetting3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is created detached and without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParamSetting3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent, when given, only to build layout parameters; with attachToParent
    // true, the view is added with those parameters, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_param_setting3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParamSetting3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Locals declared inside this block are visible only there, which is why the success return
    // sits inside it and the failure path has only id to work with.
    missingId: {
      id = R.id.airdryInfo;
      TextView airdryInfo = ViewBindings.findChildViewById(rootView, id);
      if (airdryInfo == null) {
        break missingId;
      }

      id = R.id.airdryInfoImg;
      ImageView airdryInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (airdryInfoImg == null) {
        break missingId;
      }

      id = R.id.bottomTime;
      TextView bottomTime = ViewBindings.findChildViewById(rootView, id);
      if (bottomTime == null) {
        break missingId;
      }

      id = R.id.bottomTimeImg;
      ImageView bottomTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomTimeImg == null) {
        break missingId;
      }

      id = R.id.bottomWrap;
      LinearLayout bottomWrap = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrap == null) {
        break missingId;
      }

      id = R.id.coatingInfo;
      TextView coatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (coatingInfo == null) {
        break missingId;
      }

      id = R.id.coatingInfoImg;
      ImageView coatingInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (coatingInfoImg == null) {
        break missingId;
      }

      id = R.id.fluidInfo;
      TextView fluidInfo = ViewBindings.findChildViewById(rootView, id);
      if (fluidInfo == null) {
        break missingId;
      }

      id = R.id.fluidInfoImg;
      ImageView fluidInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (fluidInfoImg == null) {
        break missingId;
      }

      id = R.id.flushInfo;
      TextView flushInfo = ViewBindings.findChildViewById(rootView, id);
      if (flushInfo == null) {
        break missingId;
      }

      id = R.id.flushInfoImg;
      ImageView flushInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (flushInfoImg == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is fetched as a plain View because only its children are typed, through
      // IncludeHeaderBinding.bind on the next step.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.preFlushInfo;
      TextView preFlushInfo = ViewBindings.findChildViewById(rootView, id);
      if (preFlushInfo == null) {
        break missingId;
      }

      id = R.id.preFlushInfoImg;
      ImageView preFlushInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (preFlushInfoImg == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityParamSetting3Binding((LinearLayout) rootView, airdryInfo, airdryInfoImg,
          bottomTime, bottomTimeImg, bottomWrap, coatingInfo, coatingInfoImg, fluidInfo,
          fluidInfoImg, flushInfo, flushInfoImg, binding_header, preFlushInfo, preFlushInfoImg);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, which
    // would replace the intended message; the ids used here are all R.id constants.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that wants to recover from
    // one must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
