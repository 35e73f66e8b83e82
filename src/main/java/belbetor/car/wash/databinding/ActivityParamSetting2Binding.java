/*
 * Binds the views of the activity_param_setting2 layout to typed public fields, so callers can
 * reach them without repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind, or bind can be called directly on a tree that already exists. bind resolves
 * twelve required child ids in alphabetical field order, stops at the first one absent and throws
 * with that id's name. The result pairs text and image views by name (airdryInfo with
 * airdryInfoImg, and so on), plus the brushWrap container and a nested IncludeHeaderBinding for
 * the header.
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

public final class ActivityParamSetting2Binding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it receives to LinearLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView airdryInfo;

  @NonNull
  public final ImageView airdryInfoImg;

  @NonNull
  public final TextView brush;

  @NonNull
  public final ImageView brushImg;

  @NonNull
  public final LinearLayout brushWrap;

  @NonNull
  public final TextView fluidInfo;

  @NonNull
  public final ImageView fluidInfoImg;

  @NonNull
  public final TextView flushInfo;

  @NonNull
  public final ImageView flushInfoImg;

  /**
   * Holds the nested binding built from the view found under R.id.header, not that view itself;
   * the header's children are reached through it.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final TextView preFlushInfo;

  @NonNull
  public final ImageView preFlushInfoImg;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that ensures every
   * argument was found, so direct callers must supply non-null views themselves.
   */
  public ActivityParamSetting2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView airdryInfo, @NonNull ImageView airdryInfoImg, @NonNull TextView brush,
      @NonNull ImageView brushImg, @NonNull LinearLayout brushWrap, @NonNull TextView fluidInfo,
      @NonNull ImageView fluidInfoImg, @NonNull TextView flushInfo, @NonNull ImageView flushInfoImg,
      @NonNull IncludeHeaderBinding header, @NonNull TextView preFlushInfo,
      @NonNull ImageView preFlushInfoImg) {
    this.rootView = rootView;
    this.airdryInfo = airdryInfo;
    this.airdryInfoImg = airdryInfoImg;
    this.brush = brush;
    this.brushImg = brushImg;
    this.brushWrap = brushWrap;
    this.fluidInfo = fluidInfo;
    this.fluidInfoImg = fluidInfoImg;
    this.flushInfo = flushInfo;
    this.flushInfoImg = flushInfoImg;
    this.header = header;
    this.preFlushInfo = preFlushInfo;
    this.preFlushInfoImg = preFlushInfoImg;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the same rootView instance
   * on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters are not resolved against
   * any container; use the three-argument form when a target ViewGroup is known.
   */
  @NonNull
  public static ActivityParamSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParamSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters, with attachToRoot false;
    // attaching is done below so that root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_param_setting2, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParamSetting2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still set, while the
    // all-found path returns from inside, so the code after the block runs only when a view is
    // absent.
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

      id = R.id.brush;
      TextView brush = ViewBindings.findChildViewById(rootView, id);
      if (brush == null) {
        break missingId;
      }

      id = R.id.brushImg;
      ImageView brushImg = ViewBindings.findChildViewById(rootView, id);
      if (brushImg == null) {
        break missingId;
      }

      id = R.id.brushWrap;
      LinearLayout brushWrap = ViewBindings.findChildViewById(rootView, id);
      if (brushWrap == null) {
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
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before preFlushInfo and preFlushInfoImg are looked up, so a failure
      // inside IncludeHeaderBinding.bind surfaces ahead of any later absent view; nothing here
      // catches it.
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

      return new ActivityParamSetting2Binding((LinearLayout) rootView, airdryInfo, airdryInfoImg,
          brush, brushImg, brushWrap, fluidInfo, fluidInfoImg, flushInfo, flushInfoImg,
          binding_header, preFlushInfo, preFlushInfoImg);
    }
    // Example: if brushWrap is absent, the four lookups before it succeed, id holds
    // R.id.brushWrap, and getResourceName returns a package:type/entry name ending in id/brushWrap
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
